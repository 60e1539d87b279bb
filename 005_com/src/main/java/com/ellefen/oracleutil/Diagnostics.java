package com.ellefen.oracleutil;

/**
 * Checks the rules of the data read from the server.
 */
public class Diagnostics {

	/**
	 * Throws a NetException (internal error 6001) with the given text when the
	 * condition does not hold.
	 */
	public static void check(String msg, boolean cond) throws NetException {

		if (!cond)
			throw new NetException(6001, msg);
	}

	private static String footprint = "$Revision: #1 $";

}
