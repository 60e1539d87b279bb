/*
 * Registers itself with DriverManager when the class loads, then turns a matching URL plus
 * Properties into the property set that SqlEngine.open expects. parse splits the URL and the
 * Properties into one map with lower-cased keys. connect moves user, password, schema map, config
 * options and create mode out of that map into dedicated cloud properties. It packs every other
 * key into a brace-quoted connection string. getPropertyInfo reports the six known properties with
 * their given or default values.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlEngine;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * The Salesforce driver: jdbc:datadirect:sforce://loginhost[;Property=Value]...
 * The login host and the properties become the options of the Salesforce
 * adapter; the adapter's database (config and map files) lives at SchemaMap.
 */
public class SForceDriver implements Driver {

	private static String footprint = "$Revision: #1 $";

	static final String NAME = "Salesforce";
	static final int MAJOR = 5;
	static final int MINOR = 1;
	static final String PREFIX = "jdbc:datadirect:sforce:";

	/**
	 * Each entry is a name, a default value and a description; only CreateDB has a default.
	 */
	static final String[][] PROPERTIES = {
			{ "User", null, "The Salesforce user name" },
			{ "Password", null, "The password" },
			{ "SecurityToken", null, "The security token, sent after the password" },
			{ "SchemaMap", null, "The path of the database's files (config and map), without extension" },
			{ "ConfigOptions", null, "The mapping options, (Key=Value;...)" },
			{ "CreateDB", "notexist", "notexist, forcenew or no: when the database files are made" } };

	static {
		try {
			// Runs once when the class is loaded, so loading the class is enough for DriverManager
			// to use it; a registration failure aborts class initialization.
			DriverManager.registerDriver(new SForceDriver());
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		// The prefix comparison ignores case, and a null URL is refused without throwing.
		return null != url && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	/**
	 * The URL's login host and properties (keys in lower case; a value in
	 * parentheses or braces may hold semicolons), the Properties given after.
	 */
	static Map<String, String> parse(String url, Properties info) {
		Map<String, String> p = new TreeMap<String, String>();
		String rest = url.substring(PREFIX.length());
		// The two slashes before the host are optional.
		if (rest.startsWith("//")) rest = rest.substring(2);
		int end = rest.indexOf(';');
		// Everything up to the first semicolon is the login host; with no semicolon, the whole
		// remainder is.
		p.put("loginhost", -1 == end ? rest : rest.substring(0, end));
		// Example: the remainder "host;User=bob;ConfigOptions=(a=1;b=2)" gives loginhost "host"
		// and then user "bob", with end at 13. It then gives configoptions "a=1;b=2": the next
		// semicolon is searched for only after the closing parenthesis at 36. None is found, so
		// end becomes the length, 37, and the loop ends.
		while (-1 != end && end < rest.length()) {
			int start = end + 1;
			int eq = rest.indexOf('=', start);
			// A segment with no '=' stops parsing, and that segment and everything after it are
			// dropped.
			if (-1 == eq) break;
			int value = eq + 1;
			while (value < rest.length() && rest.charAt(value) == ' ') value++;
			char open = value < rest.length() ? rest.charAt(value) : ' ';
			int close = open == '(' ? rest.indexOf(')', value) : open == '{' ? rest.indexOf('}', value) : -1;
			// For a bracketed value the search starts at the closing bracket, so semicolons inside
			// the brackets do not end the value.
			end = rest.indexOf(';', -1 == close ? value : close);
			if (-1 == end) end = rest.length();
			String v = rest.substring(value, end).trim();
			// Strips the opening and closing brackets from the trimmed value.
			if (-1 != close) v = v.substring(1, v.length() - 1);
			p.put(rest.substring(start, eq).trim().toLowerCase(Locale.ROOT), v);
		}
		if (null != info) {
			// Entries from info are added last, so they replace URL values that have the same
			// lower-cased key.
			for (String key : info.stringPropertyNames()) p.put(key.toLowerCase(Locale.ROOT), info.getProperty(key));
		}
		// An empty host, as from a URL that is only the prefix, is removed, so that connect falls
		// back to its default host.
		if (p.get("loginhost").length() == 0) p.remove("loginhost");
		return p;
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// Returning null for a URL this driver does not own, instead of throwing, lets
		// DriverManager try its other registered drivers.
		if (!acceptsURL(url)) return null;
		Map<String, String> p = parse(url, info);
		// User and password are removed here so that the loop below does not write them into the
		// connection string a second time.
		String user = p.containsKey("user") ? p.remove("user") : "";
		String password = p.containsKey("password") ? p.remove("password") : "";
		Properties cloud = new Properties();
		cloud.setProperty("cloudadapter", NAME);
		cloud.setProperty("cloudschema", "SFORCE");
		cloud.setProperty("clouduser", user);
		cloud.setProperty("cloudpassword", password);
		// These three keys are also removed, so they become separate cloud properties and stay out
		// of the connection string.
		String schemaMap = p.remove("schemamap");
		String config = p.remove("configoptions");
		if (null != config) cloud.setProperty("cloudconfigoptions", config);
		String createDb = p.remove("createdb");
		if (null != createDb) cloud.setProperty("cloudcreatedb", createDb);

		// the adapter's connection options; values in braces may hold semicolons
		StringBuilder options = new StringBuilder("userid={" + user + "};password={" + password + "}");
		// The remaining entries, the login host included, are appended in the TreeMap's key order,
		// for example ";loginhost={host}".
		for (Map.Entry<String, String> e : p.entrySet()) {
			options.append(';').append(e.getKey()).append("={").append(e.getValue()).append('}');
		}
		cloud.setProperty("cloudconnectionstring", options.toString());

		if (null == schemaMap) {
			String host = p.containsKey("loginhost") ? p.get("loginhost") : "login.salesforce.com";
			// Without SchemaMap, the files go in an sforce folder under the temp directory, named
			// user@host with every other character replaced by '_'. User "bob smith" on host "h"
			// gives "bob_smith@h".
			schemaMap = new File(new File(System.getProperty("java.io.tmpdir"), "sforce"), (user + "@" + host).replaceAll("[^A-Za-z0-9._@-]", "_")).getPath();
		}
		try {
			return new SForceConnection(url, user, SqlEngine.open(schemaMap, cloud));
		} catch (DriverException e) {
			throw SForceConnection.toSQLException(e);
		}
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		// A URL this driver does not accept is parsed as the bare prefix, so only the entries in
		// info count.
		Map<String, String> given = parse(acceptsURL(url) ? url : PREFIX, info);
		DriverPropertyInfo[] result = new DriverPropertyInfo[PROPERTIES.length];
		for (int i = 0; i < PROPERTIES.length; i++) {
			String value = given.get(PROPERTIES[i][0].toLowerCase(Locale.ROOT));
			// A value given in the URL or in info replaces the default from PROPERTIES.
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
		throw new SQLFeatureNotSupportedException("getParentLogger", "0A000");
	}
}
