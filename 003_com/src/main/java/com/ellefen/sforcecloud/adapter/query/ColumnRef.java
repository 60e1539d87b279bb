package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;

/**
 * A column of the queried table, as a query names it.
 */
public class ColumnRef {

    static String revision = "$Revision: #1 $";

    private final SchemaColumn column;

    public ColumnRef(SchemaColumn column) {
        this.column = column;
    }

    public SchemaColumn getSchemaColumn() {
        return column;
    }

    public ColumnMetadata getColumnMetadata() {
        return column.getField();
    }
}
