/*
 * Tests a connection to a server started with ";HiveServerType=1" and "--hiveserver1". It checks
 * that each column type reads back through the ResultSet getters, that a 40000-character value
 * followed by a second column reads whole, and that a partly read result survives a second
 * statement on the same connection. start runs once and builds table h with one fully filled row
 * and one row whose columns after i are null. Each test opens and closes its own connection and
 * statements.
 */
package com.ellefen.jdbc.hive;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * H6: the query through HiveServer1Statement, its rows read by the
 * hiveServer1 values through the ResultSet getters.
 */
class HiveServer1Test {

	/**
	 * Shared by every test; start creates it and stop closes it, so no test may close it.
	 */
	static StandIn server;

	@BeforeAll
	static void start() throws Exception {
		server = new StandIn(";HiveServerType=1;ServerVersion=0.10.0", "--hiveserver1");
		// Row 1 fills all twelve columns. Row 2 is null in columns 2 to 12, which the null loop in
		// the first test relies on.
		server.run("create table h (i int, s string, d double, b boolean, l bigint, ts timestamp, n decimal(10,2),"
				+ " sm smallint, f float, dt date, bin binary, a int array)",
				"insert into h values (1, 'one', 1.5, true, 10000000000, '2020-01-02 03:04:05.123', 12.34, 7, 2.5,"
						+ " '2021-02-03', X'414243', ARRAY[1, 2])",
				"insert into h values (2, null, null, null, null, null, null, null, null, null, null, null)");
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	@Test
	void rowsOfEachTypeThroughTheGetters() throws SQLException {
		try (Connection c = server.connect(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select h.*, cast(l as varchar) from h order by i")) {
			assertEquals(Types.TIMESTAMP, rs.getMetaData().getColumnType(6));
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertEquals("one", rs.getString(2));
			assertEquals(1.5, rs.getDouble(3));
			assertTrue(rs.getBoolean(4));
			assertEquals(10000000000L, rs.getLong(5));
			assertEquals(Timestamp.valueOf("2020-01-02 03:04:05.123"), rs.getTimestamp(6));
			assertEquals(new BigDecimal("12.34"), rs.getBigDecimal(7));
			assertEquals(7, rs.getShort(8));
			assertEquals(2.5f, rs.getFloat(9));
			assertEquals(Date.valueOf("2021-02-03"), rs.getDate(10));
			// The binary column must come back as exactly the bytes the test compares against, not
			// as text.
			assertArrayEquals("ABC".getBytes(), rs.getBytes(11));
			assertEquals("[1, 2]", rs.getString(12));
			assertEquals(10000000000L, rs.getLong(13));
			// getObject on the timestamp, decimal and date columns must return the java.sql types
			// equal to those the typed getters gave.
			assertEquals(Timestamp.valueOf("2020-01-02 03:04:05.123"), rs.getObject(6));
			assertEquals(new BigDecimal("12.34"), rs.getObject(7));
			assertEquals(Date.valueOf("2021-02-03"), rs.getObject(10));
			assertTrue(rs.next());
			// Columns 2 to 13 are null in row 2; wasNull is checked after each getString, since it
			// reports on the last value read.
			for (int i = 2; i <= 13; i++) {
				assertNull(rs.getString(i), "column " + i);
				assertTrue(rs.wasNull());
			}
			assertFalse(rs.next());
		}
	}

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void aValueLongerThanTheBufferBeforeAnotherColumn() throws SQLException {
		try (Connection c = server.connect(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select repeat('ab', 20000), 42")) {
			assertTrue(rs.next());
			assertEquals("ab".repeat(20000), rs.getString(1));
			assertEquals(42, rs.getInt(2));
		}
	}

	@Test
	void rowsAreCachedWhileAnotherStatementRuns() throws SQLException {
		try (Connection c = server.connect(); Statement s1 = c.createStatement(); Statement s2 = c.createStatement()) {
			s1.setFetchSize(2);
			// Three copies of h's two rows give 6 rows, more than the fetch size of 2 set just
			// above.
			ResultSet rs = s1.executeQuery("select i from h union all select i from h union all select i from h order by i");
			assertTrue(rs.next());
			// A second query runs on the same connection while rs still has rows unread; rs must
			// still yield all six afterwards.
			try (ResultSet other = s2.executeQuery("select count(*) from h")) {
				assertTrue(other.next());
				assertEquals(2, other.getInt(1));
			}
			int rows = 1;
			while (rs.next()) rows++;
			assertEquals(6, rows);
			rs.close();
			// After rs closes, the connection must still answer a prepared select's metadata, here
			// the single column s.
			assertEquals(1, c.prepareStatement("select s from h where i = ?").getMetaData().getColumnCount());
		}
	}
}
