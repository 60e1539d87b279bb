package com.ellefen.jdbc.postgresql.wp;

import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresqlbase.ExceptionFactory;
import com.ellefen.postgresqlutil.CharsetConverter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * The socket to the server (ServerName, PortNumber), and the state of the
 * message being read from it.
 */
public class WireConnection
{
    final PostgreSQLImplConnection connection;
    final ExceptionFactory exceptions;
    private final Socket socket;
    final InputStream in;
    final OutputStream out;
    /** bytes of the current message not read yet */
    int remaining;
    /** a BindComplete is not taken as the start of rows: the CommandComplete is waited for */
    public boolean waitForCommandComplete;
    private final Charset encoding = StandardCharsets.UTF_8;
    private final CharsetConverter converter = new CharsetConverter(encoding);

    public WireConnection(PostgreSQLImplConnection connection) throws SQLException
    {
        this.connection = connection;
        this.exceptions = connection.exceptions;
        String host = connection.properties.getProperty("ServerName", "localhost");
        String port = connection.properties.getProperty("PortNumber", "5432");
        try
        {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), 30000);
            socket.setTcpNoDelay(true);
            in = new BufferedInputStream(socket.getInputStream(), 16384);
            out = new BufferedOutputStream(socket.getOutputStream(), 16384);
        }
        catch (IOException | IllegalArgumentException e)
        {
            throw exceptions.createExceptionWithArgs(6010, new String[] { host + ":" + port, String.valueOf(e.getMessage()) });
        }
    }

    /** The client encoding, which the driver sets to UTF8 at startup. */
    public Charset getEncoding()
    {
        return encoding;
    }

    public CharsetConverter getConverter()
    {
        return converter;
    }

    public void close()
    {
        try
        {
            socket.close();
        }
        catch (IOException ignored)
        {
        }
    }
}
