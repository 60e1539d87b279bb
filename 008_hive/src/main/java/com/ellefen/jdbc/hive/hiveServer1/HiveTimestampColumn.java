/*
 * Holds one timestamp column value as ASCII text bytes in the inherited buffer and converts it to
 * a String or a java.sql.Timestamp. getString widens the text to a fixed 29-character form with a
 * nine-digit fraction, and getObject wraps that string. getTimestamp parses the same bytes by
 * fixed character positions, and copy duplicates the bytes and null flag through the copy
 * constructor.
 */
package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.jdbc.hive.AbstractHiveValue;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hivebase.BaseData;
import com.ellefen.jdbc.hivebase.ColumnMetadata;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.DataValue;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class HiveTimestampColumn extends AbstractHiveValue
{
	private static String revisionTag = "$Revision: #4 $";
	/**
	 * Allocated on the first getString call and reused afterwards; the 29 chars hold the 19-char
	 * date and time, the dot and nine fraction digits.
	 */
	char[]						charBuffer = null;

	public HiveTimestampColumn(HiveStatement s, ColumnMetadata md)
	{
		super(s, 158, 30);
	}

	public HiveTimestampColumn(HiveImplConnection conn, ColumnMetadata md)
	{
		super(conn, 158, 30);
	}

	public HiveTimestampColumn(HiveTimestampColumn src)
	{
		super((HiveImplConnection) src.context.connection, 158, src.byteCount);
		byteCount = src.byteCount;
		if (byteCount > 0)
			System.arraycopy(src.bytes, 0, bytes, 0, src.byteCount);
		isNull = src.isNull;
	}

	@Override
	public BaseData copy() throws SQLException
	{
		return new HiveTimestampColumn(this);
	}

	@Override
	public DataValue getObject(int sqlType, ExceptionFactory errSource) throws SQLException
	{
		// The timestamp is returned in its String form.
		if (isNull)
			return null;
		String str = getString(30, errSource);

		if (sqlType == -9999)
			return DataValue.of(str.trim());
		else
			return DataValue.of(str, context);
	}
	
	@Override
	public String getString(int sqlType, ExceptionFactory errSource)
			throws SQLException
	{
		if (isNull)
			return (null);
		// Pad the fraction with zeros to nine digits
		if (charBuffer == null)
			charBuffer = new char[29];
		int l = byteCount;
		for (int i = 0; i < l; i++)
			charBuffer[i] = (char) bytes[i];
		for (int i = l; i < 29; i++)
			charBuffer[i] = '0';
		// Overwrites whatever sits at index 19, so 19 bytes without a fraction become
		// "...ss.000000000".
		charBuffer[19] = '.';
		return new String(charBuffer, 0, 29);
	}

	@Override
	public Timestamp getTimestamp(Calendar cal, ExceptionFactory errSource) throws SQLException
	{
		if (isNull)
			return null;
		// Layout: yyyy-MM-dd HH:mm:ss[.fffffffff]
		int l = byteCount;
		int year = (bytes[0] - 0x30) * 1000 + (bytes[1] - 0x30) * 100
				+ (bytes[2] - 0x30) * 10 + (bytes[3] - 0x30);
		int month = ((bytes[5] - 0x30) * 10 + (bytes[6] - 0x30));
		int day = ((bytes[8] - 0x30) * 10 + (bytes[9] - 0x30));
		int hour = ((bytes[11] - 0x30) * 10 + (bytes[12] - 0x30));
		int min = ((bytes[14] - 0x30) * 10 + (bytes[15] - 0x30));
		int sec = ((bytes[17] - 0x30) * 10 + (bytes[18] - 0x30));
		int nanos = 0;
		if (l > 19)
		{
			int i = 19 + 1;
			int places = l - i;
			int fraction = 0;
			// The digits after the dot are read as an integer, then scaled to nine places; for
			// ".123", places is 3 and fraction is 123, and six multiplications by ten give
			// 123000000 nanoseconds.
			for (int idx = 1; idx <= places; idx++)
				fraction = fraction * 10 + (bytes[i++] - 0x30);
			nanos = fraction;
			for (int idx = 9; idx > places; idx--)
				nanos = nanos * 10;
		}
		// Clearing first keeps fields such as milliseconds from an earlier use of the calendar out
		// of the result; Calendar months are zero-based, hence month - 1.
		cal.clear();
		cal.set(year, month - 1, day, hour, min, sec);
		Timestamp ts = new Timestamp(cal.getTimeInMillis());
		ts.setNanos(nanos);

		return ts;
	}
}
