/*
 * Encodes Java chars as UTF-8 into a caller's byte array and names its encoding through a
 * descriptor built on first request. encode joins each valid surrogate pair into one code point,
 * then writes one to four bytes chosen by the code point's range.
 */
package com.ellefen.hiveutil;

/**
 * UTF-8, the encoding of Thrift strings.
 */
public class DefaultCharacterConverter extends CharacterConverter {

	ConverterDescriptor descriptor;

	@Override
	public int encode(char[] chars, int offset, int count, byte[] target, int targetOffset)
			throws UtilException {
		int out = targetOffset;
		int end = offset + count;
		for (int i = offset; i < end; i++) {
			int c = chars[i];
			// A high surrogate with a low one after it, inside the range, becomes one code point:
			// U+1F600 then takes the four-byte branch and gives F0 9F 98 80, while a surrogate
			// with no partner throws 6008.
			if (Character.isHighSurrogate(chars[i]) && i + 1 < end && Character.isLowSurrogate(chars[i + 1])) {
				c = Character.toCodePoint(chars[i], chars[++i]);
			} else if (Character.isSurrogate(chars[i])) {
				throw new ConversionException(6008);
			}
			if (c < 0x80) {
				target[out++] = (byte) c;
			} else if (c < 0x800) {
				target[out++] = (byte) (0xC0 | (c >> 6));
				target[out++] = (byte) (0x80 | (c & 0x3F));
			} else if (c < 0x10000) {
				target[out++] = (byte) (0xE0 | (c >> 12));
				target[out++] = (byte) (0x80 | ((c >> 6) & 0x3F));
				target[out++] = (byte) (0x80 | (c & 0x3F));
			} else {
				target[out++] = (byte) (0xF0 | (c >> 18));
				target[out++] = (byte) (0x80 | ((c >> 12) & 0x3F));
				target[out++] = (byte) (0x80 | ((c >> 6) & 0x3F));
				target[out++] = (byte) (0x80 | (c & 0x3F));
			}
		}
		// The count is of bytes written, not chars; target must have room for them from
		// targetOffset.
		return out - targetOffset;
	}

	@Override
	public int maxBytesPerChar() {
		// Only a surrogate pair gives four bytes, and that is two chars, so no char needs more
		// than three.
		return 3;
	}

	@Override
	public ConverterDescriptor getDescriptor() {
		if (null == descriptor) {
			descriptor = new ConverterDescriptor("UTF-8");
		}
		return descriptor;
	}
}
