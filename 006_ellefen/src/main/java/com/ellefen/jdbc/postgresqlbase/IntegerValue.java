/*
 * Holds one int column value and converts it to each JDBC getter type; a value flagged by the
 * inherited isNull reads as null, 0 or false.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * A 32-bit integer value.
 */
public class IntegerValue extends BaseValue
{
    public int value;

    public IntegerValue(BaseConnection connection, int type)
    {
        this.connection = connection;
        this.type = type;
    }

    @Override
    public Object getObject() throws SQLException
    {
        return isNull ? null : Integer.valueOf(value);
    }

    @Override
    public String getString(int maxLen, ExceptionFactory factory) throws SQLException
    {
        return isNull ? null : Integer.toString(value);
    }

    @Override
    public boolean getBoolean(ExceptionFactory factory) throws SQLException
    {
        // Any non-zero value is true, e.g. -1 and 2 both read as true.
        return !isNull && value != 0;
    }

    @Override
    public short getShort(ExceptionFactory factory) throws SQLException
    {
        if (isNull) return 0;
        // Values outside the short range fail with 6104 instead of wrapping, e.g. 40000 would
        // otherwise become -25536.
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
            throw factory(factory).create(6104);
        return (short)value;
    }

    @Override
    public int getInt(ExceptionFactory factory) throws SQLException
    {
        return isNull ? 0 : value;
    }

    @Override
    public long getLong(ExceptionFactory factory) throws SQLException
    {
        // long and double hold every int exactly.
        return isNull ? 0 : value;
    }

    @Override
    public double getDouble(ExceptionFactory factory) throws SQLException
    {
        return isNull ? 0 : value;
    }

    @Override
    public float getFloat(ExceptionFactory factory) throws SQLException
    {
        // Widening to float can round large values: 16777217 reads as 16777216.0.
        return isNull ? 0 : value;
    }

    @Override
    public BigDecimal getBigDecimal(ExceptionFactory factory) throws SQLException
    {
        return isNull ? null : BigDecimal.valueOf(value);
    }
}
