package com.ellefen.jdbc.hivebase;

/**
 * A column of a result: its name, JDBC type and sizes.
 */
public class ColumnDescriptor implements ValueContext {

	public String name;
	public int position;
	public int sqlType;
	public String typeName;
	public int precision;
	public int scale;
	public int displaySize;
	public int limit = -1;

	public ColumnDescriptor(int position, String name) {
		this.position = position;
		this.name = name;
	}

	@Override
	public int getLimit() {
		return limit;
	}
}
