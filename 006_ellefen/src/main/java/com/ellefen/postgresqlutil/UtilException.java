package com.ellefen.postgresqlutil;

/* A failure inside the driver's utilities (conversion, buffers). */
public class UtilException extends Exception {

	public UtilException(String message) {
		super(message);
	}

	public UtilException(Throwable cause) {
		super(cause.toString(), cause);
	}
}
