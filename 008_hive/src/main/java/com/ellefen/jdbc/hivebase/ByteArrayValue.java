package com.ellefen.jdbc.hivebase;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * A value held as bytes of text of a bounded length; <code>length</code> is
 * the number of bytes the current value takes.
 */
public abstract class ByteArrayValue extends BaseValue {

	public byte[] bytes;

	protected ByteArrayValue(BaseConnection context, int typeCode, int maxLength) {
		super(context, typeCode);
		bytes = new byte[maxLength];
	}

	@Override
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		return isNull ? null : new String(bytes, 0, length, StandardCharsets.UTF_8);
	}

	/**
	 * Takes the value of <code>other</code>.
	 */
	public void copyFrom(ByteArrayValue other) throws SQLException {
		if (bytes.length < other.length)
			bytes = new byte[other.length];
		System.arraycopy(other.bytes, 0, bytes, 0, other.length);
		length = other.length;
		isNull = other.isNull;
	}
}
