/*
 * Holds a double natively and answers the numeric and boolean getters directly from it;
 * conversions that are not overridden go through the base class's text parsing of
 * String.valueOf(value).
 */
package com.ellefen.jdbc.hivebase;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * A value held as a double precision number.
 */
public abstract class BaseDoubleValue extends BaseValue {

	public double value;

	protected BaseDoubleValue(BaseConnection context, int typeCode) {
		super(context, typeCode);
		length = 24;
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
		if (isNull)
			return 0;
		// NaN and values beyond the long range fail with error 6104; any other value is cast,
		// dropping the fraction toward zero, so -3.9 gives -3.
		if (Double.isNaN(value) || value < Long.MIN_VALUE || value > Long.MAX_VALUE)
			throw errors.create(6104, "22003");
		return (long) value;
	}

	@Override
	public double getDouble(ExceptionFactory errors) throws SQLException {
		return isNull ? 0 : value;
	}

	@Override
	public BigDecimal getBigDecimal(ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		try {
			// Going through String.valueOf keeps the short decimal form, so 0.1 gives 0.1 rather
			// than its binary expansion; infinities and NaN fail with error 6024.
			return new BigDecimal(String.valueOf(value));
		} catch (NumberFormatException e) {
			throw errors.create(6024);
		}
	}
}
