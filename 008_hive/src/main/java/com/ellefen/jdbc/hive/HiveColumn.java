/*
 * Builds the description of one result column from the type text the server sends. It normalizes
 * the type name and splits off the base name and any length, precision or scale in parentheses. It
 * then looks the base name up in the connection's type table to set the JDBC type, column size,
 * scale and display size. Last, it picks the reader for the column's values by the connection's
 * protocol, so displaySize and the reader choice depend on fields set earlier in the constructor.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hive.hiveServer1.BinaryValue;
import com.ellefen.jdbc.hive.hiveServer1.HiveStreamColumn;
import com.ellefen.jdbc.hive.hiveServer1.HiveStringColumn;
import com.ellefen.jdbc.hive.hiveServer1.HiveTimestampColumn;
import com.ellefen.jdbc.hive.hiveServer2.HiveDateStreamAccessor;
import com.ellefen.jdbc.hive.hiveServer2.HiveLengthAccessor;
import com.ellefen.jdbc.hive.hiveServer2.HiveTimestampAccessor;
import com.ellefen.jdbc.hive.hiveServer2.NumericValue;
import com.ellefen.jdbc.hive.hiveServer2.StringValue;
import com.ellefen.jdbc.hivebase.ColumnDescriptor;
import com.ellefen.jdbc.hivebase.TypeInfo;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

/**
 * A column of a Hive result: its JDBC type from the Hive type name, and the
 * value that reads it, of the protocol of the connection.
 */
public class HiveColumn extends ColumnDescriptor {

	/**
	 * Reads this column's values row by row; the constructor sets it last, after every type field.
	 */
	public RowSource value;

	/**
	 * @param position the column's position
	 * @param typeName the Hive type name, such as int, varchar(10) or array&lt;int&gt;
	 * @param precision the precision or length the server gives, -1 or
	 *            Integer.MAX_VALUE for none
	 * @param scale the scale the server gives, -1 for none
	 */
	public HiveColumn(int position, String name, byte[] typeName, int typeNameLength, HiveStatement stmt,
			int precision, int scale) throws SQLException {
		super(position, name);
		HiveImplConnection connection = (HiveImplConnection) stmt.connection;
		// Trimmed and lower-cased with the root locale, so " INT " and "int" both match the type
		// table and the switch cases.
		String type = new String(typeName, 0, typeNameLength, StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
		if (0 == type.length()) throw connection.exceptions.create(7001);
		this.typeName = type;
		String base = type;
		int cut = base.indexOf('(');
		int angle = base.indexOf('<');
		// The base name ends at the first '(' or '<', whichever comes first: for
		// array<decimal(10,2)> the '<' at index 5 wins and the base is array.
		if (-1 == cut || (-1 != angle && angle < cut)) cut = angle;
		if (-1 != cut) {
			base = base.substring(0, cut).trim();
			// Arguments are parsed only for types with no '<', so a precision inside a nested type
			// never overrides the server's values; for decimal(10,2) precision becomes 10 and
			// scale 2.
			if (-1 != type.indexOf('(') && -1 == type.indexOf('<')) {
				// varchar(10), decimal(10,2)
				String[] args = type.substring(type.indexOf('(') + 1, type.lastIndexOf(')')).split(",");
				try {
					precision = Integer.parseInt(args[0].trim());
					if (1 < args.length) scale = Integer.parseInt(args[1].trim());
				} catch (RuntimeException e) {
					// A non-numeric argument, as in decimal(x), becomes error 7001 instead of a
					// NumberFormatException.
					throw connection.exceptions.create(7001);
				}
			}
		}
		TypeInfo info = connection.typeInfos.lookup(base);
		// A base name missing from the table is treated as VARCHAR, with the string column size
		// below.
		sqlType = null == info ? Types.VARCHAR : info.dataType;
		if ("string".equals(base)) sqlType = connection.stringTypeCode;
		// A positive precision from the server or the type text is kept; -1, 0 or
		// Integer.MAX_VALUE falls back to the table's size, so an int given -1 gets 10.
		this.precision = (0 < precision && Integer.MAX_VALUE != precision) ? precision
				: null == info ? connection.getStringColumnSize() : info.columnSize;
		// Without a scale, timestamps get 9 fractional digits and every other type gets 0.
		this.scale = 0 <= scale ? scale : ("timestamp".equals(base) ? 9 : 0);
		displaySize = displaySize(base);
		value = connection.isHiveServer2 ? server2Value(base, stmt) : server1Value(base, stmt);
	}

	int displaySize(String base) {
		switch (sqlType) {
		case Types.BOOLEAN:
			return 5;
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
			// One more than the digit count, for the sign: an int of precision 10 shows 11
			// characters.
			return precision + 1;
		case Types.REAL:
			return 14;
		case Types.DOUBLE:
			return 24;
		case Types.DECIMAL:
			// Room for the sign and the decimal point: decimal(10,2) shows 12 characters.
			return precision + 2;
		case Types.DATE:
			return 10;
		case Types.TIMESTAMP:
			return 29;
		default:
			// Character and other types show their precision, which is Integer.MAX_VALUE for
			// string.
			return precision;
		}
	}

	/**
	 * HiveServer2 readers; binary, the complex types and any unknown base name fall to the string
	 * reader.
	 */
	RowSource server2Value(String base, HiveStatement stmt) {
		switch (base) {
		case "boolean":
			return new com.ellefen.jdbc.hive.hiveServer2.BooleanValue(stmt, this);
		case "tinyint":
			return new HiveLengthAccessor(stmt, this);
		case "smallint":
			return new com.ellefen.jdbc.hive.hiveServer2.ShortValue(stmt, this);
		case "int":
			return new com.ellefen.jdbc.hive.hiveServer2.IntValue(stmt, this);
		case "bigint":
			return new com.ellefen.jdbc.hive.hiveServer2.LongValue(stmt, this);
		case "float":
			return new com.ellefen.jdbc.hive.hiveServer2.FloatValue(stmt, this);
		case "double":
			return new com.ellefen.jdbc.hive.hiveServer2.DoubleValue(stmt, this);
		case "decimal":
			return new NumericValue(stmt, this);
		case "timestamp":
			return new HiveTimestampAccessor(stmt, this);
		case "date":
			return new HiveDateStreamAccessor(stmt, this);
		default:
			return new StringValue(stmt, this, 256);
		}
	}

	/**
	 * HiveServer1 readers: tinyint shares the smallint reader, complex types get the stream
	 * reader, and decimal, date and unknown names are read as strings.
	 */
	RowSource server1Value(String base, HiveStatement stmt) {
		switch (base) {
		case "boolean":
			return new com.ellefen.jdbc.hive.hiveServer1.BooleanValue(stmt, this);
		case "tinyint":
		case "smallint":
			return new com.ellefen.jdbc.hive.hiveServer1.ShortValue(stmt, this);
		case "int":
			return new com.ellefen.jdbc.hive.hiveServer1.IntValue(stmt, this);
		case "bigint":
			return new com.ellefen.jdbc.hive.hiveServer1.LongValue(stmt, this);
		case "float":
			return new com.ellefen.jdbc.hive.hiveServer1.FloatValue(stmt, this);
		case "double":
			return new com.ellefen.jdbc.hive.hiveServer1.DoubleValue(stmt, this);
		case "timestamp":
			return new HiveTimestampColumn(stmt, this);
		case "binary":
			return new BinaryValue(stmt, this);
		case "array":
		case "map":
		case "struct":
		case "uniontype":
			return new HiveStreamColumn(stmt, this);
		default:
			return new HiveStringColumn(stmt, this, 256);
		}
	}
}
