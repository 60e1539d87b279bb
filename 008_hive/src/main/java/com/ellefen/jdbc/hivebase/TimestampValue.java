/*
 * Holds a timestamp as calendar fields beside the Timestamp it stores as its DataValue object. A
 * Timestamp is broken into fields in the default time zone, and parse turns text into fields.
 * getTimestamp rebuilds a Timestamp from the fields in a given calendar, so the same wall-clock
 * time can be read in another zone.
 */
package com.ellefen.jdbc.hivebase;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A timestamp as its fields, so that it can be placed in any calendar.
 */
public class TimestampValue extends DataValue {

	int year, month, day, hour, minute, second, nanos;

	public TimestampValue(Timestamp ts) {
		Calendar c = Calendar.getInstance();
		c.setTime(ts);
		year = c.get(Calendar.YEAR);
		// Calendar months run from 0, while the field runs from 1.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
		nanos = ts.getNanos();
		set(ts, OBJECT);
	}

	TimestampValue(int year, int month, int day, int hour, int minute, int second, int nanos) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.nanos = nanos;
		set(getTimestamp(null), OBJECT);
	}

	/**
	 * Parses yyyy-mm-dd[ hh:mm:ss[.f...]]; null when the text is not of that form.
	 */
	public static TimestampValue parse(String s) {
		if (null == s)
			return null;
		s = s.trim();
		try {
			// Positions are fixed: year at 0 to 3, month at 5 to 6, day at 8 to 9, then hour,
			// minute and second at 11, 14 and 17. Bad digits or a short string throw, and the
			// catch turns that into null.
			int year = Integer.parseInt(s.substring(0, 4));
			if ('-' != s.charAt(4) || '-' != s.charAt(7))
				return null;
			int month = Integer.parseInt(s.substring(5, 7));
			int day = Integer.parseInt(s.substring(8, 10));
			int hour = 0, minute = 0, second = 0, nanos = 0;
			if (s.length() > 10) {
				if (' ' != s.charAt(10) && 'T' != s.charAt(10))
					return null;
				hour = Integer.parseInt(s.substring(11, 13));
				minute = Integer.parseInt(s.substring(14, 16));
				second = Integer.parseInt(s.substring(17, 19));
				if (s.length() > 20 && '.' == s.charAt(19)) {
					// The fraction is padded or cut to nine digits, so .5 gives 500000000
					// nanoseconds.
					String f = (s.substring(20) + "000000000").substring(0, 9);
					nanos = Integer.parseInt(f);
				}
			}
			return new TimestampValue(year, month, day, hour, minute, second, nanos);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static TimestampValue parse(String s, BaseConnection connection) {
		return parse(s);
	}

	/**
	 * The timestamp in the calendar's time zone, or the default one.
	 */
	public Timestamp getTimestamp(Calendar cal) {
		Calendar c = null == cal ? Calendar.getInstance() : cal;
		// clear drops the calendar's milliseconds, so only nanos carries the fraction; clear and
		// set also change a calendar passed in.
		c.clear();
		c.set(year, month - 1, day, hour, minute, second);
		Timestamp ts = new Timestamp(c.getTimeInMillis());
		ts.setNanos(nanos);
		return ts;
	}
}
