package com.ellefen.hiveutil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Decodes a value that arrives in pieces; a character split between two pieces
 * is kept until the next one.
 */
public class CharDecoder {

	CharsetDecoder decoder;
	byte[] pending = new byte[8];
	int pendingCount;

	public CharDecoder(String name) {
		decoder = Charset.forName(name).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPORT);
	}

	public void reset() {
		decoder.reset();
		pendingCount = 0;
	}

	/**
	 * Decodes <code>length</code> bytes into <code>target</code>; with
	 * <code>last</code> set the value ends here. Returns the number of characters.
	 */
	public int decode(byte[] bytes, int offset, int length, char[] target, int targetOffset, int targetLength,
			boolean last) throws DecodingException {
		byte[] input = bytes;
		int start = offset;
		if (0 < pendingCount) {
			input = new byte[pendingCount + length];
			System.arraycopy(pending, 0, input, 0, pendingCount);
			System.arraycopy(bytes, offset, input, pendingCount, length);
			start = 0;
			length += pendingCount;
			pendingCount = 0;
		}
		ByteBuffer in = ByteBuffer.wrap(input, start, length);
		CharBuffer out = CharBuffer.wrap(target, targetOffset, targetLength);
		CoderResult result = decoder.decode(in, out, last);
		if (result.isError() || (last && in.hasRemaining())) {
			throw new DecodingException(6008);
		}
		if (last) {
			decoder.flush(out);
		} else if (in.hasRemaining()) {
			pendingCount = in.remaining();
			if (pending.length < pendingCount) {
				pending = new byte[pendingCount];
			}
			in.get(pending, 0, pendingCount);
		}
		return out.position() - targetOffset;
	}
}
