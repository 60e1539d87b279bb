/*
 * Starts a HiveServerStandIn with "--port 0" plus the given server options. It builds a
 * jdbc:datadirect:hive URL to the port the server reports, with the URL options appended. Tests
 * connect through connect, load setup SQL with run, and stop the server with close.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.hivestandin.HiveServerStandIn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A Hive stand-in server on a free loopback port, for the tests of a class.
 */
final class StandIn implements AutoCloseable {

	final HiveServerStandIn server;
	final String url;

	StandIn(String urlOptions, String... serverOptions) throws Exception {
		String[] args = new String[serverOptions.length + 2];
		args[0] = "--port";
		args[1] = "0";
		System.arraycopy(serverOptions, 0, args, 2, serverOptions.length);
		server = HiveServerStandIn.start(args);
		// The port comes from server.port(), not the "0" passed in; urlOptions is appended as
		// given, so it is empty or begins with ";".
		url = "jdbc:datadirect:hive://localhost:" + server.port() + urlOptions;
	}

	Connection connect() throws SQLException {
		return DriverManager.getConnection(url, "hive", "secret");
	}

	void run(String... sql) throws SQLException {
		try (Connection c = connect(); Statement s = c.createStatement()) {
			// Statements run in order on one connection; the first failure throws and skips the
			// rest.
			for (String q : sql) s.execute(q);
		}
	}

	@Override
	public void close() {
		server.stop();
	}
}
