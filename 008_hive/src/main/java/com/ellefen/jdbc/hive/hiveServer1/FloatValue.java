package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.jdbc.hive.AbstractHiveValue;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hivebase.BaseValue;
import com.ellefen.jdbc.hivebase.CharValue;
import com.ellefen.jdbc.hivebase.ColumnDescriptor;
import com.ellefen.jdbc.hivebase.ExceptionContext;
import com.ellefen.jdbc.hivebase.TypedValue;

import java.math.BigDecimal;
import java.sql.SQLException;

public class FloatValue extends AbstractHiveValue
{
    public FloatValue(HiveStatement statement, ColumnDescriptor scale)
    {
        super(statement, 156, 30);
    }

    public FloatValue(HiveImplConnection connection, ColumnDescriptor scale)
    {
        super(connection, 156, 30);
    }

    public FloatValue(FloatValue other)
    {
        super((HiveImplConnection)((BaseValue) other).context.connection, 156, ((CharValue) other).byteCount);
        if ((byteCount = ((CharValue) other).byteCount) > 0)
            System.arraycopy(((CharValue) other).bytes, 0, bytes, 0, ((CharValue) other).byteCount);
        isNull = ((BaseValue) other).isNull;
    }

    // BaseValue

    @Override
    public BaseValue copy() throws SQLException
    {
        return new FloatValue(this);
    }

    @Override
    public final BigDecimal getBigDecimal(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return null;

        return new BigDecimal(getDouble(warnings));
    }

    @Override
    public final boolean getBoolean(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return false;

        return 0.0F != getFloat(warnings);
    }

    @Override
    public final byte getByte(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getFloat(warnings);

        if ((value < Byte.MIN_VALUE) || (value > Byte.MAX_VALUE))
            throw warnings.newException(6104, "22007");

        return (byte)value;
    }

    @Override
    public double getDouble(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return getFloat(warnings);
    }

    @Override
    public final TypedValue getUnsupported(int target, ExceptionContext warnings) throws SQLException
    {
        throw warnings.newException(6024);
    }

    @Override
    public float getFloat(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return Float.parseFloat(getString(Integer.MAX_VALUE, warnings));
    }

    @Override
    public final int getInt(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getFloat(warnings);

        if ((value < Integer.MIN_VALUE) || (value > Integer.MAX_VALUE))
            throw warnings.newException(6104, "22007");

        return (int)value;
    }

    @Override
    public final long getLong(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getFloat(warnings);

        if ((value < Long.MIN_VALUE) || (value > Long.MAX_VALUE))
            throw warnings.newException(6104, "22007");

        return (long)value;
    }

    @Override
    public final short getShort(ExceptionContext warnings) throws SQLException
    {
        if (isNull)
            return 0;

        double value = getFloat(warnings);

        if ((value < Short.MIN_VALUE) || (value > Short.MAX_VALUE))
            throw warnings.newException(6104, "22007");

        return (short)value;
    }

    private static String revision = "$Revision: #3 $";
}
