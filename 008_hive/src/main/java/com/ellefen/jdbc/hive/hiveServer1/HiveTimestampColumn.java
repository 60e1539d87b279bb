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
	char[]						charBuffer3 = null;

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
		super((HiveImplConnection) src.baseConnection.connection, 158, src.dataLength);
		dataLength = src.dataLength;
		if (dataLength > 0)
			System.arraycopy(src.data, 0, data, 0, src.dataLength);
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
			return DataValue.of(str, baseConnection);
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
		int l = dataLength;
		for (int i = 0; i < l; i++)
			charBuffer[i] = (char) data[i];
		for (int i = l; i < 29; i++)
			charBuffer[i] = '0';
		charBuffer[19] = '.';
		return new String(charBuffer, 0, 29);
	}

	@Override
	public Timestamp getTimestamp(Calendar cal, ExceptionFactory errSource) throws SQLException
	{
		if (isNull)
			return null;
		// Layout: yyyy-MM-dd HH:mm:ss[.fffffffff]
		int l = dataLength;
		int year = (data[0] - 0x30) * 1000 + (data[1] - 0x30) * 100
				+ (data[2] - 0x30) * 10 + (data[3] - 0x30);
		int month = ((data[5] - 0x30) * 10 + (data[6] - 0x30));
		int day = ((data[8] - 0x30) * 10 + (data[9] - 0x30));
		int hour = ((data[11] - 0x30) * 10 + (data[12] - 0x30));
		int min = ((data[14] - 0x30) * 10 + (data[15] - 0x30));
		int sec = ((data[17] - 0x30) * 10 + (data[18] - 0x30));
		int nanos = 0;
		if (l > 19)
		{
			int i = 19 + 1;
			int places = l - i;
			int fraction = 0;
			for (int idx = 1; idx <= places; idx++)
				fraction = fraction * 10 + (data[i++] - 0x30);
			nanos = fraction;
			for (int idx = 9; idx > places; idx--)
				nanos = nanos * 10;
		}
		cal.clear();
		cal.set(year, month - 1, day, hour, min, sec);
		Timestamp ts = new Timestamp(cal.getTimeInMillis());
		ts.setNanos(nanos);

		return ts;
	}
}
