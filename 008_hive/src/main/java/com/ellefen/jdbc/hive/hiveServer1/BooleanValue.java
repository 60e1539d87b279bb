/*
 * Holds a Hive boolean column value as its raw text bytes and reads it through each JDBC-style
 * getter shown here. getBoolean decides the value by matching the stored bytes against
 * HiveRpcConstants.trueName, and each numeric getter turns that result into 1 or 0 of its own
 * type. When isNull is set, every getter returns false, zero or a null BigDecimal before the bytes
 * are examined, so stale bytes never leak into a result.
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

public class BooleanValue extends AbstractHiveValue
{
    public BooleanValue(HiveStatement statement, ColumnDescriptor scale)
    {
        super(statement, 157, 5);
    }

    public BooleanValue(HiveImplConnection connection, ColumnDescriptor scale)
    {
        super(connection, 157, 5);
    }

    /**
     * Copy constructor used by copy(). It takes the source's connection and byteCount, copies
     * exactly that many bytes, then carries over the null flag, so the new value reads the same
     * text and null state.
     */
    public BooleanValue(BooleanValue other)
    {
        super((HiveImplConnection)((BaseValue) other).context.connection, 157, ((CharValue) other).byteCount);
        // The assignment sets this value's byteCount before copying; a zero count skips the copy
        // entirely.
        if ((byteCount = ((CharValue) other).byteCount) > 0)
            System.arraycopy(((CharValue) other).bytes, 0, bytes, 0, ((CharValue) other).byteCount);
        isNull = ((BaseValue) other).isNull;
    }

    // BaseValue

    @Override
    public BaseValue copy() throws SQLException
    {
        return new BooleanValue(this);
    }

    @Override
    public final BigDecimal getBigDecimal(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return null;

        // Built from the int 1 or 0, so the result always has scale 0.
        return new BigDecimal(getBoolean(warnings) ? 1 : 0);
    }

    @Override
    public final boolean getBoolean(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return false;

        // Stored text that does not match trueName reads as false rather than raising an error.
        return matchesBytes(com.ellefen.jdbc.hive.network.HiveRpcConstants.trueName);
    }

    @Override
    public final byte getByte(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return (byte)(getBoolean(warnings) ? 1 : 0);
    }

    @Override
    public double getDouble(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return getBoolean(warnings) ? 1.0 : 0.0;
    }

    @Override
    public float getFloat(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return getBoolean(warnings) ? 1.0f : 0.0f;
    }

    @Override
    public final int getInt(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return getBoolean(warnings) ? 1 : 0;
    }

    @Override
    public final long getLong(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return getBoolean(warnings) ? 1 : 0;
    }

    @Override
    public final short getShort(ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
            return 0;

        return (short)(getBoolean(warnings) ? 1 : 0);
    }

    private static String revision = "$Revision: #2 $";
}
