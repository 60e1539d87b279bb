package com.ellefen.jdbc.hivebase;

import java.util.ArrayList;

/**
 * Rows of parameter values: the row being set, or the rows of a batch.
 */
public class ParameterRows {

	ArrayList<ParameterRow> rows = new ArrayList<ParameterRow>();

	public ParameterRow getRow(int index) {
		return index < rows.size() ? rows.get(index) : null;
	}

	public int getCount() {
		return rows.size();
	}

	public void add(ParameterRow row) {
		rows.add(row);
	}

	public void clear() {
		rows.clear();
	}
}
