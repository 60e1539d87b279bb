package com.ellefen.sforcecloud.adapter.query;

/**
 * A node of a filter expression that the adapter hands to its source.
 */
public abstract class ExpressionNode implements Cloneable {

    static String revision = "$Revision: #1 $";

    /**
     * The conjunction of two filters; either may be null.
     */
    public static ExpressionNode and(ExpressionNode left, ExpressionNode right) {
        if (left == null)
            return right;
        if (right == null)
            return left;
        return new And(left, right);
    }

    @Override
    public ExpressionNode clone() {
        try {
            return (ExpressionNode)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This node with its column references bound by the mapper.
     */
    ExpressionNode mapColumns(ColumnMapper mapper) {
        return this;
    }

    static final class And extends ExpressionNode {

        private ExpressionNode left;
        private ExpressionNode right;

        And(ExpressionNode left, ExpressionNode right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public ExpressionNode clone() {
            And copy = (And)super.clone();
            copy.left = left.clone();
            copy.right = right.clone();
            return copy;
        }

        @Override
        ExpressionNode mapColumns(ColumnMapper mapper) {
            left = mapper.map(left);
            right = mapper.map(right);
            return this;
        }
    }
}
