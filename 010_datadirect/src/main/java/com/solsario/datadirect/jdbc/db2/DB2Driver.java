/*
 * Loading this class creates one DB2Driver and passes it to the inherited registerDriver.
 */
package com.solsario.datadirect.jdbc.db2;

import com.solsario.datadirect.jdbc.base.BaseDriver;

public class DB2Driver extends BaseDriver {
	private static String footprint = "$Revision: #1 $";

	static {
		registerDriver(new DB2Driver());
	}
}
