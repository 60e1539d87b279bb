/*
 * Reads a one-byte column value from the protocol's wire reader into the inherited ByteValue.
 * readValue expects a header byte of 12 and a short of 2, then a marker byte: 3 means a field id
 * and one data byte follow, and 0 means null. After that, a zero byte must come next, plus one
 * more for the last column. Any other layout resets the protocol position and throws.
 */
package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.RowSource;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.ByteValue;
import com.ellefen.jdbc.hivebase.ColumnInfo;

import java.sql.SQLException;

public
class HiveLengthAccessor extends ByteValue
  implements RowSource
{
    private static String revision = "$Revision: #1 $";
    /**
     * Protocol whose reader supplies the bytes for each row.
     */
    HiveProtocol protocol;

    
    
    public
    HiveLengthAccessor( HiveStatement statement,
                        ColumnInfo     column )
    {
        // The protocol comes from the statement's operation, not from the connection.
        super(((HiveImplConnection) statement.connection).baseConnection,164);
        this.protocol = statement.operation;
    }

    public
    HiveLengthAccessor( HiveImplConnection implConn,
                        ColumnInfo     column )
    {
        super( implConn.baseConnection, 164);
        this.protocol = implConn.protocol;
    }

    public
    int
    getLength ()
    {
        return super.length;
    }

    /**
     * Returns 1 after a value or null has been read and checked.
     */
    public
    int
    readValue ( int cIdx, boolean lastColumn )
        throws SQLException
    {
      byte flag;
        WireReader buffer = protocol.reader;
        // column header: struct type and field id
        if( ( 12 != buffer.readByte()) || 
            ( 2 != buffer.readShort())) {
            
            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }
        flag = buffer.readByte();
        if( 3 == flag) {
            
            super.isNull= false;
            buffer.skip(2);  // skip the field id
            // The single data byte is stored as the value; the next byte must be 0 to close it.
            super.value = buffer.readByte();
            flag = buffer.readByte();
            if( 0 != flag) {
                
                ((HiveProtocolStatement) protocol).resetPosition();
                throw protocol.statement.connection.exceptions.create(7001);
            }
        } 
        else if( 0 == flag) {
            
            super.isNull= true;
        }
        else {
            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }

        // The same trailer check as the other accessors: one zero byte, plus a second one when
        // this is the last column.
        flag = buffer.readByte();
        if( 0 != flag || ( lastColumn && ( 0 != buffer.readByte()))) {

            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }
        return 1;
    }

}
