/*
 * Holds an int natively, and each numeric getter here widens it without loss. The narrower getters
 * inherited from the base class range-check through getLong, so 300 read as a byte fails with
 * error 6104.
 */
package com.ellefen.jdbc.hivebase;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * A value held as a four-byte integer.
 */
public abstract class BaseIntValue extends BaseValue {

	public int value;

	protected BaseIntValue(BaseConnection context, int typeCode) {
		super(context, typeCode);
		length = 11;
	}

	@Override
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		return isNull ? null : String.valueOf(value);
	}

	@Override
	public boolean getBoolean(ExceptionFactory errors) throws SQLException {
		return !isNull && 0 != value;
	}

	@Override
	public long getLong(ExceptionFactory errors) throws SQLException {
		return isNull ? 0 : value;
	}

	@Override
	public double getDouble(ExceptionFactory errors) throws SQLException {
		return isNull ? 0 : value;
	}

	@Override
	public BigDecimal getBigDecimal(ExceptionFactory errors) throws SQLException {
		return isNull ? null : BigDecimal.valueOf(value);
	}
}
