/*
 * Holds two public byte code tables, FIRST_CODES and SECOND_CODES, as shared constants for this
 * package.
 */
package com.ellefen.jdbc.oracle.net8;

public class NetConstants {

	public static final byte FIRST_CODES[] = { 3, 5, 6, 4, 1 };
	public static final byte SECOND_CODES[] = { 17, 6, 16, 12, 15, 10, 11, 8, 2, 1 };
	private static String footprint = "$Revision: #4 $";

}
