package com.ellefen.oracleutil;

import java.io.ByteArrayOutputStream;

/**
 * Holds the data of the values read into it; each value comes through a
 * chunker that is appended once it has ended.
 */
public class DataBuffer {

	public ByteChunker getChunker() {

		return new ByteChunker();
	}

	public void append(ByteChunker chunker) {

		if (chunker.isEnded()) {
			byte[] value = chunker.toByteArray();
			data.write(value, 0, value.length);
		}
	}

	private final ByteArrayOutputStream data = new ByteArrayOutputStream();
	private static String footprint = "$Revision: #1 $";

}
