/*
 * Serves one column or parameter value to the JDBC getters by converting from the value's text.
 * getString, which subclasses supply, is the single source of that text; text() trims it; and the
 * numeric, boolean, date and time getters parse the result, while getObject picks a getter by JDBC
 * type code. The parsing getters test isNull before reading any text, so a null value yields 0,
 * false or null. Subclasses that hold numbers natively override the numeric getters, and any
 * conversion that is neither overridden nor parseable fails with error 6024.
 */
package com.ellefen.jdbc.hivebase;

import com.ellefen.hiveutil.ValueReference;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * A value as a result set or a statement reads it: the getters of the JDBC
 * types, each refusing what the value cannot be converted to. The getters
 * here convert from the value's text; the value classes override what they
 * hold natively.
 */
public abstract class BaseData {

	/**
	 * Set by setNull; while it is true, the getters return 0, false or null instead of reading the
	 * value.
	 */
	public boolean isNull;

	public boolean isNull() {
		return isNull;
	}

	/**
	 * The base class has no text, so every text-based getter below fails with error 6024 unless a
	 * subclass overrides this method.
	 */
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		throw errors.create(6024);
	}

	/**
	 * Shared by the parsers, so ' 12 ' parses as 12; a null string stays null.
	 */
	final String text(ExceptionFactory errors) throws SQLException {
		String s = getString(Integer.MAX_VALUE, errors);
		return null == s ? null : s.trim();
	}

	/**
	 * Accepts true or t and false or f in any case after trimming, then falls back to the number:
	 * '0.0' gives false, '2' gives true, and 'yes' fails in getDouble with error 6024.
	 */
	public boolean getBoolean(ExceptionFactory errors) throws SQLException {
		if (isNull)
			return false;
		String s = text(errors);
		if ("true".equalsIgnoreCase(s) || "t".equalsIgnoreCase(s))
			return true;
		if ("false".equalsIgnoreCase(s) || "f".equalsIgnoreCase(s))
			return false;
		return 0 != getDouble(errors);
	}

	/**
	 * Narrowing goes through getLong, so the fraction is cut first and only then is the range
	 * checked: '127.9' gives 127, while '128' fails with error 6104.
	 */
	public byte getByte(ExceptionFactory errors) throws SQLException {
		long v = getLong(errors);
		if (v < Byte.MIN_VALUE || v > Byte.MAX_VALUE)
			throw errors.create(6104, "22003");
		return (byte) v;
	}

	public short getShort(ExceptionFactory errors) throws SQLException {
		long v = getLong(errors);
		if (v < Short.MIN_VALUE || v > Short.MAX_VALUE)
			throw errors.create(6104, "22003");
		return (short) v;
	}

	/**
	 * Same scheme as getByte but with the int range, so '3000000000' fails with error 6104.
	 */
	public int getInt(ExceptionFactory errors) throws SQLException {
		long v = getLong(errors);
		if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE)
			throw errors.create(6104, "22003");
		return (int) v;
	}

	/**
	 * Parses the text as a BigDecimal, drops the fraction toward zero and demands an exact long:
	 * '-12.9' gives -12, while '1e20' overflows longValueExact and becomes error 6104.
	 */
	public long getLong(ExceptionFactory errors) throws SQLException {
		if (isNull)
			return 0;
		BigDecimal d = getBigDecimal(errors);
		try {
			return d.setScale(0, java.math.RoundingMode.DOWN).longValueExact();
		} catch (ArithmeticException e) {
			throw errors.create(6104, "22003");
		}
	}

	public float getFloat(ExceptionFactory errors) throws SQLException {
		return (float) getDouble(errors);
	}

	/**
	 * Double.parseDouble also accepts forms such as '1e3' and 'NaN'; any other malformed text
	 * becomes error 6024.
	 */
	public double getDouble(ExceptionFactory errors) throws SQLException {
		if (isNull)
			return 0;
		try {
			return Double.parseDouble(text(errors));
		} catch (NumberFormatException e) {
			throw errors.create(6024);
		}
	}

	/**
	 * BigDecimal keeps the exact digits of the text, which lets getLong truncate without any
	 * binary rounding.
	 */
	public BigDecimal getBigDecimal(ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		try {
			return new BigDecimal(text(errors));
		} catch (NumberFormatException e) {
			throw errors.create(6024);
		}
	}

	/**
	 * The value's bytes, at most <code>max</code> of them.
	 */
	public byte[] readBytes(int max, ValueReference next, ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		// max counts bytes of the UTF-8 encoding of the whole string, not characters: with max 3,
		// 'abcd' yields its first three bytes.
		byte[] b = getString(Integer.MAX_VALUE, errors).getBytes(StandardCharsets.UTF_8);
		if (b.length > max) {
			byte[] cut = new byte[max];
			System.arraycopy(b, 0, cut, 0, max);
			b = cut;
		}
		return b;
	}

	public Date getDate(int sqlType, ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		String s = text(errors);
		try {
			// Keeps only the first ten characters, so a 'yyyy-mm-dd hh:mm:ss' text reads as its
			// date part. Shorter text is passed whole, and Date.valueOf rejects anything not in
			// yyyy-[m]m-[d]d form.
			return Date.valueOf(s.length() > 10 ? s.substring(0, 10) : s);
		} catch (IllegalArgumentException e) {
			throw errors.create(6024);
		}
	}

	public Date getDate(int sqlType, Calendar cal, ExceptionFactory errors) throws SQLException {
		return adjustDate(getDate(sqlType, errors), cal, false);
	}

	public Time getTime(int sqlType, ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		String s = text(errors);
		try {
			// A space at index 10 marks a full timestamp, which is parsed whole and reduced to its
			// time. Otherwise the first eight characters are read as hh:mm:ss, so 'hh:mm:ss.fff'
			// loses its fraction.
			if (s.length() > 10 && s.charAt(10) == ' ')
				return new Time(Timestamp.valueOf(s).getTime());
			return Time.valueOf(s.length() > 8 ? s.substring(0, 8) : s);
		} catch (IllegalArgumentException e) {
			throw errors.create(6024);
		}
	}

	public Time getTime(int sqlType, Calendar cal, ExceptionFactory errors) throws SQLException {
		Time t = getTime(sqlType, errors);
		if (null == t || null == cal)
			return t;
		// Reads hour, minute and second in the default zone, then clears the caller's calendar and
		// rebuilds the same wall-clock time on the epoch's first day in that calendar's zone.
		Calendar local = Calendar.getInstance();
		local.setTime(t);
		cal.clear();
		cal.set(1970, 0, 1, local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND));
		return new Time(cal.getTimeInMillis());
	}

	public Timestamp getTimestamp(Calendar cal, ExceptionFactory errors) throws SQLException {
		// Parsing is shared with getObject through getTimestampValue, and the TimestampValue
		// itself applies the calendar.
		TimestampValue v = getTimestampValue(Types.TIMESTAMP, errors);
		return null == v ? null : v.getTimestamp(cal);
	}

	public TimestampValue getTimestampValue(int sqlType, ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		// A null from parse means the text was not a timestamp, and this is reported as error
		// 6024.
		TimestampValue v = TimestampValue.parse(text(errors));
		if (null == v)
			throw errors.create(6024);
		return v;
	}

	/**
	 * The value as the Java object of JDBC type <code>sqlType</code>.
	 */
	public DataValue getObject(int sqlType, ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		// The JDBC type picks the getter, so that getter's range and format rules apply. TIMESTAMP
		// returns the parsed value itself, and any type not listed, TIME among them, comes back as
		// the string.
		switch (sqlType) {
		case Types.BOOLEAN:
		case Types.BIT:
			return DataValue.of(Boolean.valueOf(getBoolean(errors)));
		case Types.TINYINT:
			return DataValue.of(Byte.valueOf(getByte(errors)));
		case Types.SMALLINT:
			return DataValue.of(Short.valueOf(getShort(errors)));
		case Types.INTEGER:
			return DataValue.of(Integer.valueOf(getInt(errors)));
		case Types.BIGINT:
			return DataValue.of(Long.valueOf(getLong(errors)));
		case Types.REAL:
			return DataValue.of(Float.valueOf(getFloat(errors)));
		case Types.FLOAT:
		case Types.DOUBLE:
			return DataValue.of(Double.valueOf(getDouble(errors)));
		case Types.DECIMAL:
		case Types.NUMERIC:
			return DataValue.of(getBigDecimal(errors));
		case Types.DATE:
			return DataValue.of(getDate(sqlType, errors));
		case Types.TIMESTAMP:
			return getTimestampValue(sqlType, errors);
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return DataValue.of(readBytes(Integer.MAX_VALUE, null, errors));
		default:
			return DataValue.of(getString(Integer.MAX_VALUE, errors));
		}
	}

	/**
	 * A conversion to a type the value does not offer.
	 */
	public DataValue getUnsupported(int target, ExceptionFactory errors) throws SQLException {
		throw errors.create(6024);
	}

	public void setNull() throws SQLException {
		isNull = true;
	}

	public void setString(String s) throws SQLException {
		throw new ExceptionFactory().create(6024);
	}

	public void setInt(int i) throws SQLException {
		throw new ExceptionFactory().create(6024);
	}

	/**
	 * A copy that keeps the current value when the row moves on.
	 */
	public BaseData copy() throws SQLException {
		// Going through getObject with VARCHAR stores the value's string form, so the copy no
		// longer depends on the row; a null is copied as a null value.
		return isNull ? DataValue.of((Object) null) : getObject(Types.VARCHAR, new ExceptionFactory());
	}

	/**
	 * The date moved to the calendar's time zone; with <code>keepTime</code> the
	 * time of day stays, otherwise it is midnight.
	 */
	protected Date adjustDate(Date d, Calendar cal, boolean keepTime) {
		if (null == d || null == cal)
			return d;
		// Fields are read in the default zone and written into the cleared calendar, so the date
		// keeps its wall-clock day in the calendar's zone; the caller's calendar is left holding
		// that result.
		Calendar local = Calendar.getInstance();
		local.setTime(d);
		cal.clear();
		cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH),
				keepTime ? local.get(Calendar.HOUR_OF_DAY) : 0, keepTime ? local.get(Calendar.MINUTE) : 0,
				keepTime ? local.get(Calendar.SECOND) : 0);
		return new Date(cal.getTimeInMillis());
	}
}
