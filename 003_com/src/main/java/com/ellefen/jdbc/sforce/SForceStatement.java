/*
 * Runs SQL on the connection's SqlEngine and keeps at most one result, because each execute first
 * closes the previous result set. executeQuery sends procedure calls to engine.call and other text
 * to engine.executeQuery. executeUpdate lets the engine fill a list of row errors, records the
 * count and then throws the errors as one chained SQLException. execute chooses between the two by
 * looking at the SQL text.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base.AbstractStatement;
import com.ellefen.sforcecloud.adapter.ResultItem;
import com.ellefen.sforcecloud.adapter.ResultRows;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlEngine;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A statement: each query, change or call runs through the SQL engine and the
 * adapter. The errors of single rows of a change come as a chain of
 * SQLExceptions ("Row n: message", the row counted from 1 in the statement's
 * rows), after the other rows were done.
 */
public class SForceStatement extends AbstractStatement {

	private static String footprint = "$Revision: #1 $";

	private final SForceConnection connection;
	private ResultSet resultSet;
	/**
	 * -1 is JDBC's value for "no update count".
	 */
	private int updateCount = -1;
	private boolean closed;

	SForceStatement(SForceConnection connection) {
		this.connection = connection;
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		if (closed) throw new SQLException("Statement closed", "HY000");
		connection.checkOpen();
		// Closing the earlier result first keeps at most one open result per statement.
		if (null != resultSet) resultSet.close();
		resultSet = null;
		updateCount = -1;
		try {
			if (SqlEngine.isCall(sql)) {
				ResultRows rows = connection.engine.call(sql);
				resultSet = new SForceResultSet(this, SForceResultSetMetaData.of(rows), rows);
			} else {
				SqlEngine.Result result = connection.engine.executeQuery(sql);
				// result::nextRow serves as the RowSource, so rows are read from the engine as the
				// client calls next.
				resultSet = new SForceResultSet(this, SForceResultSetMetaData.of(result.table, result.columns), result::nextRow);
			}
		} catch (DriverException e) {
			throw SForceConnection.toSQLException(e);
		}
		return resultSet;
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		if (closed) throw new SQLException("Statement closed", "HY000");
		connection.checkOpen();
		if (null != resultSet) resultSet.close();
		resultSet = null;
		ArrayList<ResultItem> errors = new ArrayList<ResultItem>();
		try {
			// The count is stored before row errors are checked, so getUpdateCount still returns
			// it after the exception below is thrown.
			updateCount = connection.engine.executeUpdate(sql, errors);
		} catch (DriverException e) {
			throw SForceConnection.toSQLException(e);
		}
		SQLException first = null;
		for (ResultItem item : errors) {
			// getRow is 0-based, so the error for row index 2 reads "Row 3: ...".
			SQLException e = new SQLException("Row " + (item.getRow() + 1) + ": " + item.getMessage(), item.getSqlState(), item.getErrorCode());
			if (null == first) first = e;
			else first.setNextException(e);
		}
		if (null != first) throw first;
		return updateCount;
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		// Only a call, or text that starts with SELECT after trimming and ignoring case, is run as
		// a query; any other text is run as an update.
		if (SqlEngine.isCall(sql) || sql.trim().toUpperCase(Locale.ROOT).startsWith("SELECT")) {
			executeQuery(sql);
			return true;
		}
		executeUpdate(sql);
		return false;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return resultSet;
	}

	@Override
	public int getUpdateCount() throws SQLException {
		// While a result set is held, the update count is -1, as JDBC requires when the current
		// result is rows.
		return null == resultSet ? updateCount : -1;
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		if (null != resultSet) resultSet.close();
		resultSet = null;
		updateCount = -1;
		// A statement produces a single result, so there is never a next one; the current one is
		// closed and cleared.
		return false;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public Connection getConnection() throws SQLException {
		return connection;
	}

	@Override
	public void close() throws SQLException {
		// Closing the statement leaves the connection open; only this statement and its result
		// end.
		if (null != resultSet) resultSet.close();
		closed = true;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}
}
