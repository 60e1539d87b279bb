/*
 * Builds a getColumns result in memory when the object is constructed: it lists the tables of one
 * schema, describes each one, and keeps one 23-value row per column that passes the column
 * pattern. fetchNext then steps an index through these rows, and getData reads one value of the
 * current row. No further call reaches the server while rows are read.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hivebase.BaseData;
import com.ellefen.jdbc.hivebase.BaseResultSet;
import com.ellefen.jdbc.hivebase.ColumnDescriptor;
import com.ellefen.jdbc.hivebase.ColumnList;
import com.ellefen.jdbc.hivebase.DataValue;
import com.ellefen.jdbc.hivebase.MetaDataRequest;
import com.ellefen.jdbc.hivebase.TypeInfo;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;

/**
 * DatabaseMetaData.getColumns made from "show tables" and "describe", for a
 * server whose GetColumns fails on a column type it cannot name.
 */
public class ColumnsResultSet extends BaseResultSet {

	static final String[] NAMES = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE",
			"TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS",
			"COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION",
			"IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE", "IS_AUTOINCREMENT" };

	ArrayList<Object[]> data = new ArrayList<Object[]>();
	int index = -1;
	DataValue current = new DataValue();

	public ColumnsResultSet(HiveStatement stmt, MetaDataRequest request) throws SQLException {
		attach(stmt);
		HiveImplConnection connection = (HiveImplConnection) stmt.connection;
		ColumnList description = new ColumnList();
		for (int i = 0; i < NAMES.length; i++) {
			ColumnDescriptor c = new ColumnDescriptor(i + 1, NAMES[i]);
			// These six columns are DATA_TYPE, COLUMN_SIZE, DECIMAL_DIGITS, NUM_PREC_RADIX,
			// NULLABLE and ORDINAL_POSITION; the rest are text.
			c.sqlType = (4 == i || 6 == i || 8 == i || 9 == i || 10 == i || 16 == i) ? Types.INTEGER : Types.VARCHAR;
			c.typeName = Types.INTEGER == c.sqlType ? "int" : "string";
			description.add(c);
		}
		rows = description;
		String schema = (String) request.get(2);
		// Schema patterns are not expanded: an empty schema, or one holding %, is replaced by the
		// connection's current schema.
		if (null == schema || 0 == schema.length() || -1 != schema.indexOf('%')) schema = connection.currentSchema;
		String tables = (String) request.get(3);
		String columns = (String) request.get(4);
		ArrayList<String> names = new ArrayList<String>();
		// The table pattern goes to the server with % turned into *; a null pattern lists every
		// table.
		stmt.operation.getTables("tables in " + schema + " like '" + hivePattern(tables) + "'", names);
		for (String table : names) {
			ArrayList<String> columnNames = new ArrayList<String>();
			ArrayList<String> types = new ArrayList<String>();
			ArrayList<String> comments = new ArrayList<String>();
			stmt.operation.getColumns(schema + "." + table.trim(), columnNames, types, comments, false);
			for (int i = 0; i < columnNames.size(); i++) {
				String name = columnNames.get(i);
				// Stops at the first empty name or name starting with '#', so no rows after it are
				// listed for that table.
				if (0 == name.length() || '#' == name.charAt(0)) break;
				if (null != columns && !matches(columns, name)) continue;
				String type = types.get(i).toLowerCase(Locale.ROOT);
				// Cuts the type at the first '(' or '<' to look it up: "decimal(10,2)" gives
				// "decimal", "array<int>" gives "array".
				String base = type.replaceAll("[(<].*", "");
				TypeInfo info = connection.typeInfos.lookup(base);
				int sqlType = null == info ? Types.VARCHAR : info.dataType;
				// A type the connection does not know is reported as VARCHAR with the connection's
				// string column size.
				Integer size = null == info ? Integer.valueOf(connection.getStringColumnSize()) : info.columnSize;
				String remarks = i < comments.size() ? comments.get(i) : null;
				// ORDINAL_POSITION is the place in the describe output, so it keeps counting over
				// columns the pattern skipped.
				data.add(new Object[] { null, schema, table.trim(), name, sqlType, type, size, null, null,
						null == info ? null : info.radix, 1, remarks, null, sqlType, null, null, i + 1, "YES", null,
						null, null, null, "NO" });
			}
		}
	}

	static String hivePattern(String pattern) {
		return null == pattern || 0 == pattern.length() ? "*" : pattern.replace('%', '*');
	}

	static boolean matches(String pattern, String name) {
		// A JDBC pattern becomes a regex that ignores case: "c_%" gives "(?i)c..*", which matches
		// "cx" and "cxyz" but not "c".
		String regex = "(?i)" + pattern.replace(".", "\\.").replace("%", ".*").replace('_', '.');
		return name.matches(regex);
	}

	@Override
	public BaseData getData(int column, int type) throws SQLException {
		// The shared value is reset to null on each call and returned for null cells; other cells
		// get a new value.
		current.setNull();
		Object v = data.get(index)[column - 1];
		return null == v ? current : DataValue.of(v);
	}

	@Override
	public boolean fetchNext(int position) throws SQLException {
		if (closed) return false;
		// The index starts at -1, so the first call moves to row 0; past the last row it returns
		// false.
		return ++index < data.size();
	}

	@Override
	public void close() throws SQLException {
		closed = true;
	}
}
