package com.ellefen.jdbc.hivebase;

import java.util.HashMap;

/**
 * A type of the server as DatabaseMetaData describes it.
 */
public class TypeInfo {

	public String typeName;
	public Short dataType;
	public Integer columnSize;
	public Integer radix;

	public TypeInfo(String typeName, int dataType, Integer columnSize, Integer radix) {
		this.typeName = typeName;
		this.dataType = Short.valueOf((short) dataType);
		this.columnSize = columnSize;
		this.radix = radix;
	}

	/**
	 * The types of a server by name.
	 */
	public static class Table {

		HashMap<String, TypeInfo> types = new HashMap<String, TypeInfo>();

		public void add(TypeInfo t) {
			types.put(t.typeName, t);
		}

		public TypeInfo lookup(String name) {
			return types.get(name);
		}
	}
}
