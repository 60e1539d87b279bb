/*
 * Carries one query from the engine to an adapter. The source table, the selected columns and the
 * filter are fixed at construction. The tables joined under it, the sort column and the
 * deleted/modified flags are set afterwards. Children and subqueries are read back by count and
 * index, in the order they are held.
 */
package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;

import java.util.ArrayList;

/**
 * A query the engine hands to an adapter: the table, its columns, its filter,
 * its order, the tables joined under it (children) and its subqueries.
 */
public class QueryRequest {

    static String revision = "$Revision: #1 $";

    /**
     * Public and settable after construction; both start false.
     */
    public boolean includeDeleted;
    public boolean includeModified;

    private final ColumnList2 from;
    private final ColumnRef columns[];
    private final QueryFilter where;
    /**
     * Children are kept in the order added, and getChild indexes that order.
     */
    private final ArrayList<QueryColumnNode> children = new ArrayList<QueryColumnNode>();
    private final ArrayList<QueryRequest> subqueries = new ArrayList<QueryRequest>();
    /**
     * Stays null until setOrderBy is called, so readers must handle a query with no order.
     */
    private OrderBy orderBy;
    private ColumnList2 customSource;

    public QueryRequest(ColumnList2 from, ColumnRef columns[], QueryFilter where) {
        this.from = from;
        this.columns = columns;
        this.where = where;
    }

    public ColumnList2 getFrom() {
        return from;
    }

    public int getColumnCount() {
        return columns.length;
    }

    /**
     * The index runs from 0 to getColumnCount() - 1; an index out of that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public ColumnRef getColumn(int index) {
        return columns[index];
    }

    public QueryFilter getWhere() {
        return where;
    }

    public int getChildCount() {
        return children.size();
    }

    public QueryColumnNode getChild(int index) {
        return children.get(index);
    }

    public void addChild(QueryColumnNode child) {
        children.add(child);
    }

    public int getSubqueryCount() {
        return subqueries.size();
    }

    public QueryRequest getSubquery(int index) {
        return subqueries.get(index);
    }

    public OrderBy getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(OrderBy orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * getCustomSource returns null exactly when this is false, so callers test this first.
     */
    public boolean hasCustomSource() {
        return customSource != null;
    }

    public ColumnList2 getCustomSource() {
        return customSource;
    }

    /**
     * A single sort key, one column and its direction; a query holds at most one.
     */
    public static class OrderBy {

        private final ColumnRef column;
        private final boolean descending;

        public OrderBy(ColumnRef column, boolean descending) {
            this.column = column;
            this.descending = descending;
        }

        public ColumnRef getColumnRef() {
            return column;
        }

        public boolean isDescending() {
            return descending;
        }
    }
}
