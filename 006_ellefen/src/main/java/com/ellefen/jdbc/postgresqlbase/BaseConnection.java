/*
 * Presents the driver's BaseImplConnection as a JDBC Connection. The constructor links the two and
 * gives the impl this object, a single ExceptionFactory and the properties, then reads
 * LobBufferSize and only after that opens the session. Every statement factory first checks that
 * the connection is open, then returns a BaseStatement; plain statements get null SQL text, and
 * the concurrency argument is not kept. claim records the one statement whose responses are on the
 * wire. getAutoCommit answers true while the connection is open, and close shuts the session down
 * once.
 */
package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.jdbc.base.AbstractConnection;
import com.ellefen.postgresqlutil.CharsetConverter;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * The JDBC connection: hands statements to the driver's BaseImplConnection.
 * It runs in auto-commit mode.
 */
public class BaseConnection extends AbstractConnection
{
    public BaseImplConnection implConnection;
    private final ExceptionFactory exceptions = new ExceptionFactory();
    private final int lobBufferSize;
    private boolean closed;
    private BaseStatement active;

    public BaseConnection(BaseImplConnection impl, Properties properties) throws SQLException
    {
        implConnection = impl;
        // These links are made before impl.open(), so the session already has the exceptions and
        // properties while it opens.
        impl.baseConnection = this;
        impl.jdbcConnection = this;
        impl.exceptions = exceptions;
        impl.properties = properties;
        try
        {
            // When the property is absent the value is -1. Text that is not a number throws error
            // 6024 before open() runs, so no session is started.
            lobBufferSize = Integer.parseInt(properties.getProperty("LobBufferSize", "-1"));
        }
        catch (NumberFormatException e)
        {
            throw exceptions.create(6024);
        }
        impl.open();
    }

    public int getLobBufferSize()
    {
        return lobBufferSize;
    }

    public ExceptionFactory getExceptionFactory()
    {
        return exceptions;
    }

    public CharsetConverter getConverter()
    {
        return implConnection.getConverter();
    }

    // Only one statement at a time has responses to read on the wire
    synchronized void claim(BaseStatement statement) throws SQLException
    {
        // The swap runs under the connection's lock, so when two statements claim at once each
        // sees a distinct previous holder. The previous statement is drained so that its leftover
        // responses are not read as the new one's. A statement that claims again does not drain
        // itself.
        BaseStatement last = active;
        active = statement;
        if (last != null && last != statement)
            last.drain();
    }

    void checkOpen() throws SQLException
    {
        if (closed)
            throw exceptions.create(6005);
    }

    @Override
    public Statement createStatement() throws SQLException
    {
        return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
    {
        checkOpen();
        // The resultSetConcurrency argument is dropped here; the result sets report
        // CONCUR_READ_ONLY.
        return new BaseStatement(this, null, resultSetType);
    }

    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
    {
        checkOpen();
        return new BaseStatement(this, sql, resultSetType);
    }

    @Override
    public CallableStatement prepareCall(String sql) throws SQLException
    {
        return prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
    {
        checkOpen();
        return new BaseStatement(this, sql, resultSetType);
    }

    @Override
    public boolean getAutoCommit() throws SQLException
    {
        checkOpen();
        return true;
    }

    @Override
    public void close() throws SQLException
    {
        // A second close does nothing, so implConnection.close() runs only once.
        if (!closed)
        {
            closed = true;
            implConnection.close();
        }
    }

    @Override
    public boolean isClosed() throws SQLException
    {
        return closed;
    }
}
