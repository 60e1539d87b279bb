/*
 * Holds a parameter's value as a DataValue, together with the JDBC type it is to be sent as, and
 * passes each getter straight to that DataValue.
 */
package com.ellefen.jdbc.hivebase;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The value set for a parameter and the JDBC type it is to be sent as.
 */
public class ParameterValue {

	DataValue value;
	public int sqlType;

	public ParameterValue(Object value, int sqlType) {
		// DataValue.of tags a String as STRING and any other object, null included, as OBJECT, so
		// a null value makes isNull true.
		this.value = DataValue.of(value);
		this.sqlType = sqlType;
	}

	public boolean isNull() {
		return value.isNull();
	}

	public DataValue getValue() {
		return value;
	}

	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		return value.getString(maxChars, errors);
	}

	public boolean getBoolean(ExceptionFactory errors) throws SQLException {
		return value.getBoolean(errors);
	}

	public short getShort(ExceptionFactory errors) throws SQLException {
		return value.getShort(errors);
	}

	public int getInt(ExceptionFactory errors) throws SQLException {
		return value.getInt(errors);
	}

	public long getLong(ExceptionFactory errors) throws SQLException {
		return value.getLong(errors);
	}

	public float getFloat(ExceptionFactory errors) throws SQLException {
		return value.getFloat(errors);
	}

	public double getDouble(ExceptionFactory errors) throws SQLException {
		return value.getDouble(errors);
	}

	public BigDecimal getBigDecimal(ExceptionFactory errors) throws SQLException {
		return value.getBigDecimal(errors);
	}

	public Date getDate(ExceptionFactory errors) throws SQLException {
		// Dates are read as JDBC DATE, and timestamps with a null calendar, which leaves the
		// choice of calendar to the DataValue.
		return value.getDate(java.sql.Types.DATE, errors);
	}

	public Timestamp getTimestamp(ExceptionFactory errors) throws SQLException {
		return value.getTimestamp(null, errors);
	}
}
