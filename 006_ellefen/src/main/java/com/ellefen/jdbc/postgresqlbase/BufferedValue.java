package com.ellefen.jdbc.postgresqlbase;

import java.sql.SQLException;

/**
 * A value whose bytes are read into its array: the first dataLength bytes of
 * data hold it.
 */
public abstract class BufferedValue extends ByteArrayValue
{
    public int dataLength;

    public BufferedValue(BaseConnection connection, int type, int size)
    {
        super(connection, type, size);
    }

    /** The value now stands for a row kept elsewhere; its bytes are read again. */
    public void setRow(RowData row) throws SQLException
    {
        cached = false;
        cachedObject = null;
    }

    public abstract Object getValue() throws SQLException;

    @Override
    public Object getObject() throws SQLException
    {
        return isNull ? null : getValue();
    }
}
