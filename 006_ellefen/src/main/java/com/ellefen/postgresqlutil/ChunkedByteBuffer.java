package com.ellefen.postgresqlutil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/* Bytes of any length held in chunks of a fixed size; positions start at 0. */
public class ChunkedByteBuffer {
	private final int chunkSize;
	private final ArrayList<byte[]> chunks = new ArrayList<byte[]>();
	private long length;

	/* false once the bytes have been handed out and must not be overwritten */
	public boolean reusable = true;

	public ChunkedByteBuffer(int chunkSize) {
		this.chunkSize = (chunkSize > 0) ? chunkSize : 4096;
	}

	/* Empties the buffer, keeping at most keepChunks chunks for reuse. */
	public void restart(int keepChunks) {
		length = 0;
		while (chunks.size() > keepChunks)
			chunks.remove(chunks.size() - 1);
	}

	public long length() {
		return length;
	}

	private byte[] chunkFor(long pos) {
		int index = (int) (pos / chunkSize);
		while (chunks.size() <= index)
			chunks.add(new byte[chunkSize]);
		return chunks.get(index);
	}

	public void writeByte(long pos, byte b) {
		chunkFor(pos)[(int) (pos % chunkSize)] = b;
		if (pos + 1 > length)
			length = pos + 1;
	}

	/* Writes the stream's bytes from pos on, to the stream's end; the buffer ends there. */
	public void write(long pos, InputStream in) throws UtilException {
		try {
			while (true) {
				byte[] chunk = chunkFor(pos);
				int offset = (int) (pos % chunkSize);
				int n = in.read(chunk, offset, chunkSize - offset);
				if (n < 0)
					break;
				pos += n;
			}
		} catch (IOException e) {
			throw new UtilException(e);
		}
		length = pos;
	}

	public void truncateTo(long newLength) throws UtilException {
		if (newLength < 0 || newLength > length)
			throw new UtilException("invalid length " + newLength);
		length = newLength;
	}

	/* Copies up to len bytes from pos on; returns the count copied. */
	public int read(long pos, byte[] dst, int offset, int len) {
		int done = 0;
		while (done < len && pos < length) {
			int inChunk = (int) (pos % chunkSize);
			int n = (int) Math.min(Math.min(len - done, chunkSize - inChunk), length - pos);
			System.arraycopy(chunks.get((int) (pos / chunkSize)), inChunk, dst, offset + done, n);
			done += n;
			pos += n;
		}
		return done;
	}
}
