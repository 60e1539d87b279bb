/*
 * Checks that prepared statement parameters reach the server as SQL literals, and that a prepared
 * select reports its result columns before it runs. Table p holds one row whose string contains a
 * quote and a backslash. Tests bind every parameter type and rerun after changing one value. They
 * also send single values of several java.sql.Types through "select ?" and expect SQLStates for an
 * unbound or unsupported parameter.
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * H2: parameters bound as literals; the result's columns before execution.
 */
class PreparedStatementTest {

	static StandIn server;

	@BeforeAll
	static void start() throws Exception {
		server = new StandIn("");
		// The SQL text carries a backslash-escaped quote and two backslashes, which Hive stores as
		// it's a \ test, the value setString binds below.
		server.run("create table p (i int, s string, d double, b boolean, ts timestamp, dt date, n decimal(10,2))",
				"insert into p values (3, 'it\\'s a \\\\ test', 0.5, true, '2020-01-02 03:04:05', '2020-01-02', 1.25)");
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	@Test
	void boundParametersSelectTheRow() throws SQLException {
		try (Connection c = server.connect();
				PreparedStatement ps = c.prepareStatement("select i, s from p where s = ? and d = ? and b = ? and ts = ?"
						+ " and dt = ? and n = ? and i = ?")) {
			// Metadata is read before any parameter is bound, so the driver must know the columns
			// without executing: i as INTEGER, s as VARCHAR.
			ResultSetMetaData md = ps.getMetaData();
			assertEquals(2, md.getColumnCount());
			assertEquals("i", md.getColumnName(1));
			assertEquals(Types.INTEGER, md.getColumnType(1));
			assertEquals(Types.VARCHAR, md.getColumnType(2));
			// An insert produces no result set, so its metadata is null.
			assertNull(c.prepareStatement("insert into p values (?, ?)").getMetaData());
			// The Java literal is it's a \ test, so the driver must escape both the quote and the
			// backslash for the literal to equal the stored value.
			ps.setString(1, "it's a \\ test");
			ps.setDouble(2, 0.5);
			ps.setBoolean(3, true);
			ps.setTimestamp(4, Timestamp.valueOf("2020-01-02 03:04:05"));
			ps.setDate(5, Date.valueOf("2020-01-02"));
			ps.setBigDecimal(6, new BigDecimal("1.25"));
			ps.setInt(7, 3);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				assertEquals("it's a \\ test", rs.getString(2));
				assertFalse(rs.next());
			}
			// Parameters stay bound until changed, so only parameter 7 differs; with i = 4 no row
			// matches.
			ps.setInt(7, 4);
			try (ResultSet rs = ps.executeQuery()) {
				assertFalse(rs.next());
			}
		}
	}

	/**
	 * Each case gives a value, the target SQL type and the string expected back; -3.50 must keep
	 * its scale, and null with VARCHAR must read back as SQL NULL.
	 */
	static Stream<Arguments> literals() {
		return Stream.of(Arguments.of("quote 'and' \"both\"", Types.VARCHAR, "quote 'and' \"both\""),
				Arguments.of(Long.MAX_VALUE, Types.BIGINT, String.valueOf(Long.MAX_VALUE)),
				Arguments.of((short) -7, Types.SMALLINT, "-7"),
				Arguments.of(0.25, Types.DOUBLE, "0.25"),
				Arguments.of(new BigDecimal("-3.50"), Types.DECIMAL, "-3.50"),
				Arguments.of(false, Types.BOOLEAN, "false"),
				Arguments.of(Date.valueOf("1999-12-31"), Types.DATE, "1999-12-31"),
				Arguments.of(null, Types.VARCHAR, null));
	}

	@ParameterizedTest
	@MethodSource("literals")
	void eachTypeIsSentAsItsLiteral(Object value, int type, String expected) throws SQLException {
		try (Connection c = server.connect(); PreparedStatement ps = c.prepareStatement("select ?")) {
			// setObject with a target type makes the driver write that type's literal; the last
			// case binds SQL NULL.
			ps.setObject(1, value, type);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				assertEquals(expected, rs.getString(1));
			}
		}
	}

	@Test
	void aMissingOrUnsupportedParameterIsRefused() throws SQLException {
		try (Connection c = server.connect(); PreparedStatement ps = c.prepareStatement("select i from p where i = ?")) {
			// Executing with parameter 1 unbound gives 07001; an int array bound as ARRAY has no
			// literal form and gives 22018.
			assertEquals("07001", assertThrows(SQLException.class, ps::executeQuery).getSQLState());
			ps.setObject(1, new int[] { 1 }, Types.ARRAY);
			assertEquals("22018", assertThrows(SQLException.class, ps::executeQuery).getSQLState());
		}
	}
}
