/*
 * Runs SQL for both the plain and the prepared JDBC statement. The connection's implementation
 * translates the text, which is kept as command, and parameters collect in row 0 of parameterRows.
 * run checks those parameters, hands the row to the driver, applies the timeout and sends the
 * statement; when takeState reports 2, it opens and attaches a result set capped by maxRows or by
 * the driver's limit. Batches are copies of the parameter row, replayed one at a time through run.
 * Each execution first closes the previous result set, so at most one is open at a time.
 */
package com.ellefen.jdbc.hivebase;

import com.ellefen.hiveutil.LocaleInfo;
import com.ellefen.jdbc.base.AbstractPreparedStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;

/**
 * The JDBC statement and prepared statement: text and parameters in, result
 * sets out, through the hooks the driver's statement implements.
 */
public abstract class BaseStatement extends AbstractPreparedStatement {

	public BaseConnection connection;
	/**
	 * Current translated statement text, set by prepare.
	 */
	public ParsedStatement command;
	public int fetchSize;
	/**
	 * Only row 0 is used: setObject fills it and run sends it.
	 */
	public ParameterRows parameterRows = new ParameterRows();
	/**
	 * Parameter rows queued by addBatch, each a copy taken at the moment it was queued.
	 */
	public ParameterRows batches = new ParameterRows();

	protected int maxRows;
	protected int queryTimeout;
	protected boolean closed;
	/**
	 * True only after prepareSql; execute(String) resets it, after which the no-argument execute
	 * fails with error 6003.
	 */
	boolean prepared;
	/**
	 * The open result set, if any; it is closed before each new execution and by getMoreResults.
	 */
	BaseResultSet results;
	SQLWarning warnings;

	// ---- what the driver's statement does

	/** Sends the statement to the server. */
	public abstract void preExecute() throws SQLException;

	/** What the last execution left: 2 a result set; anything else none. */
	public abstract int takeState() throws SQLException;

	/** The columns of the statement's result, found without running it. */
	public abstract ResultDescription describeResults(ResultDescription current) throws SQLException;

	public abstract BaseResultSet newResultSet() throws SQLException;

	/** The mode (in, out ...) of the named parameter of a procedure call. */
	public abstract int getParameterMode(String parameter);

	/** Frees what the server holds for the statement. */
	public abstract void release() throws SQLException;

	/** Whether the server parses the statement, so the driver need not. */
	public abstract boolean supportsParsing();

	/** Applies the query timeout to the next execution. */
	public abstract void applyTimeout() throws SQLException;

	/** Reads what the server answers to a cancel. */
	public abstract void processCancelResponse() throws SQLException;

	public abstract ResultDescription getNextResultDescription() throws SQLException;

	public abstract boolean hasReturnValue();

	public abstract boolean hasNextResultSet();

	public abstract boolean supportsLocale(LocaleInfo locale);

	public abstract BaseResultSet openResultSet(int type) throws SQLException;

	/** Notes that parameter rows wait to be bound. */
	public abstract void markPendingRows() throws SQLException;

	public abstract void addRow(ParameterRow row) throws SQLException;

	/** Takes a new statement text. */
	public void prepare(ParsedStatement request) throws SQLException {
		command = request;
	}

	public abstract void setupResultSet(BaseResultSet rs) throws SQLException;

	/** The text that stands for the parameter's value in the statement. */
	public abstract String formatParameter(ParameterValue value) throws SQLException;

	public abstract boolean isFastPath();

	public abstract boolean enableFastPath();

	/** The most rows a result may return, 0 for no limit. */
	public abstract int getRowLimit();

	// ---- JDBC

	protected void checkOpen() throws SQLException {
		if (closed)
			throw connection.exceptions.create(6009);
		// A statement on a closed connection counts as closed too, so the connection is checked as
		// well.
		connection.checkOpen();
	}

	void prepareSql(String sql) throws SQLException {
		// Escapes are rewritten before parsing, so command holds the server's SQL.
		prepare(new ParsedStatement(connection.connection.translate(sql)));
		prepared = true;
	}

	void closeResults() throws SQLException {
		if (null != results) {
			// The field is cleared before closing, so even a failing close leaves no stale result
			// set behind.
			BaseResultSet r = results;
			results = null;
			r.close();
		}
	}

	/**
	 * Runs the prepared statement text; true when it gave a result set.
	 */
	protected boolean run() throws SQLException {
		checkOpen();
		closeResults();
		if (prepared) {
			// Every placeholder from 1 to the parameter count needs a value in row 0, or error
			// 6014 names the first missing index; a statement without placeholders and with no row
			// set sends an empty row.
			ParameterRow row = parameterRows.getRow(0);
			if (null == row)
				row = new ParameterRow();
			for (int i = 1; i <= command.getParameterCount(); i++) {
				if (null == row.getParameter(i, 1))
					throw connection.exceptions.create(6014, new String[] { String.valueOf(i) });
			}
			addRow(row);
		}
		// The timeout is applied before the statement is sent, so it covers this execution.
		applyTimeout();
		preExecute();
		if (2 == takeState()) {
			BaseResultSet rs = openResultSet(ResultSet.TYPE_FORWARD_ONLY);
			rs.attach(this);
			setupResultSet(rs);
			// A statement cap takes precedence: with maxRows 0 and a driver limit of 1000, the
			// result set stops after 1000 rows.
			int limit = 0 < maxRows ? maxRows : getRowLimit();
			rs.maxRows = limit;
			results = rs;
			return true;
		}
		return false;
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		checkOpen();
		// A direct execution drops the prepared state, since its text replaces the prepared text.
		prepared = false;
		prepare(new ParsedStatement(connection.connection.translate(sql)));
		return run();
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		if (!execute(sql))
			throw connection.exceptions.create(6018);
		return results;
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		if (execute(sql)) {
			closeResults();
			throw connection.exceptions.create(6019);
		}
		// Clamps a negative update count from the inherited getUpdateCount to 0.
		return Math.max(0, getUpdateCount());
	}

	@Override
	public boolean execute() throws SQLException {
		checkOpen();
		if (!prepared)
			throw connection.exceptions.create(6003, new String[] { "Statement.execute()" });
		return run();
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		if (!execute())
			throw connection.exceptions.create(6018);
		return results;
	}

	@Override
	public int executeUpdate() throws SQLException {
		if (execute()) {
			closeResults();
			throw connection.exceptions.create(6019);
		}
		return Math.max(0, getUpdateCount());
	}

	@Override
	public void setObject(int index, Object x) throws SQLException {
		setObject(index, x, null == x ? Types.NULL : typeOf(x));
	}

	@Override
	public void setObject(int index, Object x, int sqlType) throws SQLException {
		checkOpen();
		// An index outside 1 to the parameter count, or any index before a statement text exists,
		// fails with error 6015.
		if (null == command || index < 1 || index > command.getParameterCount())
			throw connection.exceptions.create(6015, new String[] { String.valueOf(index) });
		ParameterRow row = parameterRows.getRow(0);
		// Row 0 is created on the first setObject and updated in place after that.
		if (null == row) {
			row = new ParameterRow();
			parameterRows.add(row);
		}
		row.set(index, new ParameterValue(x, sqlType));
	}

	@Override
	public void setNull(int index, int sqlType) throws SQLException {
		setObject(index, null, sqlType);
	}

	/**
	 * Maps a Java value to the JDBC type code it is sent as; classes not listed become OTHER.
	 */
	static int typeOf(Object x) {
		if (x instanceof String)
			return Types.VARCHAR;
		if (x instanceof Integer)
			return Types.INTEGER;
		if (x instanceof Long)
			return Types.BIGINT;
		if (x instanceof Short)
			return Types.SMALLINT;
		if (x instanceof Byte)
			return Types.TINYINT;
		if (x instanceof Boolean)
			return Types.BOOLEAN;
		if (x instanceof Float)
			return Types.REAL;
		if (x instanceof Double)
			return Types.DOUBLE;
		if (x instanceof java.math.BigDecimal)
			return Types.DECIMAL;
		if (x instanceof java.sql.Timestamp)
			return Types.TIMESTAMP;
		if (x instanceof java.sql.Date)
			return Types.DATE;
		if (x instanceof java.sql.Time)
			return Types.TIME;
		if (x instanceof byte[])
			return Types.VARBINARY;
		return Types.OTHER;
	}

	@Override
	public void clearParameters() throws SQLException {
		checkOpen();
		parameterRows.clear();
	}

	@Override
	public void addBatch() throws SQLException {
		checkOpen();
		ParameterRow row = parameterRows.getRow(0);
		// Queues a copy, so later setObject calls do not change rows already in the batch; with no
		// parameters set, an empty row is queued.
		batches.add(null == row ? new ParameterRow() : row.copy());
	}

	@Override
	public void clearBatch() throws SQLException {
		batches.clear();
	}

	@Override
	public int[] executeBatch() throws SQLException {
		checkOpen();
		int[] counts = new int[batches.getCount()];
		// Each batch entry is swapped in as the only parameter row for one run, and the caller's
		// parameters are put back afterwards.
		ParameterRows saved = parameterRows;
		try {
			for (int i = 0; i < counts.length; i++) {
				parameterRows = new ParameterRows();
				parameterRows.add(batches.getRow(i));
				// A batch entry that produces a result set fails with error 6019; each entry that
				// runs without one counts as SUCCESS_NO_INFO.
				if (run())
					throw connection.exceptions.create(6019);
				counts[i] = SUCCESS_NO_INFO;
			}
		} finally {
			// Runs even on failure, so the batch is always emptied and the previous parameters
			// come back.
			parameterRows = saved;
			batches.clear();
		}
		return counts;
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		checkOpen();
		if (null != results)
			return results.getMetaData();
		// Without an open result set, only a query is described, and it is not run to do so; other
		// commands have no result metadata.
		if (ParsedStatement.QUERY != command.getCommandType())
			return null;
		return describeResults(null);
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		checkOpen();
		return results;
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		checkOpen();
		// One result per execution is handled: the current set is closed and no further result is
		// reported.
		closeResults();
		return false;
	}

	@Override
	public void close() throws SQLException {
		if (closed)
			return;
		try {
			closeResults();
			// The server side is freed only while the connection is open; closed is set even if
			// closing fails, so a second close returns at once.
			if (!connection.isClosed())
				release();
		} finally {
			closed = true;
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}

	@Override
	public Connection getConnection() throws SQLException {
		checkOpen();
		return connection;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		checkOpen();
		fetchSize = rows;
	}

	@Override
	public int getFetchSize() throws SQLException {
		checkOpen();
		return fetchSize;
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		checkOpen();
		maxRows = max;
	}

	@Override
	public int getMaxRows() throws SQLException {
		checkOpen();
		return maxRows;
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		checkOpen();
		queryTimeout = seconds;
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		checkOpen();
		return queryTimeout;
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		// Only checks that the statement is open; escapes are still translated on every execution.
		checkOpen();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		checkOpen();
		return warnings;
	}

	@Override
	public void clearWarnings() throws SQLException {
		warnings = null;
	}

	@Override
	public int getResultSetType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		return ResultSet.CONCUR_READ_ONLY;
	}
}
