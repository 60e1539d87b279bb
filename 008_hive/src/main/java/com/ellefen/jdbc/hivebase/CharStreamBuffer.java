package com.ellefen.jdbc.hivebase;

/**
 * The characters of a long value, gathered as they are read.
 */
public class CharStreamBuffer {

	StringBuilder chars;
	ExceptionFactory exceptions;

	public CharStreamBuffer(int size, ExceptionFactory exceptions) {
		chars = new StringBuilder(size);
		this.exceptions = exceptions;
	}

	public void reset() {
		chars.setLength(0);
	}

	public void append(char[] c, int offset, int count) {
		chars.append(c, offset, count);
	}

	public long length() {
		return chars.length();
	}

	/**
	 * Copies <code>count</code> characters from the 1-based position
	 * <code>position</code> into <code>target</code>; returns the number copied.
	 */
	public int getChars(char[] target, int offset, long position, int count) {
		int start = (int) position - 1;
		int n = Math.max(0, Math.min(count, chars.length() - start));
		chars.getChars(start, start + n, target, offset);
		return n;
	}

	@Override
	public String toString() {
		return chars.toString();
	}
}
