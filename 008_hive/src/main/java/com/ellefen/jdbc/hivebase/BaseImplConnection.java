package com.ellefen.jdbc.hivebase;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * What a driver does for its JDBC connection.
 */
public abstract class BaseImplConnection extends BaseConnection {

	/**
	 * The JDBC connection of this implementation.
	 */
	public BaseConnection baseConnection;

	protected BaseImplConnection() {
		baseConnection = this;
		connectionInfo = this;
		connection = this;
	}

	/**
	 * A statement of the given result set type and concurrency.
	 */
	public abstract BaseStatement newStatement(int type, int concurrency) throws SQLException;

	/**
	 * The statement in the server's dialect: escapes and SQL rewritten.
	 */
	public abstract String translate(String sql) throws SQLException;

	public abstract DatabaseMetaData newMetaData() throws SQLException;

	public abstract void useSchema(String schema) throws SQLException;

	public abstract String currentSchema() throws SQLException;

	/**
	 * Ends the session and closes the network connection.
	 */
	public abstract void closeImpl() throws SQLException;
}
