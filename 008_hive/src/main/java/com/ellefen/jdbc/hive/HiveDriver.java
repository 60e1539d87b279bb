/*
 * Registers itself with DriverManager when the class is loaded, and accepts any URL that starts
 * with the Hive prefix, ignoring case. connect and getPropertyInfo both pass through parse, which
 * splits the URL into server, port and Property=Value pairs and then adds the caller's Properties.
 * connect hands the result to a new implementation connection and opens it before returning.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hivebase.ConnectionProperties;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The Hive driver: jdbc:datadirect:hive://host:port[;Property=Value]...
 */
public class HiveDriver implements Driver {

	private static String footprint = "$Revision: #1 $";

	static final String NAME = "Hive";
	static final int MAJOR = 5;
	static final int MINOR = 1;
	static final String PREFIX = "jdbc:datadirect:hive:";

	static final String[][] PROPERTIES = {
			{ "DatabaseName", "default", "The database the connection uses" },
			{ "User", null, "The user name" },
			{ "Password", null, "The password" },
			{ "AuthenticationMethod", "userIdPassword", "userIdPassword: SASL PLAIN login; none: no SASL" },
			{ "HiveServerType", "2", "1: HiveServer1 (ThriftHive); 2: HiveServer2" },
			{ "EncryptionMethod", "noEncryption", "SSL: the connection is encrypted" },
			{ "LoginTimeout", "0", "Seconds the login may take, 0 for no limit" },
			{ "RowLimit", "0", "The most rows a result returns, 0 for no limit" },
			{ "DefaultOrderByLimit", "-1", "Sent to the server as DEFAULT_ORDER_BY_LIMIT when not -1" },
			{ "ServerVersion", "0.7.0", "The version of a HiveServer1" } };

	static {
		// A failed registration becomes an IllegalStateException, so the class fails to load
		// instead of staying unregistered.
		try {
			DriverManager.registerDriver(new HiveDriver());
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) {
		System.out.println(NAME + " JDBC driver " + MAJOR + "." + MINOR);
	}

	@Override
	public boolean acceptsURL(String url) {
		return null != url && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	/**
	 * The URL's server, port and properties; the Properties given come after.
	 */
	static ConnectionProperties parse(String url, Properties info) {
		ConnectionProperties p = new ConnectionProperties(null);
		String rest = url.substring(PREFIX.length());
		if (rest.startsWith("//")) rest = rest.substring(2);
		String[] parts = rest.split(";");
		String address = parts[0];
		// The last colon splits off the port; with no colon the port is 10000.
		int colon = address.lastIndexOf(':');
		p.put("serverName", -1 == colon ? address : address.substring(0, colon));
		p.put("portNumber", -1 == colon ? "10000" : address.substring(colon + 1));
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			// A part with no '=', or with '=' as its first character, is skipped.
			if (0 < eq) p.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
		}
		if (null != info) {
			// The caller's Properties are put after the URL's, so they are applied last.
			for (String key : info.stringPropertyNames()) p.put(key, info.getProperty(key));
		}
		return p;
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// Returning null for another driver's URL lets DriverManager try the next driver.
		if (!acceptsURL(url)) return null;
		HiveImplConnection c = new HiveImplConnection(url, parse(url, info));
		c.open();
		return c;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		// An unknown URL is parsed as the bare prefix, so only the caller's Properties fill in
		// values; a property with no value shows its default.
		ConnectionProperties given = parse(acceptsURL(url) ? url : PREFIX, info);
		DriverPropertyInfo[] result = new DriverPropertyInfo[PROPERTIES.length];
		for (int i = 0; i < PROPERTIES.length; i++) {
			String value = given.getProperty(PROPERTIES[i][0]);
			result[i] = new DriverPropertyInfo(PROPERTIES[i][0], null == value ? PROPERTIES[i][1] : value);
			result[i].description = PROPERTIES[i][2];
		}
		return result;
	}

	@Override
	public int getMajorVersion() {
		return MAJOR;
	}

	@Override
	public int getMinorVersion() {
		return MINOR;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// 0A000 is the SQLState for a feature that is not supported.
		throw new SQLFeatureNotSupportedException("getParentLogger", "0A000");
	}
}
