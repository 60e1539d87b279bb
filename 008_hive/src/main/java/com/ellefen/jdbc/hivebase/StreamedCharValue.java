package com.ellefen.jdbc.hivebase;

import java.sql.SQLException;

/**
 * A text value read as a stream of characters, of any length.
 */
public abstract class StreamedCharValue extends BaseValue {

	public CharStreamBuffer charData;
	public boolean loaded;

	protected StreamedCharValue(BaseConnection context, int typeCode) {
		super(context, typeCode);
		length = Integer.MAX_VALUE;
	}

	/**
	 * Forgets the previous value before a new one is read.
	 */
	public void prepareValue() {
		loaded = false;
	}

	@Override
	public String getString(int maxChars, ExceptionFactory errors) throws SQLException {
		if (isNull || null == charData)
			return null;
		String s = charData.toString();
		return (0 < maxChars && maxChars < s.length()) ? s.substring(0, maxChars) : s;
	}

	/**
	 * Takes the value of <code>other</code>.
	 */
	public void copyFrom(StreamedCharValue other) throws SQLException {
		isNull = other.isNull;
		loaded = other.loaded;
		if (null != other.charData) {
			charData = new CharStreamBuffer((int) other.charData.length(), other.charData.exceptions);
			charData.chars.append(other.charData.chars);
		}
	}
}
