/*
 * Converts between bytes and text in one fixed Charset, with a fresh decoder or encoder on each
 * call so no coding state is kept between calls; coding failures come out as UtilException.
 */
package com.ellefen.postgresqlutil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/* Turns the server's bytes into characters in the connection's encoding, and back. */
public class CharsetConverter {
	private final Charset charset;

	public CharsetConverter(Charset charset) {
		this.charset = charset;
	}

	public Charset getCharset() {
		return charset;
	}

	public Reader toReader(InputStream in) throws UtilException {
		if (in == null)
			throw new UtilException("no input");
		// Malformed bytes make reads fail with an IOException instead of being replaced.
		return new InputStreamReader(in, charset.newDecoder()
				.onMalformedInput(CodingErrorAction.REPORT));
	}

	public String decode(byte[] bytes, int offset, int length) throws UtilException {
		try {
			return charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes, offset, length)).toString();
		} catch (CharacterCodingException e) {
			throw new UtilException(e);
		}
	}

	public byte[] encode(String text) throws UtilException {
		try {
			// A character the charset cannot encode raises CharacterCodingException, which is
			// wrapped below; the array is sized to exactly the bytes produced.
			ByteBuffer out = charset.newEncoder().encode(CharBuffer.wrap(text));
			byte[] bytes = new byte[out.remaining()];
			out.get(bytes);
			return bytes;
		} catch (CharacterCodingException e) {
			throw new UtilException(e);
		}
	}
}
