package com.ellefen.jdbc.hivebase;

import java.util.ArrayList;

/**
 * The values of a statement's parameters for one execution.
 */
public class ParameterRow {

	ArrayList<ParameterValue> values = new ArrayList<ParameterValue>();

	public void set(int index, ParameterValue value) {
		while (values.size() < index)
			values.add(null);
		values.set(index - 1, value);
	}

	/**
	 * The value of parameter <code>index</code> (from 1); <code>set</code>
	 * numbers the sets of a row given more than once, from 1.
	 */
	public ParameterValue getParameter(int index, int set) {
		return index <= values.size() ? values.get(index - 1) : null;
	}

	public int getCount() {
		return values.size();
	}

	ParameterRow copy() {
		ParameterRow r = new ParameterRow();
		r.values.addAll(values);
		return r;
	}
}
