/*
 * Holds a boolean value and gives it as text, number or BigDecimal, with true as 1 and false as 0.
 * A null value gives null for text and BigDecimal, and false or 0 for the rest.
 */
package com.ellefen.jdbc.hivebase;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * A value held as a boolean.
 */
public abstract class BaseBooleanValue extends BaseValue {

	public boolean value;

	protected BaseBooleanValue(BaseConnection context, int typeCode) {
		super(context, typeCode);
		length = 5;
	}

	@Override
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		return isNull ? null : String.valueOf(value);
	}

	@Override
	public boolean getBoolean(ExceptionFactory errors) throws SQLException {
		// A null value reads as false, the same as a false one.
		return !isNull && value;
	}

	@Override
	public long getLong(ExceptionFactory errors) throws SQLException {
		// A null value gives 0, so it cannot be told apart from false without checking isNull.
		return isNull ? 0 : value ? 1 : 0;
	}

	@Override
	public double getDouble(ExceptionFactory errors) throws SQLException {
		return isNull ? 0 : value ? 1 : 0;
	}

	@Override
	public BigDecimal getBigDecimal(ExceptionFactory errors) throws SQLException {
		return isNull ? null : value ? BigDecimal.ONE : BigDecimal.ZERO;
	}
}
