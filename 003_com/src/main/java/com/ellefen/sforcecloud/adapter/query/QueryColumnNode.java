package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlSession;
import com.ellefen.sforcecloud.sql.ConnectionOptions;
import com.ellefen.sforcecloud.sql.SelectPlan;
import com.sforce.soap.partner.QueryResult;

/**
 * A query node bound to one table's metadata. Its children are also QueryColumnNodes, and each one
 * resolves against this node rather than against the root.
 */
public class QueryColumnNode extends QueryNode {
	
    static String revision = "$Revision: #4 $";
	
	private final TableMetadata tableMetadata;
	
	private int position;
	
	public QueryColumnNode(SqlSession conn, TableMetadata inTableMetadata) {
		super(conn);
		tableMetadata = inTableMetadata;
	}
	
	private QueryColumnNode(QueryColumnNode orig) {
		super(orig);
		tableMetadata = orig.tableMetadata;
		position = orig.position;
	}
	
	@Override
	protected QueryColumnNode clone() {
		return new QueryColumnNode(this);
	}

	public TableMetadata getTableMetadata() {
		return tableMetadata;
	}
	
	/**
	 * The position of this table's id column in the parent node
	 */
	public int getPosition() {
		return position;
	}
	
	/**
	 * This must run before the children resolve. They look up their id column among the columns
	 * this node adds here.
	 */
	final void resolve(QueryNode parent) throws DriverException {
		// get the position of the column referenced by this table's ID
		// in the parent's column metadata
		position = parent.indexOfColumn(tableMetadata.getIdColumn());
		int nrColumns = metadata.size();
		
		expression = connection.getExpression();
		
		// add all contributed columns to this node
		for (int i = 0; i < nrColumns; i++) {
			ColumnMetadata column = metadata.get(i);
			// selected is indexed in step with metadata, so both must list the columns in the same
			// order. The connection must also be a SelectPlan.
			if (!column.isExcluded() && ((SelectPlan)connection).selected[i]) {
				addColumn(column);
			}
		}
		
		// resolve child tables
		for (int i = 0; i < getChildCount(); i++) {
			QueryColumnNode c = getChild(i);
			c.resolve(this);
		}
	}
	
	/**
	 * Check whether the named column is contributed by this node and all of its child nodes
	 */
	final boolean containsColumn(String databaseName, String schemaName, String name) {
		if (null != getConnection().lookup(databaseName, schemaName)) {
			// if a database name or a schema name was specified, use it to bind the column name
			TableMetadata tableMetadata = getTableMetadata();
			if (name.equals(tableMetadata.getLinkColumn().getName())) {
				// if the table id column contributes, the column is found... 
				return !tableMetadata.getIdColumn().isExcluded();
			}
		}
		
		// if not found, fan out to children
		int childCount = getChildCount();
		// Stops at the first child that lacks the column. A node with no children returns true.
		for (int i = 0; i < childCount; i++) {
			boolean found = getChild(i).containsColumn(databaseName, schemaName, name);
			if (!found) return false;
		}
		
		return true;
	}
	
	final ExpressionNode buildExpression(QueryNode root) throws DriverException {
		position = root.indexOfColumn(tableMetadata.getIdColumn());
		
		// -1 means the root does not carry this table's id column. When that id column is the
		// root's link column, the root's own position is used instead.
		if (-1 == position) {
			QueryColumnNode rn = (QueryColumnNode)root;
			if (null != rn.getTableMetadata() && tableMetadata.getIdColumn() == rn.getTableMetadata().getLinkColumn()) {
				// fall back to the position of the root node
				position = rn.getPosition();
			}
		}
		
		int nrColumns = metadata.size();
		ColumnMapper mapper = new ColumnMapper(tableMetadata);
		ExpressionNode filterExpr = connection.getExpression();
		if (null != filterExpr)
			filterExpr = mapper.map(filterExpr.clone());
		
		// Unless the connection is unfiltered, a condition on this table's id column is ANDed into
		// the filter.
		if (!((ConnectionOptions)connection).unfiltered) {
			ColumnReference id = new ColumnReference(tableMetadata.getIdColumn());
			filterExpr = ExpressionNode.and(filterExpr, new ColumnCondition(id));
		}
		
		// add all contributed columns to this node
		for (int i = 0; i < nrColumns; i++) {
			ColumnMetadata column = metadata.get(i);
			if (!column.isExcluded() && ((SelectPlan)connection).selected[i]) {
				addColumn(column);
			}
		}
		
		// Every node keeps at least one column: the first one not excluded. If all are excluded,
		// the node stays empty.
		if (getColumnCount() == 0) {
			// add a single column for this table
			for (int i = 0; i < nrColumns; i++) {
				ColumnMetadata column = metadata.get(i);
				if (column.isExcluded()) continue;
				addColumn(column);
				break;
			}
		}
		
		// build expressions for child tables
		for (int i = 0; i < getChildCount(); i++) {
			QueryColumnNode c = getChild(i);
			ExpressionNode filter = c.buildExpression(this);
			if (null != filter)
				filterExpr = ExpressionNode.and(filterExpr, mapper.map(filter.clone()));					
		}
		
		return filterExpr;
	}
		
	/**
	 * 
	 * @param result
	 * @param columnIndex
	 * @return null if the column index is out of range
	 * @throws DriverException
	 */
	final FieldValue getFieldValue(QueryResult result, int columnIndex) throws DriverException {
		
		FieldValue fieldExpr = null;
		ColumnMapper mapper = new ColumnMapper(tableMetadata);
		
		int nrColumns = getColumnCount();
		// Indexes run flat over this node's columns and then each child's whole subtree in order.
		// With 3 own columns and children of 2 and 4 columns, index 6 becomes 6-3=3, then 3-2=1,
		// which is column 1 of the second child. Past the end, the result is null.
		if (columnIndex < nrColumns) {
			ColumnMetadata column = getColumn(columnIndex);
			
			ColumnReference dn = new ColumnReference(column);
			fieldExpr = (FieldValue)mapper.map((ExpressionNode)new FieldValue(dn, result));
		}
		else {
			columnIndex -= nrColumns;
			for (int i = 0; i < getChildCount(); i++) {
				QueryColumnNode childNode = getChild(i);
				int columnCount = childNode.countAllColumns();
				if (columnIndex < columnCount) {
					ExpressionNode expr = childNode.getFieldValue(result, columnIndex);
					fieldExpr = (FieldValue)mapper.map(expr);
					break;
				}
				columnIndex -= columnCount;
			}
		}
		
		return fieldExpr; 
	}
}
