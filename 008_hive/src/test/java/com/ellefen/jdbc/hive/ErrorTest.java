/*
 * Runs each tabled statement and checks that the server's error becomes an SQLException with the
 * listed SQLSTATE, vendor code, driver prefix and message text, and that the same statement then
 * still runs a query.
 */
package com.ellefen.jdbc.hive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * H7: a server error becomes an SQLException with the SQLSTATE its message
 * maps to, and the connection goes on.
 */
class ErrorTest {

	static StandIn server;

	@BeforeAll
	static void start() throws Exception {
		server = new StandIn("");
		// Table e exists before any case: the last row creates it again to get an execution error,
		// and two values into its one column give 21S01.
		server.run("create table e (x int)");
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"select * from nosuch | 42S02 | 10001 | Table not found nosuch",
			"select nocol from e | 42S22 | 10004 | Invalid table alias or column reference",
			"selec 1 | 42000 | 40000 | ParseException",
			"insert into e values (1, 2) | 21S01 | 10044 | column number/types are different",
			"create table e (x int) | HY000 | 1 | Execution Error" })
	void serverErrorsMapToTheirState(String sql, String state, int code, String message) throws SQLException {
		try (Connection c = server.connect(); Statement s = c.createStatement()) {
			SQLException e = assertThrows(SQLException.class, () -> s.execute(sql));
			assertEquals(state, e.getSQLState());
			assertEquals(code, e.getErrorCode());
			assertTrue(e.getMessage().startsWith("[ellefen][Hive JDBC Driver][Hive]"), e.getMessage());
			assertTrue(e.getMessage().contains(message), e.getMessage());
			// Reusing the failed Statement shows the connection goes on; the count stays 0 since
			// the insert case fails.
			try (ResultSet rs = s.executeQuery("select count(*) from e")) {
				rs.next();
				assertEquals(0, rs.getInt(1));
			}
		}
	}
}
