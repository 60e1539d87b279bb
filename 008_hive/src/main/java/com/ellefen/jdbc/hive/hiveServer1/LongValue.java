/*
 * Holds a Hive bigint column as decimal text bytes and parses it by hand in getLong, which every
 * other getter builds on. The narrower integer getters range-check the parsed long and raise an
 * error from the ExceptionFactory when it does not fit. The floating-point getters widen it, and
 * the boolean getter treats any nonzero value as true. BigDecimal is built straight from the long,
 * so it is exact, and null values return false, zero or a null BigDecimal without touching the
 * bytes.
 */
package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.jdbc.hive.AbstractHiveValue;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hivebase.BaseValue;
import com.ellefen.jdbc.hivebase.CharValue;
import com.ellefen.jdbc.hivebase.ColumnDescriptor;
import com.ellefen.jdbc.hivebase.ExceptionFactory;

import java.math.BigDecimal;
import java.sql.SQLException;

public class LongValue extends AbstractHiveValue
{
    public LongValue(HiveStatement statement, ColumnDescriptor scale)
    {
        super(statement, 152, 20);
    }

    public LongValue(HiveImplConnection connection, ColumnDescriptor scale)
    {
        super(connection, 152, 20);
    }

    public LongValue(LongValue other)
    {
        super((HiveImplConnection)((BaseValue) other).context.connection, 152, ((CharValue) other).byteCount);
        if ((byteCount = ((CharValue) other).byteCount) > 0)
            System.arraycopy(((CharValue) other).bytes, 0, bytes, 0, ((CharValue) other).byteCount);
        isNull = ((BaseValue) other).isNull;
    }

    // BaseValue

    @Override
    public BaseValue copy() throws SQLException
    {
        return new LongValue(this);
    }

    @Override
    public final BigDecimal getBigDecimal(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return null;

        return new BigDecimal(getLong(warnings));
    }

    @Override
    public final boolean getBoolean(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return false;

        // Any nonzero value, negative ones included, reads as true.
        return 0L != getLong(warnings);
    }

    @Override
    public final byte getByte(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        long value = getLong(warnings);

        // For example 300 exceeds Byte.MAX_VALUE and raises the error instead of wrapping to 44.
        if ((value < Byte.MIN_VALUE) || (value > Byte.MAX_VALUE))
            throw warnings.create(6104, "22007");

        return (byte)value;
    }

    @Override
    public double getDouble(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        // Widening to double is exact only up to 2^53 in magnitude; larger values round to the
        // nearest double.
        return getLong(warnings);
    }

    @Override
    public float getFloat(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        // Float rounding starts above 2^24, so 16777217 reads as 16777216.0.
        return getLong(warnings);
    }

    @Override
    public final int getInt(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        long value = getLong(warnings);

        if ((value < Integer.MIN_VALUE) || (value > Integer.MAX_VALUE))
            throw warnings.create(6104, "22007");

        return (int)value;
    }

    @Override
    public final long getLong(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        long value = 0;
        int i;
        boolean isNegative = false;

        // Expects an optional leading minus followed by decimal digits, and a non-null value must
        // hold at least one byte since bytes[0] is read first; each byte after the sign
        // contributes bytes[i] - '0' as its digit.
        if ('-' == bytes[0])
        {
            isNegative = true;
            i = 1;
        }
        else
            i = 0;

        // Accumulate as a negative number so the minimum value does not overflow
        while (i < byteCount)
            value = (value * 10) - (bytes[i++] - '0');

        // For "-42" the loop builds -4 then -42, returned as is; for "42" it also builds -42 and
        // negates it to 42. "-9223372036854775808" ends exactly at Long.MIN_VALUE, which a
        // positive accumulator could not hold.
        return isNegative ? value : -value;
    }

    @Override
    public final short getShort(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        long value = getLong(warnings);

        if ((value < Short.MIN_VALUE) || (value > Short.MAX_VALUE))
            throw warnings.create(6104, "22007");

        return (short)value;
    }

    private static String revision = "$Revision: #2 $";
}
