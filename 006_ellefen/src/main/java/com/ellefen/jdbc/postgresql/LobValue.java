/*
 * Holds one character large-object column value. Small values are kept as raw encoded bytes, and
 * larger ones are decoded into a CharacterBuffer. readFrom chooses the form by comparing the
 * protocol length prefix with streamThreshold, and useBytes records which form is live; almost
 * every getter branches on it. Text getters decode through the connection's CharsetConverter,
 * while numeric, boolean and date getters parse the string form and turn any failure into error
 * 6024. writeTo and receive serialize the value as a null flag, then a form flag, then the
 * payload. releaseBuffer runs before the buffer is refilled, so a buffer whose reference count
 * shows another holder is dropped instead of overwritten.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseConnection;
import com.ellefen.jdbc.postgresqlbase.BaseValue;
import com.ellefen.jdbc.postgresqlbase.ValueInput;
import com.ellefen.jdbc.postgresqlbase.ValueOutput;
import com.ellefen.jdbc.postgresqlbase.CharacterBuffer;
import com.ellefen.jdbc.postgresqlbase.ExceptionFactory;
import com.ellefen.jdbc.postgresqlbase.LimitedInputStream;
import com.ellefen.jdbc.postgresqlbase.TimestampValue;
import com.ellefen.postgresqlutil.CharsetConverter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;

/**
 * A value object reused across rows: readFrom, receive and copyFrom each overwrite its state in
 * place, keeping whichever arrays and buffer can still be reused.
 */
public class LobValue extends BaseValue
implements BinaryReadable
{
    /**
     * Live only while useBytes is false, or after ensureLoaded has filled it. BufferClob objects
     * handed out by getClob and getObject wrap this same instance, which is why releaseBuffer
     * checks its reference count.
     */
    protected CharacterBuffer buffer;
    /**
     * Set whenever this object has loaded content into buffer; releaseBuffer calls release() only
     * when it is set, then clears it.
     */
    protected boolean dirty;

    /**
     * When true, getReader wraps the buffer's reader in a LimitedReader so a length limit can be
     * applied; setWrap changes it.
     */
    protected boolean wrap = true;

    /**
     * Read only by receive when it creates a buffer; -1 means fall back to a 2048-character
     * initial capacity.
     */
    protected final int initialSize;

    /**
     * charBuffer is scratch space reused by getString. Once it grows beyond maxCharBuffer (65536
     * chars), getString swaps it back to this empty array after the call, so one large value does
     * not keep a large array alive.
     */
    private final char[] emptyChars = new char[0];
    private char[] charBuffer = emptyChars;
    private final int maxCharBuffer = 64 * 1024;

    /**
     * Only the first byteCount entries are meaningful; the array can be longer, left over from an
     * earlier, larger value.
     */
    protected byte[] bytes = new byte[1]; // start with tiny buffer, increase when used
    protected int byteCount;

    /**
     * With the default of 16384, a 16383-byte value is kept as raw bytes and a 16384-byte value is
     * decoded into buffer.
     */
    public int streamThreshold = 16 * 1024;

    private boolean useBytes = false;
    protected CharsetConverter converter;

    public LobValue(
             final PostgreSQLImplConnection con,
             final int type)
    {
        super.connection = con.baseConnection;
        super.type = type;

        // stash prop value then use instead of looking up again upon each use
        initialSize = con.baseConnection.getLobBufferSize();

        converter = con.session.getConverter();
    }


    /**
     * The payload starts with a 32-bit length; a negative length marks SQL NULL, and no payload is
     * read for it.
     */
    public void readFrom(com.ellefen.jdbc.postgresql.wp.ProtocolReader stream)
    throws SQLException
    {
        try
        {
            // If we're coming back toward front, then we may already have
            // data.  If so, ensure it is released, etc.

            releaseBuffer();

            byteCount = stream.readInt32();

            if (byteCount < 0)
            {
                isNull = true;
            }
            else
            {
                isNull = false;

                // The two paths leave different fields valid: bytes/byteCount on one, buffer on
                // the other. useBytes tells every later call which one to use.
                if (byteCount < streamThreshold)
                {
                    useBytes = true;
                    storeBytes(stream, byteCount);
                }
                else
                {
                    useBytes = false;
                    storeStream(stream, byteCount);
                }
            }
        }
        catch (com.ellefen.postgresqlutil.UtilException e)
        {
            throw super.connection.getExceptionFactory().convert(e);
        }
    }

    /**
     * The array only grows, never shrinks; readFully then fills exactly count bytes from the
     * stream.
     */
    private final void storeBytes(
                                  final com.ellefen.jdbc.postgresql.wp.ProtocolReader stream,
                                  int count)
    throws SQLException
    {

        // Allocate new buffer if needed
        if (count > bytes.length) bytes = new byte[count];

        // Transfer bytes from stream into the bufer we're holding
        stream.readFully(bytes, 0, count);
    }

    /**
     * Decodes count bytes from the stream through the converter into buffer, creating the buffer
     * with 2048 capacity or reusing the existing one.
     */
    private final void storeStream(
                                   final com.ellefen.jdbc.postgresql.wp.ProtocolReader stream,
                                   int count)
    throws SQLException, com.ellefen.postgresqlutil.UtilException
    {
        if (buffer == null)
        {
            buffer = new CharacterBuffer(2048, super.connection.getExceptionFactory());
        }
        else
        {
            buffer.clear();
        }

        // dirty is set before loading, so releaseBuffer still releases the buffer if load throws
        // partway.
        dirty = true;

        InputStream str = stream.openStream(count);
        Reader reader = converter.toReader(str);

        buffer.load(reader);
    }


    @Override
    public boolean isStream() { return true; }

    /**
     * Clears only the null and cache state; bytes, buffer and useBytes stay as they are until the
     * next readFrom, receive or copyFrom replaces them.
     */
    @Override
    public void reset()
    {
        isNull = true;
        cached = false;
        cachedObject = null;
    }

    /**
     * Once super.copyFrom has run, a non-null other must be a LobValue or the cast fails with
     * ClassCastException. The byte form is copied as raw encoded bytes. The buffer form is copied
     * as decoded characters into this object's own buffer, so the copy does not share the source's
     * buffer.
     */
    @Override
    public void copyFrom(BaseValue other)
    throws SQLException
    {
        super.copyFrom(other);

        releaseBuffer();

        if (!isNull)
        {
            LobValue source = (LobValue)other;

            if (source.useBytes)
            {
                useBytes = true;

                // Grown to the source array's full length, not just byteCount, so the later
                // arraycopy of byteCount bytes always fits.
                if (bytes.length < source.bytes.length)
                {
                    // allocate new buffer
                    bytes = new byte[source.bytes.length];
                }

                byteCount = source.byteCount;

                System.arraycopy(source.bytes, 0,
                                 bytes, 0,
                                 byteCount);
            }
            else
            {
                useBytes = false;

                if (buffer == null)
                {
                    buffer = new CharacterBuffer(2048,
                                             super.connection.getExceptionFactory());
                }
                else
                {
                    // The buffer kept after releaseBuffer is emptied by truncating to length 0
                    // before writing the source's characters from position 0.
                    buffer.truncate(0L);
                }

                buffer.writeAt(0L, 
                         other.getCharacterData(-1, super.connection, super.connection.getExceptionFactory()));
                         
                dirty = true;
            }

            // Taken from the source so the copied bytes are later decoded with the charset they
            // were read in.
            converter = source.converter;
        }
    }

    /**
     * In the byte form, each call decodes the stored bytes afresh into a new Reader; hex is not
     * used. In the buffer form, a non-negative maxlen is halved before it becomes the
     * LimitedReader limit: maxlen 1000 gives maxLength 500.
     */
    @Override
    public Reader getReader(final int maxlen,
                            final com.ellefen.jdbc.postgresqlbase.BaseConnection con,
                            ExceptionFactory info,
                            final boolean hex)
    throws SQLException
    {
        if (isNull) return null;

        if (useBytes)
        {
            try
            {
                ByteArrayInputStream bas = new ByteArrayInputStream(bytes, 0, byteCount);
                return converter.toReader(bas);
            }
            catch (com.ellefen.postgresqlutil.UtilException e)
            {
                throw info.create(6024);
            }
        }
        else
        {
            try
            {
                // Always -1 here, so the LimitedReader starts without a limit unless maxlen sets
                // one below.
                int maxbuflen = -1;

                Reader reader = buffer.openReader();

                if (wrap)
                {
                    if (!(reader instanceof com.ellefen.jdbc.postgresqlbase.LimitedReader))
                        reader = new com.ellefen.jdbc.postgresqlbase.LimitedReader(reader, maxbuflen, con, info);

                    if (maxlen != -1)
                    {
                        ((com.ellefen.jdbc.postgresqlbase.LimitedReader)reader).maxLength = maxlen/2;
                    }
                }
                return reader;
            }
            catch (Exception e)
            {
                // SQLExceptions raised by the buffer pass through unchanged; any other failure
                // becomes error 6024.
                if (e instanceof SQLException) throw (SQLException)e;
                throw info.create(6024);
            }
        }
    }

    /**
     * Both forms are first read as decoded characters and then turned back into a byte stream by
     * ReaderInputStream, so the stream does not return the stored bytes directly. Unlike
     * getReader, maxlen is applied to the LimitedInputStream without halving.
     */
    @Override
    public InputStream getInputStream(final int maxlen,
                                      final com.ellefen.jdbc.postgresqlbase.BaseConnection con,
                                      ExceptionFactory info,
                                      final boolean hex)
    throws SQLException
    {
        if (isNull) return null;

        try
        {
            InputStream ins = null;
            Reader reader;

            if (useBytes)
            {
                ByteArrayInputStream bas = new ByteArrayInputStream(bytes, 0, byteCount);
                reader = converter.toReader(bas);
            }
            else
            {
                reader = buffer.openReader();
            }

            ins = new com.ellefen.postgresqlutil.ReaderInputStream(reader);

            if (ins != null)
            {
                if (!(ins instanceof LimitedInputStream))
                     ins = new LimitedInputStream(ins, -1L, con, info);

                if (maxlen != -1)
                {
                    ((LimitedInputStream)ins).maxLength = maxlen;
                }
            }

            return ins;
        }
        catch (com.ellefen.postgresqlutil.UtilException e)
        {
            throw info.create(6024);
        }
    }

    /**
     * maxlen -1 means no limit, and any other value caps the character count. For example, maxlen
     * 10 on a 25-character buffer copies characters 1 to 10.
     */
    @Override
    public String getString(int maxlen,
                            ExceptionFactory factory)
    throws SQLException
    {
        if (isNull) return null;

        if (useBytes) return getStringFromBytes(maxlen, factory);

        try
        {
            long totalLen = buffer.length();

            // maxlen -1 means no limit

            if (maxlen != -1 && totalLen > maxlen)
                totalLen = maxlen;

            // Checked after the maxlen cap, so a very long value can still be read as a String
            // when a small maxlen is given.
            if (totalLen >= Integer.MAX_VALUE)
            {
                // too long for a single String
                throw factory.create(6024);
            }

            if (charBuffer.length < (int)totalLen) 
                charBuffer = new char[(int)totalLen];

            // buffer positions start at 1
            buffer.getChars(charBuffer, 0, 1L, (int)totalLen);

            // The String constructor copies the characters, so charBuffer can be reused or dropped
            // afterwards without affecting val.
            String val = new String(charBuffer, 0, (int)totalLen);

            // flush if charBuffer is too large
            if (charBuffer.length > maxCharBuffer)
            {
                charBuffer = emptyChars;
            }

            return val;
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw factory.create(6024);
        }
    }

    /**
     * Masking with 0x7fffffff turns -1 into Integer.MAX_VALUE, which selects the whole-string
     * path. Other values decode all byteCount bytes and then cut the result: maxlen 10 on a
     * 25-character result returns its first 10 characters.
     */
    private final String getStringFromBytes(int maxlen,
                                            ExceptionFactory factory)
    throws SQLException
    {
        maxlen = maxlen & 0x7fffffff;

        if (maxlen == Integer.MAX_VALUE)
        {
            try
            {
                return converter.decode(bytes, 0, byteCount);
            }
            catch (com.ellefen.postgresqlutil.UtilException e)
            {
                throw factory.convert(e);
            }
        }
        else
        {
            try
            {
                String tmpstr = converter.decode(bytes, 0, byteCount);

                if (maxlen < tmpstr.length())
                    tmpstr = tmpstr.substring(0, maxlen);

                return tmpstr;
            }
            catch (com.ellefen.postgresqlutil.UtilException e)
            {
                throw factory.convert(e);
            }
        }
    }


    /**
     * Type codes 164 and 165 return a BufferClob over this object's buffer, with ensureLoaded
     * filling it first when the value is held as bytes; every other type returns the full string.
     */
    @Override
    public Object getObject()
    throws SQLException
    {
        if ((type == 164) || (type == 165))
        {
            if (isNull) return null;

            try
            {
                ensureLoaded();
                buffer.clear();

                return new com.ellefen.jdbc.postgresqlbase.BufferClob(buffer, super.connection, null);
            }
            catch (com.ellefen.postgresqlutil.UtilException e)
            {
                // The UtilException's own details are not carried into this SQLException.
                throw new SQLException("Can't get Object");
            }
        }
        else
        {
            return getString(-1, (ExceptionFactory)null);
        }
    }

    /**
     * Decodes the byte form into buffer once. It does nothing when the buffer form is already
     * live, or when dirty shows the buffer was already loaded. useBytes stays true, so string
     * getters keep decoding from bytes while the Clob reads the buffer.
     */
    private final void ensureLoaded()
    throws com.ellefen.postgresqlutil.UtilException, SQLException
    {
        if (!useBytes || dirty) return;

        if (buffer == null)
        {
            buffer = new CharacterBuffer(2048, super.connection.getExceptionFactory());
        }
        else
        {
            buffer.clear();
        }

        dirty = true;

        InputStream str = new ByteArrayInputStream(bytes, 0, byteCount);
        Reader reader = converter.toReader(str);

        buffer.load(reader);
    }


    /**
     * Only type codes 164 and 165 convert to a Clob; every other type fails through
     * unsupportedConversion, even when the value is null.
     */
    @Override
    public Clob getClob(final BaseConnection con, ExceptionFactory info)
    throws SQLException
    {
        if (!((type == 164) || (type == 165)))
            throw unsupportedConversion(info);

        if (isNull) return null;

        try
        {
            ensureLoaded();

            buffer.clear();

            return new com.ellefen.jdbc.postgresqlbase.BufferClob(buffer, con, info);
        }
        catch (com.ellefen.postgresqlutil.UtilException e)
        {
            throw info.create(6024);
        }
    }


    /**
     * Writes the null flag, then a form flag: true is followed by the int length and the raw
     * bytes, false by the decoded characters as a reader. receive must read these fields in
     * exactly this order.
     */
    @Override
    public void writeTo(ValueOutput stream)
    throws SQLException
    {
        // null or not...
        stream.writeBoolean(isNull);

        if (isNull) return;

        if (useBytes)
        {
            if (!isNull)
            {
                stream.writeBoolean(true);
                stream.writeInt(byteCount);
                stream.writeBytes(bytes, 0, byteCount);
            }
        }
        else
        {
            if (!isNull)
            {
                stream.writeBoolean(false);
                stream.writeReader(buffer.openReader());
            }
        }
    }

    /**
     * Mirrors writeTo. Unlike storeBytes, the byte array is reallocated whenever its length
     * differs from the incoming length, not only when it is too small.
     */
    @Override
    public void receive(ValueInput p)
    throws SQLException
    {
        isNull = p.readBoolean();

        if (!isNull)
        {
            if (p.readBoolean())
            {
                // bytes version
                useBytes = true;

                // Ensure any prior buffer is released
                releaseBuffer();

                int length = p.readInt();

                if (bytes == null || bytes.length != length)
                {
                    bytes = new byte[length];
                }

                p.readBytes(bytes, 0, length);

                byteCount = length;
            }
            else
            {
                useBytes = false;

                // Ensure any prior buffer is released
                releaseBuffer();

                Reader reader = p.readReader();

                if (buffer == null)
                {
                    int sz = (initialSize == -1) ? 2048 : initialSize;

                    buffer = new CharacterBuffer(sz, super.connection.getExceptionFactory());
                }
                else
                {
                    buffer.clear();
                }

                dirty = true;

                buffer.load(reader);
            }

            // The cached object is invalidated only when a non-null value arrives; a null leaves
            // cached and cachedObject untouched.
            cached = false;
            cachedObject = null;
        }
    }

    @Override
    public boolean isBinary()
    {
        return true;
    }

    @Override
    public void setWrap(boolean shouldWrap)
    {
        wrap = shouldWrap;
    }

    /**
     * Like the other numeric getters below, this returns 0 for NULL, parses the trimmed full
     * string, and maps any parse failure (for example "12a" or a value beyond the byte range) to
     * error 6024.
     */
    @Override
    public byte getByte(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return (byte)0;

        try
        {
            return Byte.parseByte(getString(-1, ctx).trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    @Override
    public BigDecimal getBigDecimal(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return null;

        try
        {
            String val = getString(-1, ctx);
            // There may be leading and/or trailing whitespaces.
            return new BigDecimal(val.trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    @Override
    public boolean getBoolean(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return false;

        try
        {
            // There may be leading and/or trailing whitespaces.
            String val = getString(-1, ctx).trim();

            // Matching ignores case, so "TRUE", "t" and "1" give true; any other text, such as
            // "yes", falls through to error 6024.
            if (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("t") || val.equalsIgnoreCase("1"))
                return true;
            if (val.equalsIgnoreCase("false") || val.equalsIgnoreCase("f") || val.equalsIgnoreCase("0"))
                return false;

            throw ctx.create(6024);
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    /**
     * The value is decoded to a string and then re-encoded with the caller's ccs through
     * stringToBytes, so the result follows ccs, not the stored encoding. A non-negative maxLen
     * keeps only the first maxLen bytes of that encoding.
     */
    @Override
    public byte[] getBytes(final int maxLen,
                           final CharsetConverter ccs,
                           ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return null;

        try
        {
            String val = getString(-1, ctx);
 
            byte[] arr = stringToBytes(val, ccs, ctx);
 
            if (maxLen != -1 && arr.length > maxLen)
            {
                byte[] arr2 = new byte[maxLen];
                System.arraycopy(arr, 0, arr2, 0, maxLen);
                arr = arr2;
            }

            return arr;
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    /**
     * maxLen is not used; Date.valueOf needs the trimmed text in yyyy-[m]m-[d]d form, and anything
     * else ends as error 6024.
     */
    @Override
    public Date getDate(int maxLen, ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return null;

        try
        {
            return Date.valueOf(getString(-1, ctx).trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    /**
     * maxLen is not used; Time.valueOf needs hh:mm:ss after trimming.
     */
    @Override
    public Time getTime(int maxLen, ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return null;

        try
        {
            return Time.valueOf(getString(-1, ctx).trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    /**
     * maxLen is not used; the whole trimmed string is handed to TimestampValue.parse.
     */
    @Override
    public TimestampValue getDbValue(int maxLen, ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return null;

        try
        {
            // There may be leading and/or trailing whitespaces.
            return TimestampValue.parse(getString(-1, ctx).trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    @Override
    public short getShort(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return (short)0;

        try
        {
            return Short.parseShort(getString(-1, ctx).trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    @Override
    public int getInt(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return 0;

        try
        {
            return Integer.parseInt(getString(-1, ctx).trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    @Override
    public long getLong(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return 0;

        try
        {
            return Long.parseLong(getString(-1, ctx).trim());
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    @Override
    public float getFloat(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return (float)0.0;

        try
        {
            return Float.valueOf(getString(-1, ctx).trim()).floatValue();
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }

    /**
     * The byte form uses the inherited parseDouble on the untrimmed string; the buffer form trims
     * and uses Double.valueOf.
     */
    @Override
    public double getDouble(ExceptionFactory ctx)
    throws SQLException
    {
        if (isNull) return (double)0.0;

        try
        {
            String s = getString(-1, ctx);

            if (useBytes)
            {
                return parseDouble(s);
            }
            else
            {
                return Double.valueOf(s.trim()).doubleValue();
            }
        }
        catch (Exception e)
        {
            if (e instanceof SQLException) throw (SQLException)e;
            throw ctx.create(6024);
        }
    }


    /**
     * The reference count is read before release(). A dirty buffer is always released, and it is
     * also dropped when the count was above 1: with a count of 1 it is kept for reuse, and with 2
     * the next load creates a new one. A buffer this object did not load is never released, only
     * dropped once its count is above 0.
     */
    protected void releaseBuffer()
    throws SQLException
    {

        if (buffer != null)
        {
            // a buffer still referenced elsewhere is given up instead of reused
            int rfc = buffer.getReferenceCount();

            if (dirty)
            {
                buffer.release();
                dirty = false;

                if (rfc > 1)
                {
                    buffer = null;
                }
            }
            else
            {
                if (rfc > 0)
                {
                    buffer = null;
                }
            }
        }
    }
}
