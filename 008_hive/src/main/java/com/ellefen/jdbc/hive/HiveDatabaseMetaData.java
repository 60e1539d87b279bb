/*
 * Answers DatabaseMetaData calls for a Hive connection: most values are read from the connection
 * or from driver constants. getTables and getColumns each build a result from a MetaDataRequest
 * and attach a new forward-only, read-only statement, which statement() refuses to make for a
 * HiveServer1 connection.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.base.AbstractDatabaseMetaData;
import com.ellefen.jdbc.hivebase.MetaDataRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * What a Hive connection tells of its server; tables and columns come from
 * the server's GetTables and GetColumns.
 */
public class HiveDatabaseMetaData extends AbstractDatabaseMetaData {

	HiveImplConnection connection;

	HiveDatabaseMetaData(HiveImplConnection connection) {
		this.connection = connection;
	}

	/**
	 * Each call makes a new statement, so every metadata result has its own statement.
	 */
	HiveStatement statement() throws SQLException {
		if (!connection.isHiveServer2)
			throw connection.exceptions.create(6003, new String[] { "DatabaseMetaData on HiveServer1" });
		return (HiveStatement) connection.newStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	}

	@Override
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
			throws SQLException {
		GetTablesResult rs = new GetTablesResult(new MetaDataRequest(catalog, schemaPattern, tableNamePattern, types));
		// The result is built first and then attached, so a HiveServer1 connection fails after the
		// request object has been made.
		rs.attach(statement());
		return rs;
	}

	@Override
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern,
			String columnNamePattern) throws SQLException {
		GetColumnsResult rs = new GetColumnsResult(
				new MetaDataRequest(catalog, schemaPattern, tableNamePattern, columnNamePattern));
		rs.attach(statement());
		return rs;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return connection;
	}

	@Override
	public String getURL() throws SQLException {
		return connection.url;
	}

	@Override
	public String getUserName() throws SQLException {
		return new String(connection.credentials.getUser());
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		return connection.serverName;
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException {
		return connection.serverVersion;
	}

	@Override
	public int getDatabaseMajorVersion() throws SQLException {
		return connection.majorVersion;
	}

	@Override
	public int getDatabaseMinorVersion() throws SQLException {
		return connection.minorVersion;
	}

	@Override
	public String getDriverName() throws SQLException {
		return HiveDriver.NAME;
	}

	@Override
	public String getDriverVersion() throws SQLException {
		// Joins the driver constants, giving "5.1".
		return HiveDriver.MAJOR + "." + HiveDriver.MINOR;
	}

	@Override
	public int getDriverMajorVersion() {
		return HiveDriver.MAJOR;
	}

	@Override
	public int getDriverMinorVersion() {
		return HiveDriver.MINOR;
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		// Identifiers are quoted with backticks rather than double quotes.
		return "`";
	}

	@Override
	public String getSchemaTerm() throws SQLException {
		// Schemas are named databases here.
		return "database";
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return false;
	}
}
