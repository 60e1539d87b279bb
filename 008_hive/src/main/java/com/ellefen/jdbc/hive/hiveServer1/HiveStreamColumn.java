/*
 * Loads one column value from the protocol stream into a character buffer, decoding bytes through
 * the connection's decoder in 512-byte chunks, then sets the null flag when exactly four decoded
 * characters spell NULL. Each constructor takes the converter, decoder, stream source and
 * null-string setting from a statement, a connection or another instance. readValue fills the
 * buffer and sets loaded, and the getters such as getDate then read from that buffer.
 */
package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.hiveutil.CharConverter;
import com.ellefen.hiveutil.CharDecoder;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.RowSource;
import com.ellefen.jdbc.hivebase.StreamedCharValue;
import com.ellefen.jdbc.hivebase.BaseData;
import com.ellefen.jdbc.hivebase.ColumnMetadata;
import com.ellefen.jdbc.hivebase.CharStreamBuffer;
import com.ellefen.jdbc.hivebase.BaseImplConnection;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.BaseStatement;

import java.io.InputStream;
import java.sql.Date;
import java.sql.SQLException;

public class HiveStreamColumn extends StreamedCharValue implements RowSource
{
	private static String revisionTag = "$Revision: #3 $";
	CharConverter session;
	CharDecoder decoder;
	private int bufferSize = 2048;
	HiveProtocol streamSource;
	char[] charBuffer;
	byte[] byteBuffer;
	boolean nullCheckEnabled;

	public HiveStreamColumn(HiveStatement s, ColumnMetadata md)
	{
		super(((BaseImplConnection) ((HiveImplConnection) ((BaseStatement) s).connection)).baseConnection, 150);
		HiveImplConnection conn = (HiveImplConnection) ((BaseStatement) s).connection;
		session = conn.encoding.converter;
		decoder = conn.encoding.decoder;
		streamSource = s.operation;
		byteBuffer = new byte[512];
		charBuffer = new char[512];
		nullCheckEnabled = conn.nullStringsAsData;
	}

	public HiveStreamColumn(HiveImplConnection conn, ColumnMetadata md)
	{
		super(((BaseImplConnection) conn).baseConnection, 150);
		session = conn.encoding.converter;
		decoder = conn.encoding.decoder;
		streamSource = conn.protocol;
		byteBuffer = new byte[512];
		charBuffer = new char[512];
		nullCheckEnabled = conn.nullStringsAsData;
	}

	/**
	 * Shares the converter, decoder and stream source with src but allocates its own chunk
	 * buffers, so a copy never writes into the original's byteBuffer or charBuffer.
	 */
	public HiveStreamColumn(HiveStreamColumn src)
	{
		super(src.context, 150);
		session = src.session;
		decoder = src.decoder;
		streamSource = src.streamSource;

		byteBuffer = new byte[512];
		charBuffer = new char[512];
		nullCheckEnabled = src.nullCheckEnabled;
	}

	@Override
	public BaseData copy() throws SQLException
	{
		return new HiveStreamColumn(this);
	}

	@Override
	public int getLength()
	{
		return this.length;
	}
	
	/**
	 * Returns remaining minus the bytes the stream reports as consumed, minus one more when last
	 * is false; e.g. remaining 100 with 20 bytes read gives 80 when last, 79 otherwise.
	 */
	public int readValue(int remaining, boolean last) throws SQLException
	{
		try
		{
			prepareValue();
			// The character buffer is kept across calls and reset instead of being reallocated for
			// each value.
			if (charData == null)
				charData = new CharStreamBuffer(bufferSize, context.getExceptions());
			else
				charData.reset();
			loaded = true;
			InputStream is;
			if(last)
				is = streamSource.getBinaryStream(remaining);
			else
				is = streamSource.getAsciiStream(remaining);
			int read = 0;
			int totalBytesRead = 0;
			// Reset the decoder before converting the stream
			decoder.reset();
			do
			{
				read = is.read(byteBuffer, 0, 512);
				if (-1 == read)
					break;
				// count is the number of characters decode wrote into charBuffer, so
				// totalBytesRead actually sums decoded characters and is what the NULL check
				// tests.
				int count = decoder.decode(byteBuffer, 0, read, charBuffer, 0, 512, false);
				totalBytesRead += count;
				charData.append(charBuffer, 0, count);
			} while (true);
			// End-of-input call with an empty range and the end flag set, made once the stream is
			// exhausted.
			decoder.decode(byteBuffer, 0, 0, charBuffer, 0, 512, true);

			// The comparison is case-sensitive, so "NULL" marks a null value but "null" or "Null"
			// is kept as data; a five-character value is never null here.
			if(!nullCheckEnabled && 4 == totalBytesRead)
			{
				// Four characters were decoded. Check if the data is
				// "NULL" implying that the column value is null
				charData.getChars(charBuffer, 0, 1L, 4);
				isNull = ('N'  == charBuffer[0]) && ('U' == charBuffer[1])
						&& ('L' == charBuffer[2]) && ('L' == charBuffer[3]);
			}
			else 
			{
				isNull = false;
			}
			return (remaining - (streamSource.getStreamBytesRead() + (last ? 0 : 1)));
		}
		catch (Exception ex)
		{
			throw context.getExceptions().create(ex);
		}
	}

	@Override
	public Date getDate(int sqlType, ExceptionFactory errSource) throws SQLException
	{
		if (isNull)
			return null;
		try
		{
			// Date.valueOf expects yyyy-mm-dd, so only the first ten characters after trimming are
			// parsed and any time part is dropped; shorter text makes substring throw, which
			// becomes error 6024.
			return Date.valueOf(getString(-1, errSource).trim().substring(0, 10));
		}
		catch (Exception ex)
		{
			// SQLExceptions from getString pass through unchanged; any other failure, such as a
			// bad date format, maps to 6024.
			if (ex instanceof SQLException)
				throw (SQLException)ex;
			throw errSource.create(6024);
		}
	}
}
