/*
 * Holds a short column value for the typed getters; a null value reads as null, false or 0, and
 * any nonzero value reads as true.
 */
package com.ellefen.jdbc.hivebase;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * A value held as a two-byte integer.
 */
public abstract class BaseShortValue extends BaseValue {

	public short value;

	protected BaseShortValue(BaseConnection context, int typeCode) {
		super(context, typeCode);
		// Six characters fit the widest short, -32768.
		length = 6;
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
		// Every short fits a long and a double exactly, so these getters never lose digits.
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
