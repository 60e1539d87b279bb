/*
 * Holds the column a filter expression names. mapColumns swaps it for the table's field of the
 * same name, and keeps the current column when the table has none.
 */
package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;

/**
 * A reference to a column in a filter expression.
 */
public class ColumnReference extends ExpressionNode {

    static String revision = "$Revision: #1 $";

    private ColumnMetadata column;

    public ColumnReference(ColumnMetadata column) {
        this.column = column;
    }

    public ColumnMetadata getColumn() {
        return column;
    }

    @Override
    ExpressionNode mapColumns(ColumnMapper mapper) {
        column = mapper.bind(column);
        return this;
    }
}
