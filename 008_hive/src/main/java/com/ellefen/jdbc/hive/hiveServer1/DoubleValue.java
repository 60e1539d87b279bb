/*
 * Holds a Hive double column as text bytes and derives every other type from one parse in
 * getDouble. getDouble reads the full string with getString and parses it with Double.parseDouble,
 * and the boolean, BigDecimal, float and integer getters all go through it. The integer getters
 * reject values outside their target range with an error from the supplied ExceptionFactory, then
 * truncate toward zero. Null values short-circuit to false, zero or a null BigDecimal before any
 * parsing, and getUnsupported refuses every other conversion target.
 */
package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.jdbc.hive.AbstractHiveValue;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hivebase.BaseValue;
import com.ellefen.jdbc.hivebase.CharValue;
import com.ellefen.jdbc.hivebase.ColumnDescriptor;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.DataValue;

import java.math.BigDecimal;
import java.sql.SQLException;

public class DoubleValue extends AbstractHiveValue
{
    public DoubleValue(HiveStatement statement, ColumnDescriptor scale)
    {
        super(statement, 155, 30);
    }

    public DoubleValue(HiveImplConnection connection, ColumnDescriptor scale)
    {
        super(connection, 155, 30);
    }

    public DoubleValue(DoubleValue other)
    {
        super((HiveImplConnection)((BaseValue) other).context.connection, 155, ((CharValue) other).byteCount);
        if ((byteCount = ((CharValue) other).byteCount) > 0)
            System.arraycopy(((CharValue) other).bytes, 0, bytes, 0, ((CharValue) other).byteCount);
        isNull = ((BaseValue) other).isNull;
    }

    // BaseValue

    @Override
    public BaseValue copy() throws SQLException
    {
        return new DoubleValue(this);
    }

    @Override
    public final BigDecimal getBigDecimal(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return null;

        // new BigDecimal(double) keeps the exact binary value, so text such as 0.1 yields
        // 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
        return new BigDecimal(getDouble(warnings));
    }

    @Override
    public final boolean getBoolean(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return false;

        // Only 0.0 and -0.0 read as false; NaN compares unequal to zero and so reads as true.
        return 0.0 != getDouble(warnings);
    }

    @Override
    public final byte getByte(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getDouble(warnings);

        // The check runs on the double before the cast, so 127.9 passes and truncates to 127,
        // while 128.0 or -129.0 raises the error; NaN fails both comparisons and casts to 0.
        if ((value < Byte.MIN_VALUE) || (value > Byte.MAX_VALUE))
            throw warnings.create(6104, "22007");

        return (byte)value;
    }

    @Override
    public double getDouble(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        // Integer.MAX_VALUE asks getString for the whole text; malformed text makes
        // Double.parseDouble throw NumberFormatException, which propagates unchanged.
        return Double.parseDouble(getString(Integer.MAX_VALUE, warnings));
    }

    @Override
    public final DataValue getUnsupported(int target, ExceptionFactory warnings) throws SQLException
    {
        throw warnings.create(6024);
    }

    @Override
    public float getFloat(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        // Doubles beyond the float range become infinity, and others round to the nearest float.
        return (float)getDouble(warnings);
    }

    @Override
    public final int getInt(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getDouble(warnings);

        if ((value < Integer.MIN_VALUE) || (value > Integer.MAX_VALUE))
            throw warnings.create(6104, "22007");

        return (int)value;
    }

    @Override
    public final long getLong(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getDouble(warnings);

        // Long.MAX_VALUE widens to 2^63 as a double, so a value of exactly 2^63 passes this check
        // and the cast then clamps it to Long.MAX_VALUE.
        if ((value < Long.MIN_VALUE) || (value > Long.MAX_VALUE))
            throw warnings.create(6104, "22007");

        return (long)value;
    }

    @Override
    public final short getShort(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getDouble(warnings);

        if ((value < Short.MIN_VALUE) || (value > Short.MAX_VALUE))
            throw warnings.create(6104, "22007");

        return (short)value;
    }

    private static String revision = "$Revision: #3 $";
}
