package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hive.network.SocketConnection;
import com.ellefen.jdbc.hivebase.BaseData;
import com.ellefen.jdbc.hivebase.BaseResultSet;
import com.ellefen.jdbc.hivebase.BaseStatement;

import java.sql.SQLException;

/**
 * The rows of a Hive statement, fetched in batches of the fetch size through
 * the statement's protocol. While its rows wait on the wire it is the
 * connection's current result set; before another request goes out its rows
 * are cached (cacheRows).
 */
public class HiveMetaResultSet extends BaseResultSet {

	public SocketConnection networkLink;
	public HiveProtocol fetcher;
	public int fetchSize = 1024;
	public int resultType;
	public boolean hasMoreRows = true;
	/** Rows of the fetched batch not read yet. */
	int batchRows;

	public HiveMetaResultSet() {
	}

	public HiveMetaResultSet(HiveStatement stmt) {
		attach(stmt);
		networkLink = stmt.channel;
	}

	@Override
	public void attach(BaseStatement stmt) {
		super.attach(stmt);
	}

	HiveImplConnection connection() {
		return (HiveImplConnection) statement.connection;
	}

	@Override
	public BaseData getData(int column, int type) throws SQLException {
		// Columns count from 1; a column out of range, or no row yet, fails with 6012.
		if (null == rows || column < 1 || column > rows.getCount(0))
			throw exceptions.create(6012, new String[] { String.valueOf(column) });
		return (BaseData) ((HiveColumn) rows.get(column)).value;
	}

	@Override
	public boolean fetchNext(int position) throws SQLException {
		if (closed) return false;
		HiveImplConnection connection = connection();
		if (0 == batchRows) {
			if (!hasMoreRows) return false;
			// Marks this result as the one fetching, for as long as the fetch lasts, even when it
			// fails.
			connection.lastResultSet = this;
			try {
				batchRows = fetcher.fetchRows(fetchSize);
			} finally {
				connection.lastResultSet = null;
			}
			// An empty batch ends the result and frees the connection for other requests.
			if (0 == batchRows) {
				hasMoreRows = false;
				if (connection.currentResultSet == this) connection.currentResultSet = null;
				return false;
			}
			connection.currentResultSet = this;
		}
		// True for the last row of the batch.
		fetcher.readRow(1 == batchRows);
		batchRows--;
		return true;
	}

	/**
	 * Caches the rows still on the wire, so that the connection can carry
	 * another request.
	 */
	public void cacheRows() throws SQLException {
		if (closed) return;
		// Keeps the count the fetcher returns as the rows still to be read.
		batchRows = fetcher.cacheRows(this, batchRows);
	}

	@Override
	public void close() throws SQLException {
		if (closed) return;
		// Marked closed first, so a failure below is not tried again by a second close.
		closed = true;
		HiveImplConnection connection = connection();
		// A closed connection can take no request, so nothing is sent.
		if (connection.isClosed()) return;
		connection.lastResultSet = this;
		try {
			if (connection.currentResultSet == this) {
				// rows wait on the wire: read them out and end the operation
				fetcher.skipRows(this, batchRows, fetchSize, hasMoreRows);
			} else {
				if (1 == fetcher.reader.flags) fetcher.skipRows(this, 0, fetchSize, false);
				fetcher.closeOperation();
			}
		} finally {
			// Cleared even when skipping or closing fails, so the connection is not left waiting
			// on this result.
			connection.lastResultSet = null;
			if (connection.currentResultSet == this) connection.currentResultSet = null;
		}
	}
}
