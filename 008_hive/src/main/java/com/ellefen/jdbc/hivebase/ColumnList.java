/*
 * Keeps a result's column descriptors in an ArrayList in the order they were added, and maps
 * ResultDescription's 1-based column indexes onto the list's 0-based ones.
 */
package com.ellefen.jdbc.hivebase;

import java.util.ArrayList;

/**
 * The columns of a result in their order.
 */
public class ColumnList extends ResultDescription {

	ArrayList<ColumnDescriptor> columns = new ArrayList<ColumnDescriptor>();

	@Override
	public ColumnDescriptor get(int index) {
		// Index 1 is list element 0.
		return columns.get(index - 1);
	}

	@Override
	public int getCount(int hidden) {
		return columns.size() - hidden;
	}

	@Override
	public ColumnDescriptor[] getColumns() {
		return columns.toArray(new ColumnDescriptor[columns.size()]);
	}

	@Override
	public void add(ColumnDescriptor column) {
		columns.add(column);
	}
}
