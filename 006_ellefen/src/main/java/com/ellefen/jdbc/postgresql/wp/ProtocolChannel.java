package com.ellefen.jdbc.postgresql.wp;

import com.ellefen.jdbc.postgresql.BinaryReadable;
import com.ellefen.jdbc.postgresql.ColumnInfo;
import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresql.TypeInfo;
import com.ellefen.jdbc.postgresqlbase.ParameterInfo;
import com.ellefen.jdbc.postgresqlbase.ParameterSet;
import com.ellefen.jdbc.postgresqlbase.StatementContext;

import java.io.IOException;
import java.sql.ParameterMetaData;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * A statement's exchange of messages with the server: builds the messages
 * it sends, and reads the backend messages by type.
 */
public class ProtocolChannel extends ProtocolReader
{
    private final StatementContext context;
    private MessageBuilder builder;
    /** set once a CancelRequest was sent for the statement */
    public boolean cancelRequested;
    private boolean fatal;

    public ProtocolChannel(WireConnection wire, StatementContext context)
    {
        super(wire);
        this.context = context;
    }

    // ---- writing

    /** Starts the messages to send; '\0' starts a packet with no type byte. */
    public MessageBuilder beginMessage(char type)
    {
        builder = new MessageBuilder(wire);
        builder.nextMessage(type);
        return builder;
    }

    public void flush() throws SQLException
    {
        try
        {
            synchronized (wire.out)
            {
                builder.writeTo(wire.out);
                wire.out.flush();
            }
        }
        catch (IOException e)
        {
            throw lost(e);
        }
    }

    // ---- reading

    /** Reads the type and length of the next message, past what is left of the current one. */
    public byte readMessageType() throws SQLException
    {
        skipMessage();
        byte type = readByte();
        wire.remaining = 4;
        wire.remaining = readInt32() - 4;
        return type;
    }

    /** The type of the next message, which stays unread. */
    public byte peekMessageType() throws SQLException
    {
        skipMessage();
        try
        {
            wire.in.mark(1);
            int type = wire.in.read();
            wire.in.reset();
            if (type < 0)
                throw new java.io.EOFException("the server closed the connection");
            return (byte)type;
        }
        catch (IOException e)
        {
            throw lost(e);
        }
    }

    /** Reads the message whose type was peeked. */
    public void acceptMessageType() throws SQLException
    {
        readMessageType();
    }

    /** Reads the responses up to ReadyForQuery; throws the first error among them. */
    public void discardResponses() throws SQLException
    {
        SQLException error = null;
        while (true)
        {
            byte type = readMessageType();
            if (type == 'Z')
            {
                handleReadyForQuery();
                break;
            }
            if (type == 'E' && error == null)
                error = readError();
        }
        if (error != null)
            throw error;
    }

    private SQLException readError() throws SQLException
    {
        String severity = "ERROR";
        String code = "HY000";
        String message = "";
        String detail = null;
        for (byte field; (field = readByte()) != 0; )
        {
            String value = readString();
            if (field == 'V')
                severity = value;
            else if (field == 'C')
                code = value;
            else if (field == 'M')
                message = value;
            else if (field == 'D')
                detail = value;
        }
        fatal = severity.equals("FATAL") || severity.equals("PANIC");
        return wire.exceptions.createServerException(severity, (detail == null) ? message : message + " " + detail, code);
    }

    /**
     * Reads an ErrorResponse into an SQLException; unless the error ended the
     * session, the responses up to ReadyForQuery are read too.
     */
    public SQLException readErrorResponse() throws SQLException
    {
        SQLException error = readError();
        if (!fatal)
        {
            try
            {
                discardResponses();
            }
            catch (SQLException later)
            {
                error.setNextException(later);
            }
        }
        return error;
    }

    public void readNotice() throws SQLException
    {
        skipMessage();
    }

    /** The count of a CommandComplete's tag (INSERT, UPDATE, DELETE, MERGE, COPY), else -1. */
    public int readCommandComplete() throws SQLException
    {
        String tag = readString();
        String[] words = tag.split(" ");
        if (words.length > 1 && (words[0].equals("INSERT") || words[0].equals("UPDATE") || words[0].equals("DELETE")
            || words[0].equals("MERGE") || words[0].equals("COPY")))
        {
            try
            {
                return Integer.parseInt(words[words.length - 1]);
            }
            catch (NumberFormatException e)
            {
                return -1;
            }
        }
        return -1;
    }

    public void handleReadyForQuery() throws SQLException
    {
        // the transaction status: I, T or E
        readByte();
    }

    public void finishReadyForQuery() throws SQLException
    {
        handleReadyForQuery();
    }

    /** Reads a ParameterStatus's name: its index in names, or -1. */
    public int matchParameterName(String[] names) throws SQLException
    {
        String name = readString();
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(name))
                return i;
        return -1;
    }

    public void skipParameterValue() throws SQLException
    {
        readString();
    }

    /** A RowDescription; binary allows the binary format where the column's type has a reader for it. */
    public ColumnInfo[] readRowDescription(PostgreSQLImplConnection con, boolean binary) throws SQLException
    {
        ColumnInfo[] columns = new ColumnInfo[readInt16()];
        for (int i = 0; i < columns.length; i++)
        {
            String name = readString();
            int tableOid = readInt32();
            short columnNumber = (short)readInt16();
            int typeOid = readInt32();
            int typeLength = readInt16();
            int typeModifier = readInt32();
            readInt16();
            columns[i] = con.newColumn(name, tableOid, columnNumber, typeOid, typeModifier, typeLength, binary);
        }
        return columns;
    }

    /** A ParameterDescription: the type of each parameter after the return value. */
    public void readParameterDescription(PostgreSQLImplConnection con, ParameterSet desc, boolean hasReturnParam) throws SQLException
    {
        int count = readInt16();
        int first = hasReturnParam ? 1 : 0;
        for (int i = 0; i < count; i++)
        {
            int oid = readInt32();
            TypeInfo type = con.getTypeInfo(oid, -1, -1, ResultSetMetaData.columnNullableUnknown, -1);
            ParameterInfo old = desc.getInfo(i + first);
            ParameterInfo info = new ParameterInfo();
            info.typeOid = oid;
            info.sqlType = type.sqlType;
            info.precision = type.precision;
            info.scale = type.scale;
            info.typeName = type.typeName;
            info.encoding = wire.getEncoding();
            info.nullable = ParameterMetaData.parameterNullableUnknown;
            info.mode = (old != null) ? old.mode : ParameterMetaData.parameterModeIn;
            info.typeCategory = com.ellefen.jdbc.postgresqlbase.DataValue.typeCategory(type.sqlType);
            desc.setInfo(i + first, info);
        }
    }

    /** A DataRow, each column read by its value. */
    public void readDataRow(ColumnInfo[] columns) throws SQLException
    {
        int count = readInt16();
        for (int i = 0; i < count; i++)
            ((BinaryReadable)columns[i].value).readFrom(this);
    }

    private String readText() throws SQLException
    {
        int length = readInt32();
        if (length < 0)
            return null;
        byte[] b = new byte[length];
        readFully(b, 0, length);
        return new String(b, wire.getEncoding());
    }

    /**
     * The rows of the column metadata query (oid, attnum, nspname, relname,
     * attname, typname, attnotnull, default, contype), whose RowDescription
     * was begun, up to ReadyForQuery: each describes the columns of the
     * table and number it names.
     */
    public ColumnInfo[] readColumnMetadata(boolean multiRowInsert, ColumnInfo[] columns, int unnumberedColumns) throws SQLException
    {
        while (true)
        {
            byte type = readMessageType();
            if (type == 'Z')
            {
                handleReadyForQuery();
                return columns;
            }
            if (type == 'E')
                throw readErrorResponse();
            if (type != 'D')
                continue;
            String[] f = new String[readInt16()];
            for (int i = 0; i < f.length; i++)
                f[i] = readText();
            for (ColumnInfo c : columns)
            {
                if (Integer.toUnsignedString(c.tableOid).equals(f[0]) && Integer.toString(c.columnNumber).equals(f[1]))
                {
                    c.schemaName = f[2];
                    c.tableName = f[3];
                    c.columnName = f[4];
                    c.nullable = "t".equals(f[6]) ? ResultSetMetaData.columnNoNulls : ResultSetMetaData.columnNullable;
                    c.autoIncrement = f[7] != null && f[7].startsWith("nextval(");
                }
            }
        }
    }
}
