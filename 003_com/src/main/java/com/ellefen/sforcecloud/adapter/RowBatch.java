/*
 * Holds a fixed-size set of rows of one kind (insert, delete, update or upsert) for a table, plus
 * optional ResultItem outcomes. Rows enter through addRow, addJoinedRow, appendRow or
 * appendRowValues, which all advance one shared write position, nextRow. Adding more than size
 * rows throws ArrayIndexOutOfBoundsException. split cuts the row array into smaller RowBatch
 * chunks that keep this batch's metadata, and it tags each chunk with its position through
 * setBatchIndex.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.IndexMetadata;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;

import java.util.ArrayList;

public class RowBatch
{
	static String revision = "$Revision: #2 $";

  public static final int KIND_INSERT = 1;
  public static final int KIND_DELETE = 2;
  public static final int KIND_UPDATE = 3;
  public static final int KIND_UPSERT = 4;

	public final int kind;
  public final ColumnList2 metadata;
  public final SchemaColumn columns[];
  public final IndexMetadata indexes;

  public final SchemaColumn keyColumn;

  public final Object rows[][];

  public final int columnIndexes[];
  public final SchemaColumn selectColumns[];

  /**
   * Created on the first addItem, so getItemCount reports 0 and getItem throws
   * NullPointerException until then.
   */
  private ArrayList<ResultItem> items;

	private int nextRow;
	private int batchIndex;
	
	public RowBatch(int kind, ColumnList2 metadata, SchemaColumn columns[], 
    IndexMetadata indexes, SchemaColumn keyColumn, int size)
	{
    this.kind = kind;
    this.metadata = metadata;
    this.columns = columns;
    this.indexes = indexes;
    this.keyColumn = keyColumn;

		rows = new Object[size][];

    // columnIndexes[i] caches selectColumns[i].getIndex(), so the two arrays line up by position.
    selectColumns = metadata.getColumns();
    columnIndexes = new int[selectColumns.length];
    
    for (int i = 0; i < columnIndexes.length; i++)
    {
      columnIndexes[i] = selectColumns[i].getIndex();
    }
  }

	public RowBatch[] split(int batchSize)
	{
		int totalSize = rows.length;
		
		// Ceiling division: 10 rows with batchSize 4 give 2, plus 1 for the remainder of 2, so 3
		// chunks of 4, 4 and 2 rows at offsets 0, 4 and 8. batchSize must be positive, or this
		// throws ArithmeticException.
		int size = totalSize / batchSize;
		
		if (totalSize % batchSize > 0)
		  ++size;
		
		RowBatch chunks[] = new RowBatch[size];
		
		if (size == 1)
		  chunks[0] = this;

		int offset = 0;
		int rows = totalSize;
		
		for (int i = 0; i < size; i++)
    {
      RowBatch chunk;
      
			if (rows > batchSize)
			{
			  chunk = new RowBatch(kind, metadata, columns, indexes, keyColumn, batchSize);
			  rows -= batchSize;
      }
			else
			{
			  chunk = new RowBatch(kind, metadata, columns, indexes, keyColumn, rows);
			  rows -= rows;
      }
			
			chunk.setBatchIndex(i);
			
			// Copies row references, not row contents, so the chunks and this batch share the same
			// row arrays. Unfilled slots carry over as null.
			for (int j = 0; j < chunk.rows.length; j++)
				chunk.rows[j] = this.rows[offset + j];
			
			chunks[i] = chunk;
			
			offset += chunk.rows.length;
		}
		
		return chunks;
	}
	
	public void setBatchIndex(int k)
	{
		batchIndex = k;
	}
	
	public int getBatchIndex()
	{
		return batchIndex;
	}
	
  public void addItem(ResultItem item)
  {
    if (items == null)
      items = new ArrayList<ResultItem>();
    
    items.add(item);
  }

  public int getItemCount()
  {
    return items == null ? 0 : items.size();
  }

  public ResultItem getItem(int index)
  {
    return items.get(index);
  }

	public void addRow(Object values[])
	{
    int n = columns.length;
    Object row[] = new Object[n];
    for (int i = 0; i < n; i++)
    {
      row[i] = values[columns[i].getIndex()];
    }
    // The stored row has columns.length entries, each taken from values at that column's getIndex
    // position.
    rows[nextRow++] = row;
  }

	public void addJoinedRow(Object left[], Object values[])
	{
    // The row holds the selectColumns values from left, looked up by primary key ordinal, followed
    // by the columns values from values.
    Object row[] = new Object[selectColumns.length + columns.length];

    // Copy primary key columns from left.
    for (int i = 0; i < selectColumns.length; i++)
      row[i] = left[selectColumns[i].getPrimaryKeyOrdinal()];

    // Put select columns from right image in their original order.
    for (int i = 0; i < columns.length; i++)
      row[selectColumns.length + i] = values[columns[i].getIndex()];

    rows[nextRow++] = row;
  }

	public void appendRow(Object row[])
	{
    // Stores the caller's array itself, so later changes to it show up in this batch.
    rows[nextRow++] = row;
  }

	public void appendRowValues(Object row[])
	{
    rows[nextRow++] = row;
  }
}
