package com.ellefen.hiveutil;

/**
 * Encodes characters into the bytes the server expects.
 */
public abstract class CharacterConverter {

	/**
	 * Encodes <code>count</code> characters of <code>chars</code> from
	 * <code>offset</code> into <code>target</code> at <code>targetOffset</code>;
	 * returns the number of bytes written.
	 */
	public abstract int encode(char[] chars, int offset, int count, byte[] target, int targetOffset)
			throws UtilException;

	public int encode(String s, byte[] target, int targetOffset) throws UtilException {
		return encode(StringAccess.getChars(s), StringAccess.getOffset(s), s.length(), target, targetOffset);
	}

	/**
	 * The most bytes one character takes.
	 */
	public abstract int maxBytesPerChar();

	public abstract ConverterDescriptor getDescriptor();
}
