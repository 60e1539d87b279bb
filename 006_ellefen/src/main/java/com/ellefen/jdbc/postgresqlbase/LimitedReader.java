/*
 * Wraps a reader so that reads stop after maxLength characters; the single-character read() that
 * Reader provides goes through read(char[], int, int), so it is limited too.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.io.IOException;
import java.io.Reader;

/**
 * Hands on at most maxLength characters of a reader (no limit when negative).
 */
public class LimitedReader extends Reader
{
    private final Reader in;
    public int maxLength;
    private long count;

    public LimitedReader(Reader in, int maxLength, BaseConnection connection, ExceptionFactory factory)
    {
        this.in = in;
        this.maxLength = maxLength;
    }

    public int read(char[] cbuf, int off, int len) throws IOException
    {
        if (maxLength >= 0)
        {
            // Once count reaches the limit, -1 is returned without touching the wrapped reader;
            // maxLength is public, so raising it lets reading go on.
            if (count >= maxLength) return -1;
            len = (int)Math.min(len, maxLength - count);
        }
        int n = in.read(cbuf, off, len);
        if (n > 0) count += n;
        return n;
    }

    public void close() throws IOException
    {
        in.close();
    }
}
