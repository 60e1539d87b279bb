package com.ellefen.hiveutil;

/**
 * Access to the characters of a String. The characters are copied: the
 * String's own array is out of reach on this Java, so every string starts at
 * offset 0 of the array returned.
 */
public final class StringAccess {

	private StringAccess() {
	}

	public static char[] getChars(String s) {
		return s.toCharArray();
	}

	public static int getOffset(String s) {
		return 0;
	}

	/**
	 * Returns 0 when getChars gives an array holding the string from index 0 on.
	 */
	public static int checkAccess(String s) {
		return 0;
	}
}
