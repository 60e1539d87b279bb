/*
 * Base class for a Hive wire protocol. Almost every request method is an empty default that
 * returns 0 or null; readLoginResponse is the one abstract method. The shared fields hold the
 * statement, the reader for incoming data and the writer for outgoing data. completePending and
 * freeWire prepare the connection before a new request is sent, and mapSqlState turns a server
 * error message into a SQLSTATE code.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hive.network.SocketWriteBuffer;
import com.ellefen.jdbc.hivebase.BaseResultSet;
import com.ellefen.jdbc.hivebase.Credentials;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public abstract class HiveProtocol {

	public static String footprint = "$Revision: #5 $";
	public HiveStatement statement;
	InputStream stream = null;
	/**
	 * freeWire replaces this with a fresh reader from the statement's channel each time the wire
	 * is freed.
	 */
	public WireReader reader = null;
	/**
	 * freeWire reaches the connection through writer.connection.connection, so the writer must be
	 * set before completePending or freeWire runs.
	 */
	protected SocketWriteBuffer writer = null;

	public HiveProtocol() {
	}

	public void closeOperation() throws SQLException {
	}

	public void skipRows(HiveMetaResultSet rs, int rowsLeft,
			int fetchSize, boolean moreRows) throws SQLException {
	}

	public void closeSession() throws SQLException{
	}

	public int cacheRows(HiveMetaResultSet resultSet, int rowsLeft)
			throws SQLException {
		return 0;
	}

	public void useDatabase(String database) throws SQLException {
	}

	public void executeStatement(String sql) throws SQLException {
	}

	public abstract boolean readLoginResponse() throws SQLException;

	public int getColumns(String table, ArrayList<String> columnNames, ArrayList<String> columnTypes, ArrayList<String> comments, boolean formatted) throws SQLException {
		return 0;
	}

	public void readResultMetadata() throws SQLException {
	}

	public int getTables(String pattern, ArrayList<String> nameList) throws SQLException {
		return 0;
	}

	public int fetchRows(int maxRows) throws SQLException {
		return 0;
	}

	public int getStreamBytesRead() {
		return 0;
	}

	public InputStream getBinaryStream(int length) {
		return null;
	}

	public InputStream getAsciiStream(int length) {
		return null;
	}

	public void openSessionWithLogin() throws SQLException {
	}

	public void finishCancelledRequest() throws SQLException {
	}

	public int readField(ValueHolder holder, int remaining)
			throws SQLException {
		return 0;
	}

	public int readLastField(ValueHolder holder, int remaining)
			throws SQLException {
		return 0;
	}

	public void readRow(boolean lastInBatch) throws SQLException {
	}

	public void setResult(WireReader result) {
	}

	public void sendUseDefault(BaseResultSet dataSource) throws SQLException {
	}

	/**
	 * Sends the user and password of a SASL PLAIN login.
	 */
	public void sendCredentials(Credentials credentials) throws SQLException {
	}

	/**
	 * Opens the session.
	 */
	public void openSession() throws SQLException {
	}

	/**
	 * Frees the wire for a new request: the rows of another result still on it
	 * are cached first.
	 */
	protected void completePending() throws SQLException {
		freeWire();
	}

	/**
	 * Rows are cached only when the connection's current result set exists and is not also its
	 * last result set. The current set is cleared on the connection before its rows are cached. A
	 * new reader is then taken from the statement's channel, so the statement must be set as well.
	 */
	protected void freeWire() throws SQLException {
		HiveImplConnection connection = writer.connection.connection;
		HiveMetaResultSet currResultSet = connection.currentResultSet;
		HiveMetaResultSet lastResultSet = connection.lastResultSet;
		if ((null != currResultSet) && (currResultSet != lastResultSet)) {
			connection.currentResultSet = null;
			currResultSet.cacheRows();
		}
		reader = statement.channel.createReader();
	}

	protected String mapSqlState(HiveImplConnection connection, String errMsg) {
		String sqlState = "HY000";
		int position;
		String errMsgUpper = errMsg.toUpperCase();

		if (-1 != errMsgUpper.indexOf("PARSEEXCEPTION"))
			return "42000";
		else if (-1 != errMsgUpper.indexOf("PARSE ERROR"))
			return "42000";
		else if(-1 != errMsgUpper.indexOf("TABLE NOT FOUND") ||
				-1 != errMsgUpper.indexOf("INVALIDTABLEEXCEPTION")) {
			return "42S02";
		}else if( -1 != (position = errMsgUpper.indexOf("CANNOT INSERT INTO TARGET TABLE BECAUSE COLUMN NUMBER/TYPES ARE DIFFERENT")) ) {
			// The 21S01 code needs "COLUMNS, BUT QUERY HAS" to appear after the column-mismatch
			// phrase. Without it, no code is returned here, and the dialect checks below can still
			// set one.
			if( -1 != errMsgUpper.indexOf("COLUMNS, BUT QUERY HAS",position + 1) ) {
				return "21S01";
			}
		} else if (-1 != errMsgUpper
				.indexOf("NUMBER OF COLUMNS PRODUCED BY THE SELECT CLAUSE DOES NOT MATCH"))
			return "21S02";
		else if (-1 != errMsgUpper
				.indexOf("INVALID TABLE ALIAS OR COLUMN REFERENCE"))
			return "42S22";
		else if (-1 != errMsgUpper.indexOf("INVALID INDEX"))
			return "42S12";
		// These checks run only for the cross-join dialect and only when nothing above returned.
		// They assign rather than return, so the first phrase matched in this chain decides the
		// result.
		if (connection.crossJoinDialect) {
			if (-1 != errMsgUpper.indexOf("SYNTAX ERROR"))
				sqlState = "42000";
			else if (-1 != errMsgUpper.indexOf("COULD NOT MATCH INPUT"))
				sqlState = "42000";
			else if (-1 != errMsgUpper.indexOf("NOT A VALID OBJECT NAME"))
				sqlState = "42000";
			else if (-1 != errMsgUpper.indexOf("UNKNOWN TABLE"))
				sqlState = "42S02";
			else if (-1 != errMsgUpper.indexOf("TABLE DOES NOT EXIST"))
				sqlState = "42S02";
			else if (-1 != errMsgUpper.indexOf("COULDN'T RESOLVE COLUMN REFERENCE"))
				sqlState = "42S22";
		}

		return sqlState;
	}

}
