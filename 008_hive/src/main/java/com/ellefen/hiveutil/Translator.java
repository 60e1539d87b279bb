package com.ellefen.hiveutil;

/**
 * Turns the bytes of a column into text in the connection's encoding.
 */
public interface Translator {

	String toText(byte[] bytes, int offset, int length) throws ConversionException;
}
