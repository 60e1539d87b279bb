/*
 * Builds the driver's SQLExceptions from numeric message codes. message gives the text of a code,
 * filling {n} placeholders for the codes it lists and passing any other code to
 * UtilException.formatMessage. state gives the SQLSTATE of a code, HY000 when none is listed. The
 * create methods put PREFIX before that text and attach either the code's own state or one the
 * caller gives. create(Exception) and fromException wrap exceptions from lower layers and return
 * an SQLException unchanged.
 */
package com.ellefen.jdbc.hivebase;

import com.ellefen.hiveutil.UtilException;

import java.sql.SQLException;

/**
 * Makes the driver's SQLExceptions from message codes: the text of the code
 * behind the driver's prefix, and the SQLSTATE of the code unless one is given.
 */
public class ExceptionFactory {

	public static final String PREFIX = "[ellefen][Hive JDBC Driver]";

	/**
	 * The text of message <code>code</code>, with the arguments in place of
	 * {0}, {1} ...
	 */
	public static String message(int code, String[] args) {
		String text;
		switch (code) {
		case 6001:
			text = "[Hive]{0}";
			break;
		case 6003:
			text = "The method {0} is not supported.";
			break;
		case 6009:
			text = "The statement is closed.";
			break;
		case 6010:
			text = "The connection is closed.";
			break;
		case 6011:
			text = "The result set is closed.";
			break;
		case 6012:
			text = "The column index {0} is out of range.";
			break;
		case 6013:
			text = "The column {0} was not found.";
			break;
		case 6014:
			text = "The parameter {0} has no value.";
			break;
		case 6015:
			text = "The parameter index {0} is out of range.";
			break;
		case 6016:
			text = "The result set is not positioned on a row.";
			break;
		case 6017:
			text = "The rows could not be cached.";
			break;
		case 6018:
			text = "The statement did not return a result set.";
			break;
		case 6019:
			text = "The statement returned a result set.";
			break;
		case 6020:
			text = "The connection property {0} is missing or not valid.";
			break;
		case 6024:
			text = "The value cannot be converted to the type asked for.";
			break;
		case 6104:
			text = "The value is out of the range of the type asked for.";
			break;
		case 7001:
			text = "The server sent a response the driver does not understand.";
			break;
		case 7005:
			text = "The function is not supported with these arguments.";
			break;
		case 7006:
			text = "The escape is not supported.";
			break;
		case 7012:
			text = "The server refused the login.";
			break;
		default:
			// Codes not listed here get their text from UtilException with at most the first
			// argument, and the substitution loop below does not run for them.
			return UtilException.formatMessage(code, null == args || 0 == args.length ? null : args[0]);
		}
		// Argument i replaces the first {i} in the text, and a null argument becomes an empty
		// string. Cutting at at + 3 fits one-digit indexes: code 6012 with the argument 7 gives
		// The column index 7 is out of range.
		for (int i = 0; null != args && i < args.length; i++) {
			int at = text.indexOf("{" + i + "}");
			if (-1 != at) {
				text = text.substring(0, at) + (null == args[i] ? "" : args[i]) + text.substring(at + 3);
			}
		}
		return text;
	}

	/**
	 * The SQLSTATE of message <code>code</code>.
	 */
	public static String state(int code) {
		// Several codes share a state, and any code not listed here falls to HY000, whether
		// message knows the code or not.
		switch (code) {
		case 6003:
			return "HYC00";
		case 6009:
		case 6010:
		case 6011:
			return "HY010";
		case 6012:
		case 6013:
		case 6015:
			return "S1002";
		case 6014:
			return "07001";
		case 6016:
			return "24000";
		case 6018:
		case 6019:
			return "HY000";
		case 6020:
			return "08001";
		case 6024:
		case 6008:
			return "22018";
		case 6104:
			return "22003";
		case 7001:
		case 1001:
		case 1018:
		case 1032:
		case 1072:
			return "08S01";
		case 1029:
		case 1033:
		case 1069:
			return "HYT00";
		case 7005:
		case 7006:
			return "42000";
		case 7012:
			return "28000";
		default:
			return "HY000";
		}
	}

	/**
	 * These overloads all end in the four-argument create with vendor code 0; only
	 * create(Exception) passes a code as the vendor code.
	 */
	public SQLException create(int code) {
		return create(code, null, state(code), 0);
	}

	public SQLException create(int code, String sqlState) {
		return create(code, null, sqlState, 0);
	}

	public SQLException create(int code, String[] args) {
		return create(code, args, state(code), 0);
	}

	public SQLException create(int code, String[] args, String sqlState, int vendorCode) {
		return new SQLException(PREFIX + message(code, args), sqlState, vendorCode);
	}

	/**
	 * An SQLException for an exception of the driver's lower layers; an
	 * SQLException is returned as it is.
	 */
	public SQLException create(Exception e) {
		if (e instanceof SQLException) {
			return (SQLException) e;
		}
		if (e instanceof UtilException) {
			// The UtilException's own code picks the SQLSTATE and becomes the vendor code, and its
			// message is kept behind the prefix.
			int code = ((UtilException) e).getCode();
			SQLException s = new SQLException(PREFIX + e.getMessage(), state(code), code);
			s.initCause(e);
			return s;
		}
		return fromException(e, "HY000");
	}

	public SQLException fromException(Exception e, String sqlState) {
		if (e instanceof SQLException) {
			return (SQLException) e;
		}
		String text = e.getMessage();
		// An exception without a message falls back to its toString, so the class name still shows
		// after the prefix.
		SQLException s = new SQLException(PREFIX + (null == text ? e.toString() : text), sqlState);
		s.initCause(e);
		return s;
	}

	/**
	 * Message <code>code</code> with <code>argument</code> as its {0}.
	 */
	public SQLException createWithMessage(int code, String argument) {
		return create(code, new String[] { argument });
	}
}
