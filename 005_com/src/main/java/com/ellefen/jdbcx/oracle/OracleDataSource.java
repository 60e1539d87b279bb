/*
 * Builds connections for the Oracle driver from bean properties. getConnection turns the server
 * name, port and optional service name into a driver URL, puts the user and password into a
 * Properties object and hands both to a new OracleDriver. The no-argument form uses the user and
 * password stored by the setters. The log writer and login timeout are only stored and returned.
 */
package com.ellefen.jdbcx.oracle;

import com.ellefen.jdbc.oracle.OracleDriver;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * The data source of the Oracle driver: its bean properties make the driver's
 * URL, and the connection comes from OracleDriver.
 */
public class OracleDataSource implements DataSource {

	public Connection getConnection() throws SQLException {

		return getConnection(user, password);
	}

	public Connection getConnection(String user, String password) throws SQLException {

		// With the defaults and no service name the URL ends in //localhost:1521; a service name
		// of orcl appends ;ServiceName=orcl.
		String url = "jdbc:datadirect:oracle://" + serverName + ":" + portNumber;
		if (serviceName != null)
			url += ";ServiceName=" + serviceName;
		// A null user or password is left out rather than stored, since Properties rejects null
		// values.
		Properties info = new Properties();
		if (user != null)
			info.setProperty("user", user);
		if (password != null)
			info.setProperty("password", password);
		return new OracleDriver().connect(url, info);
	}

	public void setServerName(String serverName) {

		this.serverName = serverName;
	}

	public void setPortNumber(int portNumber) {

		this.portNumber = portNumber;
	}

	public void setServiceName(String serviceName) {

		this.serviceName = serviceName;
	}

	public void setUser(String user) {

		this.user = user;
	}

	public void setPassword(String password) {

		this.password = password;
	}

	public PrintWriter getLogWriter() {

		return logWriter;
	}

	public void setLogWriter(PrintWriter out) {

		logWriter = out;
	}

	public void setLoginTimeout(int seconds) {

		loginTimeout = seconds;
	}

	public int getLoginTimeout() {

		return loginTimeout;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {

		throw new SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {

		// Only this object itself can be unwrapped; any interface it does not implement ends in an
		// SQLException.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw new SQLException("Not a wrapper for " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) {

		return iface.isInstance(this);
	}

	/**
	 * Server and port stay localhost and 1521 until the setters change them.
	 */
	private String serverName = "localhost";
	private int portNumber = 1521;
	private String serviceName;
	private String user;
	private String password;
	private PrintWriter logWriter;
	private int loginTimeout;
	private static String footprint = "$Revision: #1 $";

}
