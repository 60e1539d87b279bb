/*
 * Holds one binary or text column value as bytes in a DataBuffer, filled from the protocol by
 * readValue and handed out by readBytes. The protocol source comes from the statement's operation
 * or the connection's protocol, depending on the constructor. A copy shares the same buffer: both
 * objects are flagged shared and the buffer is made non-reusable, so the next readValue on either
 * one allocates a fresh buffer instead of overwriting bytes the other still reads.
 */
package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.hiveutil.ValueReference;
import com.ellefen.hiveutil.DataBuffer;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.RowSource;
import com.ellefen.jdbc.hive.network.HiveRpcConstants;
import com.ellefen.jdbc.hivebase.StreamValue;
import com.ellefen.jdbc.hivebase.BaseValue;
import com.ellefen.jdbc.hivebase.ColumnDescriptor;
import com.ellefen.jdbc.hivebase.BaseConnection;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.BaseStatement;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.Arrays;

public class BinaryValue extends StreamValue implements RowSource
{
    public BinaryValue(HiveStatement statement, ColumnDescriptor scale)
    {
        super(((BaseConnection)(HiveImplConnection)((BaseStatement)statement).connection).connectionInfo, 159);
        source = statement.operation;
    }

    public BinaryValue(HiveImplConnection connection, ColumnDescriptor scale)
    {
        super(((BaseConnection)connection).connectionInfo, 159);
        source = connection.protocol;
    }

    public BinaryValue(BinaryValue other)
    {
        super(((BaseValue)other).context, 159);
        source = other.source;
        data = other.data;
        isNull = other.isNull;
        length = other.length;
        shared = true;
        other.shared = true;
        if (data != null)
            data.reusable = false;
    }

    // BaseValue

    @Override
    public BaseValue copy() throws SQLException
    {
        return new BinaryValue(this);
    }

    @Override
    public int getLength()
    {
        return length;
    }

    @Override
    public byte[] readBytes(int offset, ValueReference next, ExceptionFactory warnings) throws SQLException
    {
        if (isNull)
        {
            return null;
        }
        
        byte array[];
        int n;
        
        // Construct the byte array.
        n = (int)data.length();
        // The offset argument caps the count, and copying always starts at the beginning of the
        // buffer: a 10-byte value with offset 4 yields its first 4 bytes.
        if (n > offset)
        {
            n = offset;
        }
        
        // Copy the bytes
        array = new byte[n];
        try
        {
            data.read(0L, array, 0, n);
        }
        catch(Exception exception)
        {
            throw ((BaseValue)this).context.getExceptions().create(exception);
        }
        
        return array;
    }

    public int readValue(int length, boolean useBinaryStream) throws SQLException
    {
        try 
        {
            // Get rid of shared stream
            if(shared && data != null && !data.reusable)
            {
                data = null;    
            }
            // Create a new stream
            if(data == null)
            {
                data = new DataBuffer();                
            }
            else
            {
                data.reset(2);
            }

            InputStream stream;
            
            if(useBinaryStream)
            {
                // The flag picks the protocol's binary or ASCII stream; both are given the same
                // length.
                stream = source.getBinaryStream(length);
            }
            else
            {
                stream = source.getAsciiStream(length);
            }
            
            // Copy the stream.
            data.write(0L, stream);
            
            // The text NULL is a null value.
            isNull = 4 == data.length() && Arrays.equals(HiveRpcConstants.nullUpperName, data.getInputStream().readAllBytes());

            // Returns what is left of length after the bytes the stream consumed, less one more in
            // text mode: length 20 with 8 bytes read gives 12 in binary mode and 11 in text mode.
            return (length - (source.getStreamBytesRead() + (useBinaryStream ? 0 : 1)));
        }
        catch(Exception exception)
        {
            throw ((BaseValue)this).context.getExceptions().create(exception);
        }
    }

    private static String revision = "$Revision: #2 $";

    private int bufferSize = 2048;
    /**
     * Protocol that supplies the value's streams; copies share it with the value they were made
     * from.
     */
    HiveProtocol source;
}
