package com.ellefen.jdbc.hivebase;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.sql.SQLException;

/**
 * A bulk loader of a connection; the driver's loader does the loading.
 */
public abstract class BaseBulkLoad implements DDBulkLoad {

	/**
	 * The connection the loader loads through.
	 */
	public BaseConnection context;

	/**
	 * The file the rows come from.
	 */
	protected String file;

	protected BaseBulkLoad(BaseConnection connection) {
		context = connection;
	}

	/**
	 * Loads the rows of the file; returns how many were loaded.
	 */
	protected abstract long load() throws SQLException;

	@Override
	public long load(String file) throws SQLException {
		this.file = file;
		return load();
	}

	/**
	 * Frees what the loader holds.
	 */
	public void cleanup() {
	}
}
