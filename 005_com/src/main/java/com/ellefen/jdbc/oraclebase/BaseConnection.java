package com.ellefen.jdbc.oraclebase;

import com.ellefen.jdbc.base.AbstractConnection;

/**
 * What the Net8 layer reads of a connection: its settings, and whether the
 * connection wants to see each message before it is sent.
 */
public abstract class BaseConnection extends AbstractConnection {

	public ConnectionState settings = new ConnectionState();
	public boolean interceptSend;
	private static String footprint = "$Revision: #1 $";

}
