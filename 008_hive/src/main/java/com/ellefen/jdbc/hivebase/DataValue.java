/*
 * Wraps one Java object with a type tag and answers each getter by testing the object's class.
 * Where it can convert directly it does; otherwise it hands the work to BaseData's version of the
 * getter. The static of methods and the setters all go through set, which keeps isNull true
 * exactly when the object is null. The tag decides getObject: values tagged SERVER_TEXT are
 * converted by BaseData for the column's JDBC type, while any other non-null value is returned as
 * this object.
 */
package com.ellefen.jdbc.hivebase;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * A value held as a Java object: what getObject returns, a statement's
 * parameter, a value a metadata result set sets for a column.
 */
public class DataValue extends BaseData {

	/**
	 * The type of a value given as text.
	 */
	public static final int STRING = 10;
	/**
	 * The tag of an object that is not text given by a caller, including the null left by setNull
	 * and the Integer of setInt.
	 */
	public static final int OBJECT = 0;
	/**
	 * The type of text read from the server, whose object is of the column's type.
	 */
	public static final int SERVER_TEXT = 11;

	Object value;
	int type;

	public DataValue() {
		isNull = true;
	}

	public static DataValue of(String s) {
		DataValue v = new DataValue();
		v.set(s, STRING);
		return v;
	}

	/**
	 * Text read from the server for the connection <code>connection</code>.
	 */
	public static DataValue of(String s, BaseConnection connection) {
		DataValue v = new DataValue();
		// The SERVER_TEXT tag makes getObject convert this text later rather than return it as a
		// string.
		v.set(s, SERVER_TEXT);
		return v;
	}

	public static DataValue of(Object o) {
		// Strings go to of(String) so they get the STRING tag; null is not a String, so it becomes
		// a null value tagged OBJECT.
		if (o instanceof String)
			return of((String) o);
		DataValue v = new DataValue();
		v.set(o, OBJECT);
		return v;
	}

	void set(Object o, int t) {
		value = o;
		type = t;
		isNull = null == o;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return null == value ? null : value.toString();
	}

	public Object getObject() {
		return value;
	}

	@Override
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		if (value instanceof byte[])
			return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
		// toPlainString writes the digits without an exponent, so a BigDecimal of 1E+3 reads as
		// 1000.
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).toPlainString();
		return getText();
	}

	@Override
	public boolean getBoolean(ExceptionFactory errors) throws SQLException {
		if (value instanceof Boolean)
			return (Boolean) value;
		return super.getBoolean(errors);
	}

	@Override
	public long getLong(ExceptionFactory errors) throws SQLException {
		// Only the integral wrappers take this path; a Boolean reads as 1 or 0, and Float, Double,
		// BigDecimal and all other types go to BaseData's getLong.
		if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
			return ((Number) value).longValue();
		if (value instanceof Boolean)
			return (Boolean) value ? 1 : 0;
		return super.getLong(errors);
	}

	@Override
	public double getDouble(ExceptionFactory errors) throws SQLException {
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		return super.getDouble(errors);
	}

	@Override
	public BigDecimal getBigDecimal(ExceptionFactory errors) throws SQLException {
		if (value instanceof BigDecimal)
			return (BigDecimal) value;
		// Integral values convert exactly through long, and other numbers go through their text. A
		// Double 0.1 therefore becomes the BigDecimal 0.1, not the longer binary value that new
		// BigDecimal(double) would give.
		if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
			return BigDecimal.valueOf(((Number) value).longValue());
		if (value instanceof Number)
			return new BigDecimal(value.toString());
		return super.getBigDecimal(errors);
	}

	@Override
	public byte[] readBytes(int max, com.ellefen.hiveutil.ValueReference next, ExceptionFactory errors)
			throws SQLException {
		// The array itself is returned, not a copy, and only when it fits in max bytes; longer
		// arrays go to BaseData.
		if (value instanceof byte[] && ((byte[]) value).length <= max)
			return (byte[]) value;
		return super.readBytes(max, next, errors);
	}

	@Override
	public Date getDate(int sqlType, ExceptionFactory errors) throws SQLException {
		if (value instanceof Date)
			return (Date) value;
		if (value instanceof java.util.Date)
			return new Date(((java.util.Date) value).getTime());
		return super.getDate(sqlType, errors);
	}

	@Override
	public Time getTime(int sqlType, ExceptionFactory errors) throws SQLException {
		if (value instanceof Time)
			return (Time) value;
		if (value instanceof java.util.Date)
			return new Time(((java.util.Date) value).getTime());
		return super.getTime(sqlType, errors);
	}

	@Override
	public TimestampValue getTimestampValue(int sqlType, ExceptionFactory errors) throws SQLException {
		if (value instanceof Timestamp)
			return new TimestampValue((Timestamp) value);
		if (value instanceof java.util.Date)
			return new TimestampValue(new Timestamp(((java.util.Date) value).getTime()));
		return super.getTimestampValue(sqlType, errors);
	}

	@Override
	public DataValue getObject(int sqlType, ExceptionFactory errors) throws SQLException {
		return isNull ? null : SERVER_TEXT == type ? super.getObject(sqlType, errors) : this;
	}

	@Override
	public void setNull() {
		set(null, OBJECT);
	}

	@Override
	public void setString(String s) {
		set(s, STRING);
	}

	@Override
	public void setInt(int i) {
		set(Integer.valueOf(i), OBJECT);
	}

	@Override
	public BaseData copy() {
		// The copy refers to the same object as this value; only the holder is new.
		DataValue v = new DataValue();
		v.set(value, type);
		return v;
	}
}
