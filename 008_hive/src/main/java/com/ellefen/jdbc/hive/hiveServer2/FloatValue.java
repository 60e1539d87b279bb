package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.RowSource;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.BaseConnection;
import com.ellefen.jdbc.hivebase.BaseFloatValue;
import com.ellefen.jdbc.hivebase.BaseStatement;
import com.ellefen.jdbc.hivebase.ValueContext;

import java.sql.SQLException;

/**
 * One float column value. The wire carries an eight-byte double, which is narrowed to a float on
 * read.
 */
public class FloatValue extends BaseFloatValue implements RowSource
{
	private static String revision = "$Revision: #2 $";
	
	HiveProtocol session;
	
    /**
     * The session comes from the statement's operation, so reads follow that statement's result
     * stream.
     */
    public FloatValue(HiveStatement stmt, ValueContext context)
    {
        // HiveValue 166, an 4-byte float.
        super(((BaseConnection) (HiveImplConnection) ((BaseStatement) stmt).connection).connectionInfo, 166);
        
    	this.session = stmt.operation;
    }

    /**
     * The session comes from the connection's protocol instead of from a statement.
     */
    public FloatValue(HiveImplConnection conn, ValueContext context)
    {
        // HiveValue 166, an 4-byte float.
        super(((BaseConnection) conn).connectionInfo, 166);
        
    	this.session = conn.protocol;
    }
    
	@Override
	public int getLength()
	{
		return length;
	}
	
	
	// Reads this column's value for the current row from the result stream; returns 1 once it is read.
	public int readValue(int columnIndex, boolean skipping) throws SQLException
	{
		// A present value consumes 16 bytes, the same layout as a double. A null consumes 5.
		// Skipping adds one more.
		WireReader response = ((HiveProtocol) this.session).reader;
		byte messageId;
		byte thrift_nullIndicatorByte;
		byte sqlNullByte;

		// The message should be standard, so the first byte
		// is the message type (12).
		messageId = response.readByte();
		if (12 != messageId )
		{
	        ((HiveProtocolStatement) ((HiveProtocol) this.session)).resetPosition();
			// Every failure path calls resetPosition before throwing error 7001. The casts there
			// require the session to be a HiveProtocolStatement.
			throw (((HiveProtocol) ((HiveProtocolStatement) this.session)).statement.connection.exceptions.create (7001));
		}

		// Principal message length. Expecting 6 (without considering the value bytes).
		short len = response.readShort();
		// The length is checked before the null indicator, so a null must still carry a length of
		// 6.
		if (6 != len)
		{
	        ((HiveProtocolStatement) ((HiveProtocol) this.session)).resetPosition();
			throw ((((HiveProtocol) ((HiveProtocolStatement)session)).statement.connection.exceptions.create (7001)));
		}

		// Thrift null indicator
		thrift_nullIndicatorByte = response.readByte();
		
		// Double expects without considering thrift nulls.
		if (4 == thrift_nullIndicatorByte)
		{
			isNull = false;
			response.skip (2); // The first two bytes are the float length.
			// The cast rounds to float precision. Doubles beyond the float range become infinity.
			super.value = (float) response.readDouble(); // Read the float.
			
			// Not in a structure.
			sqlNullByte = response.readByte();
			if (0 != sqlNullByte){
		        ((HiveProtocolStatement) ((HiveProtocol) this.session)).resetPosition();
				throw ((((HiveProtocol) ((HiveProtocolStatement)session)).statement.connection.exceptions.create (7001)));
			}
		}
		
		// Thrift null: set this value is null, nothing more to read.
		else if ( 0 == thrift_nullIndicatorByte )
		{
			// super.value keeps the previous row's value, so callers must check isNull first.
			isNull = true;
		}
		
		// Other thrift null indicator value, throw exception.
		else {
	        ((HiveProtocolStatement) ((HiveProtocol) this.session)).resetPosition();
			throw ((((HiveProtocol) ((HiveProtocolStatement)session)).statement.connection.exceptions.create(7001)));			
		}
	
		// Get last expected column byte.
		sqlNullByte = response.readByte();
		if( 0 != sqlNullByte )
		{
	        ((HiveProtocolStatement) ((HiveProtocol) this.session)).resetPosition();
			throw ((((HiveProtocol) ((HiveProtocolStatement)session)).statement.connection.exceptions.create(7001)));
		}
	
		// If this readValue function is reading value for the last column the following byte is expected as well.
		if( skipping && 0 != response.readByte()){
	        ((HiveProtocolStatement) ((HiveProtocol) this.session)).resetPosition();
			throw ((((HiveProtocol) ((HiveProtocolStatement)session)).statement.connection.exceptions.create(7001)));
		}

		return 1;

	}
	
}
