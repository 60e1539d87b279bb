package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.hiveutil.ConversionException;
import com.ellefen.jdbc.hive.AbstractHiveValue;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.RowSource;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.BaseStatement;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.ValueContext;

import java.sql.SQLException;

public class StringValue extends AbstractHiveValue implements RowSource
{
	private static String revision = "$Revision: #2 $";

    public StringValue (HiveStatement stmt, ValueContext context, int length)
    {
        super (stmt, 160, length);
        
        converter = ((HiveImplConnection) ((BaseStatement) stmt).connection).encoding.converter;
        
    }
	
	@Override
	public int getLength()
	{
		return length;
	}

	@Override
	public int readValue (int columnIndex, boolean skipping) throws SQLException
	{
		WireReader response = ((HiveProtocol) reader).reader;
		byte messageId;
		byte thrift_nullIndicatorByte;
		byte sqlNullByte;

		// The message should be standard, so the fisrt byte
		// is the message type.
		messageId = response.readByte();
		if (12 == messageId )
		{

			// Acutal message length. Expecting 7 (without considering the value bytes).
			short len = response.readShort();
			if (7 != len)
			{
		        ((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
			}

			// Thrift null indicator
			thrift_nullIndicatorByte = response.readByte();
			
			// String expects 11 (without considering bytes of the value).
			if (11 == thrift_nullIndicatorByte)
			{
				isNull = false;
				response.skip (2);
				byteCount = response.readInt();
				if (byteCount < 0)
				{
			        ((HiveProtocolStatement) reader).resetPosition();
					throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
				}

		        if( bytes.length <  byteCount ) bytes = new byte[byteCount];
				
				// Expects the following bytes for the actual value.
				response.readFully(bytes, 0, byteCount);  
				
				// Not in a structure.
				sqlNullByte = response.readByte();
				if (0 != sqlNullByte){
			        ((HiveProtocolStatement) reader).resetPosition();
					throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
				}
			}
			
			// Thrift null: set this value is null, nothing more to read.
			else if ( 0 == thrift_nullIndicatorByte )
			{
				isNull = true;
			}
			
			// Other thrift null indicator value, throw exception.
			else {
		        ((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create(7001)));			
			}
		
			// Get last expected column byte.
			sqlNullByte = response.readByte();
			if( 0 != sqlNullByte )
			{
		        ((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create(7001)));
			}
		
			// If this readValue function is reading value for the last column the following byte is expected as well.
			if( skipping && 0 != response.readByte()){
		        ((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create(7001)));
			}
			
		}
		
		else
		{
	        ((HiveProtocolStatement) reader).resetPosition();
			throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
		}

		return 1;

	}
	
	@Override
	public String getString(int maxChars, ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return null;
		else
		{
			try {
				return converter.toText(bytes, 0 , byteCount);
			}
			catch (ConversionException e) {
				throw notifier.create(e);
			}
		}
	}
	
}
