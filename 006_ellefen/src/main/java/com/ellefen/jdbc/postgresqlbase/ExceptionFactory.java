/*
 * Builds the driver's SQLExceptions from numeric codes: text() gives a code's message, state() its
 * SQLSTATE, and the public create methods all feed the private builder, which adds the driver
 * prefix and sets the code as vendor code. createServerException wraps errors the server reports,
 * and convert turns any exception into an SQLException.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Makes the driver's SQLExceptions from message codes; the texts and their
 * SQLSTATEs are held here.
 */
public class ExceptionFactory
{
    private static final String PREFIX = "[ellefen][PostgreSQL JDBC Driver]";

    /**
     * Unknown codes still get a message, e.g. 9999 gives Error 9999.
     */
    static String text(int code)
    {
        switch (code)
        {
        case 6001: return "Unsupported data conversion.";
        case 6002: return "Column index {0} is out of range.";
        case 6003: return "Column not found: {0}.";
        case 6004: return "Parameter index {0} is out of range.";
        case 6005: return "The object is closed.";
        case 6006: return "The result set is not positioned on a row.";
        case 6007: return "The statement did not return a result set.";
        case 6008: return "The statement returned a result set.";
        case 6010: return "Could not connect to {0}: {1}";
        case 6011: return "The server asked for an authentication method the driver does not support: {0}.";
        case 6012: return "The connection to the server was lost: {0}";
        case 6013: return "The value is too long.";
        case 6014: return "The login was refused: {0}";
        case 6024: return "The value could not be converted to the requested type.";
        case 6053: return "A batch cannot hold a statement that returns a result set.";
        case 6078: return "The operation was cancelled at the user's request.";
        case 6104: return "Numeric value out of range.";
        case 7002: return "The procedure call {0} matches more than one procedure.";
        default: return "Error " + code + ".";
        }
    }

    /**
     * Listed codes that have no case here, such as 6007 or 7002, get HY000, as do unknown codes.
     */
    static String state(int code)
    {
        switch (code)
        {
        case 6001:
        case 6024: return "22018";
        case 6002:
        case 6004: return "07009";
        case 6003: return "42S22";
        case 6005: return "HY010";
        case 6006: return "24000";
        case 6010: return "08001";
        case 6011:
        case 6014: return "28000";
        case 6012: return "08006";
        case 6013: return "22001";
        case 6078: return "HY008";
        case 6104: return "22003";
        default: return "HY000";
        }
    }

    public SQLException createExceptionWithArgs(int code, String[] args)
    {
        return createWithState(code, state(code), args);
    }

    public SQLException createException(int code)
    {
        return createExceptionWithArgs(code, null);
    }

    /**
     * The given sqlState replaces the one state() maps the code to, and no arguments are filled
     * in.
     */
    public SQLException createExceptionWithState(int code, String sqlState)
    {
        return createWithState(code, sqlState, null);
    }

    public SQLException create(int code)
    {
        return createException(code);
    }

    public SQLException createWithState(int code, String sqlState)
    {
        return createExceptionWithState(code, sqlState);
    }

    private SQLException createWithState(int code, String sqlState, String[] args)
    {
        String message = text(code);
        // With null args the text is kept as written, {0} included. Quotes are doubled because
        // MessageFormat reads a lone quote as the start of literal text, which would drop the
        // apostrophe in 6078 and leave any later placeholder unfilled.
        if (args != null)
            message = MessageFormat.format(message.replace("'", "''"), (Object[])args);
        return new SQLException(PREFIX + message, sqlState, code);
    }

    /** An error the server reported, with its SQLSTATE. */
    public SQLException createServerException(String severity, String message, String sqlState)
    {
        // Severity ERROR with message x gives the prefix, then [PostgreSQL]ERROR: x; the vendor
        // code stays 0.
        return new SQLException(PREFIX + "[PostgreSQL]" + severity + ": " + message, sqlState);
    }

    public SQLException convert(Exception e)
    {
        if (e instanceof SQLException)
            return (SQLException)e;
        // An IOException becomes a lost connection, 6012, with its message put in place of {0} by
        // String.replace, so no quote doubling is needed; a null message shows as null.
        if (e instanceof java.io.IOException)
            return new SQLException(PREFIX + text(6012).replace("{0}", String.valueOf(e.getMessage())), state(6012), 6012, e);
        // Anything else keeps its class name and message through toString, gets HY000 and is kept
        // as the cause.
        return new SQLException(PREFIX + e, "HY000", e);
    }
}
