/*
 * Carries the JDBC Connection calls: each one checks that the connection is open and then passes
 * the work to the implementation connection in the connection field. Transactions are fixed, with
 * autocommit always on and no isolation. Read-only and catalog are accepted but ignored, and close
 * runs the implementation's closeImpl at most once.
 */
package com.ellefen.jdbc.hivebase;

import com.ellefen.jdbc.base.AbstractConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * The JDBC connection: statements, metadata, schema and closing, handed to
 * the driver's implementation connection.
 */
public abstract class BaseConnection extends AbstractConnection {

	public ConnectionProperties options;
	public Credentials credentials;
	public ExceptionFactory exceptions = new ExceptionFactory();

	/**
	 * The connection values and loaders report through, and the implementation
	 * that does the work; a driver whose implementation is its JDBC connection
	 * sets both to itself.
	 */
	public BaseConnection connectionInfo;
	public BaseImplConnection connection;

	protected boolean closed;
	SQLWarning warnings;

	public ExceptionFactory getExceptions() {
		return exceptions;
	}

	/**
	 * A text value a metadata result set sets for a column.
	 */
	public BaseData createStringData() {
		return new DataValue();
	}

	/**
	 * An integer value a metadata result set sets for a column.
	 */
	public BaseData createIntData() {
		return new DataValue();
	}

	/**
	 * Every call after close fails with error 6010, except the few methods that skip this check.
	 */
	protected void checkOpen() throws SQLException {
		if (closed)
			throw exceptions.create(6010);
	}

	@Override
	public Statement createStatement() throws SQLException {
		return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	@Override
	public Statement createStatement(int type, int concurrency) throws SQLException {
		checkOpen();
		return connection.newStatement(type, concurrency);
	}

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException {
		checkOpen();
		// The statement is made before the SQL is prepared, so a prepare error leaves that
		// statement unreturned.
		BaseStatement s = connection.newStatement(type, concurrency);
		s.prepareSql(sql);
		return s;
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		checkOpen();
		return connection.translate(sql);
	}

	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		checkOpen();
		// Only turning autocommit off is refused, with 6003; setting it to true is accepted and
		// does nothing.
		if (!autoCommit)
			throw exceptions.create(6003, new String[] { "Connection.setAutoCommit(false)" });
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		checkOpen();
		return true;
	}

	@Override
	public void close() throws SQLException {
		if (closed)
			return;
		// The flag is set before closeImpl, so a failing closeImpl still leaves the connection
		// closed and a second close does nothing.
		closed = true;
		connection.closeImpl();
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		// The timeout is not used; the answer comes only from the closed flag, with no call to the
		// server.
		return !closed;
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		checkOpen();
		return connection.newMetaData();
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		checkOpen();
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		checkOpen();
		return false;
	}

	@Override
	public void setCatalog(String catalog) throws SQLException {
		checkOpen();
	}

	@Override
	public String getCatalog() throws SQLException {
		checkOpen();
		return null;
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		checkOpen();
		connection.useSchema(schema);
	}

	@Override
	public String getSchema() throws SQLException {
		checkOpen();
		return connection.currentSchema();
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		checkOpen();
		return Connection.TRANSACTION_NONE;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		checkOpen();
		return warnings;
	}

	@Override
	public void clearWarnings() throws SQLException {
		// No open check here, so warnings can be cleared after close.
		warnings = null;
	}

	@Override
	public int getHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}
}
