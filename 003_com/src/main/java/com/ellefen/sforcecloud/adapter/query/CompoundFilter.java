/*
 * Holds a group of filters joined under one type code, AND unless another is given, and exposes
 * them by count and index to the code that walks the filter tree.
 */
package com.ellefen.sforcecloud.adapter.query;

/**
 * The conjunction (or disjunction) of filters.
 */
public class CompoundFilter extends QueryFilter {

    static String revision = "$Revision: #1 $";

    private final int type;
    private final QueryFilter filters[];

    public CompoundFilter(QueryFilter filters[]) {
        // A filter built without a type joins its parts with AND.
        this(AND, filters);
    }

    public CompoundFilter(int type, QueryFilter filters[]) {
        this.type = type;
        this.filters = filters;
    }

    @Override
    public int getType() {
        return type;
    }

    public int getFilterCount() {
        return filters.length;
    }

    public QueryFilter getFilter(int index) {
        return filters[index];
    }
}
