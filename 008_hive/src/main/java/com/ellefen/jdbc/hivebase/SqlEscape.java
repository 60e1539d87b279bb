package com.ellefen.jdbc.hivebase;

/**
 * An escape other than a function, a literal or an outer join: {call ...},
 * {?= call ...}, {escape ...}.
 */
public class SqlEscape {

	public String keyword;
	public String text;

	/**
	 * Both strings are kept as given; neither is checked.
	 */
	public SqlEscape(String keyword, String text) {
		this.keyword = keyword;
		this.text = text;
	}
}
