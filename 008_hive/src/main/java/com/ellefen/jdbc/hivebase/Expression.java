package com.ellefen.jdbc.hivebase;

/**
 * The contents of an {oj ...} escape.
 */
public class Expression {

	public String text;

	public Expression(String text) {
		this.text = text;
	}
}
