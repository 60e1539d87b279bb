package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;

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

    void setCustomObject(boolean custom, boolean retrieveable) {
        this.customObject = custom;
        this.idQuery = retrieveable;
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
