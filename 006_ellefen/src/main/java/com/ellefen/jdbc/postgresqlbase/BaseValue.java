/*
 * Base for values read from the server. It holds the null flag, the type code, the owning
 * connection and a cache slot, and refuses every conversion through unsupportedConversion unless a
 * subclass overrides it. Several defaults hand on to one another. getObject uses getString,
 * getCharacterData and getBinaryStream go to getReader and getInputStream, the two-argument
 * getBytes goes to the converter form, and getDate, getTime and getTimestamp all go through
 * getDbValue. A subclass therefore overrides only the narrow methods it supports, and the others
 * follow.
 */
package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.postgresqlutil.CharsetConverter;
import com.ellefen.postgresqlutil.UtilException;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * A value read from the server, kept in a form of its own and converted by
 * its subclass; each conversion it does not offer is refused.
 */
public abstract class BaseValue extends DataValue
{
    /**
     * Supplies the default exception factory and the charset converter; it must be set before any
     * call that passes a null factory, since factory(null) reads it.
     */
    public BaseConnection connection;
    /** the driver's type code of the value (154, 164, 166 ...) */
    public int type;
    /**
     * Starts true, so a new or reset value reads as SQL NULL until a subclass loads data into it.
     */
    public boolean isNull = true;
    /**
     * Slot for a subclass's converted result; reset and copyFrom clear both fields so no stale
     * object outlives the data it came from.
     */
    public boolean cached;
    public Object cachedObject;

    public BaseValue()
    {
    }

    /**
     * Returns the caller's factory when one is given, and otherwise the connection's.
     */
    protected ExceptionFactory factory(ExceptionFactory given)
    {
        return (given != null) ? given : connection.getExceptionFactory();
    }

    public SQLException unsupportedConversion(ExceptionFactory factory)
    {
        // Every refused conversion ends here with the exception for code 6001.
        return factory(factory).create(6001);
    }

    @Override
    public boolean isNull()
    {
        return isNull;
    }

    @Override
    public int getTypeCode()
    {
        return type;
    }

    /**
     * Same as getTypeCode unless a subclass overrides it.
     */
    public int getJavaTypeCode()
    {
        return getTypeCode();
    }

    public boolean isStream()
    {
        return false;
    }

    public boolean isBinary()
    {
        return false;
    }

    public void setWrap(boolean shouldWrap)
    {
    }

    /**
     * Puts the value back in the NULL state and drops any cached conversion so it can take a new
     * value.
     */
    public void reset()
    {
        isNull = true;
        cached = false;
        cachedObject = null;
    }

    /**
     * Copies only the null flag; subclasses copy their own data. The cache is cleared rather than
     * shared, so the copy converts afresh.
     */
    public void copyFrom(BaseValue other) throws SQLException
    {
        isNull = other.isNull;
        cached = false;
        cachedObject = null;
    }

    public BaseValue copy() throws SQLException
    {
        throw unsupportedConversion(null);
    }

    public void writeTo(ValueOutput out) throws SQLException
    {
        throw unsupportedConversion(null);
    }

    public void receive(ValueInput in) throws SQLException
    {
        throw unsupportedConversion(null);
    }

    @Override
    public Object getObject() throws SQLException
    {
        // The object form defaults to the whole string; a maxLen of -1 means no limit.
        return getString(-1, null);
    }

    public Reader getReader(int maxLen, BaseConnection con, ExceptionFactory factory, boolean hex) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    public InputStream getInputStream(int maxLen, BaseConnection con, ExceptionFactory factory, boolean hex) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    public Reader getCharacterData(int maxLen, BaseConnection con, ExceptionFactory factory) throws SQLException
    {
        // Character data is always read without hex.
        return getReader(maxLen, con, factory, false);
    }

    public InputStream getBinaryData(int maxLen, BaseConnection con, ExceptionFactory factory, boolean hex) throws SQLException
    {
        return getInputStream(maxLen, con, factory, hex);
    }

    @Override
    public InputStream getBinaryStream() throws SQLException
    {
        // Uses the value's own connection and factory, with no length limit and no hex.
        return getInputStream(-1, connection, factory(null), false);
    }

    public Clob getClob(BaseConnection con, ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public String getString(int maxLen, ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public byte[] getBytes(int maxLen, ExceptionFactory factory) throws SQLException
    {
        // Fetches the converter from the connection and resolves the factory before handing on, so
        // the converter overload gets the connection's factory when the caller gave none.
        return getBytes(maxLen, connection.getConverter(), factory(factory));
    }

    public byte[] getBytes(int maxLen, CharsetConverter converter, ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public Date getDate(int maxLen, ExceptionFactory factory) throws SQLException
    {
        // Date, Time and Timestamp all come from getDbValue, so a subclass that supports one
        // supports all three; a null from getDbValue gives null, and the other two are built from
        // the timestamp's milliseconds.
        TimestampValue ts = getDbValue(maxLen, factory);
        return (ts == null) ? null : new Date(ts.toTimestamp().getTime());
    }

    @Override
    public Time getTime(int maxLen, ExceptionFactory factory) throws SQLException
    {
        TimestampValue ts = getDbValue(maxLen, factory);
        return (ts == null) ? null : new Time(ts.toTimestamp().getTime());
    }

    @Override
    public Timestamp getTimestamp(int maxLen, ExceptionFactory factory) throws SQLException
    {
        TimestampValue ts = getDbValue(maxLen, factory);
        return (ts == null) ? null : ts.toTimestamp();
    }

    public TimestampValue getDbValue(int maxLen, ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public boolean getBoolean(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public byte getByte(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public short getShort(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public int getInt(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public long getLong(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public float getFloat(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public double getDouble(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    @Override
    public BigDecimal getBigDecimal(ExceptionFactory factory) throws SQLException
    {
        throw unsupportedConversion(factory);
    }

    /** The bytes of a string in the connection's encoding. */
    public byte[] stringToBytes(String s, CharsetConverter converter, ExceptionFactory factory) throws SQLException
    {
        try
        {
            // Encoding failures arrive as UtilException and are turned into SQLException by the
            // resolved factory.
            return converter.encode(s);
        }
        catch (UtilException e)
        {
            throw factory(factory).convert(e);
        }
    }

    /** A double from the server's text: a number, or NaN, Infinity or -Infinity. */
    public double parseDouble(String s)
    {
        // A null s throws NullPointerException and malformed text throws NumberFormatException;
        // neither is turned into an SQLException here.
        return Double.parseDouble(s.trim());
    }
}
