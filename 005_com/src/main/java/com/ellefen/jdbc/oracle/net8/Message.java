package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

/**
 * A message of the layer above Net8: MessageSender writes its type byte and
 * then its body into DATA packets, and it reads the server's answer.
 */
public abstract class Message {

	public abstract void writeTo(PacketWriter writer) throws NetException, SQLException;

	public abstract void readFrom(PacketReader reader) throws NetException, SQLException;

	public int type;
	private static String footprint = "$Revision: #1 $";

}
