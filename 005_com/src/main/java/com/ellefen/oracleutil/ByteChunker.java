package com.ellefen.oracleutil;

import java.io.ByteArrayOutputStream;

/**
 * Gathers the bytes a decoder writes for one value, in chunks of up to two
 * segments each, until it is told the input has ended.
 */
public class ByteChunker {

	/**
	 * Appends the first segment and then the second; a null segment is skipped.
	 * With end set, the value is complete.
	 */
	public void write(byte[] first, int firstOff, int firstLen, byte[] second, int secondOff, int secondLen,
			boolean end) {

		if (first != null)
			bytes.write(first, firstOff, firstLen);
		if (second != null)
			bytes.write(second, secondOff, secondLen);
		ended = end;
	}

	boolean isEnded() {

		return ended;
	}

	byte[] toByteArray() {

		return bytes.toByteArray();
	}

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private boolean ended;
	private static String footprint = "$Revision: #1 $";

}
