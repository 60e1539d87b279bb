package com.ellefen.jdbc.oraclebase;

/**
 * The settings a connection was opened with, as the Net8 layer reads them.
 */
public class ConnectionState {

	/**
	 * The socket timeout the connection set, in milliseconds; 0 for none.
	 */
	public int socketTimeout;
	/**
	 * A revision keyword string; no behaviour of the class depends on it.
	 */
	private static String footprint = "$Revision: #1 $";

}
