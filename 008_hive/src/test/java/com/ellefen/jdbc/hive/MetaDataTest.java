/*
 * Checks DatabaseMetaData.getTables and getColumns against a server holding table mt and view mv
 * in schema default. getTables is asked by schema and name pattern, then by type alone. getColumns
 * is asked for all of mt's columns, then for the decimal column alone. Result columns are read by
 * the positions the JDBC layout gives them.
 */
package com.ellefen.jdbc.hive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * H3: DatabaseMetaData.getTables and getColumns.
 */
class MetaDataTest {

	static StandIn server;

	@BeforeAll
	static void start() throws Exception {
		server = new StandIn("");
		server.run("create table mt (a int, b varchar(20), c decimal(8,3), d string, e float)",
				"create view mv as select a from mt");
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	@Test
	void tablesOfTheTypesAsked() throws SQLException {
		try (Connection c = server.connect()) {
			DatabaseMetaData md = c.getMetaData();
			// The pattern "m%" matches both mt and mv, and a null types array admits every type;
			// the rows come mt first, then mv.
			try (ResultSet rs = md.getTables(null, "default", "m%", null)) {
				assertEquals("TABLE_TYPE", rs.getMetaData().getColumnName(4));
				assertTrue(rs.next());
				assertEquals("default", rs.getString("TABLE_SCHEM"));
				assertEquals("mt", rs.getString(3));
				assertEquals("TABLE", rs.getString(4));
				assertTrue(rs.next());
				assertEquals("mv", rs.getString(3));
				assertEquals("VIEW", rs.getString(4));
				assertFalse(rs.next());
			}
			// With a null schema and only "VIEW" asked for, mv is the one row and table mt is left
			// out.
			try (ResultSet rs = md.getTables(null, null, "%", new String[] { "VIEW" })) {
				assertTrue(rs.next());
				assertEquals("mv", rs.getString(3));
				assertFalse(rs.next());
			}
		}
	}

	@Test
	void columnsWithTheirJdbcTypesAndSizes() throws SQLException {
		try (Connection c = server.connect(); ResultSet rs = c.getMetaData().getColumns(null, "default", "mt", "%")) {
			// Each row holds the name, java.sql.Types code, Hive type name and COLUMN_SIZE; string
			// maps to VARCHAR with size Integer.MAX_VALUE, and float to REAL with 7.
			Object[][] expected = { { "a", Types.INTEGER, "int", 10 }, { "b", Types.VARCHAR, "varchar", 20 },
					{ "c", Types.DECIMAL, "decimal", 8 }, { "d", Types.VARCHAR, "string", Integer.MAX_VALUE },
					{ "e", Types.REAL, "float", 7 } };
			assertEquals("COLUMN_NAME", rs.getMetaData().getColumnName(4));
			for (int i = 0; i < expected.length; i++) {
				assertTrue(rs.next());
				assertEquals(expected[i][0], rs.getString("COLUMN_NAME"));
				// Positions 5, 6, 7, 17 and 23 are DATA_TYPE, TYPE_NAME, COLUMN_SIZE,
				// ORDINAL_POSITION and IS_AUTOINCREMENT; the ordinal is 1 for a and 5 for e.
				assertEquals(expected[i][1], rs.getInt(5));
				assertEquals(expected[i][2], rs.getString(6));
				assertEquals(expected[i][3], rs.getInt(7));
				assertEquals(i + 1, rs.getInt(17));
				assertEquals("NO", rs.getString(23));
			}
			assertFalse(rs.next());
		}
		// decimal(8,3) must report 3 decimal digits and radix 10; a null schema still finds mt.
		try (Connection c = server.connect(); ResultSet rs = c.getMetaData().getColumns(null, null, "mt", "c")) {
			assertTrue(rs.next());
			assertEquals(3, rs.getInt("DECIMAL_DIGITS"));
			assertEquals(10, rs.getInt("NUM_PREC_RADIX"));
			assertFalse(rs.next());
		}
	}
}
