package com.ellefen.jdbc.hive;

import java.sql.SQLException;

/**
 * A column value that reads itself from a row on the wire.
 */
public interface RowSource {

	/**
	 * Reads the value of the current row. For HiveServer1 rows
	 * <code>remaining</code> is what is left of the row's text and the
	 * return what is left after this value; <code>last</code> marks the row's
	 * last column.
	 */
	int readValue(int remaining, boolean last) throws SQLException;

	/**
	 * The most characters the value shows.
	 */
	int getLength();

	/**
	 * The value's type code: 150-159 HiveServer1, 160-170 HiveServer2.
	 */
	int getTypeCode();
}
