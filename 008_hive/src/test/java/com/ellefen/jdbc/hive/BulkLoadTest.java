/*
 * Checks that the bulk loader factory returns a HiveBulkLoader for an open connection, that its
 * load fails with SQLSTATE HYC00 and the driver's message, and that asking again after close fails
 * with HY000.
 */
package com.ellefen.jdbc.hive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ellefen.jdbc.extensions.DDBulkLoad;
import com.ellefen.jdbc.extensions.DDBulkLoadFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

/**
 * H5: the Hive connection offers its bulk loader, whose load is not supported.
 */
class BulkLoadTest {

	@Test
	void theLoaderReportsLoadUnsupported() throws Exception {
		try (StandIn server = new StandIn("")) {
			Connection c = server.connect();
			DDBulkLoad loader = DDBulkLoadFactory.getInstance(c);
			assertInstanceOf(HiveBulkLoader.class, loader);
			SQLException e = assertThrows(SQLException.class, () -> loader.load("rows.csv"));
			assertEquals("HYC00", e.getSQLState());
			assertEquals("[ellefen][Hive JDBC Driver]The method DDBulkLoad.load() is not supported.", e.getMessage());
			c.close();
			// The connection is closed first, so the factory is handed a closed connection.
			assertEquals("HY000", assertThrows(SQLException.class, () -> DDBulkLoadFactory.getInstance(c)).getSQLState());
		}
	}
}
