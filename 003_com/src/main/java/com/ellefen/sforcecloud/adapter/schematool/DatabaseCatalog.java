/*
 * Keeps a list of mapped databases from a schema source and refreshes it, keeping only databases
 * whose tables load. getDatabases and findDatabase refresh first; table and column lookups pass
 * straight to the schema objects.
 */
package com.ellefen.sforcecloud.adapter.schematool;

import com.ellefen.sforcecloud.error.DriverException;

import java.util.ArrayList;

public class DatabaseCatalog {
	static String revision = "$Revision: #1 $";

	ArrayList<MappedSchema> databases = new ArrayList<MappedSchema>();
	SchemaSource source;

	public DatabaseCatalog(SchemaSource ss) {
		source = ss;
	}

	public DatabaseCatalog(SchemaSource source2, ArrayList<MappedSchema> dbs) {
		source = source2;
		databases = dbs;
	}

	public void refresh() throws DriverException {
		// suppress errors when the credentials are good but the user is
		// not authorized to list databases
		ArrayList<MappedSchema> live = null;
		try {
			live = source.getDatabases();
		} catch (DriverException de2) {
			String msg = de2.getMessage();
			if (msg.contains("Could not access \"admin\" database on server")) {

			} else {
				throw de2;
			}
		}

		// A null or empty result, including after the tolerated access error, keeps the list from
		// construction or the last refresh.
		if ((live != null) && !live.isEmpty())
			databases = live;

		// drop databases whose tables cannot be loaded
		ArrayList<MappedSchema> authorized = new ArrayList<MappedSchema>();
		// Any exception from getTables drops that database.
		for (int di = 0; di < databases.size(); ++di) {
			try {
				MappedSchema db = databases.get(di);
				db.getTables();
				authorized.add(db);
			} catch (Exception e) {
				// ignore
			}
		}
		if (authorized.size() != databases.size())
			databases = authorized;
	}

	public ArrayList<MappedSchema> getDatabases() throws DriverException {
		try {
			// Refresh errors are discarded, so callers get the previous list instead.
			refresh();
		} catch (Exception dr) {
			// ignore
		}
		return databases;
	}

	public ArrayList<MappedTable> getTables(MappedSchema db) throws DriverException {
		return db.getTables();
	}

	public ArrayList<SchemaColumn> getColumns(MappedTable table) throws DriverException {
		return table.getColumns();
	}

	public MappedSchema findDatabase(String targetName) throws DriverException {
		// Returns null when no native name equals targetName.
		getDatabases();
		for (MappedSchema db : databases) {
			if (targetName.equals(db.getNativeName()))
				return db;
		}
		return null;
	}

}
