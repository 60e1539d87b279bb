/*
 * Stand-in for Hive's query engine, for the HiveServer stand-ins: the
 * statements run on an in-memory H2 database. The few Hive statements H2 does
 * not know (use, show, describe, INSERT INTO TABLE, Hive column types) are
 * rewritten, Hive's functions that H2 lacks or means otherwise run as
 * HiveFunctions, / divides as Hive's does, H2's column types are given their
 * Hive names, and H2's errors are reported in the words Hive uses.
 */
package com.ellefen.hivestandin;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HiveDialect {

	static final AtomicInteger DATABASES = new AtomicInteger();

	/** A result: its columns, with their Hive types, and its rows. */
	static final class Result {
		final List<String> names = new ArrayList<>();
		final List<String> types = new ArrayList<>();
		final List<Object[]> rows = new ArrayList<>();

		void column(String name, String type) {
			names.add(name);
			types.add(type);
		}
	}

	/** An error as Hive reports it. */
	static final class HiveError extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;
		final String sqlState;

		HiveError(String message, int code, String sqlState) {
			super(message);
			this.code = code;
			this.sqlState = sqlState;
		}
	}

	final String url;

	HiveDialect() {
		url = "jdbc:h2:mem:hive" + DATABASES.incrementAndGet() + ";DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE";
		// Hive's functions, once for the database
		try (Connection c = open(); Statement s = c.createStatement()) {
			for (String f : HiveFunctions.NAMES)
				s.execute("CREATE ALIAS public.hive_" + f + " FOR \"" + HiveFunctions.class.getName() + "." + f + "\"");
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A session's own connection to the database. */
	Connection open() throws SQLException {
		return DriverManager.getConnection(url, "sa", "");
	}

	static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
	static final Pattern USE = Pattern.compile("use\\s+`?(\\w+)`?", F);
	static final Pattern SHOW_DATABASES = Pattern.compile("show\\s+(?:databases|schemas)(?:\\s+like\\s+'(.*)')?", F);
	static final Pattern SHOW_TABLES = Pattern.compile("show\\s+tables(?:\\s+(?:in|from)\\s+`?(\\w+)`?)?(?:\\s+like\\s+'(.*)')?", F);
	static final Pattern DESCRIBE = Pattern.compile("desc(?:ribe)?(?:\\s+formatted|\\s+extended)?\\s+`?([\\w.]+)`?", F);
	static final Pattern SET = Pattern.compile("set(\\s.*)?", F);
	static final Pattern DATABASE = Pattern.compile("^(\\s*(?:create|drop)\\s+)(?:database|schema)\\s", F);
	static final Pattern INSERT_TABLE = Pattern.compile("^(\\s*insert\\s+into)\\s+table\\s", F);
	static final Pattern CREATE = Pattern.compile("\\s*create\\s+(?:external\\s+)?table\\s.*", F);
	static final Pattern INSERT_TARGET = Pattern.compile("insert\\s+into\\s+(?:table\\s+)?`?([\\w.]+)", F);
	static final Pattern FUNCTION = Pattern.compile("\\b(" + String.join("|", HiveFunctions.NAMES) + ")\\s*\\(", F);

	static String schema(String hive) {
		return "default".equalsIgnoreCase(hive) ? "public" : hive.toLowerCase(Locale.ROOT);
	}

	static String hiveSchema(String h2) {
		return "public".equals(h2) ? "default" : h2;
	}

	/**
	 * Runs a Hive statement; returns its result, or null when it has none.
	 */
	Result run(Connection c, String sql) throws HiveError {
		String text = sql.trim();
		if (text.endsWith(";")) text = text.substring(0, text.length() - 1).trim();
		try {
			Matcher m;
			if ((m = USE.matcher(text)).matches()) {
				try (Statement s = c.createStatement()) {
					s.execute("SET SCHEMA \"" + schema(m.group(1)) + "\"");
				}
				return null;
			}
			if ((m = SHOW_DATABASES.matcher(text)).matches()) {
				Result r = new Result();
				r.column("database_name", "string");
				try (ResultSet rs = c.getMetaData().getSchemas()) {
					while (rs.next()) {
						String name = hiveSchema(rs.getString(1));
						if (!"information_schema".equals(name) && like(m.group(1), name)) r.rows.add(new Object[] { name });
					}
				}
				return r;
			}
			if ((m = SHOW_TABLES.matcher(text)).matches()) {
				Result r = new Result();
				r.column("tab_name", "string");
				String in = null == m.group(1) ? c.getSchema() : schema(m.group(1));
				try (ResultSet rs = c.getMetaData().getTables(null, in, "%", null)) {
					while (rs.next()) {
						if (like(m.group(2), rs.getString(3))) r.rows.add(new Object[] { rs.getString(3) });
					}
				}
				return r;
			}
			// FORMATTED and EXTENDED give the same three columns as a plain describe in this stub;
			// Hive adds sections of detailed table information to them.
			if ((m = DESCRIBE.matcher(text)).matches()) {
				return describe(c, m.group(1));
			}
			// SET is taken and dropped: nothing is stored and no rows come back, while Hive keeps
			// the setting for the session and answers set, and set with a bare name, with rows of
			// values.
			if (SET.matcher(text).matches()) {
				return null;
			}
			text = INSERT_TABLE.matcher(text).replaceFirst("$1 ");
			text = DATABASE.matcher(text).replaceFirst("$1SCHEMA ");
			if (CREATE.matcher(text).matches()) {
				text = text.replaceAll("(?i)\\bstring\\b", "VARCHAR").replaceAll("(?i)\\bfloat\\b", "REAL")
						.replaceAll("(?i)\\bdouble\\b(?!\\s+precision)", "DOUBLE PRECISION")
						.replaceAll("(?i)\\bbinary\\b", "VARBINARY");
			}
			text = functions(quoting(text).replaceAll("(?i)\\bdefault\\.", "public."));
			try (Statement s = c.createStatement()) {
				if (!s.execute(text)) return null;
				try (ResultSet rs = s.getResultSet()) {
					return read(rs);
				}
			}
		} catch (SQLException e) {
			throw error(c, text, e);
		}
	}

	/**
	 * Hive's quoting in H2's: 'text' and "text" are strings whose backslash
	 * escapes H2 does not read, `name` is a name, in lower case as Hive's are.
	 */
	static String quoting(String sql) {
		StringBuilder b = new StringBuilder(sql.length());
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if ('\'' == c || '"' == c) {
				b.append('\'');
				int j = i + 1;
				for (; j < sql.length() && sql.charAt(j) != c; j++) {
					char d = sql.charAt(j);
					// A backslash keeps just the character after it, so \' gives a quote but \n
					// gives the letter n; Hive reads \n, \t and similar escapes as control
					// characters.
					if ('\\' == d && j + 1 < sql.length()) d = sql.charAt(++j);
					b.append(d);
					if ('\'' == d) b.append('\'');
				}
				b.append('\'');
				i = j;
			} else if ('`' == c) {
				int j = sql.indexOf('`', i + 1);
				if (-1 == j) j = sql.length();
				b.append('"').append(sql.substring(i + 1, j).toLowerCase(Locale.ROOT)).append('"');
				i = j;
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * Hive's functions and operators in H2's, outside the strings: the
	 * functions of HiveFunctions, if as CASEWHEN, / dividing as doubles, a cast
	 * as string one as VARCHAR.
	 */
	static String functions(String sql) {
		String[] parts = sql.split("'", -1);
		for (int i = 0; i < parts.length; i += 2) {
			parts[i] = FUNCTION.matcher(parts[i]).replaceAll("public.hive_$1(").replaceAll("(?i)\\bif\\s*\\(", "CASEWHEN(")
					.replace("/", "*CAST(1 AS DOUBLE)/").replaceAll("(?i)\\bas\\s+string\\b", "AS VARCHAR");
		}
		return String.join("'", parts);
	}

	/** Whether a Hive pattern (* any text, | between choices) takes the name. */
	static boolean like(String pattern, String name) {
		if (null == pattern) return true;
		for (String choice : pattern.split("\\|")) {
			if (name.matches("(?i)" + choice.trim().replace(".", "\\.").replace("*", ".*"))) return true;
		}
		return false;
	}

	Result describe(Connection c, String table) throws SQLException, HiveError {
		String schema = c.getSchema();
		int dot = table.indexOf('.');
		if (-1 != dot) {
			schema = schema(table.substring(0, dot));
			table = table.substring(dot + 1);
		}
		Result r = new Result();
		r.column("col_name", "string");
		r.column("data_type", "string");
		r.column("comment", "string");
		try (ResultSet rs = c.getMetaData().getColumns(null, schema, table.toLowerCase(Locale.ROOT), "%")) {
			while (rs.next()) {
				String remarks = rs.getString("REMARKS");
				r.rows.add(new Object[] { rs.getString("COLUMN_NAME"),
						hiveType(rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS")),
						null == remarks ? "" : remarks });
			}
		}
		if (r.rows.isEmpty()) throw tableNotFound(table);
		return r;
	}

	/** The rows of an H2 result, its values as Hive sends them. */
	static Result read(ResultSet rs) throws SQLException {
		Result r = new Result();
		ResultSetMetaData md = rs.getMetaData();
		int n = md.getColumnCount();
		for (int i = 1; i <= n; i++) {
			// Labels are H2's, lower-cased, so an unaliased expression keeps H2's label and a
			// column its bare name; Hive names an unaliased expression _c0, _c1 and so on, and
			// HiveServer2 by default prefixes a column's label with its table's name or alias.
			r.column(md.getColumnLabel(i).toLowerCase(Locale.ROOT),
					hiveType(md.getColumnType(i), md.getPrecision(i), md.getScale(i)));
		}
		while (rs.next()) {
			Object[] row = new Object[n];
			for (int i = 0; i < n; i++) row[i] = value(rs, i + 1, r.types.get(i));
			r.rows.add(row);
		}
		return r;
	}

	static Object value(ResultSet rs, int i, String type) throws SQLException {
		Object o;
		switch (type.replaceAll("\\(.*", "")) {
		case "boolean":
			o = rs.getBoolean(i);
			break;
		case "tinyint":
		case "smallint":
		case "int":
		case "bigint":
			o = rs.getLong(i);
			break;
		case "float":
		case "double":
			o = rs.getDouble(i);
			break;
		case "decimal":
			BigDecimal d = rs.getBigDecimal(i);
			o = null == d ? null : d.toPlainString();
			break;
		case "binary":
			byte[] b = rs.getBytes(i);
			o = null == b ? null : new String(b, StandardCharsets.UTF_8);
			break;
		default:
			o = rs.getString(i);
		}
		return rs.wasNull() ? null : o;
	}

	/** The Hive name of a JDBC type. */
	static String hiveType(int type, int precision, int scale) {
		switch (type) {
		case Types.BOOLEAN:
		case Types.BIT:
			return "boolean";
		case Types.TINYINT:
			return "tinyint";
		case Types.SMALLINT:
			return "smallint";
		case Types.INTEGER:
			return "int";
		case Types.BIGINT:
			return "bigint";
		case Types.REAL:
			return "float";
		case Types.FLOAT:
		case Types.DOUBLE:
			return "double";
		case Types.DECIMAL:
		case Types.NUMERIC:
			int p = Math.min(Math.max(precision, 1), 38);
			return "decimal(" + p + "," + Math.min(Math.max(scale, 0), p) + ")";
		case Types.CHAR:
			return "char(" + Math.min(precision, 255) + ")";
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.CLOB:
			return precision <= 0 || precision > 65535 ? "string" : "varchar(" + precision + ")";
		case Types.DATE:
			return "date";
		case Types.TIMESTAMP:
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return "timestamp";
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return "binary";
		case Types.NULL:
			return "void";
		case Types.ARRAY:
			return "array<string>";
		default:
			return "string";
		}
	}

	/** GetTables: the tables and views whose type is asked for. */
	Result tables(Connection c, String schemas, String tables, List<String> types) throws HiveError {
		boolean all = null == types || types.isEmpty();
		boolean base = all || types.contains("TABLE") || types.contains("MANAGED_TABLE") || types.contains("EXTERNAL_TABLE");
		boolean views = all || types.contains("VIEW") || types.contains("VIRTUAL_VIEW");
		Result r = new Result();
		for (String name : new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT",
				"TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME", "REF_GENERATION" })
			r.column(name, "string");
		try (ResultSet rs = c.getMetaData().getTables(null, null == schemas ? null : schema(schemas), tables, null)) {
			while (rs.next()) {
				String schema = rs.getString(2);
				String type = rs.getString(4);
				boolean view = type.contains("VIEW");
				if ("information_schema".equals(schema) || (view ? !views : !base)) continue;
				r.rows.add(new Object[] { "", hiveSchema(schema), rs.getString(3), view ? "VIEW" : "TABLE",
						null == rs.getString(5) ? "" : rs.getString(5), null, null, null, null, null });
			}
			return r;
		} catch (SQLException e) {
			throw error(c, "", e);
		}
	}

	/** GetColumns: the columns of the tables asked for, as DatabaseMetaData.getColumns gives them. */
	Result columns(Connection c, String schemas, String tables, String columns) throws HiveError {
		Result r = new Result();
		String[][] layout = { { "TABLE_CAT", "string" }, { "TABLE_SCHEM", "string" }, { "TABLE_NAME", "string" },
				{ "COLUMN_NAME", "string" }, { "DATA_TYPE", "int" }, { "TYPE_NAME", "string" },
				{ "COLUMN_SIZE", "int" }, { "BUFFER_LENGTH", "tinyint" }, { "DECIMAL_DIGITS", "int" },
				{ "NUM_PREC_RADIX", "int" }, { "NULLABLE", "int" }, { "REMARKS", "string" }, { "COLUMN_DEF", "string" },
				{ "SQL_DATA_TYPE", "int" }, { "SQL_DATETIME_SUB", "int" }, { "CHAR_OCTET_LENGTH", "int" },
				{ "ORDINAL_POSITION", "int" }, { "IS_NULLABLE", "string" }, { "SCOPE_CATALOG", "string" },
				{ "SCOPE_SCHEMA", "string" }, { "SCOPE_TABLE", "string" }, { "SOURCE_DATA_TYPE", "smallint" },
				{ "IS_AUTO_INCREMENT", "string" } };
		for (String[] column : layout) r.column(column[0], column[1]);
		try (ResultSet rs = c.getMetaData().getColumns(null, null == schemas ? null : schema(schemas), tables, columns)) {
			while (rs.next()) {
				String schema = rs.getString(2);
				if ("information_schema".equals(schema)) continue;
				int type = rs.getInt("DATA_TYPE");
				int size = rs.getInt("COLUMN_SIZE");
				int digits = rs.getInt("DECIMAL_DIGITS");
				String hive = hiveType(type, size, digits);
				String base = hive.replaceAll("\\(.*", "");
				boolean numeric = base.matches("tinyint|smallint|int|bigint|float|double|decimal");
				int jdbc = "float".equals(base) ? Types.FLOAT : "string".equals(base) ? Types.VARCHAR : type;
				r.rows.add(new Object[] { null, hiveSchema(schema), rs.getString(3), rs.getString(4), (long) jdbc,
						("decimal".equals(base) ? base : hive).toUpperCase(Locale.ROOT), numeric || "decimal".equals(base) ? (long) size : null, null,
						numeric ? (long) digits : null, numeric ? 10L : null, (long) rs.getInt("NULLABLE"),
						rs.getString("REMARKS"), null, null, null, null, (long) rs.getInt("ORDINAL_POSITION"),
						rs.getString("IS_NULLABLE"), null, null, null, null, "NO" });
			}
			return r;
		} catch (SQLException e) {
			throw error(c, "", e);
		}
	}

	static HiveError tableNotFound(String table) {
		return new HiveError("Error while compiling statement: FAILED: SemanticException [Error 10001]: Table not found "
				+ table, 10001, "42S02");
	}

	/** An H2 error in Hive's words. */
	static HiveError error(Connection c, String sql, SQLException e) {
		String message = e.getMessage();
		int eol = message.indexOf('\n');
		String first = -1 == eol ? message : message.substring(0, eol);
		String name = first.indexOf('"') < first.lastIndexOf('"')
				? first.substring(first.indexOf('"') + 1, first.indexOf('"', first.indexOf('"') + 1)) : "";
		switch (e.getErrorCode()) {
		case 42102:
		case 42103:
		case 42104:
			return tableNotFound(name);
		case 42122:
			return new HiveError("Error while compiling statement: FAILED: SemanticException [Error 10004]: "
					+ "Invalid table alias or column reference '" + name + "'", 10004, "42000");
		case 42000:
		case 42001:
			return new HiveError("Error while compiling statement: FAILED: ParseException line 1:0 cannot recognize input near '"
					+ sql.trim().split("\\s+")[0] + "'", 40000, "42000");
		case 90079:
			return new HiveError("Error while compiling statement: FAILED: SemanticException [Error 10072]: Database does not exist: "
					+ name, 10072, "42000");
		case 21002:
			Matcher m = INSERT_TARGET.matcher(sql);
			String table = m.find() ? m.group(1) : "";
			int columns = 0;
			try (PreparedStatement p = c.prepareStatement("select * from " + table + " where 1 = 0")) {
				columns = p.getMetaData().getColumnCount();
			} catch (SQLException ignored) {
				// the table is named as the statement names it
			}
			return new HiveError("Error while compiling statement: FAILED: SemanticException [Error 10044]: "
					+ "Cannot insert into target table because column number/types are different '" + table
					+ "': Table insclause-0 has " + columns + " columns, but query has a different number of columns.",
					10044, "21S01");
		default:
			return new HiveError("Error while processing statement: FAILED: Execution Error, return code 1: " + first, 1,
					"08S01");
		}
	}
}
