/*
 * Holds a binary server value in a ChunkedByteBuffer and serves it as a byte array, a stream or
 * lowercase hexadecimal text. Each reader caps its length through length(maxLen), where a negative
 * maxLen means the whole buffer. free drops the buffer and clears the shared flag but leaves
 * isNull as it is.
 */
package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.postgresqlutil.CharsetConverter;
import com.ellefen.postgresqlutil.ChunkedByteBuffer;

import java.io.InputStream;
import java.sql.SQLException;

/**
 * A binary value held in a ChunkedByteBuffer.
 */
public class BinaryValue extends LobValue
{
    /**
     * Lowercase hex digits, indexed by the value of a four-bit nibble.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** set while the buffer is also held by a value copied from this one */
    public boolean bufferShared;
    public ChunkedByteBuffer byteBuffer;

    public BinaryValue(BaseConnection connection, int type)
    {
        this.connection = connection;
        this.type = type;
    }

    @Override
    public boolean isStream()
    {
        return true;
    }

    @Override
    public boolean isBinary()
    {
        return true;
    }

    @Override
    public void free() throws SQLException
    {
        byteBuffer = null;
        bufferShared = false;
    }

    /**
     * With a 10-byte buffer, maxLen 4 gives 4, while maxLen -1 or 20 gives 10.
     */
    private int length(int maxLen)
    {
        long length = byteBuffer.length();
        if (maxLen >= 0 && maxLen < length)
            length = maxLen;
        return (int)length;
    }

    @Override
    public byte[] getBytes(int maxLen, CharsetConverter converter, ExceptionFactory factory) throws SQLException
    {
        // The null check comes first, so byteBuffer is never read for a NULL value.
        if (isNull) return null;
        byte[] bytes = new byte[length(maxLen)];
        byteBuffer.read(0, bytes, 0, bytes.length);
        return bytes;
    }

    @Override
    public InputStream getInputStream(int maxLen, BaseConnection con, ExceptionFactory factory, boolean hex) throws SQLException
    {
        if (isNull) return null;
        // The buffer and end are captured when the stream is made, so a later free or a new
        // byteBuffer does not change what this stream reads.
        final ChunkedByteBuffer bytes = byteBuffer;
        final long end = length(maxLen);
        return new InputStream()
        {
            long pos;

            public int read()
            {
                byte[] one = new byte[1];
                // Masks the byte to 0..255 so a byte 0xFF is not taken for the end-of-stream -1.
                return (read(one, 0, 1) == 1) ? (one[0] & 0xff) : -1;
            }

            public int read(byte[] b, int off, int len)
            {
                if (pos >= end) return -1;
                // With end 10, pos 8 and len 5, it asks the buffer for at most 2 bytes and then
                // advances pos by the count actually read.
                int n = bytes.read(pos, b, off, (int)Math.min(len, end - pos));
                pos += n;
                return n;
            }
        };
    }

    /** The bytes in hexadecimal digits. */
    @Override
    public String getString(int maxLen, ExceptionFactory factory) throws SQLException
    {
        // Reads the whole buffer, since getBytes here makes no use of the converter, and shortens
        // the hex text afterwards. For example, bytes 0x0A and 0xFF give "0aff", and with maxLen 3
        // they give "0af".
        byte[] bytes = getBytes(-1, (CharsetConverter)null, factory);
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
            sb.append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
        return (maxLen >= 0 && sb.length() > maxLen) ? sb.substring(0, maxLen) : sb.toString();
    }
}
