package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base.AbstractStatement;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlEngine;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * A statement: each query runs through the SQL engine and the adapter.
 */
public class SForceStatement extends AbstractStatement {

	private static String footprint = "$Revision: #1 $";

	private final SForceConnection connection;
	private ResultSet resultSet;
	private boolean closed;

	SForceStatement(SForceConnection connection) {
		this.connection = connection;
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		if (closed) throw new SQLException("Statement closed", "HY000");
		connection.checkOpen();
		if (null != resultSet) resultSet.close();
		try {
			SqlEngine.Result result = connection.engine.executeQuery(sql);
			resultSet = new SForceResultSet(this, SForceResultSetMetaData.of(result.table, result.columns), result::nextRow);
		} catch (DriverException e) {
			throw SForceConnection.toSQLException(e);
		}
		return resultSet;
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		executeQuery(sql);
		return true;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return resultSet;
	}

	@Override
	public int getUpdateCount() throws SQLException {
		return -1;
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		if (null != resultSet) resultSet.close();
		resultSet = null;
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
		if (null != resultSet) resultSet.close();
		closed = true;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}
}
