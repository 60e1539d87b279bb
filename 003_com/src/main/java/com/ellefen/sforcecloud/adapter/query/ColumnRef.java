package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;

/**
 * A column of the queried table, or of a table joined under it (through its
 * node), as a query names it.
 */
public class ColumnRef {

    static String revision = "$Revision: #1 $";

    private final SchemaColumn column;
    private final QueryColumnNode node;

    public ColumnRef(SchemaColumn column) {
        this(column, null);
    }

    public ColumnRef(SchemaColumn column, QueryColumnNode node) {
        this.column = column;
        this.node = node;
    }

    public QueryColumnNode getNode() {
        return node;
    }

    public SchemaColumn getSchemaColumn() {
        return column;
    }

    public ColumnMetadata getColumnMetadata() {
        return column.getField();
    }
}
