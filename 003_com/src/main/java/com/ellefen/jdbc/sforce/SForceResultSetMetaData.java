/*
 * Keeps parallel per-column arrays of name, JDBC type, precision, scale and nullability, plus one
 * schema and one table for the whole result. It answers ResultSetMetaData calls by indexing those
 * arrays with column - 1. The two of factories fill the arrays from a mapped table's SchemaColumns
 * or from a procedure's ResultRows. Catalog results call the constructor directly.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base.AbstractResultSetMetaData;
import com.ellefen.sforcecloud.adapter.ResultRows;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;

import java.sql.JDBCType;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The columns of a result: names, SQL types and sizes.
 */
public class SForceResultSetMetaData extends AbstractResultSetMetaData {

	private static String footprint = "$Revision: #1 $";

	final String[] names;
	final int[] types;
	final int[] precisions;
	final int[] scales;
	final boolean[] nullables;
	final String schema;
	final String table;

	SForceResultSetMetaData(String schema, String table, String[] names, int[] types) {
		this.schema = schema;
		this.table = table;
		this.names = names;
		this.types = types;
		// Precision, scale and nullability start as 0, 0 and false, and only the table factory
		// sets them, so catalog and procedure results report precision 0 and columnNoNulls.
		precisions = new int[names.length];
		scales = new int[names.length];
		nullables = new boolean[names.length];
	}

	/**
	 * The columns of a query of a mapped table.
	 */
	static SForceResultSetMetaData of(ColumnList2 table, SchemaColumn[] columns) {
		String[] names = new String[columns.length];
		int[] types = new int[columns.length];
		for (int i = 0; i < columns.length; i++) {
			names[i] = columns[i].getColumnName();
			types[i] = columns[i].getJdbcType();
		}
		// The table's source name is used as the schema, the same value the catalog calls report
		// as TABLE_SCHEM.
		SForceResultSetMetaData md = new SForceResultSetMetaData(table.getSource().getName(), table.getName(), names, types);
		for (int i = 0; i < columns.length; i++) {
			md.precisions[i] = columns[i].getPrecision();
			md.scales[i] = columns[i].getScale();
			md.nullables[i] = columns[i].isNullable();
		}
		return md;
	}

	/**
	 * The columns of the rows of a procedure.
	 */
	static SForceResultSetMetaData of(ResultRows rows) {
		String[] names = new String[rows.getColumnCount()];
		int[] types = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = rows.getColumnName(i);
			types[i] = rows.getColumnType(i);
		}
		// Procedure rows have no schema or table and report empty strings, whereas catalog results
		// pass null.
		return new SForceResultSetMetaData("", "", names, types);
	}

	@Override
	public int getColumnCount() throws SQLException {
		return names.length;
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		// Labels and names come from the same array, so no alias is kept apart from the name.
		return names[column - 1];
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		return names[column - 1];
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		return types[column - 1];
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		// The name comes from java.sql.JDBCType; for example, Types.VARCHAR gives "VARCHAR".
		return JDBCType.valueOf(types[column - 1]).getName();
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		return precisions[column - 1];
	}

	@Override
	public int getScale(int column) throws SQLException {
		return scales[column - 1];
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		// Display size reuses the precision.
		return precisions[column - 1];
	}

	@Override
	public int isNullable(int column) throws SQLException {
		return nullables[column - 1] ? ResultSetMetaData.columnNullable : ResultSetMetaData.columnNoNulls;
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		// The column number is ignored because one schema and one table are stored for the whole
		// result.
		return schema;
	}

	@Override
	public String getTableName(int column) throws SQLException {
		return table;
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		// Catalogs are not used, so this is always the empty string.
		return "";
	}
}
