package com.ellefen.jdbc.hivebase;

/**
 * A {d ...}, {t ...}, {ts ...} or {interval ...} escape.
 */
public class LiteralValue {

	public static final int DATE = 8193;
	public static final int TIME = 8194;
	public static final int TIMESTAMP = 8196;
	public static final int INTERVAL = 8208;

	int typeCode;
	String text;

	/**
	 * @param text the literal's text without its quotes
	 */
	public LiteralValue(int typeCode, String text) {
		this.typeCode = typeCode;
		this.text = text;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public String getDateText() {
		return text;
	}

	public String getTimeText() {
		return text;
	}

	public String getTimestampText() {
		return text;
	}
}
