package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

public class ServerInfoReader {

	public ServerInfoReader(NetSession session) {

		this.session = session;
		reader = this.session.getReader();
		writer = this.session.getWriter();
	}

	public void readServerInfo() throws SQLException {

		try {
			sessionId = reader.readByte();
			serialNumber = reader.readByte();
			short length = reader.readBigShort();
			errorText = reader.readString(length);
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	private NetSession session;
	private PacketReader reader;
	private PacketWriter writer;
	public int sessionId;
	public int serialNumber;
	public String errorText;
	private static String footprint = "$Revision: #1 $";

}
