package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.postgresqlutil.CharsetConverter;

import java.sql.SQLException;
import java.util.Properties;

/**
 * The driver's side of a connection: the session with the server.
 */
public abstract class BaseImplConnection
{
    public BaseConnection baseConnection;
    public ExceptionFactory exceptions;
    public java.sql.Connection jdbcConnection;
    /** the connection properties, by their names as the driver spells them */
    public Properties properties;

    /** Opens the session with the server. */
    public abstract void open() throws SQLException;

    public abstract void close() throws SQLException;

    /** A statement of this session for the statement's text. */
    public abstract BaseImplStatement createImplStatement(SqlStatement statement) throws SQLException;

    public abstract CharsetConverter getConverter();
}
