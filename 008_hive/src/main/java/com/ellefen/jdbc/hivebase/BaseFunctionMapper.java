/*
 * Rewrites the JDBC brace escapes in a statement by a recursive scan. translate copies text
 * through, skipping quoted runs whole, and hands each opening brace to escape. escape first
 * translates the escape's body, so nested escapes are replaced from the inside out, and then
 * dispatches on its keyword to the abstract translate methods a subclass supplies. call splits
 * function escapes into a name and top-level arguments. A missing closing brace or a malformed
 * function fails with error 7006.
 */
package com.ellefen.jdbc.hivebase;

import java.sql.SQLException;
import java.util.Locale;

/**
 * Replaces the JDBC escapes of a statement ({fn ...}, {d ...}, {t ...},
 * {ts ...}, {oj ...} ...) with the server's SQL, through the driver's mapper.
 */
public abstract class BaseFunctionMapper {

	protected ExceptionFactory exceptions = new ExceptionFactory();

	public abstract String translateFunction(FunctionCall f) throws SQLException;

	public abstract String translateLiteral(LiteralValue value) throws SQLException;

	public abstract String translateExpression(Expression e) throws SQLException;

	public abstract String translateEscape(SqlEscape e) throws SQLException;

	/**
	 * How literals of type <code>typeCode</code> are handled: 1 kept as written,
	 * 2 translated.
	 */
	public abstract int getTypeSupport(int typeCode);

	/**
	 * Whether {oj ...} escapes go through translateExpression; otherwise their
	 * contents stand as written.
	 */
	public abstract boolean isEnabled();

	/**
	 * The statement with its escapes replaced.
	 */
	public String translate(String sql) throws SQLException {
		// Text without any brace needs no scan and is returned as it is.
		if (-1 == sql.indexOf('{'))
			return sql;
		StringBuilder out = new StringBuilder(sql.length());
		int end = translate(sql, 0, out, false);
		if (end < sql.length())
			throw exceptions.create(7006, "42000");
		return out.toString();
	}

	/**
	 * Copies <code>sql</code> from <code>from</code> into <code>out</code>,
	 * replacing escapes, up to the end or, <code>inEscape</code>, the closing
	 * brace; returns the position reached.
	 */
	int translate(String sql, int from, StringBuilder out, boolean inEscape) throws SQLException {
		int n = sql.length();
		int i = from;
		while (i < n) {
			char c = sql.charAt(i);
			// Quoted runs are copied whole, so a brace inside a string literal or a quoted
			// identifier is never taken as an escape.
			if ('\'' == c || '"' == c || '`' == c) {
				int j = skipQuoted(sql, i);
				out.append(sql, i, j);
				i = j;
			} else if ('{' == c) {
				i = escape(sql, i + 1, out);
			} else if ('}' == c && inEscape) {
				return i;
			} else {
				out.append(c);
				i++;
			}
		}
		return i;
	}

	static int skipQuoted(String sql, int at) {
		char q = sql.charAt(at);
		int j = at + 1;
		while (j < sql.length()) {
			char d = sql.charAt(j);
			if (d == q)
				return j + 1;
			// A backslash skips the next character except inside backticks, so in 'it\'s' the
			// escaped quote does not end the run; an unclosed quote runs to the end of the text.
			j += ('\\' == d && '`' != q) ? 2 : 1;
		}
		return sql.length();
	}

	int escape(String sql, int at, StringBuilder out) throws SQLException {
		int i = at;
		while (i < sql.length() && Character.isWhitespace(sql.charAt(i)))
			i++;
		int k = i;
		// The keyword is the run of letters, '?' and '=' right after the brace, for example fn, ts
		// or the ?= of a procedure call.
		while (k < sql.length() && (Character.isLetter(sql.charAt(k)) || '?' == sql.charAt(k) || '=' == sql.charAt(k)))
			k++;
		String keyword = sql.substring(i, k).toLowerCase(Locale.ROOT);
		StringBuilder body = new StringBuilder();
		// The body is scanned with inEscape set, which translates nested escapes and stops at the
		// matching brace; reaching the end instead means the brace was never closed.
		int close = translate(sql, k, body, true);
		if (close >= sql.length())
			throw exceptions.create(7006, "42000");
		String text = body.toString().trim();
		if (keyword.equals("fn")) {
			out.append(translateFunction(call(text)));
		} else if (keyword.equals("d") || keyword.equals("t") || keyword.equals("ts")
				|| keyword.equals("interval")) {
			int type = keyword.equals("d") ? LiteralValue.DATE
					: keyword.equals("t") ? LiteralValue.TIME
							: keyword.equals("ts") ? LiteralValue.TIMESTAMP : LiteralValue.INTERVAL;
			String literal = text;
			// Surrounding single quotes are stripped for the LiteralValue, but support level 1
			// copies the text with its quotes, and an interval keeps its keyword, so {interval '1'
			// day} stays interval '1' day.
			if (literal.length() > 1 && '\'' == literal.charAt(0) && '\'' == literal.charAt(literal.length() - 1))
				literal = literal.substring(1, literal.length() - 1);
			LiteralValue v = new LiteralValue(type, literal);
			if (1 == getTypeSupport(type))
				out.append(LiteralValue.INTERVAL == type ? keyword + " " + text : text);
			else
				out.append(translateLiteral(v));
		} else if (keyword.equals("oj")) {
			out.append(isEnabled() ? translateExpression(new Expression(text)) : text);
		} else {
			// Any other keyword, call among them, goes to translateEscape together with its body.
			out.append(translateEscape(new SqlEscape(keyword, text)));
		}
		// Returns the position just past the closing brace, where the outer scan resumes.
		return close + 1;
	}

	FunctionCall call(String text) throws SQLException {
		int open = text.indexOf('(');
		if (-1 == open || ')' != text.charAt(text.length() - 1))
			throw exceptions.create(7006, "42000");
		FunctionCall f = new FunctionCall(text.substring(0, open).trim());
		String args = text.substring(open + 1, text.length() - 1);
		int depth = 0;
		int start = 0;
		// Splits at commas only at parenthesis depth zero and outside quotes, so concat(a, f(b,
		// c), 'x,y') yields three arguments, each left untrimmed; an empty list such as now()
		// yields none.
		for (int i = 0; i < args.length(); i++) {
			char c = args.charAt(i);
			if ('\'' == c || '"' == c || '`' == c) {
				i = skipQuoted(args, i) - 1;
			} else if ('(' == c) {
				depth++;
			} else if (')' == c) {
				depth--;
			} else if (',' == c && 0 == depth) {
				f.addArgument(args.substring(start, i));
				start = i + 1;
			}
		}
		if (0 < args.trim().length())
			f.addArgument(args.substring(start));
		return f;
	}
}
