/*
 * Stand-in for Hive's built-in functions that H2 lacks or means otherwise,
 * with Hive's meaning: H2 calls them for the statements HiveDialect rewrites.
 * Dates come as text (yyyy-MM-dd, any time after it), and go back as text, as
 * Hive 1.x gives them; what Hive reads as NULL is NULL here too.
 */
package com.ellefen.hivestandin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.IsoFields;

public final class HiveFunctions {

	/** The functions, by their Hive names, which are also their names here. */
	static final String[] NAMES = { "pmod", "ceil", "ceiling", "floor", "concat", "to_date", "from_unixtime",
			"unix_timestamp", "date_add", "datediff", "weekofyear", "dayofweek" };

	private HiveFunctions() {
	}

	static LocalDate date(String s) {
		if (null == s || s.length() < 10) return null;
		try {
			return LocalDate.parse(s.substring(0, 10));
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/** The remainder of a / b, of b's sign. */
	public static Long pmod(Long a, Long b) {
		return null == a || null == b || 0 == b ? null : Math.floorMod(a, b);
	}

	public static Long ceil(Double x) {
		return null == x ? null : (long) Math.ceil(x);
	}

	public static Long ceiling(Double x) {
		return ceil(x);
	}

	public static Long floor(Double x) {
		return null == x ? null : (long) Math.floor(x);
	}

	/** NULL when any part is. */
	public static String concat(String... parts) {
		for (String part : parts) {
			if (null == part) return null;
		}
		return String.join("", parts);
	}

	public static String to_date(String s) {
		LocalDate d = date(s);
		return null == d ? null : d.toString();
	}

	/** Seconds since 1970 as local time, in SimpleDateFormat's pattern. */
	public static String from_unixtime(Long seconds, String pattern) {
		return null == seconds || null == pattern ? null : new SimpleDateFormat(pattern).format(seconds * 1000);
	}

	public static String from_unixtime(Long seconds) {
		return from_unixtime(seconds, "yyyy-MM-dd HH:mm:ss");
	}

	public static Long unix_timestamp(String s, String pattern) {
		if (null == s || null == pattern) return null;
		try {
			return new SimpleDateFormat(pattern).parse(s).getTime() / 1000;
		} catch (ParseException e) {
			return null;
		}
	}

	public static Long unix_timestamp(String s) {
		return unix_timestamp(s, "yyyy-MM-dd HH:mm:ss");
	}

	public static Long unix_timestamp() {
		return System.currentTimeMillis() / 1000;
	}

	public static String date_add(String s, Integer days) {
		LocalDate d = date(s);
		return null == d || null == days ? null : d.plusDays(days).toString();
	}

	/** The days from start to end. */
	public static Integer datediff(String end, String start) {
		LocalDate e = date(end);
		LocalDate s = date(start);
		return null == e || null == s ? null : (int) (e.toEpochDay() - s.toEpochDay());
	}

	/** The ISO week, as Hive counts it. */
	public static Integer weekofyear(String s) {
		LocalDate d = date(s);
		return null == d ? null : d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
	}

	/** 1 for Sunday to 7 for Saturday. */
	public static Integer dayofweek(String s) {
		LocalDate d = date(s);
		return null == d ? null : d.getDayOfWeek().getValue() % 7 + 1;
	}
}
