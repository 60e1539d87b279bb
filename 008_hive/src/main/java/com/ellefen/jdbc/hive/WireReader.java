package com.ellefen.jdbc.hive;

import com.ellefen.hiveutil.ConversionException;
import com.ellefen.jdbc.hive.network.SocketConnection;

import java.io.InputStream;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.MessageProp;

/**
 * Reads the Thrift binary protocol from a buffer that the subclass fills: from
 * the network (SocketReadBuffer) or from rows cached in memory (StreamBuffer).
 */
public abstract class WireReader {

	public static boolean verbose = false;
	public static boolean trace = false;

	public byte[] buffer;
	public int position;
	public int limit;
	/** 0 when reading the network, 1 when reading cached rows. */
	public int flags;
	/**
	 * Whether a response is skipped by reading it to its end rather than by its
	 * frame length: so for cached rows and for a secured connection.
	 */
	public boolean fullyRead;
	public boolean secured;
	public InputStream input;
	public SocketConnection source;

	/**
	 * Makes at least <code>amount</code> bytes available from
	 * <code>position</code>, which may move to 0.
	 */
	public abstract void ensureAvailable(int amount) throws SQLException;

	public byte readByte() throws SQLException {
		if (position == limit) ensureAvailable(1);
		return buffer[position++];
	}

	public short readShort() throws SQLException {
		if (limit - position < 2) ensureAvailable(2);
		short v = (short) (((buffer[position] & 0xFF) << 8) | (buffer[position + 1] & 0xFF));
		position += 2;
		return v;
	}

	public int readInt() throws SQLException {
		if (limit - position < 4) ensureAvailable(4);
		int v = ((buffer[position] & 0xFF) << 24) | ((buffer[position + 1] & 0xFF) << 16)
				| ((buffer[position + 2] & 0xFF) << 8) | (buffer[position + 3] & 0xFF);
		position += 4;
		return v;
	}

	public long readLong() throws SQLException {
		long high = readInt() & 0xFFFFFFFFL;
		return (high << 32) | (readInt() & 0xFFFFFFFFL);
	}

	public double readDouble() throws SQLException {
		return Double.longBitsToDouble(readLong());
	}

	/**
	 * A string: its length as an i32, then its bytes.
	 */
	public String readString() throws SQLException {
		return readFixedString(readInt());
	}

	/**
	 * The next <code>length</code> bytes as text.
	 */
	public String readFixedString(int length) throws SQLException {
		if (length < 0) throw source.exceptions.create(7001);
		byte[] b;
		int offset;
		if (length <= buffer.length) {
			if (limit - position < length) ensureAvailable(length);
			b = buffer;
			offset = position;
			position += length;
		} else {
			b = new byte[length];
			offset = 0;
			readFully(b, 0, length);
		}
		try {
			return source.connection.encoding.converter.toText(b, offset, length);
		} catch (ConversionException e) {
			throw source.exceptions.create(e);
		}
	}

	public void readFully(byte[] target, int offset, int length) throws SQLException {
		while (0 < length) {
			if (position == limit) ensureAvailable(length < buffer.length ? length : buffer.length);
			int n = limit - position < length ? limit - position : length;
			System.arraycopy(buffer, position, target, offset, n);
			position += n;
			offset += n;
			length -= n;
		}
	}

	public void skip(int count) throws SQLException {
		while (0 < count) {
			if (position == limit) ensureAvailable(count < buffer.length ? count : buffer.length);
			int n = limit - position < count ? limit - position : count;
			position += n;
			count -= n;
		}
	}

	/**
	 * Whether the next <code>length</code> bytes are those of <code>expected</code>;
	 * they are read only when they are.
	 */
	public boolean matches(byte[] expected, int length) throws SQLException {
		if (limit - position < length) ensureAvailable(length);
		for (int i = 0; i < length; i++) {
			if (buffer[position + i] != expected[i]) return false;
		}
		position += length;
		return true;
	}

	/**
	 * Skips a value of Thrift type <code>type</code>; without
	 * <code>valueOnly</code> the field id before it too.
	 */
	public void skipField(boolean valueOnly, byte type) throws SQLException {
		if (!valueOnly) skip(2);
		switch (type) {
		case 2: // bool
		case 3: // byte
			skip(1);
			break;
		case 6: // i16
			skip(2);
			break;
		case 8: // i32
			skip(4);
			break;
		case 4: // double
		case 10: // i64
			skip(8);
			break;
		case 11: // string, binary
			skip(readInt());
			break;
		case 12: // struct
			for (byte t = readByte(); 0 != t; t = readByte()) skipField(false, t);
			break;
		case 13: { // map
			byte key = readByte();
			byte value = readByte();
			for (int n = readInt(); 0 < n; n--) {
				skipField(true, key);
				skipField(true, value);
			}
			break;
		}
		case 14: // set
		case 15: { // list
			byte element = readByte();
			for (int n = readInt(); 0 < n; n--) skipField(true, element);
			break;
		}
		default:
			throw source.exceptions.create(7001);
		}
	}

	/**
	 * The length of the frame that starts here.
	 */
	public int readLength() throws SQLException {
		return readInt();
	}

	/**
	 * Starts reading a response: what is left of the last one is dropped, and
	 * the length of the response's frame is read.
	 */
	public int getHeaderLength() throws SQLException {
		position = limit;
		return readLength();
	}

	public void setSecurity(GSSContext context, MessageProp prop, int maxMessageSize) {
		secured = true;
		fullyRead = true;
	}

	public void clearSecurity() {
		secured = false;
		fullyRead = false;
	}

	/**
	 * Gives back what the reader holds; it may be used again.
	 */
	public void release() {
	}

	/**
	 * Reads the <code>length</code> bytes of <code>data</code> from
	 * <code>offset</code> next.
	 */
	public void setBatch(byte[] data, int offset, int length) {
		buffer = data;
		position = offset;
		limit = offset + length;
	}
}
