package com.ellefen.hiveutil;

/**
 * A failure of an in-memory data buffer.
 */
public class StorageException extends UtilException {

	private static final long serialVersionUID = 1L;

	public StorageException(int code) {
		super(code);
	}
}
