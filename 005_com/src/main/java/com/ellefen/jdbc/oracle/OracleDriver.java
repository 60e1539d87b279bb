/*
 * Loading the class registers one instance with DriverManager. connect and getPropertyInfo both go
 * through parse, which lower-cases every property name so that caller properties and URL options
 * meet under one key. URL options are set last and so override what the caller passed.
 */
package com.ellefen.jdbc.oracle;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The Oracle driver: jdbc:datadirect:oracle://host[:port][;ServiceName=name].
 * It opens a Net8 session to the listener (OracleImplConnection); there is no
 * login, so user and password are not used.
 */
public class OracleDriver implements Driver {

	static final String NAME = "ellefen Oracle JDBC Driver";
	static final int MAJOR = 5;
	static final int MINOR = 1;
	private static final String PREFIX = "jdbc:datadirect:oracle://";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			// A failed registration fails the class initialization instead of leaving the driver
			// silently unregistered.
			throw new IllegalStateException(e);
		}
	}

	public boolean acceptsURL(String url) {

		// The prefix match is case-sensitive.
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {

		// Returning null for a foreign URL lets DriverManager go on to the other registered
		// drivers.
		if (!acceptsURL(url))
			return null;
		Properties props = parse(url, info);
		// The address is the text up to the first semicolon: db1:1600;ServiceName=orcl gives host
		// db1 and port 1600, and a bare db1 gets port 1521; a non-numeric port throws
		// NumberFormatException.
		String address = url.substring(PREFIX.length()).split(";")[0];
		int colon = address.indexOf(':');
		String host = colon < 0 ? address : address.substring(0, colon);
		int port = colon < 0 ? 1521 : Integer.parseInt(address.substring(colon + 1));
		OracleImplConnection connection = new OracleImplConnection();
		// Without a ServiceName option or property, the empty string is passed.
		connection.open(host, port, props.getProperty("servicename", ""));
		return connection;
	}

	// The ;Name=Value options after host:port, and the given properties, by lower-case name
	private static Properties parse(String url, Properties info) {

		Properties props = new Properties();
		if (info != null)
			for (String name : info.stringPropertyNames())
				props.setProperty(name.toLowerCase(), info.getProperty(name));
		String parts[] = url.split(";");
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			// A part with no '=' or starting with it is skipped; the name is trimmed but the value
			// is kept as written.
			if (eq > 0)
				props.setProperty(parts[i].substring(0, eq).trim().toLowerCase(), parts[i].substring(eq + 1));
		}
		return props;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {

		return new DriverPropertyInfo[] {
				new DriverPropertyInfo("ServiceName", parse(url, info).getProperty("servicename")) };
	}

	public int getMajorVersion() {

		return MAJOR;
	}

	public int getMinorVersion() {

		return MINOR;
	}

	public boolean jdbcCompliant() {

		return true;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {

		throw new SQLFeatureNotSupportedException();
	}

	private static String footprint = "$Revision: #1 $";

}
