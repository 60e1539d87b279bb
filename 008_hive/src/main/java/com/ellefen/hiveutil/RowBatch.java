package com.ellefen.hiveutil;

/**
 * Rows of equal size held one after the other in one array.
 */
public class RowBatch {

	byte[] data;
	int offset;
	int rowCount;
	int rowSize;

	public RowBatch(byte[] data, int offset, int rowCount, int rowSize) {
		this.data = data;
		this.offset = offset;
		this.rowCount = rowCount;
		this.rowSize = rowSize;
	}

	public int getRowCount() {
		return rowCount;
	}

	public byte[] getData() {
		return data;
	}

	public int getOffset() {
		return offset;
	}

	public int getRowSize() {
		return rowSize;
	}
}
