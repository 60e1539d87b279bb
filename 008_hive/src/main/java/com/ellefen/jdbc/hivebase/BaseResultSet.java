/*
 * Implements a forward-only, read-only JDBC cursor on two hooks: fetchNext moves the driver to a
 * row position, and getData hands out a column's value in the current row. next counts rows in
 * row, stops at maxRows and latches afterLast once no further row comes. Every column getter
 * passes through value, which checks the cursor state and the column index and records lastNull
 * for wasNull, then converts through the BaseData getters. The statement calls attach before
 * handing the set out, so errors come from the connection's factory.
 */
package com.ellefen.jdbc.hivebase;

import com.ellefen.jdbc.base.AbstractResultSet;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * The JDBC result set: a forward only cursor over the rows the driver's
 * result fetches, whose getters read the values of the current row.
 */
public abstract class BaseResultSet extends AbstractResultSet {

	public BaseStatement statement;
	public ExceptionFactory exceptions = new ExceptionFactory();
	public boolean closed;
	/**
	 * Column description used for index checks, name lookup and getObject's type; while it is
	 * null, every column index is rejected.
	 */
	public ResultDescription rows;
	/**
	 * Row cap set by the statement; 0 means no cap.
	 */
	public int maxRows;
	/**
	 * Number of rows moved through: 0 before the first next, and the current row's position after
	 * it.
	 */
	int row;
	/**
	 * Latched once the rows run out or the cap is reached; nothing resets it, so later calls to
	 * next return false without fetching.
	 */
	boolean afterLast;
	/**
	 * Whether the value read last was null, which is what wasNull reports.
	 */
	boolean lastNull;
	SQLWarning warnings;

	/** Binds the result set to the statement it reads for. */
	public void attach(BaseStatement stmt) {
		statement = stmt;
		// Replaces the set's own factory with the connection's, so errors are created by the
		// connection's factory.
		exceptions = stmt.connection.exceptions;
	}

	/** The value of column <code>column</code> in the current row. */
	public abstract BaseData getData(int column, int type) throws SQLException;

	/**
	 * Moves to row <code>position</code>; false when there is none. Position 0
	 * reads the result's description only.
	 */
	public abstract boolean fetchNext(int position) throws SQLException;

	void checkOpen() throws SQLException {
		if (closed)
			throw exceptions.create(6011);
	}

	BaseData value(int column, int type) throws SQLException {
		checkOpen();
		// Reading is allowed only on a row: before the first next or after the last row it fails
		// with error 6016.
		if (0 == row || afterLast)
			throw exceptions.create(6016);
		if (null == rows || column < 1 || column > rows.getCount(0))
			throw exceptions.create(6012, new String[] { String.valueOf(column) });
		BaseData d = getData(column, type);
		// A missing value from getData also counts as SQL null, and each typed getter checks this
		// flag before calling into the value.
		lastNull = null == d || d.isNull();
		return d;
	}

	@Override
	public boolean next() throws SQLException {
		checkOpen();
		if (afterLast)
			return false;
		// With maxRows 5 and row 5, the cap stops the cursor without asking the driver for row 6.
		if ((0 < maxRows && row >= maxRows) || !fetchNext(row + 1)) {
			afterLast = true;
			return false;
		}
		row++;
		return true;
	}

	@Override
	public boolean wasNull() throws SQLException {
		checkOpen();
		return lastNull;
	}

	@Override
	public int findColumn(String label) throws SQLException {
		checkOpen();
		int i = null == rows ? 0 : rows.find(label);
		if (0 == i)
			throw exceptions.create(6013, new String[] { label });
		return i;
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		checkOpen();
		// Before the first row the description may not have been read yet, so position 0 asks the
		// driver for it without moving the cursor.
		if (null == rows && 0 == row)
			fetchNext(0);
		return rows;
	}

	@Override
	public String getString(int c) throws SQLException {
		BaseData d = value(c, Types.VARCHAR);
		return lastNull ? null : d.getString(Integer.MAX_VALUE, exceptions);
	}

	@Override
	public boolean getBoolean(int c) throws SQLException {
		BaseData d = value(c, Types.BOOLEAN);
		return !lastNull && d.getBoolean(exceptions);
	}

	@Override
	public byte getByte(int c) throws SQLException {
		BaseData d = value(c, Types.TINYINT);
		return lastNull ? 0 : d.getByte(exceptions);
	}

	@Override
	public short getShort(int c) throws SQLException {
		BaseData d = value(c, Types.SMALLINT);
		return lastNull ? 0 : d.getShort(exceptions);
	}

	@Override
	public int getInt(int c) throws SQLException {
		BaseData d = value(c, Types.INTEGER);
		return lastNull ? 0 : d.getInt(exceptions);
	}

	@Override
	public long getLong(int c) throws SQLException {
		BaseData d = value(c, Types.BIGINT);
		return lastNull ? 0 : d.getLong(exceptions);
	}

	@Override
	public float getFloat(int c) throws SQLException {
		BaseData d = value(c, Types.REAL);
		return lastNull ? 0 : d.getFloat(exceptions);
	}

	@Override
	public double getDouble(int c) throws SQLException {
		BaseData d = value(c, Types.DOUBLE);
		return lastNull ? 0 : d.getDouble(exceptions);
	}

	@Override
	public BigDecimal getBigDecimal(int c) throws SQLException {
		BaseData d = value(c, Types.DECIMAL);
		return lastNull ? null : d.getBigDecimal(exceptions);
	}

	@Override
	@SuppressWarnings("deprecation")
	public BigDecimal getBigDecimal(int c, int scale) throws SQLException {
		BigDecimal b = getBigDecimal(c);
		// Rounds HALF_UP: 2.345 at scale 2 gives 2.35, and -2.345 gives -2.35.
		return null == b ? null : b.setScale(scale, RoundingMode.HALF_UP);
	}

	@Override
	public byte[] getBytes(int c) throws SQLException {
		BaseData d = value(c, Types.VARBINARY);
		return lastNull ? null : d.readBytes(Integer.MAX_VALUE, null, exceptions);
	}

	@Override
	public Date getDate(int c) throws SQLException {
		BaseData d = value(c, Types.DATE);
		return lastNull ? null : d.getDate(Types.DATE, exceptions);
	}

	@Override
	public Date getDate(int c, Calendar cal) throws SQLException {
		BaseData d = value(c, Types.DATE);
		return lastNull ? null : d.getDate(Types.DATE, cal, exceptions);
	}

	@Override
	public Time getTime(int c) throws SQLException {
		BaseData d = value(c, Types.TIME);
		return lastNull ? null : d.getTime(Types.TIME, exceptions);
	}

	@Override
	public Time getTime(int c, Calendar cal) throws SQLException {
		BaseData d = value(c, Types.TIME);
		return lastNull ? null : d.getTime(Types.TIME, cal, exceptions);
	}

	@Override
	public Timestamp getTimestamp(int c) throws SQLException {
		BaseData d = value(c, Types.TIMESTAMP);
		// Without a calendar argument, a default-zone calendar is used.
		return lastNull ? null : d.getTimestamp(Calendar.getInstance(), exceptions);
	}

	@Override
	public Timestamp getTimestamp(int c, Calendar cal) throws SQLException {
		BaseData d = value(c, Types.TIMESTAMP);
		return lastNull ? null : d.getTimestamp(cal, exceptions);
	}

	@Override
	public Object getObject(int c) throws SQLException {
		BaseData d = value(c, Types.OTHER);
		if (lastNull)
			return null;
		// Converts by the column's declared type rather than the OTHER hint, then unwraps the Java
		// object.
		DataValue v = d.getObject(rows.get(c).sqlType, exceptions);
		return null == v ? null : v.getObject(rows.get(c).sqlType, exceptions).getObject();
	}

	@Override
	public InputStream getBinaryStream(int c) throws SQLException {
		byte[] b = getBytes(c);
		return null == b ? null : new ByteArrayInputStream(b);
	}

	@Override
	public InputStream getAsciiStream(int c) throws SQLException {
		String s = getString(c);
		// String.getBytes with US_ASCII replaces each non-ASCII character with '?'.
		return null == s ? null : new ByteArrayInputStream(s.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
	}

	@Override
	public Reader getCharacterStream(int c) throws SQLException {
		String s = getString(c);
		return null == s ? null : new StringReader(s);
	}

	@Override
	public Statement getStatement() throws SQLException {
		checkOpen();
		return statement;
	}

	@Override
	public int getRow() throws SQLException {
		checkOpen();
		// Once past the end, the position reads as 0.
		return afterLast ? 0 : row;
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		checkOpen();
		// True before the first next even when the result turns out to be empty, since no row has
		// been asked for yet.
		return 0 == row && !afterLast;
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		checkOpen();
		// Requires at least one row, so an empty result is never reported as after the last row.
		return afterLast && 0 < row;
	}

	@Override
	public int getType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public int getConcurrency() throws SQLException {
		return ResultSet.CONCUR_READ_ONLY;
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return ResultSet.FETCH_FORWARD;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		// The size is accepted and not kept; rows arrive as fetchNext delivers them.
		checkOpen();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		checkOpen();
		return warnings;
	}

	@Override
	public void clearWarnings() throws SQLException {
		warnings = null;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}

	@Override
	public int getHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}
}
