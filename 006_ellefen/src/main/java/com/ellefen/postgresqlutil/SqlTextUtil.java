package com.ellefen.postgresqlutil;

/* Helpers for SQL text handed on unchanged to the server. */
public final class SqlTextUtil {

	private SqlTextUtil() {
	}

	/* The statement's text, to be appended from startOf(sql) to its end. */
	public static CharSequence textOf(String sql) {
		return sql;
	}

	/* Where the statement starts: past white space and comments in front of it. */
	public static int startOf(String sql) {
		int i = 0;
		int n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && sql.startsWith("--", i)) {
				int end = sql.indexOf('\n', i);
				i = (end < 0) ? n : end + 1;
			} else if (c == '/' && sql.startsWith("/*", i)) {
				int end = sql.indexOf("*/", i + 2);
				i = (end < 0) ? n : end + 2;
			} else {
				break;
			}
		}
		return i;
	}
}
