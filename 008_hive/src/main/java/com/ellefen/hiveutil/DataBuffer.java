package com.ellefen.hiveutil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes held in memory: the cached rows of a result, or the value of a long
 * column. Written at the end, read from any offset or as a stream.
 */
public class DataBuffer {

	byte[] bytes;
	int count;

	/**
	 * Whether a value may reuse this buffer for its next row.
	 */
	public boolean reusable = true;

	public DataBuffer() {
		bytes = new byte[4096];
	}

	/**
	 * Makes room for <code>needed</code> more bytes.
	 */
	public void ensureAvailable(int needed) throws StorageException {
		if (needed < 0) {
			throw new StorageException(6017);
		}
		if (bytes.length - count < needed) {
			long size = Math.max((long) bytes.length * 2, (long) count + needed);
			if (size > Integer.MAX_VALUE - 8) {
				throw new StorageException(6017);
			}
			byte[] larger = new byte[(int) size];
			System.arraycopy(bytes, 0, larger, 0, count);
			bytes = larger;
		}
	}

	public void write(byte[] b, int offset, int length) throws StorageException {
		ensureAvailable(length);
		System.arraycopy(b, offset, bytes, count, length);
		count += length;
	}

	public void writeInt(int v) throws StorageException {
		ensureAvailable(4);
		for (int shift = 24; shift >= 0; shift -= 8) {
			bytes[count++] = (byte) (v >> shift);
		}
	}

	public void writeLong(long v) throws StorageException {
		ensureAvailable(8);
		for (int shift = 56; shift >= 0; shift -= 8) {
			bytes[count++] = (byte) (v >> shift);
		}
	}

	/**
	 * Puts <code>b</code> at <code>position</code>, which is at most the size.
	 */
	public void putByte(int position, byte b) throws StorageException {
		if (position == count) {
			ensureAvailable(1);
			count++;
		}
		bytes[position] = b;
	}

	public int size() {
		return count;
	}

	public long length() {
		return count;
	}

	/**
	 * Reads up to <code>length</code> bytes from <code>position</code>; returns
	 * the number read, -1 past the end.
	 */
	public int read(long position, byte[] b, int offset, int length) {
		if (position >= count) {
			return -1;
		}
		int n = (int) Math.min(length, count - position);
		System.arraycopy(bytes, (int) position, b, offset, n);
		return n;
	}

	/**
	 * Writes the stream's bytes from <code>position</code> on, to its end.
	 */
	public void write(long position, InputStream in) throws StorageException, IOException {
		count = (int) position;
		byte[] chunk = new byte[2048];
		int n;
		while (-1 != (n = in.read(chunk, 0, chunk.length))) {
			write(chunk, 0, n);
		}
	}

	public InputStream getInputStream() {
		return new ByteArrayInputStream(bytes, 0, count);
	}

	/**
	 * Empties the buffer; with <code>release</code> its memory goes too.
	 */
	public void clear(boolean release) throws StorageException {
		count = 0;
		if (release && bytes.length > 4096) {
			bytes = new byte[4096];
		}
	}

	/**
	 * Empties the buffer for a new value of about <code>chunks</code> kilobytes.
	 */
	public void reset(int chunks) {
		count = 0;
	}
}
