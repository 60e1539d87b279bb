/*
 * Reads the body of a backend message from the shared wire and keeps wire.remaining, the bytes of
 * the current message not yet read, in step with every byte it takes, so that skipMessage can
 * reach the start of the next message. Integers arrive high byte first, and strings end at a zero
 * byte and are decoded in the wire's encoding. The stream views hand a bounded part of the message
 * to value readers and still count down remaining. An end of the input stream becomes an
 * EOFException, and lost turns every IOException into an SQLException.
 */
package com.ellefen.jdbc.postgresql.wp;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Reads the body of the current message from the wire.
 */
public class ProtocolReader
{
    protected final WireConnection wire;

    protected ProtocolReader(WireConnection wire)
    {
        this.wire = wire;
    }

    /**
     * It returns the exception rather than throwing it, so callers write "throw lost(e)" and the
     * compiler sees that the method ends there.
     */
    protected SQLException lost(IOException e)
    {
        return wire.exceptions.convert(e);
    }

    private int next() throws IOException
    {
        int b = wire.in.read();
        if (b < 0)
            throw new java.io.EOFException("the server closed the connection");
        // Each byte taken through next lowers remaining by one. Readers that call wire.in directly
        // (readFully and the bulk read of openStream) subtract their counts themselves, or
        // skipMessage would skip the wrong number of bytes.
        wire.remaining--;
        return b;
    }

    public byte readByte() throws SQLException
    {
        try
        {
            return (byte)next();
        }
        catch (IOException e)
        {
            throw lost(e);
        }
    }

    public int readInt16() throws SQLException
    {
        try
        {
            // Java evaluates the operands left to right, so the first byte is the high one. The
            // cast to short sign-extends, so bytes 0xFF 0xFF give -1 and not 65535.
            return (short)((next() << 8) | next());
        }
        catch (IOException e)
        {
            throw lost(e);
        }
    }

    public int readInt32() throws SQLException
    {
        try
        {
            // The result can be negative: bytes 0xFF 0xFF 0xFF 0xFF give -1, which
            // ProtocolChannel.readText takes as a length meaning NULL.
            return (next() << 24) | (next() << 16) | (next() << 8) | next();
        }
        catch (IOException e)
        {
            throw lost(e);
        }
    }

    public void readFully(byte[] b, int off, int len) throws SQLException
    {
        try
        {
            // A single read may return fewer bytes than asked, so the loop runs until len reaches
            // 0. A len of 0 reads nothing.
            while (len > 0)
            {
                int n = wire.in.read(b, off, len);
                if (n < 0)
                    throw new java.io.EOFException("the server closed the connection");
                wire.remaining -= n;
                off += n;
                len -= n;
            }
        }
        catch (IOException e)
        {
            throw lost(e);
        }
    }

    public void readBytes(byte[] b, int off, int len) throws SQLException
    {
        readFully(b, off, len);
    }

    /** The rest of the current message. */
    public byte[] readRest() throws SQLException
    {
        // Math.max turns a negative remaining into an empty array instead of a
        // NegativeArraySizeException.
        byte[] rest = new byte[Math.max(0, wire.remaining)];
        readFully(rest, 0, rest.length);
        return rest;
    }

    /** A null terminated string in the client encoding. */
    public String readString() throws SQLException
    {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try
        {
            // The terminating zero is read and counted in remaining, but it is not stored in the
            // string.
            for (int b; (b = next()) != 0; )
                bytes.write(b);
        }
        catch (IOException e)
        {
            throw lost(e);
        }
        return new String(bytes.toByteArray(), wire.getEncoding());
    }

    /** The next count bytes of the message, as they are. */
    public InputStream openStream(final int count)
    {
        return new InputStream()
        {
            // This counts down independently of remaining. Once it reaches 0 the stream reports
            // its end, even if the message holds more bytes.
            int left = count;

            public int read() throws IOException
            {
                if (left <= 0)
                    return -1;
                left--;
                return next();
            }

            public int read(byte[] b, int off, int len) throws IOException
            {
                if (left <= 0)
                    return -1;
                // Math.min stops a bulk read at count bytes, so it never reads into the rest of
                // the message.
                int n = wire.in.read(b, off, Math.min(len, left));
                if (n < 0)
                    throw new java.io.EOFException("the server closed the connection");
                left -= n;
                wire.remaining -= n;
                return n;
            }
        };
    }

    private static int hex(int c) throws IOException
    {
        int d = Character.digit(c, 16);
        if (d < 0)
            throw new IOException("not a hexadecimal digit: " + (char)c);
        return d;
    }

    /** The bytes written in the next count hexadecimal digits. */
    public InputStream openHexStream(int count)
    {
        final InputStream digits = openStream(count);
        return new InputStream()
        {
            public int read() throws IOException
            {
                int high = digits.read();
                if (high < 0)
                    return -1;
                // Two digits make one byte: '4' then '1' give 0x41. With an odd count, the second
                // read returns -1, and hex rejects it with an IOException.
                return (hex(high) << 4) | hex(digits.read());
            }
        };
    }

    /** The bytes written in the next count bytes of bytea escape format (\\ and \ooo). */
    public InputStream openEscapedStream(int count)
    {
        final InputStream text = openStream(count);
        return new InputStream()
        {
            public int read() throws IOException
            {
                int c = text.read();
                // This test also passes on the -1 that marks the end, so the end of the stream is
                // returned as it is.
                if (c != '\\')
                    return c;
                int d = text.read();
                if (d == '\\')
                    return d;
                // Three octal digits make one byte: \101 gives (1<<6)|(0<<3)|1 = 65. The mask
                // keeps the result within 0..255.
                return (((d - '0') << 6) | ((text.read() - '0') << 3) | (text.read() - '0')) & 0xff;
            }
        };
    }

    /** Skips what is left of the current message. */
    public void skipMessage() throws SQLException
    {
        try
        {
            // skip may return 0 without being at the end. In that case next reads a single byte,
            // which also lowers remaining and throws at the true end of the stream.
            while (wire.remaining > 0)
            {
                long n = wire.in.skip(wire.remaining);
                if (n <= 0)
                    next();
                else
                    wire.remaining -= n;
            }
        }
        catch (IOException e)
        {
            throw lost(e);
        }
    }
}
