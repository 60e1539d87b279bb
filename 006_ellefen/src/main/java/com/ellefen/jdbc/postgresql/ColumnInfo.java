/*
 * The constructor stores the server's column description, settles the wire format, asks the
 * connection for the JDBC details of that type and format, and creates the value object that rows
 * are decoded into. The order matters: formatCode is read by both getTypeInfo and newValue, so it
 * is fixed first. The fields stay public and writable, and value is not rebuilt when typeOid or
 * formatCode change afterwards.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseValue;

import java.sql.ResultSetMetaData;

/**
 * A result column as the server describes it, with the value that its
 * DataRows are read into.
 */
public class ColumnInfo
{
    public String name;
    public String columnName;
    public String tableName;
    public String schemaName;
    public int tableOid;
    public short columnNumber;
    public int typeOid;
    public int typeModifier;
    /** 0 text, 1 binary */
    public int formatCode;
    public int sqlType;
    public int precision;
    public int scale;
    public String typeName;
    /**
     * Still columnNullableUnknown when the constructor passes it to getTypeInfo, since field
     * initializers run before the constructor body.
     */
    public int nullable = ResultSetMetaData.columnNullableUnknown;
    public boolean autoIncrement;
    public BaseValue value;
    final PostgreSQLImplConnection connection;

    ColumnInfo(PostgreSQLImplConnection connection, String name, int tableOid, short columnNumber,
               int typeOid, int typeModifier, int typeLength, boolean binary)
    {
        this.connection = connection;
        this.name = name;
        this.tableOid = tableOid;
        this.columnNumber = columnNumber;
        this.typeOid = typeOid;
        this.typeModifier = typeModifier;
        // only bytea and int4 have readers for the binary format
        this.formatCode = (binary && (typeOid == 17 || typeOid == 23)) ? 1 : 0;
        TypeInfo info = connection.getTypeInfo(typeOid, typeModifier, typeLength, nullable, formatCode);
        this.sqlType = info.sqlType;
        this.precision = info.precision;
        this.scale = info.scale;
        this.typeName = info.typeName;
        this.value = newValue();
    }

    /** A new value of this column's type and format. */
    BaseValue newValue()
    {
        // Type 17 and 23 columns get a binary reader only when formatCode is 1; every type not
        // listed falls back to a text LobValue.
        switch (typeOid)
        {
        case 17:
            return (formatCode == 1) ? new RawBytesValue(connection) : new ByteaValue(connection, 166);
        case 23:
            return (formatCode == 1) ? new UpdateCountValue(connection) : new DigitsValue(connection, 12);
        case 21:
            return new DigitsValue(connection, 6);
        case 25:
            return new LobValue(connection, PostgreSQLImplConnection.CLOB_TEXT);
        default:
            return new LobValue(connection, PostgreSQLImplConnection.TEXT);
        }
    }
}
