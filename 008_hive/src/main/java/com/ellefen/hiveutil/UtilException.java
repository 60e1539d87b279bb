package com.ellefen.hiveutil;

/**
 * An error of the utility layer (network, conversion, storage), carried by its
 * message code until the driver turns it into an SQLException.
 */
public class UtilException extends Exception {

	private static final long serialVersionUID = 1L;

	int code;
	boolean fatal;

	public UtilException(int code) {
		this(code, null, false);
	}

	public UtilException(int code, boolean fatal) {
		this(code, null, fatal);
	}

	public UtilException(int code, String argument, boolean fatal) {
		super(formatMessage(code, argument));
		this.code = code;
		this.fatal = fatal;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Whether the connection is lost after this error.
	 */
	public boolean isFatal() {
		return fatal;
	}

	/**
	 * Returns the text of message <code>code</code>, with <code>argument</code>
	 * in place of {0}.
	 */
	public static String formatMessage(int code, String argument) {
		String text;
		switch (code) {
		case 1001:
			text = "The connection was closed by the server.";
			break;
		case 1018:
			text = "A communication error occurred: {0}";
			break;
		case 1029:
			text = "The read timed out.";
			break;
		case 1032:
			text = "The connection was reset: {0}";
			break;
		case 1033:
			text = "The write timed out.";
			break;
		case 1069:
			text = "The login timed out.";
			break;
		case 1072:
			text = "A security layer error occurred: {0}";
			break;
		case 6008:
			text = "A character could not be converted.";
			break;
		case 6017:
			text = "The rows could not be cached.";
			break;
		default:
			text = "Error " + code + ": {0}";
		}
		int at = text.indexOf("{0}");
		if (-1 != at) {
			text = text.substring(0, at) + (null == argument ? "" : argument) + text.substring(at + 3);
		}
		return text;
	}
}
