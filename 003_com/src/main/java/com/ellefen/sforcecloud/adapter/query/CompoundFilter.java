package com.ellefen.sforcecloud.adapter.query;

/**
 * The conjunction of filters.
 */
public class CompoundFilter extends QueryFilter {

    static String revision = "$Revision: #1 $";

    private final QueryFilter filters[];

    public CompoundFilter(QueryFilter filters[]) {
        this.filters = filters;
    }

    @Override
    public int getType() {
        return AND;
    }

    public int getFilterCount() {
        return filters.length;
    }

    public QueryFilter getFilter(int index) {
        return filters[index];
    }
}
