/*
 * Runs queries against two servers that take the same user and password: one logs in with SASL,
 * the other is started with --nosasl. Both hold the same table types, with one full row and one
 * row of nulls. The parameterized test reads every column's JDBC type, values and nulls after
 * either login. Other tests cover USE and setSchema, fetching in batches alongside a second open
 * statement, max rows, and a refused password.
 */
package com.ellefen.jdbc.hive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * H1: a HiveServer2 login and query; the rows of each Hive type through the
 * ResultSet getters; USE db.
 */
class QueryTest {

	static StandIn sasl;
	static StandIn nosasl;

	@BeforeAll
	static void start() throws Exception {
		// The sasl URL names the default database. The nosasl URL sends AuthenticationMethod=none
		// to match the server's --nosasl.
		sasl = new StandIn(";DatabaseName=default", "--user", "hive:secret");
		nosasl = new StandIn(";AuthenticationMethod=none", "--nosasl", "--user", "hive:secret");
		// Both servers need the same table, since readsEachTypeAfterEitherLogin reads it from
		// each.
		for (StandIn s : new StandIn[] { sasl, nosasl }) {
			s.run("create table types (i int, s string, d double, b boolean, l bigint, ts timestamp, n decimal(10,2),"
					+ " sm smallint, ti tinyint, f float, dt date, v varchar(10))",
					"insert into types values (1, 'one', 1.5, true, 10000000000, '2020-01-02 03:04:05.123', 12.34, 7, -3,"
							+ " 2.5, '2021-02-03', 'vc')",
					"insert into types values (2, null, null, null, null, null, null, null, null, null, null, null)");
		}
	}

	@AfterAll
	static void stop() {
		sasl.close();
		nosasl.close();
	}

	@ParameterizedTest
	@ValueSource(booleans = { true, false })
	void readsEachTypeAfterEitherLogin(boolean saslLogin) throws SQLException {
		try (Connection c = (saslLogin ? sasl : nosasl).connect(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select * from types order by i")) {
			ResultSetMetaData md = rs.getMetaData();
			// Expected codes by position: float maps to REAL, and both string and varchar(10) map
			// to VARCHAR.
			int[] types = { Types.INTEGER, Types.VARCHAR, Types.DOUBLE, Types.BOOLEAN, Types.BIGINT, Types.TIMESTAMP,
					Types.DECIMAL, Types.SMALLINT, Types.TINYINT, Types.REAL, Types.DATE, Types.VARCHAR };
			assertEquals(types.length, md.getColumnCount());
			// The column name serves as the failure message, so a mismatch names the column.
			for (int i = 0; i < types.length; i++) assertEquals(types[i], md.getColumnType(i + 1), md.getColumnName(i + 1));
			assertEquals("ts", md.getColumnName(6));
			// decimal(10,2) must report a scale of 2.
			assertEquals(2, md.getScale(7));

			assertTrue(rs.next());
			assertEquals(1, rs.getInt("i"));
			assertEquals("one", rs.getString(2));
			assertEquals(1.5, rs.getDouble(3));
			assertTrue(rs.getBoolean(4));
			assertEquals(10000000000L, rs.getLong(5));
			assertEquals(Timestamp.valueOf("2020-01-02 03:04:05.123"), rs.getTimestamp(6));
			assertEquals(new BigDecimal("12.34"), rs.getBigDecimal(7));
			assertEquals(7, rs.getShort(8));
			assertEquals(-3, rs.getByte(9));
			assertEquals(2.5f, rs.getFloat(10));
			assertEquals(Date.valueOf("2021-02-03"), rs.getDate(11));
			assertEquals("vc", rs.getString(12));
			// Cross-type reads: getObject on an int column returns an Integer, getString on the
			// double gives "1.5", and getInt on decimal 12.34 gives 12.
			assertEquals(Integer.valueOf(1), rs.getObject(1));
			assertEquals("1.5", rs.getString(3));
			assertEquals(12, rs.getInt(7));

			assertTrue(rs.next());
			// Columns 2 to 12 are null in row 2.
			for (int i = 2; i <= types.length; i++) {
				assertNull(rs.getString(i));
				assertTrue(rs.wasNull());
			}
			// getInt on the null bigint returns 0, as JDBC requires for a null read through a
			// primitive getter.
			assertEquals(0, rs.getInt(5));
			assertFalse(rs.next());
		}
	}

	@Test
	void useChangesTheSchema() throws SQLException {
		try (Connection c = sasl.connect(); Statement s = c.createStatement()) {
			// The database and table are made through the same statement; after USE other,
			// getSchema must report other.
			s.execute("create database other");
			s.execute("create table other.t (x string)");
			s.execute("insert into other.t values ('in other')");
			s.execute("USE other");
			assertEquals("other", c.getSchema());
			try (ResultSet rs = s.executeQuery("select x from t")) {
				assertTrue(rs.next());
				assertEquals("in other", rs.getString(1));
			}
			// Back in default the unqualified t no longer resolves, since it exists only in other,
			// so the query must fail.
			c.setSchema("default");
			assertThrows(SQLException.class, () -> s.executeQuery("select x from t"));
		}
	}

	@Test
	void rowsComeInBatchesAndSurviveAnotherStatement() throws SQLException {
		// Creates five rows in which every even n has a null s.
		sasl.run("create table many (n int, s string)", "insert into many values (1, '1'), (2, null), (3, '3'), (4, null), (5, '5')");
		try (Connection c = sasl.connect(); Statement s1 = c.createStatement(); Statement s2 = c.createStatement()) {
			// With a fetch size of 2 the five rows need several fetches.
			s1.setFetchSize(2);
			ResultSet rs = s1.executeQuery("select n, s from many order by n");
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			// the rest of the first batch, a NULL last, is cached while another statement runs
			try (ResultSet other = s2.executeQuery("select count(*) from many")) {
				assertTrue(other.next());
				assertEquals(5, other.getLong(1));
			}
			for (int n = 2; n <= 5; n++) {
				assertTrue(rs.next());
				assertEquals(n, rs.getInt(1));
				// Even n read as null and odd n as their number's text: n=2 gives null, n=3 gives
				// "3".
				assertEquals(0 == n % 2 ? null : String.valueOf(n), rs.getString(2));
			}
			assertFalse(rs.next());
			rs.close();
			// maxRows of 3 on s1 caps the unordered select of five rows at three.
			s1.setMaxRows(3);
			try (ResultSet limited = s1.executeQuery("select n from many")) {
				int rows = 0;
				while (limited.next()) rows++;
				assertEquals(3, rows);
			}
			// closing caches the rows of the result sets left open
			assertTrue(s2.executeQuery("select s from many order by n").next());
			c.getMetaData().getTables(null, null, "%", null).next();
			// The explicit close runs while s2's result and the getTables result are still open.
			// The try-with-resources then closes the statements and connection again, which JDBC
			// treats as a no-op.
			c.close();
		}
	}

	@Test
	void aWrongPasswordIsRefused() {
		// Connects with a wrong password; close is reached only if the login wrongly succeeds.
		SQLException e = assertThrows(SQLException.class,
				() -> DriverManager.getConnection(sasl.url, "hive", "wrong").close());
		// 28000 is the SQLState for an invalid authorization.
		assertEquals("28000", e.getSQLState());
		assertTrue(e.getMessage().contains("refused the login"), e.getMessage());
	}
}
