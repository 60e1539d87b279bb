package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;

import java.util.HashMap;

/**
 * A Salesforce object as a table.
 */
class SforceTable extends TableMetadata {
    static String revision = "$Revision: #1 $";

    protected boolean idQuery;
    protected boolean includedInDdl;

    SforceTable(String objectName) {
        super(objectName);
    }

    /**
     * True when rows can be fetched by Id (retrieve).
     */
    boolean supportsIdQuery() {
        return idQuery;
    }

    /**
     * Adds a field as describeSObjects reports it; the id field is the table's id column.
     */
    void addField(SoapField field) {
        fields.add(field);
        if (field.getNativeType() == SqlTypes.ID) {
            idColumn = field;
        }
    }

    /**
     * Ends the description: the object's kind, and its fields as the definition new
     * fields are checked against. The DDL of all tables is that of the custom ones.
     */
    void setCustomObject(boolean custom, boolean retrieveable) {
        this.customObject = custom;
        this.idQuery = retrieveable;
        this.includedInDdl = custom;
        HashMap<String, Integer> typeCodes = new HashMap<String, Integer>();
        for (int n = 0; n < fields.size(); n++) {
            typeCodes.put(fields.get(n).getName().toUpperCase(), Integer.valueOf(((SoapField)fields.get(n)).getNativeType()));
        }
        this.schema = new ObjectDefinition(idColumn == null ? "Id" : idColumn.getName(), typeCodes);
    }

    boolean isIncludedInDdl() {
        return includedInDdl;
    }

    ColumnMetadata getColumn(int index) {
        return getFieldAt(index);
    }

    ColumnMetadata findColumn(String fieldName) {
        return findByName(fieldName);
    }

    ObjectDefinition getObject() {
        return (ObjectDefinition)schema;
    }
}
