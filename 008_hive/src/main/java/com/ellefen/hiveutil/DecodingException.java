package com.ellefen.hiveutil;

/**
 * Bytes that are not valid in the connection's character encoding.
 */
public class DecodingException extends UtilException {

	private static final long serialVersionUID = 1L;

	public DecodingException(int code) {
		super(code);
	}
}
