package com.ellefen.jdbc.hivebase;

/**
 * A result column as a value read from the wire is made for it.
 */
public interface ValueContext extends ColumnInfo {
}
