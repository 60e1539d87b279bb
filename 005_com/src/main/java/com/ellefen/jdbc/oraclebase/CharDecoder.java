package com.ellefen.jdbc.oraclebase;

import com.ellefen.oracleutil.ByteChunker;

/**
 * Decodes the bytes of a character value from the server's character set.
 */
public interface CharDecoder {

	/**
	 * Decodes len bytes of buf from off into out, total being what earlier calls
	 * for the same value returned; stores the bytes consumed in consumed[0] and
	 * returns the amount written to out.
	 */
	int decode(long total, byte[] buf, int off, int len, ByteChunker out, int[] consumed) throws Exception;

}
