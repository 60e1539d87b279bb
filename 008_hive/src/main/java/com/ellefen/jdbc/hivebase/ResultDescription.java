/*
 * Serves the per-column answers of ResultSetMetaData from ColumnDescriptor objects that a subclass
 * stores and returns through get, getCount, getColumns and add. Every per-column method first
 * passes its index through column, which checks it against the full column count. A bad index
 * therefore throws with SQLSTATE S1002, even where the answer does not depend on the column.
 * Names, types and sizes come from the descriptor, and the other answers are fixed.
 */
package com.ellefen.jdbc.hivebase;

import com.ellefen.jdbc.base.AbstractResultSetMetaData;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The columns of a result, which is also its ResultSetMetaData.
 */
public abstract class ResultDescription extends AbstractResultSetMetaData {

	/**
	 * Column <code>index</code>, from 1.
	 */
	public abstract ColumnDescriptor get(int index);

	/**
	 * The number of columns, less the last <code>hidden</code> ones.
	 */
	public abstract int getCount(int hidden);

	/**
	 * The columns, from index 0.
	 */
	public abstract ColumnDescriptor[] getColumns();

	public abstract void add(ColumnDescriptor column);

	/**
	 * The check uses getCount(0), so hidden columns count as in range here. With 3 columns, index
	 * 0 or 4 throws message 6012 with the index as its argument.
	 */
	ColumnDescriptor column(int index) throws SQLException {
		if (index < 1 || index > getCount(0))
			throw new ExceptionFactory().create(6012, new String[] { String.valueOf(index) });
		return get(index);
	}

	/**
	 * The index of the column named <code>name</code>, 0 when there is none.
	 */
	public int find(String name) {
		// Returns the first match without regard to case, so of two names differing only in case
		// the lower index wins; hidden columns are searched too.
		for (int i = 1; i <= getCount(0); i++) {
			if (get(i).name.equalsIgnoreCase(name))
				return i;
		}
		return 0;
	}

	@Override
	public int getColumnCount() throws SQLException {
		return getCount(0);
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		return column(column).name;
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		// The label is the column name, since descriptors hold no separate label.
		return column(column).name;
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		return column(column).sqlType;
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		return column(column).typeName;
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		return column(column).precision;
	}

	@Override
	public int getScale(int column) throws SQLException {
		return column(column).scale;
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		return column(column).displaySize;
	}

	@Override
	public int isNullable(int column) throws SQLException {
		// The call is made only for its index check, and its result is discarded.
		column(column);
		return ResultSetMetaData.columnNullableUnknown;
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		// Only these eight numeric types are signed; every other type, text and dates included,
		// reads as unsigned.
		switch (column(column).sqlType) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
		case Types.DECIMAL:
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		int t = column(column).sqlType;
		// Only the three character types are case sensitive.
		return Types.VARCHAR == t || Types.CHAR == t || Types.LONGVARCHAR == t;
	}

	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		column(column);
		return false;
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		column(column);
		return true;
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		column(column);
		return false;
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		column(column);
		return true;
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		column(column);
		return false;
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		column(column);
		return false;
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		column(column);
		return "";
	}

	@Override
	public String getTableName(int column) throws SQLException {
		column(column);
		return "";
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		column(column);
		return "";
	}
}
