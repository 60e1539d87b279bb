package com.ellefen.jdbc.hive;

import com.ellefen.hiveutil.CharConverter;
import com.ellefen.jdbc.hive.network.HiveRpcConstants;
import com.ellefen.jdbc.hivebase.CharValue;

import java.sql.SQLException;

/**
 * A column value held as the bytes of its text. As a HiveServer1 value it
 * reads its field of the row's tab separated text; HiveServer2 values read
 * their Thrift value instead.
 */
public abstract class AbstractHiveValue extends CharValue implements RowSource {

	public HiveProtocol reader;
	public CharConverter converter;
	boolean nullStringsAsData;
	ValueHolder holder = new ValueHolder();

	protected AbstractHiveValue(HiveStatement stmt, int typeCode, int maxLength) {
		this((HiveImplConnection) stmt.connection, typeCode, maxLength);
		// Replaces the connection's protocol set by the other constructor: values of a statement
		// read through its operation.
		reader = stmt.operation;
	}

	protected AbstractHiveValue(HiveImplConnection connection, int typeCode, int maxLength) {
		super(connection.connectionInfo, typeCode, maxLength);
		reader = connection.protocol;
		converter = connection.encoding.converter;
		nullStringsAsData = connection.nullStringsAsData;
	}

	@Override
	public int getLength() {
		return length;
	}

	/**
	 * Reads this column's field: up to the next tab, or for the last column the
	 * rest of the row. The text NULL is a null value, but for a string column of
	 * a connection that takes it as data.
	 */
	@Override
	public int readValue(int remaining, boolean last) throws SQLException {
		// The reader may swap in a bigger buffer, so the buffer is lent and then taken back.
		holder.data = bytes;
		int n = last ? reader.readLastField(holder, remaining) : reader.readField(holder, remaining);
		bytes = holder.data;
		byteCount = holder.length;
		isNull = matchesBytes(HiveRpcConstants.nullUpperName) && (150 != typeCode || !nullStringsAsData);
		// What is left after the field and its tab. For example, remaining 10 and n 3 gives 10 - 3
		// - 1 = 6. The last field consumes the rest.
		return last ? 0 : remaining - n - 1;
	}
}
