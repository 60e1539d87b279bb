package com.ellefen.hiveutil;

/**
 * The character encoding of a connection, with what reads its text: the
 * converter for whole values, the decoder for streamed values and the
 * translator.
 */
public class ConverterDescriptor {

	public String name;
	public CharConverter converter;
	public CharDecoder decoder;
	public Translator translator;

	public ConverterDescriptor(String name) {
		this.name = name;
		converter = new CharConverter(name);
		decoder = new CharDecoder(name);
		translator = converter;
	}
}
