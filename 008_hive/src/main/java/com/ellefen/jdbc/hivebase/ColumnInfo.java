package com.ellefen.jdbc.hivebase;

/**
 * A result column with the most characters its values are read to.
 */
public interface ColumnInfo extends ColumnMetadata {

	/**
	 * The most characters a value keeps; -1 when the connection's limit applies.
	 */
	int getLimit();
}
