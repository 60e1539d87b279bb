/*
 * Represents an integer value stored as ASCII digit bytes, with an optional leading minus sign, in
 * the inherited data array. getInt parses those bytes directly, and every other numeric and
 * boolean getter goes through getInt, so all conversions share the int range. getString turns the
 * bytes into characters one per byte and can truncate the result. The copy constructor and copy
 * duplicate only the bytes in use along with the null flag.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseValue;
import com.ellefen.jdbc.postgresqlbase.ExceptionFactory;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Class DigitsValue - an integral value held as ASCII digits, with an optional leading minus sign.
 */
public class DigitsValue 
    extends BinaryParameter
{
    private static String footprint = "$Revision: #4 $";

    public DigitsValue(
               final PostgreSQLImplConnection con,
               final int size)
    {
        // Registers the value under type code 154 with a data array of the given size.
        super(con.baseConnection,
              154,
              size);
    }
    
    public DigitsValue(DigitsValue rhs)
    {
        // The new array takes the source array's full capacity, so the copy of dataLength bytes
        // below always fits.
        super(rhs.connection,
              154,
              rhs.data.length);

        dataLength = rhs.dataLength;

        if (dataLength > 0)
            System.arraycopy(rhs.data, 0,
                             data, 0,
                             rhs.dataLength);

        ((BaseValue)this).isNull = ((BaseValue)rhs).isNull;
    }

    /** convenience -- calls copy-ctor
     */
    @Override
    public BaseValue copy()
    throws SQLException
    {
        return new DigitsValue(this);
    }

    @Override
    public String getString(int maxbytes, ExceptionFactory info)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return null;

        // Each byte becomes one char, which matches the text only for ASCII digits and the minus
        // sign.
        char[] temp = new char[dataLength];

        for (int i = 0; i < dataLength; i++)
            temp[i] = (char)data[i];

        String val = new String(temp);

        // Clearing the sign bit turns -1 into Integer.MAX_VALUE (-1 & 0x7fffffff = 2147483647),
        // which means no truncation; any other limit cuts the string to that many characters.
        maxbytes = maxbytes & 0x7fffffff;

        if (maxbytes != Integer.MAX_VALUE && maxbytes < val.length())
            val = val.substring(0, maxbytes);

        return val;
    }


    @Override
    public int getInt(ExceptionFactory context)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return 0;

        int pos = 0;

        boolean neg = false;

        int rval = 0;

        // A leading minus is noted and skipped; digits then start at pos.
        if (((byte)'-') == data[pos])
        {
            neg = true;
            pos++;
        }

        for (; pos < dataLength; pos++)
        {
            // The total is built as a negative number because int reaches down to -2147483648 but
            // only up to 2147483647; "123" goes -1, -12, -123 and is returned as 123.
            rval *= 10;
            // work on negative num to avoid overflow
            rval -= (data[pos]-(byte)'0');
        }

        // switch the sign to make it positive
        return (neg ? rval : -rval);
    }

    @Override
    public final long getLong(ExceptionFactory context)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return 0;

        // Parsed through getInt, so the result is limited to the int range.
        return (long)getInt(context);
    }

    @Override
    public final short getShort(ExceptionFactory context)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return (short)0;

        int val = getInt(context);

        // Values outside -32768..32767 raise error 6104 with SQLState 22007 instead of wrapping.
        if (val < Short.MIN_VALUE || val > Short.MAX_VALUE)
            throw context.createWithState(6104, "22007");

        return (short)val;
    }

    @Override
    public final BigDecimal getBigDecimal(ExceptionFactory info)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return null;
        // The decimal is built from the int result, so it always has scale 0.
        return new BigDecimal(getInt(info));
    }


    @Override
    public final boolean getBoolean(ExceptionFactory context)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return false;

        // Any non-zero number reads as true, zero as false.
        return (0 == getInt(context))
            ? false : true;
    }

    @Override
    public final byte getByte(ExceptionFactory context)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return (byte)0;

        int val = getInt(context);

        // Values outside -128..127 raise error 6104 with SQLState 22007 instead of wrapping.
        if (val < Byte.MIN_VALUE || val > Byte.MAX_VALUE)
            throw context.createWithState(6104, "22007");

        return (byte)val;
    }


    @Override
    public double getDouble(ExceptionFactory context)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return (double)0.0;
        return (double)getInt(context);
    }

    @Override
    public float getFloat(ExceptionFactory context)
    throws SQLException
    {
        if (((BaseValue)this).isNull) return (float)0.0;
        return (float)getInt(context);
    }
}
