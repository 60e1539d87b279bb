/*
 * Decodes bytes of one charset into characters, building a new reporting decoder on each call so
 * no state carries over; malformed or unmappable bytes raise ConversionException with code 6008.
 */
package com.ellefen.hiveutil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Decodes whole values from the connection's encoding.
 */
public class CharConverter implements Translator {

	Charset charset;

	public CharConverter(String name) {
		charset = Charset.forName(name);
	}

	CharsetDecoder decoder() {
		return charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPORT);
	}

	/**
	 * Decodes into <code>target</code> from <code>targetOffset</code>; returns
	 * the number of characters.
	 */
	public int toChars(byte[] bytes, int offset, int length, char[] target, int targetOffset)
			throws ConversionException {
		// The wrapped buffer's position starts at targetOffset, so position minus targetOffset is
		// the number of characters written.
		CharBuffer out = CharBuffer.wrap(target, targetOffset, target.length - targetOffset);
		// Only malformed or unmappable input is an error; an overflow when target is too short is
		// not, so the count then covers only what fit.
		if (decoder().decode(ByteBuffer.wrap(bytes, offset, length), out, true).isError()) {
			throw new ConversionException(6008);
		}
		return out.position() - targetOffset;
	}

	@Override
	public String toText(byte[] bytes, int offset, int length) throws ConversionException {
		try {
			return decoder().decode(ByteBuffer.wrap(bytes, offset, length)).toString();
		} catch (CharacterCodingException e) {
			throw new ConversionException(6008);
		}
	}
}
