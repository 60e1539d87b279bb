package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;
import com.ellefen.sforcecloud.sql.ColumnType;
import com.ellefen.sforcecloud.sql.SqlSession;
import com.ellefen.sforcecloud.sql.QueryPlan;
import com.ellefen.sforcecloud.sql.ResultCursor;
import com.ellefen.sforcecloud.sql.ConnectionOptions;

import java.util.ArrayList;

/*
 *      QueryNode holds the metadata of a SQL (sub)query and its child nodes
 */
public abstract class QueryNode {
    
    static String revision = "$Revision: #4 $";
	
	final ColumnList2 metadata;
	final QueryPlan store;
	final SqlSession connection;
	
	public ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
	
	private final ArrayList<QueryColumnNode> children = new ArrayList<QueryColumnNode>();
	
	protected ExpressionNode expression;
	
	protected QueryNode(SqlSession conn) {
		store = (QueryPlan)conn.getPlan();
		metadata = store.columnList;
		connection = conn;
	}
	
	protected QueryNode(QueryNode orig) {
		columns = (ArrayList<ColumnMetadata>)orig.columns.clone();
		for (int i = 0; i < orig.children.size(); i++) {
			QueryColumnNode child = orig.children.get(i);
			children.add(child.clone());
		}
		store = orig.store;
		metadata = orig.metadata;
		connection = orig.connection;
	}

	public ColumnList2 getMetadata() {
		return metadata;
	}
	
	public QueryPlan getStore() {
		return store;
	}
	
	public SqlSession getConnection() {
		return connection;
	}
	
	public void buildChildren(ArrayList<ResultCursor> tables) {		
		ResultCursor cursor = ResultCursor.nextTable(tables, connection, false);
		while (null != cursor) {
			QueryColumnNode child = new QueryColumnNode(cursor.session, cursor.table);
			children.add(child);
			cursor = ResultCursor.nextTable(tables, connection, false);
			child.buildChildren(tables);
		}
	}
	
	public void addChild(QueryColumnNode child) {
		children.add(child);
	}
	
	public QueryColumnNode getChild(int index) {
		return children.get(index);
	}
	
	public int getChildCount() {
		return children.size();
	}
	
	public void setExpression(ExpressionNode expr) {
		expression = expr;
	}
	
	public ExpressionNode getExpression() {
		return expression;
	}

	/**
	 * Adds a column to the result metadata of this node
	 * @param column
	 */
	public void addColumn(ColumnMetadata column) {
		columns.add(column);
	}
	
	public int getColumnCount() {
		return columns.size();
	}
	
	public ColumnMetadata getColumn(int index) {
		return columns.get(index);
	}
	
	public int indexOfColumn(ColumnMetadata column) {
		int length = columns.size();
		for (int i = 0; i < length; i++) {
			if (column != columns.get(i)) continue;
			
			return i;
		}
		
		return -1;
	}
	
	/**
	 * Count all columns in this query node and its children
	 */
	public int countAllColumns() {
		int length = columns.size();
		
		for (int i = 0; i < children.size(); i++) {
			length += children.get(i).countAllColumns();
		}
		
		return length;
	}
	
	public int findColumnIndex(String databaseName, String schemaName, String name) {
		int index = 0;
		SqlSession conn;
		
		int length = columns.size();
		if (null != getConnection().lookup(databaseName, schemaName)) {
			// if a database name or a schema name was specified, use it to bind the column name
			for (int i = 0; i < length; i++) {
				if (name.equals(columns.get(i).getName()))
					return i;
			}
		}
		
		index = length;
		
		// if not found, fan out to children
		for (int i = 0; i < children.size(); i++) {
			QueryColumnNode child = children.get(i);
			int result = child.findColumnIndex(databaseName, schemaName, name);
			if (result != -1) {
				if (child.containsColumn(databaseName, schemaName, name)) {
					// if the column is found and also declared in children, 
					// add to it the number of columns excluding children
					result += index;
				}
				return result;
			}

			conn = child.getConnection();
			if (null != conn.lookup(databaseName, schemaName)) {
				// a child table's link column with this name resolves to the child's position
				TableMetadata tableMetadata = child.getTableMetadata();
				if (name.equals(tableMetadata.getLinkColumn().getName()))
					return child.getPosition();
			}
			
			index += child.countAllColumns();
		}
		
		return -1;
	}
	
	public SqlSession findConnection(String databaseName, String schemaName) {
		
		if (null != getConnection().lookup(databaseName, schemaName))
			return connection;
		
		for (int i = 0; i < children.size(); i++) {
			QueryColumnNode child = children.get(i);
			SqlSession result = child.findConnection(databaseName, schemaName);
			if (null != result)
					return result;
		}
		return null;
	}

	/**
	 * Checks whether the column at the given index, counted over this node and its children, is hidden
	 * @param columnIndex
	 */
	public boolean isHiddenColumn(int columnIndex) {
		// columns from this level
		if (columnIndex < columns.size())
		{
			ColumnMetadata column = getColumn(columnIndex);
			return !((ConnectionOptions)connection).unfiltered && column.hasOption(30);
		}
		
		columnIndex -= columns.size();
		
		// columns from first level children
		for (int i = 0; i < children.size(); i++) {
			QueryColumnNode child = children.get(i);
			int count = child.countAllColumns();
			if (columnIndex < count) {
				return child.isHiddenColumn(columnIndex);
			}

			columnIndex -= count;
		}
		
		return false;
	}
	
	public ColumnType getColumnType(int columnIndex) {
		
		int count = columns.size();
		// columns from this level
		if (columnIndex < count)
		{
			ColumnMetadata column = columns.get(columnIndex);
			int bid = column.getIndex();
			ColumnType type = store.getColumnType(bid);
			return type;
		}
		
		columnIndex -= columns.size();
		
		// columns from first level children
		for (int i = 0; i < children.size(); i++) {
			QueryColumnNode child = children.get(i);
			count = child.countAllColumns();
			if (columnIndex < count) {
				return child.getColumnType(columnIndex);
			}

			columnIndex -= count;
		}
		
		return null;
	}
	
	/**
	 * Recursively collect connection references from this subtree
	 * @param connections
	 */
	public void collectConnections(ArrayList<SqlSession> connections) {
		connections.add(connection);
		
		for (int i = 0; i < children.size(); i++) {
			QueryColumnNode child = children.get(i);
			child.collectConnections(connections);
		}
	}
}
