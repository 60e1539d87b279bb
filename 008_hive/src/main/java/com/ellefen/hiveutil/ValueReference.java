package com.ellefen.hiveutil;

/**
 * Where a partial read of a long value goes on from: the offset reached.
 */
public class ValueReference {

	public long offset;
}
