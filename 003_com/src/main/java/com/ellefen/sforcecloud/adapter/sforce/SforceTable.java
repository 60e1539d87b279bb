package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableReference;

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
     * The table a reference field points to, as the field's table reaches it:
     * through the field's relationship, which names it in SOQL.
     */
    SforceTable(SforceTable parent, SoapField link) {
        super(parent.getObjectName());
        fields.addAll(parent.fields);
        idColumn = parent.idColumn;
        linkColumn = link;
        reference = new ReferenceTarget(link.relationshipName, parent);
    }

    /**
     * Relates this table to the table one of its reference fields points to: this
     * one reaches it through the field, and depends on it.
     */
    void addReference(SoapField field, ColumnList2 self, ColumnList2 parent) {
        SforceTable target = (SforceTable)parent.getTable();
        relationships.add(new TableReference(parent, new SforceTable(target, field)));
        for (int n = 0; n < target.relationships.size(); n++) {
            if (target.relationships.get(n).getTarget() == this) {
                return;
            }
        }
        target.relationships.add(new TableReference(self, this));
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
