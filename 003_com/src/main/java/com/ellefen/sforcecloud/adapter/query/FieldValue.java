/*
 * Holds a column reference together with the partner API query result whose records carry its
 * value, as one node of a filter expression. Cloning also clones the reference, so a copy can be
 * remapped without changing the original.
 */
package com.ellefen.sforcecloud.adapter.query;

import com.sforce.soap.partner.QueryResult;

/**
 * The value of a column in the records of a query result.
 */
public class FieldValue extends ExpressionNode {

    static String revision = "$Revision: #1 $";

    private ColumnReference reference;
    private final QueryResult result;

    public FieldValue(ColumnReference reference, QueryResult result) {
        this.reference = reference;
        this.result = result;
    }

    public ColumnReference getReference() {
        return reference;
    }

    public QueryResult getResult() {
        return result;
    }

    @Override
    public ExpressionNode clone() {
        FieldValue copy = (FieldValue)super.clone();
        copy.reference = (ColumnReference)reference.clone();
        return copy;
    }

    @Override
    ExpressionNode mapColumns(ColumnMapper mapper) {
        // The mapper's result replaces the stored reference, so this node changes in place and
        // returns itself.
        reference = (ColumnReference)mapper.map(reference);
        return this;
    }
}
