package com.ellefen.jdbc.hivebase;

/**
 * A result column as a value class is made for it.
 */
public interface ColumnMetadata {
}
