package com.ellefen.jdbc.postgresqlbase;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

/**
 * Characters of any length, shared by a value and the Clobs made from it.
 * It holds one reference for its maker and one for each Clob; when release()
 * drops the last one, its characters are given up. load() and writeAt() start
 * from offsets counted from 0, getChars() from positions counted from 1.
 */
public class CharacterBuffer
{
    private char[] chars;
    private int length;
    private int position;
    private int references = 1;
    private final ExceptionFactory factory;

    public CharacterBuffer(int initialSize, ExceptionFactory factory)
    {
        this.chars = new char[Math.max(16, Math.min(initialSize, 64 * 1024))];
        this.factory = factory;
    }

    /** Sets the position where load() writes back to the start. */
    public void clear()
    {
        position = 0;
    }

    /** Writes the reader's characters from the position on; the buffer ends with them. */
    public void load(Reader reader) throws SQLException
    {
        length = position;
        writeAt(position, reader);
    }

    public void writeAt(long offset, Reader reader) throws SQLException
    {
        if (references == 0)
            references = 1;
        int at = (int)offset;
        try
        {
            while (true)
            {
                if (at == chars.length)
                    grow(at + 1);
                int n = reader.read(chars, at, chars.length - at);
                if (n < 0)
                    break;
                at += n;
            }
        }
        catch (IOException e)
        {
            throw factory.convert(e);
        }
        length = Math.max(length, at);
        position = at;
    }

    private void grow(int needed)
    {
        char[] bigger = new char[Math.max(needed, chars.length * 2)];
        System.arraycopy(chars, 0, bigger, 0, chars.length);
        chars = bigger;
    }

    public void truncate(long newLength) throws SQLException
    {
        if (newLength < 0 || newLength > length)
            throw factory.create(6013);
        length = (int)newLength;
        position = Math.min(position, length);
    }

    public long length()
    {
        return length;
    }

    /** Copies up to count characters from position pos (the first is 1); returns the count copied. */
    public int getChars(char[] dst, int dstOffset, long pos, int count)
    {
        int from = (int)pos - 1;
        int n = Math.max(0, Math.min(count, length - from));
        System.arraycopy(chars, from, dst, dstOffset, n);
        return n;
    }

    public Reader openReader() throws SQLException
    {
        return new Reader()
        {
            int at = 1;

            public int read(char[] cbuf, int off, int len)
            {
                if (len == 0) return 0;
                int n = getChars(cbuf, off, at, len);
                at += n;
                return (n == 0) ? -1 : n;
            }

            public void close()
            {
            }
        };
    }

    public int getReferenceCount()
    {
        return references;
    }

    public void addReference()
    {
        references++;
    }

    public void release()
    {
        if (references > 0 && --references == 0)
        {
            chars = new char[16];
            length = 0;
            position = 0;
        }
    }
}
