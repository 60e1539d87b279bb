package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.PacketReader;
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
    PacketReader resultSet;

    
    
    public
    HiveLengthAccessor( HiveStatement resultSet,
                        ColumnInfo     column )
    {
        super(((HiveImplConnection) resultSet.implConnection).baseConnection,164);
        this.resultSet = resultSet.operation;
    }

    public
    HiveLengthAccessor( HiveImplConnection implConn,
                        ColumnInfo     column )
    {
        super( implConn.baseConnection, 164);
        this.resultSet = implConn.packetReader;
    }

    public
    int
    getLength ()
    {
        return super.typeCode;
    }

    public
    int
    readValue ( int cIdx, boolean lastColumn )
        throws SQLException
    {
      byte flag;
        WireReader buffer = resultSet.resultState;
        // column header: struct type and field id
        if( ( 12 != buffer.readByte()) || 
            ( 2 != buffer.readShort())) {
            
            ((HiveServer2PacketReader) resultSet).resetPosition();
            throw resultSet.session.connection.exceptions.createException(7001);
        }
        flag = buffer.readByte();
        if( 3 == flag) {
            
            super.isNull= false;
            buffer.skip(2);  // skip the field id
            super.value = buffer.readByte();
            flag = buffer.readByte();
            if( 0 != flag) {
                
                ((HiveServer2PacketReader) resultSet).resetPosition();
                throw resultSet.session.connection.exceptions.createException(7001);
            }
        } 
        else if( 0 == flag) {
            
            super.isNull= true;
        }
        else {
            ((HiveServer2PacketReader) resultSet).resetPosition();
            throw resultSet.session.connection.exceptions.createException(7001);
        }

        flag = buffer.readByte();
        if( 0 != flag || ( lastColumn && ( 0 != buffer.readByte()))) {

            ((HiveServer2PacketReader) resultSet).resetPosition();
            throw resultSet.session.connection.exceptions.createException(7001);
        }
        return 1;
    }

}
