/*
 * Scans the SQL once at construction, skipping quoted text and comments, to take the first word as
 * the verb, record the offset of each ? marker and note a marker right after LIMIT; the verb sets
 * the command kind. For an INSERT it then keeps the text up to PARTITION and the partition's
 * parenthesized spec. Callers set a text per marker by index, and getSql splices them into the
 * original string.
 */
package com.ellefen.jdbc.hivebase;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A statement's text as the driver reads it: its leading verb and kind, its
 * parameter markers, and for an INSERT its table and partition clauses.
 */
public class ParsedStatement {

	/** Kinds of statement. */
	public static final int OTHER = 0;
	public static final int QUERY = 1;
	public static final int UPDATE = 2;
	public static final int INSERT = 4;

	String sql;
	String verb = "";
	int commandType;
	ArrayList<Integer> markers = new ArrayList<Integer>();
	String[] texts;
	boolean limitPlaceholder;
	String tableClause;
	String partitionSpec;

	public ParsedStatement(String sql) {
		this.sql = sql;
		scan();
		texts = new String[markers.size()];
		String v = verb.toUpperCase(Locale.ROOT);
		if (v.equals("SELECT") || v.equals("WITH"))
			commandType = QUERY;
		else if (v.equals("INSERT"))
			commandType = INSERT;
		else if (v.equals("UPDATE") || v.equals("DELETE") || v.equals("MERGE"))
			commandType = UPDATE;
		if (INSERT == commandType)
			findInsertClauses();
	}

	private void scan() {
		int n = sql.length();
		String lastWord = null;
		for (int i = 0; i < n; i++) {
			char c = sql.charAt(i);
			// A doubled quote stays inside the literal, and a backslash skips the next character
			// except in backticks, so 'it''s' and 'it\'s' each count as one literal.
			if ('\'' == c || '"' == c || '`' == c) {
				int j = i + 1;
				while (j < n) {
					char d = sql.charAt(j);
					if (d == c) {
						if (j + 1 < n && sql.charAt(j + 1) == c) {
							j += 2;
							continue;
						}
						break;
					}
					j += ('\\' == d && '`' != c) ? 2 : 1;
				}
				// i lands on the closing quote and the loop's i++ steps past it; an unclosed quote
				// runs to the end.
				i = j;
				lastWord = null;
			} else if ('-' == c && i + 1 < n && '-' == sql.charAt(i + 1)) {
				while (i < n && '\n' != sql.charAt(i))
					i++;
			} else if ('/' == c && i + 1 < n && '*' == sql.charAt(i + 1)) {
				int end = sql.indexOf("*/", i + 2);
				// i goes to the closing slash so the loop's i++ passes it; an unclosed comment
				// swallows the rest.
				i = -1 == end ? n : end + 1;
			} else if ('?' == c) {
				markers.add(i);
				// Any other non-space character clears lastWord, so "LIMIT ?" sets the flag but
				// "LIMIT (?)" does not.
				if ("LIMIT".equalsIgnoreCase(lastWord))
					limitPlaceholder = true;
				lastWord = null;
			} else if (Character.isLetter(c) || '_' == c) {
				int j = i;
				while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || '_' == sql.charAt(j)))
					j++;
				lastWord = sql.substring(i, j);
				if (0 == verb.length())
					verb = lastWord;
				// Leaves i on the word's last character so the loop's i++ resumes right after it.
				i = j - 1;
			} else if (!Character.isWhitespace(c)) {
				lastWord = null;
			}
		}
	}

	/**
	 * "INSERT ... TABLE t PARTITION" and the text inside the partition's
	 * parentheses, for an INSERT that names a partition.
	 */
	private void findInsertClauses() {
		String upper = sql.toUpperCase(Locale.ROOT);
		int values = keyword(upper, "VALUES", upper.length());
		int select = keyword(upper, "SELECT", upper.length());
		// The earlier of VALUES and SELECT ends the table part, whichever is found.
		int end = -1 == values ? select : (-1 == select ? values : Math.min(values, select));
		int at = keyword(upper, "PARTITION", -1 == end ? upper.length() : end);
		int open = -1 == at ? -1 : sql.indexOf('(', at);
		if (-1 == open) {
			tableClause = (-1 == end ? sql : sql.substring(0, end)).trim();
			return;
		}
		// at is the whitespace before PARTITION, so 1 + 9 letters ends the clause just after it:
		// "INSERT INTO t PARTITION (p='a') VALUES (?)" gives "INSERT INTO t PARTITION" and spec
		// "p='a'".
		tableClause = sql.substring(0, at + 10).trim();
		int depth = 0;
		// Depth counts nested parentheses; with no matching close, partitionSpec stays null.
		for (int i = open; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if ('(' == c)
				depth++;
			else if (')' == c && 0 == --depth) {
				partitionSpec = sql.substring(open + 1, i);
				break;
			}
		}
	}

	/** Index of the whitespace before the first <code>word</code> that starts before <code>limit</code>, or -1. */
	private static int keyword(String upper, String word, int limit) {
		// The leading \s and trailing \b stop matches inside longer words and at the very start;
		// only the first match is tested against the limit.
		Matcher m = Pattern.compile("\\s" + word + "\\b").matcher(upper);
		return m.find() && m.start() < limit ? m.start() : -1;
	}

	public int getCommandType() {
		return commandType;
	}

	public String getVerb() {
		return verb;
	}

	public int getParameterCount() {
		return markers.size();
	}

	/**
	 * Puts <code>text</code> in place of parameter marker <code>index</code>
	 * (from 0).
	 */
	public void setParameterText(int index, String text) {
		texts[index] = text;
	}

	/**
	 * The statement with the texts set for its markers.
	 */
	public String getSql() {
		if (0 == markers.size())
			return sql;
		StringBuilder b = new StringBuilder(sql.length() + 16 * markers.size());
		int from = 0;
		for (int i = 0; i < markers.size(); i++) {
			int at = markers.get(i);
			b.append(sql, from, at);
			// A marker with no text set is written back as ?.
			b.append(null == texts[i] ? "?" : texts[i]);
			// Skips the one-character marker: "a=? and b=?" with text 0 set to "1" gives "a=1 and
			// b=?".
			from = at + 1;
		}
		b.append(sql, from, sql.length());
		return b.toString();
	}

	public boolean hasLimitPlaceholder() {
		return limitPlaceholder;
	}

	public String getTableClause() {
		return tableClause;
	}

	public String getPartitionSpec() {
		return partitionSpec;
	}
}
