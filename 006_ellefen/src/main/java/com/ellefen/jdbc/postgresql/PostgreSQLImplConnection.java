/*
 * Opens and runs a PostgreSQL protocol 3.0 session. open reads two flags from the properties,
 * creates the WireConnection and runs startup. startup sends the StartupMessage, then answers
 * authentication requests and records ParameterStatus values and the backend key until
 * ReadyForQuery. A failure there closes the wire connection. Each exchange builds a new
 * ProtocolChannel over the one WireConnection and calls beginMessage, writes, flush and then
 * reads. The remaining methods map type OIDs to JDBC types and back, choose Bind formats and run
 * the driver's own statements.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresql.wp.MessageBuilder;
import com.ellefen.jdbc.postgresql.wp.ProtocolChannel;
import com.ellefen.jdbc.postgresql.wp.WireConnection;
import com.ellefen.jdbc.postgresqlbase.BaseImplConnection;
import com.ellefen.jdbc.postgresqlbase.BaseImplStatement;
import com.ellefen.jdbc.postgresqlbase.SqlStatement;
import com.ellefen.postgresqlutil.CharsetConverter;
import com.ongres.scram.client.ScramClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The session with a PostgreSQL server (protocol 3.0): startup, login
 * (cleartext, MD5 or SCRAM-SHA-256), the server's parameters and backend key,
 * and the statements run on it.
 */
public class PostgreSQLImplConnection extends BaseImplConnection
{
    // driver type codes of the text values
    static final int TEXT = 163;
    static final int CLOB_TEXT = 164;

    /** ParameterStatus names the driver follows; index 2 is standardConformingStrings */
    static final String[] trackedParameterNames = { "server_version", "client_encoding", "standard_conforming_strings" };

    /**
     * The one wire connection every channel of this session uses; after open, session refers to
     * the same object.
     */
    public WireConnection wireConnection;
    /** the wire connection's session: its converter follows the client encoding */
    public WireConnection session;
    public int byteaChunkSize = 4096;
    /**
     * Major number of server_version from ParameterStatus, such as 14 from 14.5.
     */
    public int serverMajorVersion;
    public int backendProcessId;
    /**
     * The BackendKeyData pair the server sends during startup; a protocol CancelRequest must quote
     * both.
     */
    public int backendSecretKey;
    /**
     * Set in open only when the property is the text true in any case; any other value, or none,
     * leaves it false.
     */
    public boolean describeParameterTypes;
    public boolean fetchColumnMetadata;
    public boolean supportsMultiRowInsert;
    /** standard_conforming_strings */
    public boolean standardConformingStrings;
    /**
     * Counter behind nextStatementId.
     */
    private int statementCount;
    /**
     * One builder reused by getStringBuilder; its contents last only until the next call.
     */
    private final StringBuilder stringBuilder = new StringBuilder();

    public PostgreSQLImplConnection()
    {
    }

    @Override
    public void open() throws SQLException
    {
        describeParameterTypes = "true".equalsIgnoreCase(properties.getProperty("DescribeParameterTypes"));
        fetchColumnMetadata = "true".equalsIgnoreCase(properties.getProperty("FetchColumnMetadata"));
        wireConnection = new WireConnection(this);
        session = wireConnection;
        try
        {
            startup();
        }
        catch (SQLException e)
        {
            // A failed startup closes the socket before the error reaches the caller.
            wireConnection.close();
            throw e;
        }
        supportsMultiRowInsert = serverMajorVersion >= 9;
    }

    private void startup() throws SQLException
    {
        // User and password default to empty strings, and the database name defaults to the user
        // name.
        String user = properties.getProperty("User", "");
        String password = properties.getProperty("Password", "");
        ProtocolChannel channel = new ProtocolChannel(wireConnection, null);
        MessageBuilder message = channel.beginMessage('\0');
        // 196608 is 3 << 16, protocol version 3.0, the first field of the StartupMessage.
        message.writeInt32(196608);
        // times without a zone are the JVM's: the session takes its zone where the name is one the server knows
        String zone = TimeZone.getDefault().getID();
        String[] startup = { "user", user, "database", properties.getProperty("DatabaseName", user),
            "client_encoding", "UTF8", "DateStyle", "ISO", "extra_float_digits", "3", "TimeZone", zone };
        // Writes the name and value strings in order. The TimeZone pair, the last two entries,
        // goes out only when the zone ID is word characters, + and - in slash-separated parts:
        // Europe/Berlin is sent and GMT+05:30 is not, leaving the server's own zone.
        for (int i = 0; i < startup.length; i++)
            if (i < startup.length - 2 || zone.matches("[\\w+-]+(/[\\w+-]+)*"))
                message.writeString(startup[i]);
        // The empty string ends the parameter list.
        message.writeEmptyString();
        channel.flush();

        ScramClient scram = null;
        // Reads server messages until ReadyForQuery returns or an ErrorResponse is thrown.
        while (true)
        {
            switch (channel.readMessageType())
            {
            case 'R':
                int request = channel.readInt32();
                // Request 0 is AuthenticationOk: nothing is answered and the loop reads on.
                if (request == 0)
                {
                    break;
                }
                // Every other request is answered with a 'p' message that the branch below fills
                // and that is flushed after it.
                message = channel.beginMessage('p');
                if (request == 3)
                {
                    // Request 3 asks for the cleartext password.
                    message.writeString(password);
                }
                else if (request == 5)
                {
                    byte[] salt = new byte[4];
                    channel.readFully(salt, 0, 4);
                    // For request 5 the answer is md5 followed by the hex MD5 of the hex MD5 of
                    // password+user, with the 4-byte salt appended.
                    String inner = md5Hex((password + user).getBytes(StandardCharsets.UTF_8), null);
                    message.writeString("md5" + md5Hex(inner.getBytes(StandardCharsets.US_ASCII), salt));
                }
                else if (request == 10)
                {
                    List<String> mechanisms = new ArrayList<String>();
                    // Request 10 lists SASL mechanisms up to an empty string. SCRAM-SHA-256 must
                    // be among them, or error 6011 names those offered.
                    for (String m; !(m = channel.readString()).isEmpty(); )
                        mechanisms.add(m);
                    if (!mechanisms.contains("SCRAM-SHA-256"))
                        throw exceptions.createExceptionWithArgs(6011, new String[] { String.join(", ", mechanisms) });
                    scram = ScramClient.builder().advertisedMechanisms(mechanisms).username(user).password(password.toCharArray()).build();
                    byte[] first = scram.clientFirstMessage().toString().getBytes(StandardCharsets.UTF_8);
                    message.writeString(scram.getScramMechanism().getName());
                    // The initial response carries the mechanism name, then the client-first
                    // message with its length in front.
                    message.writeInt32(first.length);
                    message.writeBytes(first, 0, first.length);
                }
                else if (request == 11 && scram != null)
                {
                    try
                    {
                        // Request 11 carries the server-first message in the rest of the body, and
                        // a failure there becomes error 6014. The client-final message that
                        // follows is sent without a length.
                        scram.serverFirstMessage(new String(channel.readRest(), StandardCharsets.UTF_8));
                    }
                    catch (Exception e)
                    {
                        throw exceptions.createExceptionWithArgs(6014, new String[] { e.getMessage() });
                    }
                    byte[] last = scram.clientFinalMessage().toString().getBytes(StandardCharsets.UTF_8);
                    message.writeBytes(last, 0, last.length);
                }
                else if (request == 12 && scram != null)
                {
                    try
                    {
                        // Request 12 checks the server's final message, and the break after it
                        // skips the flush.
                        scram.serverFinalMessage(new String(channel.readRest(), StandardCharsets.UTF_8));
                    }
                    catch (Exception e)
                    {
                        throw exceptions.createExceptionWithArgs(6014, new String[] { e.getMessage() });
                    }
                    break;
                }
                else
                {
                    // Any other request, or 11 or 12 before request 10 set up SCRAM, ends the
                    // login with error 6011.
                    throw exceptions.createExceptionWithArgs(6011, new String[] { "request " + request });
                }
                channel.flush();
                break;
            case 'S':
                // matchParameterName gives the name's index in trackedParameterNames.
                // client_encoding (1) and untracked names fall to the default, where their value
                // is skipped.
                switch (channel.matchParameterName(trackedParameterNames))
                {
                case 0:
                    String version = channel.readString();
                    // The leading digits give the major version: 14.5 gives 14 and 9.6.3 gives 9.
                    serverMajorVersion = Integer.parseInt(version.replaceAll("^(\\d+).*$", "$1"));
                    break;
                case 2:
                    // Only the value on sets the flag.
                    standardConformingStrings = channel.readString().equals("on");
                    break;
                default:
                    channel.skipParameterValue();
                }
                break;
            case 'K':
                backendProcessId = channel.readInt32();
                backendSecretKey = channel.readInt32();
                break;
            case 'E':
                // An ErrorResponse, such as a failed login, ends startup, and open then closes the
                // wire connection.
                throw channel.readErrorResponse();
            case 'Z':
                // ReadyForQuery ends startup.
                channel.handleReadyForQuery();
                return;
            default:
                // Any other message, such as a notice, is skipped.
                channel.skipMessage();
            }
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of data, followed by salt when salt is not null.
     */
    private static String md5Hex(byte[] data, byte[] salt)
    {
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            if (salt != null)
                md5.update(salt);
            StringBuilder hex = new StringBuilder(32);
            for (byte b : md5.digest())
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // Every Java platform is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws SQLException
    {
        try
        {
            // Sends Terminate (X) with no body. An SQLException while sending is ignored, and the
            // socket is closed in any case.
            ProtocolChannel channel = new ProtocolChannel(wireConnection, null);
            channel.beginMessage('X');
            channel.flush();
        }
        catch (SQLException ignored)
        {
        }
        finally
        {
            wireConnection.close();
        }
    }

    @Override
    public BaseImplStatement createImplStatement(SqlStatement statement) throws SQLException
    {
        PreparedStatementImpl st = new PreparedStatementImpl(this);
        if (statement.getStatementType() == SqlStatement.CALL)
        {
            st.procedureName = statement.getProcedureName();
            st.hasReturnParam = statement.hasReturnParameter();
            // the catalog lists each procedure's return value first: a call without a return marker skips it
            boolean[] skipped = st.allocSkippedColumns(statement.getParameterCount() + (st.hasReturnParam ? 0 : 1));
            // For example, {call f(?,?)} gives three slots with slot 0 skipped, so the catalog's
            // ordinal-0 row is not matched to a parameter.
            skipped[0] = !st.hasReturnParam;
        }
        return st;
    }

    @Override
    public CharsetConverter getConverter()
    {
        return wireConnection.getConverter();
    }

    int nextStatementId()
    {
        // Ids start at 1 and grow by one per call.
        return ++statementCount;
    }

    StringBuilder getStringBuilder()
    {
        // Clears the shared builder, so whatever the last caller built is lost.
        stringBuilder.setLength(0);
        return stringBuilder;
    }

    /** Runs a statement of the driver's own through the simple query protocol. */
    void executeInternal(String sql) throws SQLException
    {
        ProtocolChannel channel = new ProtocolChannel(wireConnection, null);
        // Sends the SQL in a simple Query message; discardResponses reads and drops the replies.
        channel.beginMessage('Q').writeString(sql);
        channel.flush();
        channel.discardResponses();
    }

    public ColumnInfo newColumn(String name, int tableOid, short columnNumber, int typeOid, int typeModifier, int typeLength, boolean binary)
    {
        return new ColumnInfo(this, name, tableOid, columnNumber, typeOid, typeModifier, typeLength, binary);
    }

    /** The JDBC description of a type; the modifier gives lengths, precisions and scales. */
    public TypeInfo getTypeInfo(int typeOid, int typeModifier, int typeLength, int nullable, int formatCode)
    {
        // The modifier includes a 4-byte header: varchar(20) has 24, giving length 20. Values
        // below 4, such as -1 for no modifier, give -1.
        int length = (typeModifier >= 4) ? typeModifier - 4 : -1;
        switch (typeOid)
        {
        case 16: return new TypeInfo(Types.BOOLEAN, 1, 0, "bool");
        case 17: return new TypeInfo(Types.LONGVARBINARY, Integer.MAX_VALUE, 0, "bytea");
        case 18: return new TypeInfo(Types.CHAR, 1, 0, "char");
        case 19: return new TypeInfo(Types.VARCHAR, 63, 0, "name");
        case 20: return new TypeInfo(Types.BIGINT, 19, 0, "int8");
        case 21: return new TypeInfo(Types.SMALLINT, 5, 0, "int2");
        case 23: return new TypeInfo(Types.INTEGER, 10, 0, "int4");
        case 25: return new TypeInfo(Types.LONGVARCHAR, Integer.MAX_VALUE, 0, "text");
        // oid is unsigned 32-bit, so it maps to BIGINT with 10 digits.
        case 26: return new TypeInfo(Types.BIGINT, 10, 0, "oid");
        case 700: return new TypeInfo(Types.REAL, 8, 0, "float4");
        case 701: return new TypeInfo(Types.DOUBLE, 17, 0, "float8");
        // bpchar without a modifier reports length 1, while varchar without one reports
        // Integer.MAX_VALUE.
        case 1042: return new TypeInfo(Types.CHAR, Math.max(length, 1), 0, "bpchar");
        case 1043: return new TypeInfo(Types.VARCHAR, (length < 0) ? Integer.MAX_VALUE : length, 0, "varchar");
        case 1082: return new TypeInfo(Types.DATE, 10, 0, "date");
        case 1083: return new TypeInfo(Types.TIME, 15, 6, "time");
        case 1114: return new TypeInfo(Types.TIMESTAMP, 26, 6, "timestamp");
        case 1184: return new TypeInfo(Types.TIMESTAMP, 32, 6, "timestamptz");
        case 1266: return new TypeInfo(Types.TIME, 21, 6, "timetz");
        // bit and varbit modifiers hold the length itself, with no header.
        case 1560: return new TypeInfo(Types.BIT, Math.max(typeModifier, 1), 0, "bit");
        case 1562: return new TypeInfo(Types.OTHER, Math.max(typeModifier, 0), 0, "varbit");
        case 1700:
            // Past the header, numeric's modifier holds precision in the high 16 bits and scale in
            // the low ones. numeric(10,2) has 655366, length 655362, precision 10 and scale 2.
            return (length < 0) ? new TypeInfo(Types.NUMERIC, 1000, 0, "numeric")
                : new TypeInfo(Types.NUMERIC, (length >> 16) & 0xffff, length & 0xffff, "numeric");
        case 1790: return new TypeInfo(Types.OTHER, 0, 0, "refcursor");
        case 2278: return new TypeInfo(Types.OTHER, 0, 0, "void");
        // Unlisted OIDs become OTHER named unknown.
        default: return new TypeInfo(Types.OTHER, 0, 0, "unknown");
        }
    }

    /** The type OID for parameters of an SQL type; 0 leaves the type to the server. */
    static int oidForSqlType(int sqlType)
    {
        // CHAR and VARCHAR both map to varchar (1043) and TINYINT maps to int2. Unlisted types
        // give 0, so the server infers the type.
        switch (sqlType)
        {
        case Types.BIT:
        case Types.BOOLEAN: return 16;
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
        case Types.BLOB: return 17;
        case Types.BIGINT: return 20;
        case Types.TINYINT:
        case Types.SMALLINT: return 21;
        case Types.INTEGER: return 23;
        case Types.LONGVARCHAR:
        case Types.CLOB: return 25;
        case Types.REAL: return 700;
        case Types.FLOAT:
        case Types.DOUBLE: return 701;
        case Types.CHAR:
        case Types.VARCHAR: return 1043;
        case Types.DATE: return 1082;
        case Types.TIME: return 1083;
        case Types.TIMESTAMP: return 1114;
        case Types.NUMERIC:
        case Types.DECIMAL: return 1700;
        default: return 0;
        }
    }

    /** The Bind format of a parameter of a type: binary (1) where the encoders write binary. */
    static byte formatCodeForOid(int typeOid)
    {
        // Bind format is binary for bytea and the fixed-size integers and floats, and text (0) for
        // every other type.
        switch (typeOid)
        {
        case 17:
        case 20:
        case 21:
        case 23:
        case 700:
        case 701:
            return 1;
        default:
            return 0;
        }
    }
}
