package com.ellefen.jdbc.hivebase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A {fn ...} escape: the function, known by its number, and its arguments.
 */
public class FunctionCall {

	/**
	 * The escape functions; a function's number is its place in this list,
	 * from 1.
	 */
	static final String[] NAMES = { "ABS", "ACOS", "ASCII", "ASIN", "ATAN", "ATAN2", "CEILING", "CHAR",
			"CHAR_LENGTH", "CHARACTER_LENGTH", "CONCAT", "CONVERT", "COS", "COT", "CURDATE", "CURRENT_DATE",
			"CURRENT_TIME", "CURRENT_TIMESTAMP", "CURTIME", "DATABASE", "DAYNAME", "DAYOFMONTH", "DAYOFWEEK",
			"DAYOFYEAR", "DEGREES", "DIFFERENCE", "EXP", "EXTRACT", "FLOOR", "HOUR", "IFNULL", "INSERT",
			"LCASE", "LEFT", "LENGTH", "LOCATE", "LOG", "LOG10", "LTRIM", "MINUTE", "MOD", "MONTH",
			"MONTHNAME", "NOW", "OCTET_LENGTH", "PI", "POSITION", "POWER", "QUARTER", "RADIANS", "RAND",
			"REPEAT", "REPLACE", "RIGHT", "ROUND", "RTRIM", "SECOND", "SIGN", "SIN", "SOUNDEX", "SPACE", "SQRT",
			"SUBSTRING", "TAN", "TIMESTAMPADD", "TIMESTAMPDIFF", "TRUNCATE", "UCASE", "USER", "WEEK", "YEAR" };

	String name;
	int id;
	ArrayList<StringBuilder> arguments = new ArrayList<StringBuilder>();

	public FunctionCall(String name) {
		this.name = name;
		String upper = name.toUpperCase(Locale.ROOT);
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(upper))
				id = i + 1;
		}
	}

	public void addArgument(String text) {
		arguments.add(new StringBuilder(text.trim()));
	}

	/**
	 * The function's number, 0 for a function not in the list.
	 */
	public int getFunctionId() {
		return id;
	}

	/**
	 * Argument <code>index</code>, from 1.
	 */
	public StringBuilder getArgument(int index) {
		return index <= arguments.size() ? arguments.get(index - 1) : new StringBuilder();
	}

	/**
	 * The call as written: the name and the arguments in parentheses.
	 */
	public String getName() {
		StringBuilder b = new StringBuilder(name).append('(');
		for (int i = 0; i < arguments.size(); i++) {
			if (0 < i)
				b.append(", ");
			b.append(arguments.get(i));
		}
		return b.append(')').toString();
	}
}
