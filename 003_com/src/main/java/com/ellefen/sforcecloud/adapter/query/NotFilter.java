/*
 * Wraps one filter under the NOT type code, so code that walks the filter tree reaches the negated
 * condition through getInner.
 */
package com.ellefen.sforcecloud.adapter.query;

/**
 * The negation of a filter.
 */
public class NotFilter extends QueryFilter {

    static String revision = "$Revision: #1 $";

    private final QueryFilter inner;

    public NotFilter(QueryFilter inner) {
        this.inner = inner;
    }

    @Override
    public int getType() {
        return NOT;
    }

    public QueryFilter getInner() {
        return inner;
    }
}
