package com.ellefen.oracleutil;

/**
 * An error of the Net8 layer: the number of its message and the detail that
 * goes into it. ExceptionFactory.convert turns it into an SQLException.
 */
public class NetException extends Exception {

	public NetException(int code, String detail) {

		super(detail);
		this.code = code;
	}

	public int getCode() {

		return code;
	}

	private final int code;
	private static String footprint = "$Revision: #1 $";

}
