/*
 * Holds a binary column value of type code 172 as bytes in a chunked byte buffer, copied unchanged
 * from a length-prefixed protocol field. readFrom reuses or allocates the buffer and streams the
 * field straight in with no decoding, and a negative length marks NULL. copyFrom takes bytes from
 * a source with Java type code 166, and getObject returns the string form.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BinaryValue;
import com.ellefen.jdbc.postgresqlbase.BaseValue;
import com.ellefen.jdbc.postgresqlbase.ExceptionFactory;

import java.sql.SQLException;

public class RawBytesValue
extends BinaryValue
    implements BinaryReadable
{
    /**
     * Runs after the superclass constructor has set connection, so the chunk size comes from the
     * implementation connection's setting.
     */
    int chunkSize = ((PostgreSQLImplConnection)connection.implConnection).byteaChunkSize;

    public RawBytesValue(final PostgreSQLImplConnection con)
    {
        super(con.baseConnection, 172);
    }

    public void readFrom(final com.ellefen.jdbc.postgresql.wp.ProtocolReader stream)
    throws SQLException
    {
        // Drop a shared buffer that cannot be reused
        if (bufferShared && (byteBuffer != null) &&
            !byteBuffer.reusable) byteBuffer = null;

        bufferShared = false;

        // Field length in bytes; a negative value means SQL NULL and nothing more is read.
        int sz = stream.readInt32();

        if (sz >= 0)
        {
            try
            {
                if (byteBuffer == null)
                {
                    byteBuffer = new com.ellefen.postgresqlutil.ChunkedByteBuffer(chunkSize);
                }
                else
                {
                    byteBuffer.restart(2);
                }

                // The field's sz bytes are copied as is from position 0; an empty field leaves an
                // emptied buffer.
                byteBuffer.write(0L, stream.openStream(sz));
            }
            catch (Exception e)
            {
                // Reader and buffer failures are turned into SQLException by the connection's
                // exception factory.
                throw connection.getExceptionFactory().convert(e);
            }
        }
            
        isNull = sz < 0;
    }

    /**
     * First let the superclass copy its state,
     * then copy the bytes over.
     */
    @Override
    public void copyFrom(final BaseValue _other)
    throws SQLException
    {
        super.copyFrom(_other);

        // nothing to copy for a null value
        if (!isNull)
        {
            // Bytes are only replaced for a source with Java type code 166; otherwise just the
            // superclass state is copied.
            if (_other.getJavaTypeCode() == 166)
            {
                ByteaValue other = (ByteaValue)_other;
                
                // allocate if needed, otherwise, clear
                if (byteBuffer == null)
                {
                    byteBuffer = new com.ellefen.postgresqlutil.ChunkedByteBuffer(chunkSize);
                }
                else
                {
                    try
                    {
                        byteBuffer.truncateTo(0L);
                    }
                    catch (com.ellefen.postgresqlutil.UtilException e)
                    {
                        throw connection.getExceptionFactory().convert(e);
                    }
                }

                try
                {
                    // The source's whole binary content (-1 means no limit) is written from
                    // position 0 into the emptied buffer.
                    byteBuffer.write(0L, _other.getBinaryData(-1, connection, connection.getExceptionFactory(), false));
                }
                catch (Exception e)
                {
                    throw connection.getExceptionFactory().convert(e);
                }
            }
        }
    }

    @Override
    public Object getObject()
    throws SQLException
    {
        if (isNull) return null;

        return getString(-1, (ExceptionFactory)null);
    }

}
