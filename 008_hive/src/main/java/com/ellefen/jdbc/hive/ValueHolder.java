package com.ellefen.jdbc.hive;

/**
 * The bytes of a value as a protocol reads them.
 */
public class ValueHolder {

	public byte[] data = new byte[HiveConstants.CHAR_PAD];
	public int length;
}
