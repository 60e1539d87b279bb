/*
 * Declares a schema source that yields a catalog, lists mapped schemas, their tables and columns,
 * and finds a column by table and column name; every method except none can throw DriverException.
 */
package com.ellefen.sforcecloud.adapter.schematool;

import com.ellefen.sforcecloud.adapter.sforce.ConnectionSettings;
import com.ellefen.sforcecloud.error.DriverException;

import java.util.ArrayList;

public interface SchemaSource {
    static String revision = "$Revision: #2 $";
	DatabaseCatalog getCatalog() throws DriverException;
	ArrayList<MappedSchema> getDatabases() throws DriverException;
	ArrayList<MappedTable> getTables(MappedSchema db) throws DriverException;
	SchemaColumn findColumn(String tableName, String columnName) throws DriverException;
	ArrayList<SchemaColumn> getColumns(MappedTable table) throws DriverException;
	/**
	 * Receives the schema list from the caller and returns nothing.
	 */
	void populate(ConnectionSettings settings, String nativeTableName, ArrayList<MappedSchema> databases) throws DriverException;
	ArrayList<MappedSchema> listDatabases() throws DriverException;
	/**
	 * The populate flag is passed into connecting, and the boolean result reports the outcome.
	 */
	boolean connect(boolean populate) throws DriverException;
}
