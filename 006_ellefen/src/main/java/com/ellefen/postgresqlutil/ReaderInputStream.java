/*
 * Turns a Reader's characters into UTF-8 bytes by reading up to 1024 characters at a time and
 * encoding them into a byte array. The array is refilled only once every byte in it has been
 * handed out. A high surrogate at the end of a chunk is held back, so a surrogate pair is never
 * split between two encodings.
 */
package com.ellefen.postgresqlutil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/* The characters of a Reader as a stream of UTF-8 bytes. */
public class ReaderInputStream extends InputStream {
	private final Reader reader;
	private final char[] chars = new char[1024];
	private int carried;
	private byte[] bytes = new byte[0];
	private int pos;

	public ReaderInputStream(Reader reader) {
		this.reader = reader;
	}

	private boolean fill() throws IOException {
		while (pos >= bytes.length) {
			int n = reader.read(chars, carried, chars.length - carried);
			if (n < 0 && carried == 0)
				return false;
			int end = carried + Math.max(n, 0);
			carried = 0;
			// a high surrogate waits for its pair
			if (n > 0 && Character.isHighSurrogate(chars[end - 1])) {
				end--;
				carried = 1;
			}
			bytes = new String(chars, 0, end).getBytes(StandardCharsets.UTF_8);
			pos = 0;
			// The held-back surrogate moves to index 0, so the next read appends its pair right
			// after it.
			if (carried == 1)
				chars[0] = chars[end];
		}
		return true;
	}

	public int read() throws IOException {
		return fill() ? (bytes[pos++] & 0xff) : -1;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		if (!fill())
			return -1;
		int n = Math.min(len, bytes.length - pos);
		System.arraycopy(bytes, pos, b, off, n);
		pos += n;
		return n;
	}

	public void close() throws IOException {
		reader.close();
	}
}
