package com.ellefen.jdbc.hivebase;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * A value held as the bytes of its text.
 */
public abstract class CharValue extends BaseValue {

	public byte[] bytes;
	public int byteCount;

	protected CharValue(BaseConnection context, int typeCode, int maxLength) {
		super(context, typeCode);
		length = maxLength;
		bytes = new byte[maxLength < 32 ? 32 : maxLength];
	}

	@Override
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		if (isNull)
			return null;
		return new String(bytes, 0, byteCount, StandardCharsets.UTF_8);
	}

	/**
	 * Takes the value of <code>other</code>.
	 */
	public void assign(CharValue other) throws SQLException {
		if (bytes.length < other.byteCount)
			bytes = new byte[other.byteCount];
		System.arraycopy(other.bytes, 0, bytes, 0, other.byteCount);
		byteCount = other.byteCount;
		isNull = other.isNull;
	}

	/**
	 * Whether the value's bytes are those of <code>b</code>.
	 */
	public boolean matchesBytes(byte[] b) {
		if (b.length != byteCount)
			return false;
		for (int i = 0; i < byteCount; i++) {
			if (b[i] != bytes[i])
				return false;
		}
		return true;
	}
}
