/*
 * Abstract base for cursors that run on an AdapterConnection and return rows either into a
 * RowBatch through fill or as ResultItem entries through readRows. Subclasses supply execution and
 * row counting, and they own the finished flag, which this class only reports. The nested
 * CursorDescriptor bundles the column metadata, key details and cursor options that each cursor
 * gets at construction.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.IndexMetadata;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.error.DriverException;

import java.util.ArrayList;

public abstract class QueryCursor
{
	static String revision = "$Revision: #1 $";

  public static final int NONE = -1;

  protected final AdapterConnection connection;
  public final CursorDescriptor descriptor;
  /**
   * Only subclasses set this, so getFinished returns false until one does.
   */
  protected boolean finished;

  protected QueryCursor(AdapterConnection connection, CursorDescriptor descriptor)
  {
    this.connection = connection;
    this.descriptor = descriptor;
  }

  public abstract void execute()
    throws DriverException;

  public abstract void fill(RowBatch rows)
    throws DriverException;

  public abstract int readRows(int maxRows, ArrayList<ResultItem> results)
    throws DriverException;

  public abstract int getRowCount();
  
  /**
   * Base cursors have no name; subclasses may override this.
   */
  public String getCursorName()
  {
    return null;
  }

  public boolean getFinished()
  {
		return finished;
	}

  /**
   * The base class exposes no row values and returns null.
   */
  public Object[] getValues()
  {
    return null;
	}

	public static class CursorDescriptor
  {
    public final ColumnList2 metadata;
    public final SchemaColumn columns[];
    public final IndexMetadata keys;

    public final int kind;
    public final int mode;
    public final boolean ordered;
    public final int limit;

    public final SchemaColumn rowIdColumn;
    public final int keyIndex;

    public CursorDescriptor(ColumnList2 metadata, SchemaColumn columns[],
      IndexMetadata keys, SchemaColumn rowIdColumn, int kind, int mode, boolean ordered, int limit)
    {
      this.metadata = metadata;
      this.columns = columns;
      this.keys = keys;
      this.rowIdColumn = rowIdColumn;
      this.kind = kind;
      this.mode = mode;
      this.ordered = ordered;
      this.limit = limit;
      
      // For update cursors, remember the position of the first primary key column.
      int keyIndex = -1;
      // Stays -1 for any kind other than update, or when no column is a primary key. For an update
      // with columns [Name, Id(pk), Amount], the loop stops at i = 1, so keyIndex is 1. For the
      // update kind, columns must be non-null.
      if (kind == RowBatch.KIND_UPDATE)
      {
        for (int i = 0; i < columns.length; i++)
        {
          if (columns[i].isPrimaryKey())
          {
            keyIndex = i;
            break;
          }
        }
      }
      
      this.keyIndex = keyIndex;
    }
  }
}
