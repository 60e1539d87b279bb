/*
 * Loading the class registers one instance with DriverManager and ignores a failure. parse merges
 * the caller's properties first, then the host and port, then the URL options, so a later source
 * overwrites an earlier one under the same name. put maps any case-insensitive match of a known
 * property onto its listed spelling. connect wraps a new PostgreSQLImplConnection in a
 * BaseConnection with the merged properties, and getPropertyInfo reports each listed property with
 * its merged value or null.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseConnection;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The PostgreSQL driver: jdbc:datadirect:postgresql://host[:port][;Property=Value]...
 */
public class PostgreSQLDriver implements Driver
{
    private static final String PREFIX = "jdbc:datadirect:postgresql://";

    /** the properties, as the driver spells their names */
    private static final String[] PROPERTIES = { "ServerName", "PortNumber", "DatabaseName", "User", "Password",
        "BatchMechanism", "FetchColumnMetadata", "DescribeParameterTypes", "LobBufferSize" };

    static
    {
        try
        {
            DriverManager.registerDriver(new PostgreSQLDriver());
        }
        catch (SQLException ignored)
        {
        }
    }

    public boolean acceptsURL(String url)
    {
        // The prefix is matched ignoring case; parse strips it by length, so any casing works.
        return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
    }

    private static void put(Properties props, String name, String value)
    {
        // user or USER is stored as User; a name that matches no listed property is kept as given,
        // so foo and FOO stay two keys.
        for (String known : PROPERTIES)
            if (known.equalsIgnoreCase(name))
                name = known;
        props.setProperty(name, value);
    }

    // The given properties, then the URL's host, port and ;Name=Value options
    static Properties parse(String url, Properties info)
    {
        Properties props = new Properties();
        if (info != null)
            for (String name : info.stringPropertyNames())
                put(props, name, info.getProperty(name));
        String[] parts = url.substring(PREFIX.length()).split(";");
        String host = parts[0];
        int colon = host.lastIndexOf(':');
        // A colon counts as a port separator only when no ']' follows it, so [::1]:5433 gives port
        // 5433 and host ::1, while [::1] alone keeps its colons and gets no port.
        if (colon > 0 && host.indexOf(']', colon) < 0)
        {
            put(props, "PortNumber", host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        if (host.startsWith("[") && host.endsWith("]"))
            host = host.substring(1, host.length() - 1);
        // With an empty host, a ServerName the caller passed is kept.
        if (host.length() > 0)
            put(props, "ServerName", host);
        for (int i = 1; i < parts.length; i++)
        {
            int eq = parts[i].indexOf('=');
            if (eq > 0)
                put(props, parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1));
        }
        return props;
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        return new BaseConnection(new PostgreSQLImplConnection(), parse(url, info));
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        // For a URL this driver does not accept, every value is null and the given properties are
        // ignored.
        Properties props = acceptsURL(url) ? parse(url, info) : new Properties();
        DriverPropertyInfo[] result = new DriverPropertyInfo[PROPERTIES.length];
        for (int i = 0; i < PROPERTIES.length; i++)
            result[i] = new DriverPropertyInfo(PROPERTIES[i], props.getProperty(PROPERTIES[i]));
        return result;
    }

    public int getMajorVersion()
    {
        return 5;
    }

    public int getMinorVersion()
    {
        return 1;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
