/*
 * Holds a numeric column value read from a HiveServer2 result stream as text bytes, and converts
 * that text to Java number types when asked. readValue checks the framing of one column from the
 * wire reader and fills the inherited bytes buffer, byteCount and isNull. Each getter returns a
 * default for NULL and otherwise parses the stored text again. getBigDecimal parses the text
 * directly. The integer, float and boolean getters go through getDouble and check the result
 * against the target type's range. Any framing mismatch resets the reader position and raises
 * error 7001.
 */
package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.jdbc.hive.AbstractHiveValue;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.BaseValue;
import com.ellefen.jdbc.hivebase.CharValue;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.ValueContext;

import java.math.BigDecimal;
import java.sql.SQLException;

public class NumericValue extends AbstractHiveValue
{
	private static String revision = "$Revision: #4 $";

	/**
	 * Cleared at the start of each readValue call.
	 */
	Exception error;
	
    public NumericValue(HiveStatement stmt, ValueContext context)
    {
        // HiveValue 170, 40 bytes wide.
        super (stmt, 170, 40);
    }

    public NumericValue(HiveImplConnection conn, ValueContext context)
    {
        // HiveValue 170, 40 bytes wide.
        super (conn, 170, 40);
    }
    
	// Constructor for duping
    public NumericValue(NumericValue v) {
        // Sizes the copy with the source's current byteCount instead of the fixed width of 40,
        // then calls assign to copy its contents.
        super(((HiveImplConnection) ((BaseValue) v).context.connection), 170, ((CharValue) v).byteCount);
        try {
			assign (v);
		} catch (Exception e) {
				// Copy failures are ignored.
		}
    }
    
    @Override
    public BaseValue copy () throws SQLException
    {
        return new NumericValue(this);
    }
	
	// Reads this column's value for the current row from the result stream; returns 1 once it is read.
	@Override
	public int readValue(int columnIndex, boolean skipping) throws SQLException {
        
		WireReader response = ((HiveProtocol) reader).reader;
		byte messageId;
		byte thrift_nullIndicatorByte;
		byte sqlNullByte;
		
		// Flags error as not having occurred.
		this.error = null;

		// The message should be standard, so the first byte
		// is the message type.
		messageId = response.readByte();
		// 12 is the only message type accepted. Any other byte falls to the final else, which
		// resets the reader and throws 7001.
		if (12 == messageId )
		{

			// Acutal message length. Expecting 7. (not including length bytes).
			short len = response.readShort();
			// The framed length must be exactly 7 or the column is rejected.
			if (7 != len)
			{
				((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
			}

			// Thrift null indicator
			thrift_nullIndicatorByte = response.readByte();
			
			// 11 means a string value follows and 0 means NULL. Any other indicator is rejected.
			if (11 == thrift_nullIndicatorByte)
			{
				isNull = false;      //not NULL
				response.skip(2);      // skip the Thrift length (2 bytes)
				byteCount = response.readInt(); //String length
				// Checks the length before readFully so the copy cannot overrun the buffer. With a
				// 40-byte buffer, for example, a length of 41 is rejected.
				if (byteCount < 0 || byteCount > bytes.length)
				{
					((HiveProtocolStatement) reader).resetPosition();
					throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
				}
				response.readFully(bytes, 0, byteCount);
				
				// A zero byte must follow the string payload.
				sqlNullByte = response.readByte();
				if (0 != sqlNullByte)
				{
					((HiveProtocolStatement) reader).resetPosition();
					throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
				}
			}
			else if (0 == thrift_nullIndicatorByte)
			{ 
				isNull = true;     //NULL
			}
			else
			{
				((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));			
			}
		
			// A further zero byte closes the column in both the NULL and non-NULL cases.
			sqlNullByte = response.readByte();
			if( 0 != sqlNullByte ){
				((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
			}
		
			// The extra byte is read only when skipping, because && short-circuits. That byte must
			// also be zero.
			if( skipping && 0 != response.readByte()){
				((HiveProtocolStatement) reader).resetPosition();
				throw ((((HiveProtocol)(HiveProtocolStatement)reader).statement.connection.exceptions.create (7001)));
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
	public final BigDecimal getBigDecimal(ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return null;
		else
		{
			String s = getString(-1, notifier);
			// new BigDecimal throws NumberFormatException if the text is not numeric.
			return new BigDecimal(s);
		}
	}



	
	
	
	
	@Override
	public final boolean getBoolean(ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return false;
		else
		{
			// Any nonzero value, including a fraction such as 0.5, gives true.
			return (0 != getDouble(notifier));
		}
	}

	@Override
	public final byte getByte(ExceptionFactory notifier) throws SQLException 
	{
		if (isNull)
			return 0;
		else
		{
			double d = getDouble(notifier);
			// The range check runs before the cast. So 127.9 passes and truncates to 127, while
			// 128.0 throws 6104 with SQLSTATE 22007.
			if (d < -128 || d > 127)
				throw notifier.create(6104, "22007");
			return (byte) d;
		}
	}

	
	@Override
	public double getDouble(ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return 0;
		else
		{
			String s = getString(Integer.MAX_VALUE, notifier);
			// Text that is not numeric raises NumberFormatException here rather than SQLException.
			return Double.parseDouble(s);
		}
	}

	
	@Override
	public float getFloat(ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return 0.0F;
		else
		{
			// Narrowing to float can lose precision. Values beyond float range become infinity.
			return (float) getDouble(notifier);
		}
	}

	@Override
	public final int getInt(ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return 0;
		else
		{
			double d = getDouble(notifier);
			// Fractions inside the range truncate toward zero, so 2147483647.5 becomes 2147483647.
			if (d < -2147483648 || d > 2147483647)
				throw notifier.create(6104, "22007");
			else
				return (int) d;
		}
	}
	

	@Override
	public final long getLong(ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return 0L;
		else
		{
			double d = getDouble(notifier);
			// Both bounds are compared as doubles. The cast then truncates any fraction toward
			// zero.
			if (d < -9223372036854775808L || d > 9223372036854775807L)
				throw notifier.create(6104, "22007");
			return (long) d;
		}
	}

	
	@Override
	public final short getShort(ExceptionFactory notifier) throws SQLException
	{
		if (isNull)
			return 0;
		else
		{
			double d = getDouble(notifier);
			// -32768.7 is below the lower bound and throws, while 32767.9 passes and truncates to
			// 32767.
			if (d < -32768 || d > 32767)
				throw notifier.create(6104, "22007");
			return (short) d;
		}
	}
	
}
