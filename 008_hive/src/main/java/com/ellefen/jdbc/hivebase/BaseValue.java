package com.ellefen.jdbc.hivebase;

/**
 * A value of a result column: its type code, the connection it reports
 * through, and the most characters it shows.
 */
public abstract class BaseValue extends BaseData {

	public BaseConnection context;
	public int typeCode;
	public int length;

	protected BaseValue(BaseConnection context, int typeCode) {
		this.context = context;
		this.typeCode = typeCode;
	}

	public int getTypeCode() {
		return typeCode;
	}
}
