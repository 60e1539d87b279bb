/*
 * Wraps a stream so that reads stop after maxLength bytes, with count keeping the bytes passed so
 * far; close() closes the wrapped stream.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hands on at most maxLength bytes of a stream (no limit when negative).
 */
public class LimitedInputStream extends InputStream
{
    private final InputStream in;
    public long maxLength;
    private long count;

    public LimitedInputStream(InputStream in, long maxLength, BaseConnection connection, ExceptionFactory factory)
    {
        this.in = in;
        this.maxLength = maxLength;
    }

    public int read() throws IOException
    {
        byte[] one = new byte[1];
        // The & 0xff turns the signed byte into 0..255, so a byte of 0xff is not mistaken for -1.
        return (read(one, 0, 1) == 1) ? (one[0] & 0xff) : -1;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        if (maxLength >= 0)
        {
            if (count >= maxLength) return -1;
            // Each request is cut to what is left, e.g. maxLength 10, count 8 and len 100 ask the
            // stream for 2 bytes.
            len = (int)Math.min(len, maxLength - count);
        }
        int n = in.read(b, off, len);
        if (n > 0) count += n;
        return n;
    }

    public void close() throws IOException
    {
        in.close();
    }
}
