/*
 * Reads a length-prefixed string from the session's packet reader into the public value field,
 * turning NetException into SQLException via the session's error converter.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

public class StringValueReader {

	public StringValueReader(NetSession session) {

		this.session = session;
		reader = this.session.getReader();
		writer = this.session.getWriter();
	}

	public void readString() throws SQLException {

		try {
			short length = reader.readBigShort();
			// The short just read is the length passed here; if either read throws, value keeps
			// its previous content.
			value = reader.readString(length);
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	private NetSession session;
	private PacketReader reader;
	private PacketWriter writer;
	public String value;
	private static String footprint = "$Revision: #1 $";

}
