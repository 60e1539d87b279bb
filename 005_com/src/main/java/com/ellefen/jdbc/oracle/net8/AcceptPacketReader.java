/*
 * Parses the body of an accept packet from the session's shared reader into public fields for the
 * caller. For a service version of 315 or higher it also switches the session to 4-byte framing
 * and algorithm level 3. In that case it replaces the 16-bit SDU and TDU sizes with 32-bit values
 * read further on.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

public class AcceptPacketReader {

	public AcceptPacketReader(NetSession session) {

		this.session = session;
		reader = this.session.getReader();
	}

	public void readAcceptPacket() throws SQLException {

		try {
			serviceVersion = reader.readBigShort();
			serviceOptions = reader.readBigShort();
			sduSize = reader.readBigShort();
			tduSize = reader.readBigShort();
			byteOrder = reader.readBigShort();
			connectDataLength = reader.readBigShort();
			connectDataOffset = reader.readBigShort();
			connectFlags1 = reader.readByte();
			connectFlags2 = reader.readByte();
			// The connect data is skipped, not kept. A zero or negative length skips nothing.
			if (connectDataLength > 0)
				reader.skipBytes(connectDataLength);
			// newer servers switch to 4-byte framing and send 32-bit sizes
			if (serviceVersion >= 315) {
				session.legacyFraming = false;
				session.minFrameLength = 4;
				session.algorithmLevel = 3;
				// These four 16-bit values are read only to reach the 32-bit SDU and TDU sizes
				// that follow them.
				reader.readBigShort();
				reader.readBigShort();
				reader.readBigShort();
				reader.readBigShort();
				sduSize = reader.readBigInt();
				tduSize = reader.readBigInt();
			}
		} catch (NetException ex) {
			// Reader failures arrive as NetException and leave this method as SQLException from
			// the session's error factory.
			throw session.errors.convert(ex);
		}
	}

	private NetSession session;
	private PacketReader reader;
	public short serviceVersion;
	public short serviceOptions;
	public int sduSize;
	public int tduSize;
	public int byteOrder;
	public int connectDataLength;
	public int connectDataOffset;
	public byte connectFlags1;
	public byte connectFlags2;
	private static String footprint = "$Revision: #2 $";

}
