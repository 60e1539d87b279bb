/*
 * Pulls one row at a time from a RowSource on each call to next and keeps only the current
 * Object[] row. Every getter goes through value, which checks the cursor and the 1-based index and
 * records wasNull. The getter then converts the raw object: numbers through number, strings as
 * they are, and dates and timestamps by checking their type. Driver errors raised while reading
 * the next row become SQLExceptions.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base.AbstractResultSet;
import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.error.DriverException;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Rows read one by one from their source (a query's cursor, or the rows of a
 * catalog call).
 */
public class SForceResultSet extends AbstractResultSet {

	private static String footprint = "$Revision: #1 $";

	private final Statement statement;
	private final SForceResultSetMetaData metaData;
	private final RowSource rows;
	private Object[] row;
	private boolean wasNull;
	private boolean closed;

	SForceResultSet(Statement statement, SForceResultSetMetaData metaData, RowSource rows) {
		this.statement = statement;
		this.metaData = metaData;
		this.rows = rows;
	}

	@Override
	public boolean next() throws SQLException {
		// Only next checks the closed flag; getters called after close still read the last row
		// held.
		if (closed) throw new SQLException("ResultSet closed", "HY000");
		try {
			// A null row from the source means the rows are used up, and next then returns false;
			// calling next again asks the source again.
			row = rows.nextRow();
		} catch (DriverException e) {
			throw SForceConnection.toSQLException(e);
		}
		return null != row;
	}

	private Object value(int columnIndex) throws SQLException {
		if (null == row) throw new SQLException("No current row", "24000");
		// Index 1 reads row[0]; an index outside 1 to the row length fails with SQLSTATE 07009.
		if (columnIndex < 1 || columnIndex > row.length) throw new SQLException("Invalid column index: " + columnIndex, "07009");
		Object v = row[columnIndex - 1];
		// Every getter passes through here, so wasNull reflects the last column read.
		wasNull = null == v;
		return v;
	}

	private Number number(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		try {
			// SQL NULL reads as 0 for the numeric getters. A value that is not a Number is parsed
			// as a BigDecimal, so "12.5" gives getInt 12 and getDouble 12.5, while "abc" fails
			// with SQLSTATE 22018.
			return null == v ? Integer.valueOf(0) : v instanceof Number ? (Number)v : new BigDecimal(v.toString());
		} catch (NumberFormatException e) {
			throw new SQLException("Not a number: " + v, "22018");
		}
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		return value(columnIndex);
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		return null == v ? null : v.toString();
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		// A string counts as true when it is "1" or, ignoring case, "true"; anything else, and
		// null, is false.
		return v instanceof Boolean ? (Boolean)v : null != v && (v.toString().equals("1") || Boolean.parseBoolean(v.toString()));
	}

	@Override
	public int getInt(int columnIndex) throws SQLException {
		return number(columnIndex).intValue();
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		return number(columnIndex).longValue();
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		return number(columnIndex).doubleValue();
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		// Other numbers go through their string form, so the Double 0.1 becomes the BigDecimal
		// 0.1, not its exact binary value.
		return null == v ? null : v instanceof BigDecimal ? (BigDecimal)v : new BigDecimal(number(columnIndex).toString());
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		// A string has to be in the form Timestamp.valueOf parses, yyyy-[m]m-[d]d hh:mm:ss[.f...].
		return null == v ? null : v instanceof Timestamp ? (Timestamp)v : v instanceof java.util.Date
			? new Timestamp(((java.util.Date)v).getTime()) : Timestamp.valueOf(v.toString());
	}

	@Override
	public java.sql.Date getDate(int columnIndex) throws SQLException {
		Object v = value(columnIndex);
		// A value that is not a java.sql.Date goes through getTimestamp, and its time of day stays
		// in the millisecond value.
		return null == v ? null : v instanceof java.sql.Date ? (java.sql.Date)v : new java.sql.Date(getTimestamp(columnIndex).getTime());
	}

	@Override
	public boolean wasNull() throws SQLException {
		return wasNull;
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return metaData;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public Statement getStatement() throws SQLException {
		return statement;
	}

	@Override
	public void close() throws SQLException {
		// Closing only sets the flag; the row source is neither notified nor drained.
		closed = true;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}
}
