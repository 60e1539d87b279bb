/*
 * Wraps a Java object, such as a parameter, together with a type code, and converts it on request
 * into the form a JDBC getter asks for. When no code is given, codeOf derives it, and typeCategory
 * maps java.sql.Types constants onto the same codes. Each getter tests the object's class in turn
 * and may fall back to parsing its text. A class a getter cannot convert yields the exception for
 * code 6001, and text that does not parse yields code 6024. The numeric getters build on
 * getBigDecimal, and the integer ones add a range check. A null object gives null for object
 * getters and 0 or false for primitives.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * A value as the driver hands it on: a parameter's Java object, converted on
 * request. BaseValue, the values read from the server, overrides each getter.
 */
public class DataValue
{
    // type codes of the Java objects
    public static final int LONG = 1;
    public static final int BYTES = 2;
    public static final int BYTE = 3;
    public static final int SHORT = 4;
    public static final int INTEGER = 5;
    public static final int FLOAT = 6;
    public static final int DOUBLE = 7;
    public static final int BIGDECIMAL = 8;
    public static final int BOOLEAN = 9;
    public static final int STRING = 10;
    public static final int DATE = 11;
    public static final int TIME = 12;
    public static final int TIMESTAMP = 13;
    public static final int BINARYSTREAM = 14;
    public static final int CHARACTERSTREAM = 15;
    public static final int CLOB = 16;
    public static final int OTHER = 17;
    public static final int BLOB = 19;

    /**
     * Null stands for SQL NULL, which is all isNull tests.
     */
    private Object object;
    private int typeCode;

    /**
     * For subclasses that keep their value in fields of their own; object stays null and typeCode
     * stays 0.
     */
    protected DataValue()
    {
    }

    public DataValue(Object object, int typeCode)
    {
        this.object = object;
        this.typeCode = typeCode;
    }

    public DataValue(Object object)
    {
        this(object, codeOf(object));
    }

    /**
     * An Integer gives INTEGER, a BigInteger gives LONG and a UUID gives OTHER. A null also gives
     * OTHER, since instanceof is false for null.
     */
    static int codeOf(Object o)
    {
        if (o instanceof Long || o instanceof BigInteger) return LONG;
        if (o instanceof byte[]) return BYTES;
        if (o instanceof Byte) return BYTE;
        if (o instanceof Short) return SHORT;
        if (o instanceof Integer) return INTEGER;
        if (o instanceof Float) return FLOAT;
        if (o instanceof Double) return DOUBLE;
        if (o instanceof BigDecimal) return BIGDECIMAL;
        if (o instanceof Boolean) return BOOLEAN;
        if (o instanceof String) return STRING;
        if (o instanceof Date) return DATE;
        if (o instanceof Time) return TIME;
        if (o instanceof Timestamp) return TIMESTAMP;
        if (o instanceof InputStream) return BINARYSTREAM;
        if (o instanceof Reader) return CHARACTERSTREAM;
        if (o instanceof Clob) return CLOB;
        if (o instanceof Blob) return BLOB;
        return OTHER;
    }

    /** The type code of the Java objects that hold values of an SQL type. */
    public static int typeCategory(int sqlType)
    {
        // Types.REAL maps to FLOAT, while Types.FLOAT and Types.DOUBLE both map to DOUBLE.
        // Types.BIT maps to BOOLEAN, and any type not listed, such as Types.ARRAY, maps to OTHER.
        switch (sqlType)
        {
        case Types.BIGINT: return LONG;
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY: return BYTES;
        case Types.TINYINT: return BYTE;
        case Types.SMALLINT: return SHORT;
        case Types.INTEGER: return INTEGER;
        case Types.REAL: return FLOAT;
        case Types.FLOAT:
        case Types.DOUBLE: return DOUBLE;
        case Types.NUMERIC:
        case Types.DECIMAL: return BIGDECIMAL;
        case Types.BIT:
        case Types.BOOLEAN: return BOOLEAN;
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR: return STRING;
        case Types.DATE: return DATE;
        case Types.TIME: return TIME;
        case Types.TIMESTAMP: return TIMESTAMP;
        case Types.CLOB: return CLOB;
        case Types.BLOB: return BLOB;
        default: return OTHER;
        }
    }

    public boolean isNull()
    {
        return object == null;
    }

    public int getTypeCode()
    {
        return typeCode;
    }

    public Object getObject() throws SQLException
    {
        return object;
    }

    public String getString(int maxLen, ExceptionFactory factory) throws SQLException
    {
        String s;
        try
        {
            // BigDecimal uses toPlainString, so 1E+3 reads as "1000". Readers and Clobs are read
            // to the end, binary forms are decoded from UTF-8 bytes, and anything else uses
            // toString.
            if (object == null) return null;
            else if (object instanceof BigDecimal) s = ((BigDecimal)object).toPlainString();
            else if (object instanceof Reader) s = readAll((Reader)object);
            else if (object instanceof Clob) s = readAll(((Clob)object).getCharacterStream());
            else if (object instanceof byte[] || object instanceof InputStream || object instanceof Blob)
                s = new String(getBytes(-1, factory), StandardCharsets.UTF_8);
            else s = object.toString();
        }
        catch (IOException e)
        {
            throw factory.convert(e);
        }
        // A maxLen of 3 turns "abcdef" into "abc", while a negative maxLen keeps the whole text.
        return (maxLen >= 0 && s.length() > maxLen) ? s.substring(0, maxLen) : s;
    }

    private static String readAll(Reader in) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        // Reads in chunks of 4096 characters until read returns a count below 1.
        for (int n; (n = in.read(buf)) > 0; )
            sb.append(buf, 0, n);
        return sb.toString();
    }

    public byte[] getBytes(int maxLen, ExceptionFactory factory) throws SQLException
    {
        try
        {
            if (object == null) return null;
            // Returns the caller's own array, so later changes to it show in this value.
            if (object instanceof byte[]) return (byte[])object;
            // Reads the stream to its end, so a later call on the same value finds no bytes left.
            if (object instanceof InputStream) return ((InputStream)object).readAllBytes();
            if (object instanceof Blob) return ((Blob)object).getBytes(1, (int)((Blob)object).length());
            // Strings are encoded as UTF-8; any other class falls through to the exception for
            // code 6001.
            if (object instanceof String) return ((String)object).getBytes(StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw factory.convert(e);
        }
        throw factory.create(6001);
    }

    public InputStream getBinaryStream() throws SQLException
    {
        if (object instanceof InputStream) return (InputStream)object;
        if (object instanceof Blob) return ((Blob)object).getBinaryStream();
        // Has no factory from its caller, so it makes a new one for getBytes.
        byte[] bytes = getBytes(-1, new ExceptionFactory());
        return (bytes == null) ? null : new ByteArrayInputStream(bytes);
    }

    public Date getDate(int maxLen, ExceptionFactory factory) throws SQLException
    {
        // A null object passes through the cast and is returned as null.
        if (object == null || object instanceof Date) return (Date)object;
        if (object instanceof Timestamp) return new Date(((Timestamp)object).getTime());
        try
        {
            // Date.valueOf takes the JDBC escape form year-month-day after trimming. Text in any
            // other form gives code 6024, and other classes give code 6001.
            if (object instanceof String) return Date.valueOf(((String)object).trim());
        }
        catch (IllegalArgumentException e)
        {
            throw factory.create(6024);
        }
        throw factory.create(6001);
    }

    public Time getTime(int maxLen, ExceptionFactory factory) throws SQLException
    {
        if (object == null || object instanceof Time) return (Time)object;
        if (object instanceof Timestamp) return new Time(((Timestamp)object).getTime());
        try
        {
            // Time.valueOf takes hours:minutes:seconds after trimming.
            if (object instanceof String) return Time.valueOf(((String)object).trim());
        }
        catch (IllegalArgumentException e)
        {
            throw factory.create(6024);
        }
        throw factory.create(6001);
    }

    public Timestamp getTimestamp(int maxLen, ExceptionFactory factory) throws SQLException
    {
        if (object == null || object instanceof Timestamp) return (Timestamp)object;
        // Any java.util.Date, including java.sql.Date and Time, is converted through its
        // milliseconds.
        if (object instanceof java.util.Date) return new Timestamp(((java.util.Date)object).getTime());
        try
        {
            // Timestamp.valueOf needs the date and the time together, with optional fractional
            // seconds.
            if (object instanceof String) return Timestamp.valueOf(((String)object).trim());
        }
        catch (IllegalArgumentException e)
        {
            throw factory.create(6024);
        }
        throw factory.create(6001);
    }

    public boolean getBoolean(ExceptionFactory factory) throws SQLException
    {
        if (object == null) return false;
        if (object instanceof Boolean) return ((Boolean)object).booleanValue();
        // Any number other than zero is true, so 0.0 gives false and -3 gives true. A NaN double
        // fails in getBigDecimal and gives code 6024.
        if (object instanceof Number) return getBigDecimal(factory).signum() != 0;
        // Other classes go through their text. "T" gives true, "0" gives false, and "yes" gives
        // code 6024.
        String s = getString(-1, factory).trim();
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equals("1")) return true;
        if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equals("0")) return false;
        throw factory.create(6024);
    }

    public BigDecimal getBigDecimal(ExceptionFactory factory) throws SQLException
    {
        if (object == null) return null;
        if (object instanceof BigDecimal) return (BigDecimal)object;
        // BigInteger is handled before the general Number branch, so longValue does not cut it
        // down.
        if (object instanceof BigInteger) return new BigDecimal((BigInteger)object);
        if (object instanceof Boolean) return ((Boolean)object).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
        try
        {
            // Goes through toString, so 0.1f becomes 0.1 rather than the long binary expansion new
            // BigDecimal(double) would give. NaN and the infinities throw NumberFormatException,
            // which becomes code 6024.
            if (object instanceof Float || object instanceof Double) return new BigDecimal(object.toString());
            // The other Number classes, such as Integer or Long, go through longValue.
            if (object instanceof Number) return BigDecimal.valueOf(((Number)object).longValue());
            if (object instanceof String) return new BigDecimal(((String)object).trim());
        }
        catch (NumberFormatException e)
        {
            throw factory.create(6024);
        }
        throw factory.create(6001);
    }

    private long integral(long min, long max, ExceptionFactory factory) throws SQLException
    {
        if (object == null) return 0;
        BigDecimal d = getBigDecimal(factory);
        // The range is checked on the exact decimal before narrowing. So 300 through getByte gives
        // code 6104 instead of wrapping to 44, while 2.7 is in range and longValue truncates it to
        // 2.
        if (d.compareTo(BigDecimal.valueOf(min)) < 0 || d.compareTo(BigDecimal.valueOf(max)) > 0)
            throw factory.create(6104);
        return d.longValue();
    }

    public byte getByte(ExceptionFactory factory) throws SQLException
    {
        return (byte)integral(Byte.MIN_VALUE, Byte.MAX_VALUE, factory);
    }

    public short getShort(ExceptionFactory factory) throws SQLException
    {
        return (short)integral(Short.MIN_VALUE, Short.MAX_VALUE, factory);
    }

    public int getInt(ExceptionFactory factory) throws SQLException
    {
        return (int)integral(Integer.MIN_VALUE, Integer.MAX_VALUE, factory);
    }

    public long getLong(ExceptionFactory factory) throws SQLException
    {
        return integral(Long.MIN_VALUE, Long.MAX_VALUE, factory);
    }

    public double getDouble(ExceptionFactory factory) throws SQLException
    {
        if (object == null) return 0;
        // Numbers go straight to doubleValue, so a Double NaN or infinity passes through unchanged
        // instead of failing as it would in getBigDecimal.
        if (object instanceof Number) return ((Number)object).doubleValue();
        return getBigDecimal(factory).doubleValue();
    }

    public float getFloat(ExceptionFactory factory) throws SQLException
    {
        // Narrowing from double turns values beyond float range into infinity.
        return (float)getDouble(factory);
    }
}
