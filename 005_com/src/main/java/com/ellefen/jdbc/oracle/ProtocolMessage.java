package com.ellefen.jdbc.oracle;

import com.ellefen.jdbc.oracle.net8.Message;
import com.ellefen.jdbc.oracle.net8.PacketReader;
import com.ellefen.jdbc.oracle.net8.PacketWriter;
import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

/**
 * The first message of a connection (type 1): the protocol versions the driver
 * speaks, highest first, and its name, each ending with a zero byte. The server
 * answers with the version it chose, a zero byte and its banner, which ends with
 * a zero byte too.
 */
class ProtocolMessage extends Message {

	ProtocolMessage() {

		type = 1;
	}

	public void writeTo(PacketWriter writer) throws NetException {

		writer.writeBytes(VERSIONS, 0, VERSIONS.length);
		writer.writeString(OracleDriver.NAME);
		writer.writeByte((byte) 0);
	}

	public void readFrom(PacketReader reader) throws NetException, SQLException {

		version = reader.readByte();
		reader.readByte();
		StringBuilder text = new StringBuilder();
		for (byte b = reader.readByte(); b != 0; b = reader.readByte())
			text.append((char) (b & 0xff));
		banner = text.toString();
	}

	private static final byte VERSIONS[] = { 6, 5, 4, 3, 2, 1, 0 };
	int version;
	String banner;
	private static String footprint = "$Revision: #1 $";

}
