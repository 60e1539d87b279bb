/*
 * Parses a refuse packet body from the session's reader into public fields. It reads a user reason
 * byte, a system reason byte, then a 16-bit length and that many characters of error text.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

public class ServerInfoReader {

	public ServerInfoReader(NetSession session) {

		this.session = session;
		reader = this.session.getReader();
		writer = this.session.getWriter();
	}

	public void readRefusePacket() throws SQLException {

		try {
			userReason = reader.readByte();
			systemReason = reader.readByte();
			// The length is read as a signed short just before the text.
			short length = reader.readBigShort();
			errorText = reader.readString(length);
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	private NetSession session;
	private PacketReader reader;
	private PacketWriter writer;
	public int userReason;
	public int systemReason;
	public String errorText;
	private static String footprint = "$Revision: #1 $";

}
