/*
 * Holds a column value as raw bytes and converts it on request. getString, getObject and
 * getBigDecimal decode the bytes through the connection's converter, while getInt, getLong and
 * getBoolean inspect the bytes directly as ASCII characters. getByte and getShort narrow getInt's
 * result with their own range checks. Text that does not parse raises 6024, and out-of-range
 * numbers mostly raise 6104 with SQLSTATE 22007. A null value yields null, false or 0 depending on
 * the getter.
 */
package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.hiveutil.ConversionException;
import com.ellefen.jdbc.hive.AbstractHiveValue;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hivebase.BaseData;
import com.ellefen.jdbc.hivebase.ColumnMetadata;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.BaseStatement;
import com.ellefen.jdbc.hivebase.DataValue;

import java.math.BigDecimal;
import java.sql.SQLException;

public class HiveStringColumn extends AbstractHiveValue
{
	private static String revisionTag = "$Revision: #2 $";
	/**
	 * Character buffer for getBigDecimal, kept between calls and replaced only when it is too
	 * small.
	 */
	char[]						charBuffer2 = null;

	public HiveStringColumn(HiveStatement s, ColumnMetadata md, int maxLen)
	{
		super(s, 150, maxLen);
		HiveImplConnection conn = ((HiveImplConnection) ((BaseStatement) s).connection);
		converter = conn.encoding.converter;
	}

	/**
	 * The superclass allocates bytes sized to src.byteCount, so copying byteCount bytes always
	 * fits; the null flag is copied too.
	 */
	public HiveStringColumn(HiveStringColumn src)
	{
		super((HiveImplConnection) src.context.connection, 150, src.byteCount);
		byteCount = src.byteCount;
		if (byteCount > 0)
			System.arraycopy(src.bytes, 0, bytes, 0, src.byteCount);
		isNull = src.isNull;
	}

	@Override
	public BaseData copy() throws SQLException
	{
		return new HiveStringColumn(this);
	}

	@Override
	public BigDecimal getBigDecimal(ExceptionFactory errSource) throws SQLException
	{
		if (isNull)
			return null;
		// Allocates byteCount plus ten characters; e.g. byteCount 6 reuses a 20-character buffer
		// but replaces a 4-character one with 16.
		if (null == charBuffer2)
			charBuffer2 = new char[byteCount + 10];
		else if (charBuffer2.length < byteCount)
			charBuffer2 = new char[byteCount + 10];

		try
		{
			int n = converter.toChars(bytes, 0, byteCount, charBuffer2, 0);
			// n is the number of characters the converter produced, so only those are parsed.
			return (new BigDecimal(charBuffer2, 0, n));
		}
		catch (ConversionException ex)
		{
			throw errSource.create(ex);
		}
	}

	@Override
	public boolean getBoolean(ExceptionFactory errSource) throws SQLException
	{
		// Acceptable values are 0, 1, T, t, F, f and TRUE, FALSE in any
		// letter case. Trailing whitespace is ignored for TRUE and FALSE.

		if (isNull)
			return false;
		int len = byteCount;
		// The & 0xFF widens each byte as unsigned so high bytes are not treated as negative chars;
		// len ends past the last non-whitespace byte and is used only for the TRUE/FALSE checks.
		while (Character.isWhitespace(((char) (bytes[len - 1] & 0xFF))))
		{
			len--;
			if (len <= 0)
				break;
		}
		// The one-character test uses byteCount, not len, so "1 " has byteCount 2, then len 1
		// matches neither word and throws 6024.
		if (byteCount == 1)
		{
			if (('1' == bytes[0]) || ('T' == bytes[0]) || ('t' == bytes[0]))
				return true;
			else if (('0' == bytes[0]) || ('F' == bytes[0]) || ('f' == bytes[0]))
				return false;
		}
		else
		{
			if (4 == len)
			{
				if (('T' == bytes[0]) || ('t' == bytes[0]))
					if (('R' == bytes[1]) || ('r' == bytes[1]))
						if (('U' == bytes[2]) || ('u' == bytes[2]))
							if (('E' == bytes[3]) || ('e' == bytes[3]))
								return true;
			}
			else if (5 == len)
			{
				if (('F' == bytes[0]) || ('f' == bytes[0]))
					if (('A' == bytes[1]) || ('a' == bytes[1]))
						if (('L' == bytes[2]) || ('l' == bytes[2]))
							if (('S' == bytes[3]) || ('s' == bytes[3]))
								if (('E' == bytes[4]) || ('e' == bytes[4]))
									return false;
			}
		}
		// Any other text, such as "yes" or "2", is rejected with 6024.
		throw errSource.create(6024);
	}

	@Override
	public byte getByte(ExceptionFactory errSource) throws SQLException
	{
		int val = getInt(errSource);
		if (val < Byte.MIN_VALUE || val > Byte.MAX_VALUE)
 			throw errSource.create(6104, "22007");
		return ((byte) val);
	}

	@Override
	public int getInt(ExceptionFactory errSource) throws SQLException
 	{
		// Parses an optionally signed decimal string and rejects values
		// outside the int range.
		int i = 0;
		long result = 0;
		boolean isNeg = false;
		if (isNull)
			return (0);

		// 45 is '-' and 43 is '+'; neither is counted as a digit.
		if (45 == bytes[0])
		{
			isNeg = true;
			i += 1;
		}
		else if (43 == bytes[0])
			i += 1;

		for(; i < byteCount; i++)
		{
			int ch = bytes[i] - 0x30;
			if ((9 < ch) || (0 > ch)) { throw errSource.create(6024); }
			result *= 10;
			result += ch;
			// A negative value may reach 2147483648, one more than a positive one: "-2147483648"
			// returns Integer.MIN_VALUE while "2147483648" throws 6104. Checking after every digit
			// keeps result small enough that the next multiply cannot overflow the long.
			if (isNeg)
			{
				if ((0x80000000L) < result)
					throw errSource.create(6104, "22007");
			}
			else if ((0x7fffffffL) < result)
				throw errSource.create(6104, "22007");
		}
		return ((int) ((isNeg) ? -result : result));
	}

	@Override
	public long getLong(ExceptionFactory errSource) throws SQLException
	{
		int size = 0, i = 0;
		long result = 0, limit = 0, limitPeek = 0;
		boolean isNeg = false;
		if (isNull)
			return (0);

		if (byteCount <= 0)
			throw errSource.create(6024);

		// Steps back over trailing whitespace so size ends after the last non-blank byte; e.g. "42
		// " gives size 2.
		for (size = byteCount; true; --size)
		{
			char ch = (char) (bytes[size - 1] & 0xff);
			if (Character.isWhitespace(ch))
			{
				if (Character.isWhitespace(ch))
				{
					if (size > 0)
						continue;
					else
						break;
				}
			}
			break;
		}

		if (size > 0)
		{
			// Skips leading whitespace so i lands on the first non-blank byte.
			for (i = 0; true; ++i)
			{
				char ch = (char) (bytes[i] & 0xff);
				if (Character.isWhitespace(ch))
				{
					if (Character.isWhitespace(ch))
						continue;
				}
				else
				{
					int len = size - i;
					if ((isNeg = bytes[0] == 0x2d) != false)
					{
						if (len == 1)
							throw errSource.create(6024);
						limit = Long.MIN_VALUE;
						i++;
					}
					else if (bytes[0] == 0x2b)
					{
						if (len == 1)
							throw errSource.create(6024);
						limit = -Long.MAX_VALUE;
						i++;
					}
					else
						limit = -Long.MAX_VALUE;

					// Digits are accumulated as a negative number so Long.MIN_VALUE fits.
					// limitPeek rejects overflow before the multiply, and limit + digit rejects it
					// before the subtraction. E.g. "9223372036854775808" reaches
					// -9223372036854775800 after the multiply, which is below
					// -9223372036854775799, so it throws 6104.
					limitPeek = limit / 10;

					for (;;)
					{
						if (i < size)
						{
							int digit = bytes[i++] - 0x30;
							if (digit < 0 || digit > 9)
								throw errSource.create(6024);
							// Overflow caught before the multiply raises 6024, not 6104.
							if (result < limitPeek)
								throw errSource.create(6024);
							result *= 10;
							if (result < (limit + digit))
								throw errSource.create(6104, "22007");
							result -= digit;
						}
						else
							return isNeg ? result : -result;
					}
				}
				throw errSource.create(6024);
			}
		}
		throw errSource.create(6024);
	}

	@Override
	public short getShort(ExceptionFactory errSource) throws SQLException
	{
		int val = getInt(errSource);
		if (val < Short.MIN_VALUE || val > Short.MAX_VALUE)
			throw errSource.create(6104, "22007");
		return ((short) val);
	}

	@Override
	public String getString(int sqlType, ExceptionFactory errSource)
			throws SQLException
	{
		if (isNull)
			return (null);
		try
		{
			// Returns the full decoded text without trimming.
			return converter.toText(bytes, 0, byteCount);
		}
		catch(ConversionException p)
		{
			throw errSource.create(p);
		}
	}

	@Override
	public DataValue getObject(int sqlType, ExceptionFactory errSource) throws SQLException
	{
		// The value is returned as a String.
		if (isNull)
			return null;

		String str;
		try
		{
			str = converter.toText(bytes, 0, byteCount);
		}
		catch (Exception ex)
		{ throw errSource.create(6024); }
		
		// sqlType -9999 returns the text trimmed; every other type returns it untrimmed, together
		// with the connection context.
		if (isNull || (sqlType == -9999))
			return DataValue.of(str.trim());
		else
			return DataValue.of(str, context);
	}
}
