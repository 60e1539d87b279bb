package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;

/**
 * Binds the column references of an expression to the fields of a table.
 */
public class ColumnMapper {

    static String revision = "$Revision: #1 $";

    private final TableMetadata table;

    public ColumnMapper(TableMetadata table) {
        this.table = table;
    }

    public ExpressionNode map(ExpressionNode node) {
        return node == null ? null : node.mapColumns(this);
    }

    /**
     * The table's field of the column's name, or the column when the table has none.
     */
    ColumnMetadata bind(ColumnMetadata column) {
        ColumnMetadata field = table.findByName(column.getName());
        return field == null ? column : field;
    }
}
