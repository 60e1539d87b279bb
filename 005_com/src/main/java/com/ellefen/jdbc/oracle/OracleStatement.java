package com.ellefen.jdbc.oracle;

import com.ellefen.jdbc.base.AbstractStatement;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A statement of an Oracle connection. Running SQL needs Oracle's TTC layer,
 * which the driver does not have: execute and its kin are refused by the
 * shared plumbing. cancel sends a break to the server.
 */
class OracleStatement extends AbstractStatement {

	OracleStatement(OracleImplConnection connection) {

		this.connection = connection;
	}

	public void cancel() throws SQLException {

		connection.cancel();
	}

	public Connection getConnection() {

		return connection;
	}

	public void close() {

		closed = true;
	}

	public boolean isClosed() {

		return closed;
	}

	private final OracleImplConnection connection;
	private boolean closed;
	private static String footprint = "$Revision: #1 $";

}
