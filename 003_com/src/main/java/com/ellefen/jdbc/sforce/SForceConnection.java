/*
 * Holds an open SqlEngine together with the URL and user it was opened with, and passes itself to
 * the statements and metadata objects it creates. Those objects read the package-private fields
 * directly. They call checkOpen before they use the engine, so once the connection is closed those
 * calls fail with SQLSTATE 08003. close shuts the engine only once.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base.AbstractConnection;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlEngine;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * A connection to Salesforce: the database the stand-in SQL engine opened
 * through the Salesforce adapter.
 */
public class SForceConnection extends AbstractConnection {

	private static String footprint = "$Revision: #1 $";

	final String url;
	final String user;
	final SqlEngine engine;
	private boolean closed;

	SForceConnection(String url, String user, SqlEngine engine) {
		this.url = url;
		this.user = user;
		this.engine = engine;
	}

	/**
	 * Copies the driver error's message, SQLSTATE and vendor code into the SQLException and keeps
	 * the original error as its cause.
	 */
	static SQLException toSQLException(DriverException e) {
		return new SQLException(e.getMessage(), e.getSqlState(), e.getErrorCode(), e);
	}

	void checkOpen() throws SQLException {
		if (closed) throw new SQLException("Connection closed", "08003");
	}

	@Override
	public Statement createStatement() throws SQLException {
		checkOpen();
		return new SForceStatement(this);
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		checkOpen();
		return new SForceDatabaseMetaData(this);
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		// Every change counts as committed at once, and this class keeps no transaction state.
		return true;
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return false;
	}

	@Override
	public String getCatalog() throws SQLException {
		return null;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public void close() throws SQLException {
		// The flag makes close idempotent: a second call does not close the engine again.
		if (!closed) {
			closed = true;
			engine.close();
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}
}
