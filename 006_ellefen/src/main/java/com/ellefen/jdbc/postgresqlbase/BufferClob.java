/*
 * Exposes a CharacterBuffer as a read-only java.sql.Clob. Reads go to the buffer, and every write
 * or search method throws a not-supported exception. The constructor adds a reference to the
 * buffer and free releases it once. After that, buffer is null and open() makes each read throw
 * the exception for code 6005. Positions count from 1, as JDBC requires.
 */
package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.jdbc.base.NotSupported;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * A read only Clob over the characters of a CharacterBuffer.
 */
public class BufferClob implements Clob
{
    private CharacterBuffer buffer;
    private final BaseConnection connection;
    private final ExceptionFactory factory;

    public BufferClob(CharacterBuffer buffer, BaseConnection connection, ExceptionFactory factory)
    {
        this.buffer = buffer;
        this.connection = connection;
        // When no factory is given, the connection's is used, so connection must then be non-null.
        this.factory = (factory != null) ? factory : connection.getExceptionFactory();
        // Counts this Clob as a holder so the buffer keeps its characters until free is called.
        buffer.addReference();
    }

    private CharacterBuffer open() throws SQLException
    {
        if (buffer == null)
            throw factory.create(6005);
        return buffer;
    }

    public long length() throws SQLException
    {
        return open().length();
    }

    public String getSubString(long pos, int length) throws SQLException
    {
        // Positions below 1 or negative lengths are refused with the exception for code 6004.
        if (pos < 1 || length < 0)
            throw factory.create(6004);
        // Clamps to the characters left from pos: with 10 characters, pos 8 and length 5 it copies
        // 3 characters, positions 8 to 10. With pos 12 the size is max(0, -1) = 0, which gives an
        // empty string.
        char[] chars = new char[(int)Math.max(0, Math.min(length, open().length() - pos + 1))];
        // getChars returns how many characters it copied, and that count becomes the string's
        // length.
        return new String(chars, 0, open().getChars(chars, 0, pos, chars.length));
    }

    public Reader getCharacterStream() throws SQLException
    {
        return open().openReader();
    }

    public Reader getCharacterStream(long pos, long length) throws SQLException
    {
        // Goes through getSubString, so the same checks and clamping apply and the whole range is
        // held in memory.
        return new java.io.StringReader(getSubString(pos, (int)length));
    }

    public InputStream getAsciiStream() throws SQLException
    {
        return new com.ellefen.postgresqlutil.ReaderInputStream(getCharacterStream());
    }

    public void free() throws SQLException
    {
        // The null guard means a second free call releases nothing more.
        if (buffer != null)
            buffer.release();
        buffer = null;
    }

    public long position(String searchstr, long start) throws SQLException
    {
        throw NotSupported.feature("Clob.position");
    }

    public long position(Clob searchstr, long start) throws SQLException
    {
        throw NotSupported.feature("Clob.position");
    }

    public int setString(long pos, String str) throws SQLException
    {
        throw NotSupported.feature("Clob.setString");
    }

    public int setString(long pos, String str, int offset, int len) throws SQLException
    {
        throw NotSupported.feature("Clob.setString");
    }

    public OutputStream setAsciiStream(long pos) throws SQLException
    {
        throw NotSupported.feature("Clob.setAsciiStream");
    }

    public Writer setCharacterStream(long pos) throws SQLException
    {
        throw NotSupported.feature("Clob.setCharacterStream");
    }

    public void truncate(long len) throws SQLException
    {
        throw NotSupported.feature("Clob.truncate");
    }
}
