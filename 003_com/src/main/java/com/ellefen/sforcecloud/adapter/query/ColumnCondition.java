/*
 * Wraps a column reference as a not-null condition node. Cloning copies the reference too, so
 * mapColumns can rebind a clone without changing the original.
 */
package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;

/**
 * The condition that a column holds a value (is not null).
 */
public class ColumnCondition extends ExpressionNode {

    static String revision = "$Revision: #1 $";

    private ColumnReference reference;

    public ColumnCondition(ColumnReference reference) {
        this.reference = reference;
    }

    public ColumnMetadata getColumn() {
        return reference.getColumn();
    }

    @Override
    public ExpressionNode clone() {
        ColumnCondition copy = (ColumnCondition)super.clone();
        copy.reference = (ColumnReference)reference.clone();
        return copy;
    }

    @Override
    ExpressionNode mapColumns(ColumnMapper mapper) {
        // mapper.map rebinds the reference's column in place and returns that same reference.
        reference = (ColumnReference)mapper.map(reference);
        return this;
    }
}
