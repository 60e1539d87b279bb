package com.ellefen.jdbc.postgresqlbase;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A parameter's stream whose length was given with it.
 */
public class LengthAwareInputStream extends FilterInputStream
{
    private final long length;

    public LengthAwareInputStream(InputStream in, long length)
    {
        super(in);
        this.length = length;
    }

    public long getLength()
    {
        return length;
    }
}
