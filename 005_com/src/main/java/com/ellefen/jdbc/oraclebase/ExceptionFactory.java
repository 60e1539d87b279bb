/*
 * Every public entry point ends in the private createException, which scans the message table for
 * the code, takes the row's SQLSTATE unless the caller gave one, and substitutes the arguments by
 * position. For example, 7007 with the arguments db1:1521 and refused gives "[ellefen][Oracle JDBC
 * Driver]Could not connect to db1:1521: refused", with state 08001 and vendor code 7007.
 */
package com.ellefen.jdbc.oraclebase;

import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

/**
 * Makes the driver's SQLExceptions from its message numbers: the text, with
 * {0}, {1} ... filled from the arguments, behind the driver's prefix, the
 * SQLSTATE, and the number as the vendor code.
 */
public class ExceptionFactory {

	private static final String PREFIX = "[ellefen][Oracle JDBC Driver]";

	// number, SQLSTATE, text
	private static final String MESSAGES[][] = {
			{ "1018", "08S01", "I/O error on the connection: {0}" },
			{ "6001", "HY000", "Internal error: {0}" },
			{ "6078", "HY008", "The server interrupted the operation with a break." },
			{ "7001", "08S01", "Socket error on the connection." },
			{ "7002", "08S01", "The connection to the server was lost." },
			{ "7004", "08S01", "No data could be read from the socket." },
			{ "7005", "08001", "The listener refused the connection: {0}" },
			{ "7006", "08001", "Unexpected packet of type {0} from the listener." },
			{ "7007", "08001", "Could not connect to {0}: {1}" },
			{ "7008", "08003", "The connection is closed." },
			{ "7082", "08S01", "The packet received from the server is invalid." },
			{ "7087", "08S01", "Checksum computation failed: {0}" },
			{ "7088", "08S01", "Decryption failed: {0}" } };

	public SQLException convert(NetException ex) {

		// The NetException's message fills {0}; for a text without a placeholder, such as that of
		// 6078, it is dropped.
		return createException(ex.getCode(), new String[] { ex.getMessage() });
	}

	public SQLException createException(int code) {

		return createException(code, null, null);
	}

	public SQLException createException(int code, String state) {

		return createException(code, state, null);
	}

	public SQLException createException(int code, String args[]) {

		return createException(code, null, args);
	}

	private SQLException createException(int code, String state, String args[]) {

		// An unknown code keeps this fallback text and, when no state was given, gets HY000.
		String text = "Message " + code + ".";
		// The scan does not stop at a match, so a later row with the same number would win.
		for (int i = 0; i < MESSAGES.length; i++)
			if (Integer.parseInt(MESSAGES[i][0]) == code) {
				if (state == null)
					state = MESSAGES[i][1];
				text = MESSAGES[i][2];
			}
		// A null argument prints as null; a placeholder with no argument stays in the text.
		if (args != null)
			for (int i = 0; i < args.length; i++)
				text = text.replace("{" + i + "}", String.valueOf(args[i]));
		return new SQLException(PREFIX + text, state == null ? "HY000" : state, code);
	}

	private static String footprint = "$Revision: #1 $";

}
