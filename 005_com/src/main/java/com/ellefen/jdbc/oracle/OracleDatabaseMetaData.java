package com.ellefen.jdbc.oracle;

import com.ellefen.jdbc.base.AbstractDatabaseMetaData;

import java.sql.Connection;

/**
 * What is known of an Oracle connection: the server's banner from its answer
 * to the first message, and the driver.
 */
class OracleDatabaseMetaData extends AbstractDatabaseMetaData {

	OracleDatabaseMetaData(OracleImplConnection connection) {

		this.connection = connection;
	}

	public String getDatabaseProductName() {

		return "Oracle";
	}

	public String getDatabaseProductVersion() {

		return connection.banner;
	}

	public String getDriverName() {

		return OracleDriver.NAME;
	}

	public String getDriverVersion() {

		return OracleDriver.MAJOR + "." + OracleDriver.MINOR;
	}

	public Connection getConnection() {

		return connection;
	}

	private final OracleImplConnection connection;
	private static String footprint = "$Revision: #1 $";

}
