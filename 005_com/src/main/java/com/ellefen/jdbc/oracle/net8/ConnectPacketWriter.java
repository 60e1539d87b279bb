/*
 * Builds a connect packet of type 1 on the session's shared writer and sends it. The packet
 * carries the SDU and TDU sizes and the connect string. The reader is then reset so the caller can
 * inspect the reply through getPacketType and peekByte. useNewProtocol selects the header prefixes
 * and a TDU of 0x200000 instead of 32767. It also adds 32-bit copies of both sizes, so sizes too
 * large for the 16-bit fields still reach the server.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

public class ConnectPacketWriter {

	public ConnectPacketWriter(NetSession session, String connectString, boolean useNewProtocol) {

		pending = false;
		this.session = session;
		this.connectString = connectString;
		sduSize = this.session.sduSize;
		this.useNewProtocol = useNewProtocol;
		// 0x200000 is 2097152. That is above 65535, so sendConnect writes -1 in the 16-bit field
		// and the real value only in the later writeInt.
		tduSize = this.useNewProtocol ? 0x200000 : 32767;
		flags = 4;
		reader = this.session.getReader();
		writer = this.session.getWriter();
	}

	public void setFlags(int flags) {

		this.flags = flags;
	}

	public void sendConnect() throws SQLException {

		try {
			session.beginPacket(1);
			if (useNewProtocol) {
				writer.writeBytes(connectPrefixA, 0, connectPrefixA.length);
				// Sizes of 65535 or more do not fit the 16-bit field, so -1 is written there. The
				// full values go out below as ints. For example, an SDU of 8192 is written as is,
				// while the TDU of 2097152 becomes -1.
				if (sduSize < 65535)
					writer.writeShort(sduSize);
				else
					writer.writeShort(-1);
				if (tduSize < 65535)
					writer.writeShort(tduSize);
				else
					writer.writeShort(-1);
			} else {
				writer.writeBytes(connectPrefixC, 0, connectPrefixC.length);
				writer.writeShort(sduSize);
				writer.writeShort(tduSize);
			}
			writer.writeByte((byte) -58);
			writer.writeByte((byte) 14);
			writer.writeShort(0);
			writer.writeByte((byte) 1);
			writer.writeByte((byte) 0);
			// The connect string length is a char count written as 16 bits. It comes before the
			// fixed tail prefix.
			writer.writeShort(connectString.length());
			writer.writeByte((byte) 0);
			if (useNewProtocol) {
				writer.writeBytes(connectPrefixB, 0, connectPrefixB.length);
				writer.writeInt(sduSize);
				writer.writeInt(tduSize);
				writer.writeInt(0);
			} else {
				writer.writeBytes(connectPrefixD, 0, connectPrefixD.length);
			}
			// a long connect string is sent in a separate data packet
			if (connectString.length() <= 229) {
				writer.writeString(connectString);
			} else {
				writer.flush();
				writer.beginPacket(6);
				writer.writeFlag(false);
				writer.writeString(connectString);
			}
			writer.flush();
			// The reader is reset only after the flush, so the reply is read from a fresh buffer
			// position.
			reader.reset();
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	public int getPacketType() throws SQLException {

		return reader.getPacketType();
	}

	/**
	 * Reads straight from the reader's buffer. An index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public byte peekByte(int index) throws SQLException {

		return reader.buffer[index];
	}

	NetSession session;
	String connectString;
	public PacketReader reader;
	PacketWriter writer;
	int sduSize;
	int tduSize;
	int flags;
	public boolean pending;
	static final byte connectPrefixA[] = { 1, 59, 1, 44, 12, 65 };
	static final byte connectPrefixB[] = { 70, 0, 0, 0, 0, -127, -127, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0 };
	static final byte connectPrefixC[] = { 1, 57, 1, 44, 0, 0 };
	static final byte connectPrefixD[] = { 58, 0, 0, 2, 0, 97, 97, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0 };
	private boolean useNewProtocol;
	private static String footprint = "$Revision: #13 $";

}
