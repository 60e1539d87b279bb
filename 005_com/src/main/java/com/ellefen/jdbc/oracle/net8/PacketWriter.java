package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Writes TNS packets to the session's socket. A packet is begun with its type,
 * filled, and sent by flush: the 8-byte header is then filled in, with a 2-byte
 * length while the session uses the legacy framing and a 4-byte length after an
 * ACCEPT of version 315 or later. A DATA packet that outgrows the buffer (the
 * SDU) is sent, and its data goes on in the next DATA packet.
 */
public class PacketWriter {

	public PacketWriter(NetSession session) {

		this.session = session;
		try {
			output = this.session.socket.getOutputStream();
		} catch (Exception ignored) {
			;
		}

		// The buffer holds one SDU; the first 8 bytes are kept for the header that send fills in,
		// so data always starts at position 8.
		buffer = new byte[this.session.sduSize];
		position = 8;
	}

	public void setCapacity(int capacity) {

		// The buffer is replaced only when the size differs, and bytes in the old buffer are not
		// carried over, so call this between packets.
		if (capacity != buffer.length)
			buffer = new byte[capacity];
	}

	public void beginPacket(int type) {

		packetType = type;
		position = 8;
	}

	public void writeByte(byte value) throws NetException {

		// A full buffer is sent first, so a value may be split across DATA packets; writeShort and
		// writeInt are big-endian, e.g. writeInt(0x01020304) writes 01 02 03 04.
		if (position == buffer.length)
			continuePacket();
		buffer[position++] = value;
	}

	public void writeShort(int value) throws NetException {

		writeByte((byte) (value >> 8));
		writeByte((byte) value);
	}

	public void writeInt(int value) throws NetException {

		writeShort(value >> 16);
		writeShort(value);
	}

	public void writeBytes(byte[] bytes, int offset, int length) throws NetException {

		while (length > 0) {
			if (position == buffer.length)
				continuePacket();
			int count = Math.min(length, buffer.length - position);
			System.arraycopy(bytes, offset, buffer, position, count);
			position += count;
			offset += count;
			length -= count;
		}
	}

	public void writeString(String value) throws NetException {

		byte[] bytes;
		try {
			bytes = value.getBytes("Cp1252");
		} catch (UnsupportedEncodingException x) {
			bytes = value.getBytes();
		}
		writeBytes(bytes, 0, bytes.length);
	}

	// the two flag bytes that start the data of a DATA packet
	public void writeDataFlags(int flags) throws NetException {

		writeShort(flags);
	}

	// data flags with or without EOF (0x40)
	public void writeFlag(boolean eof) throws NetException {

		writeDataFlags(eof ? 0x40 : 0);
	}

	public void writeSequence() throws NetException {

		// Only the low 8 bits of the sequence go on the wire, e.g. 256 is written as 0.
		writeByte((byte) session.sequence++);
	}

	public void flush() throws NetException {

		send();
	}

	// markers are sent as they are, never encrypted
	public void flushMarker() throws NetException {

		send();
	}

	private void continuePacket() throws NetException {

		send();
		// The packet goes on as a DATA packet (type 6) whose data starts with zero flag bytes.
		beginPacket(6);
		writeDataFlags(0);
	}

	private void send() throws NetException {

		// The length counts the header, e.g. 3 data bytes give 11.
		int length = position;
		if (session.legacyFraming) {
			buffer[0] = (byte) (length >> 8);
			buffer[1] = (byte) length;
			buffer[2] = 0;
			buffer[3] = 0;
		} else {
			buffer[0] = (byte) (length >> 24);
			buffer[1] = (byte) (length >> 16);
			buffer[2] = (byte) (length >> 8);
			buffer[3] = (byte) length;
		}
		buffer[4] = (byte) packetType;
		buffer[5] = 0;
		buffer[6] = 0;
		buffer[7] = 0;
		// The position is reset before the write, so after a failed write the next bytes still
		// start a new packet body.
		position = 8;
		try {
			output.write(buffer, 0, length);
			output.flush();
		} catch (IOException e) {
			throw new NetException(1018, e.getMessage());
		}
	}

	private NetSession session;
	public OutputStream output;
	private byte buffer[];
	private int position;
	private int packetType;
	private static String footprint = "$Revision: #1 $";

}
