package com.ellefen.oracleutil;

import java.sql.SQLException;

/**
 * Takes the bytes of a long value as they are read, at their index in the value.
 */
public interface ByteSink {

	void write(long index, byte[] buf, int off, int len) throws SQLException;

}
