package com.ellefen.jdbc.hive;

public class HiveConstants {

	/**
	 * Value buffers grow in steps of this many bytes (a power of two).
	 */
	public static final int CHAR_PAD = 64;
}
