/*
 * Answers catalog questions by walking the tables the SqlEngine maps. Each table is a ColumnList2,
 * and its source name is reported as the schema. The tables become rows in JDBC's standard
 * getTables, getSchemas and getColumns layouts. Name patterns are filtered in memory by matches.
 * The collected rows are served through an SForceResultSet whose row source is a list iterator,
 * with column types built by types. Product and driver identity come from SForceDriver's constants
 * and the connection's fields.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base.AbstractDatabaseMetaData;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * What a Salesforce connection offers: the tables and columns the adapter maps
 * the objects and fields to.
 */
public class SForceDatabaseMetaData extends AbstractDatabaseMetaData {

	private static String footprint = "$Revision: #1 $";

	/**
	 * Column labels in the order JDBC fixes for getTables; each row array built in getTables must
	 * follow this order.
	 */
	private static final String[] TABLE_COLUMNS = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS",
			"TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME", "REF_GENERATION" };

	/**
	 * The 24 getColumns labels; the numeric positions passed to types() in getColumns are 0-based
	 * indexes into this array.
	 */
	private static final String[] COLUMN_COLUMNS = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE",
			"TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS",
			"COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE",
			"SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE", "IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN" };

	private final SForceConnection connection;

	SForceDatabaseMetaData(SForceConnection connection) {
		this.connection = connection;
	}

	@Override
	public String getURL() throws SQLException {
		return connection.url;
	}

	@Override
	public String getUserName() throws SQLException {
		return connection.user;
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		return SForceDriver.NAME;
	}

	/**
	 * The version of the Salesforce API the adapter speaks.
	 */
	@Override
	public String getDatabaseProductVersion() throws SQLException {
		// Read from the first entry of the engine's context, not from a constant.
		return connection.engine.getContext().getEntry(0).getDriverName();
	}

	@Override
	public String getDriverName() throws SQLException {
		return SForceDriver.NAME;
	}

	@Override
	public String getDriverVersion() throws SQLException {
		// With MAJOR 5 and MINOR 1 this gives "5.1".
		return SForceDriver.MAJOR + "." + SForceDriver.MINOR;
	}

	@Override
	public int getDriverMajorVersion() {
		return SForceDriver.MAJOR;
	}

	@Override
	public int getDriverMinorVersion() {
		return SForceDriver.MINOR;
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		return "\"";
	}

	@Override
	public Connection getConnection() throws SQLException {
		return connection;
	}

	/**
	 * A JDBC name pattern (% and _, \ escaping) as a regular expression; null matches all.
	 */
	static boolean matches(String pattern, String name) {
		if (null == pattern) return true;
		StringBuilder re = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			// A backslash takes the next character literally, and every literal is quoted so that
			// regex metacharacters in names match as themselves. For example, "Acc\_%" matches
			// "Acc_x" but not "AccXx". A lone trailing backslash is quoted as itself.
			if (c == '\\' && i + 1 < pattern.length()) re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
			else if (c == '%') re.append(".*");
			else if (c == '_') re.append('.');
			else re.append(Pattern.quote(String.valueOf(c)));
		}
		// Pattern.matches requires the whole name to match, so "Acc" does not match "Account"
		// unless the pattern ends with %.
		return Pattern.matches(re.toString(), name);
	}

	private ResultSet rows(String[] names, int[] types, List<Object[]> rows) {
		Iterator<Object[]> it = rows.iterator();
		// The lambda is the RowSource: it returns the next array, or null once the list is used
		// up, which SForceResultSet.next reads as the end. The result set has no statement, and
		// its metadata has no schema or table.
		return new SForceResultSet(null, new SForceResultSetMetaData(null, null, names, types), () -> it.hasNext() ? it.next() : null);
	}

	private static int[] types(String[] names, int... numeric) {
		int[] types = new int[names.length];
		Arrays.fill(types, Types.VARCHAR);
		// Positions not listed stay VARCHAR; for example, position 4 in getColumns makes DATA_TYPE
		// an INTEGER column.
		for (int i : numeric) types[i] = Types.INTEGER;
		return types;
	}

	@Override
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
		connection.checkOpen();
		List<Object[]> rows = new ArrayList<Object[]>();
		// A null types array means all types; otherwise only a request that includes "TABLE"
		// yields rows, because every mapped table is reported as a TABLE.
		if (null == types || Arrays.asList(types).contains("TABLE")) {
			for (ColumnList2 t : connection.engine.getTables()) {
				if (matches(schemaPattern, t.getSource().getName()) && matches(tableNamePattern, t.getName())) {
					rows.add(new Object[] { null, t.getSource().getName(), t.getName(), "TABLE", t.getTableName(), null, null, null, null, null });
				}
			}
		}
		return rows(TABLE_COLUMNS, types(TABLE_COLUMNS), rows);
	}

	@Override
	public ResultSet getSchemas() throws SQLException {
		connection.checkOpen();
		List<Object[]> rows = new ArrayList<Object[]>();
		for (ColumnList2 t : connection.engine.getTables()) {
			// A new row starts only when the schema differs from the last row added, so repeats
			// are dropped only when the engine lists a schema's tables next to each other.
			if (rows.isEmpty() || !rows.get(rows.size() - 1)[0].equals(t.getSource().getName())) {
				rows.add(new Object[] { t.getSource().getName(), null });
			}
		}
		// new String[2] only supplies the length, so both columns are VARCHAR.
		return rows(new String[] { "TABLE_SCHEM", "TABLE_CATALOG" }, types(new String[2]), rows);
	}

	@Override
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		connection.checkOpen();
		List<Object[]> rows = new ArrayList<Object[]>();
		for (ColumnList2 t : connection.engine.getTables()) {
			if (!matches(schemaPattern, t.getSource().getName()) || !matches(tableNamePattern, t.getName())) continue;
			for (int i = 0; i < t.getColumnCount(); i++) {
				SchemaColumn c = t.getColumn(i);
				if (!matches(columnNamePattern, c.getColumnName())) continue;
				// Only VARCHAR and LONGVARCHAR columns get a CHAR_OCTET_LENGTH, at three bytes per
				// character: precision 80 gives 240. Other types leave it null.
				boolean chars = c.getJdbcType() == Types.VARCHAR || c.getJdbcType() == Types.LONGVARCHAR;
				// Values follow COLUMN_COLUMNS order. ORDINAL_POSITION is the 1-based index in the
				// table's own column list, counted before the column-name filter, so a filtered
				// result can skip numbers. NUM_PREC_RADIX is fixed at 10.
				rows.add(new Object[] { null, t.getSource().getName(), t.getName(), c.getColumnName(), c.getJdbcType(),
						JDBCType.valueOf(c.getJdbcType()).getName(), c.getPrecision(), null, c.getScale(), 10,
						c.isNullable() ? DatabaseMetaData.columnNullable : DatabaseMetaData.columnNoNulls, c.getName2(), null,
						null, null, chars ? c.getPrecision() * 3 : null, i + 1, c.isNullable() ? "YES" : "NO", null, null, null,
						null, "NO", c.isGenerated() ? "YES" : "NO" });
			}
		}
		// These eleven positions are INTEGER: DATA_TYPE, COLUMN_SIZE, BUFFER_LENGTH,
		// DECIMAL_DIGITS, NUM_PREC_RADIX, NULLABLE, SQL_DATA_TYPE, SQL_DATETIME_SUB,
		// CHAR_OCTET_LENGTH, ORDINAL_POSITION and SOURCE_DATA_TYPE. Every other column is VARCHAR.
		return rows(COLUMN_COLUMNS, types(COLUMN_COLUMNS, 4, 6, 7, 8, 9, 10, 13, 14, 15, 16, 21), rows);
	}
}
