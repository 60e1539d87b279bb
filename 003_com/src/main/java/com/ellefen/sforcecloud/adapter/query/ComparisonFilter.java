package com.ellefen.sforcecloud.adapter.query;

/**
 * A comparison of a column with a value: EQUAL ... LIKE, or IS_NULL (no value).
 */
public class ComparisonFilter extends QueryFilter {

    static String revision = "$Revision: #1 $";

    private final int type;
    private final ColumnRef column;
    private final Object value;

    public ComparisonFilter(int type, ColumnRef column, Object value) {
        this.type = type;
        this.column = column;
        this.value = value;
    }

    @Override
    public int getType() {
        return type;
    }

    public ColumnRef getColumn() {
        return column;
    }

    public Object getValue() {
        return value;
    }
}
