package com.ellefen.jdbc.hivebase;

/**
 * The arguments of a DatabaseMetaData call, numbered from 1 as they were given.
 */
public class MetaDataRequest {

	Object[] arguments;

	public MetaDataRequest(Object... arguments) {
		this.arguments = arguments;
	}

	public Object get(int index) {
		return index <= arguments.length ? arguments[index - 1] : null;
	}
}
