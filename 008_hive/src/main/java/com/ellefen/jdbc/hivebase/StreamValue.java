package com.ellefen.jdbc.hivebase;

import com.ellefen.hiveutil.DataBuffer;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * A binary value read as a stream of bytes, of any length; with
 * <code>shared</code> its buffer may be handed to a copy of the value.
 */
public abstract class StreamValue extends BaseValue {

	public DataBuffer data;
	public boolean shared;

	protected StreamValue(BaseConnection context, int typeCode) {
		super(context, typeCode);
		length = Integer.MAX_VALUE;
	}

	@Override
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		byte[] b = readBytes(Integer.MAX_VALUE, null, errors);
		return null == b ? null : new String(b, StandardCharsets.UTF_8);
	}
}
