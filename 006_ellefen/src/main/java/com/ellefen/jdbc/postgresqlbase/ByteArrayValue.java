package com.ellefen.jdbc.postgresqlbase;

/**
 * A value held in a byte array of its own.
 */
public abstract class ByteArrayValue extends BaseValue
{
    public byte[] data;

    public ByteArrayValue(BaseConnection connection, int type, int size)
    {
        this.connection = connection;
        this.type = type;
        this.data = new byte[size];
    }
}
