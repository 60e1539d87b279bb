package com.ellefen.hiveutil;

/**
 * A value that could not be converted between bytes and characters.
 */
public class ConversionException extends UtilException {

	private static final long serialVersionUID = 1L;

	public ConversionException(int code) {
		super(code);
	}
}
