package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.error.DriverException;

/**
 * Rows an adapter returns for a query.
 */
public interface RowSource
{
	static String revision = "$Revision: #1 $";

  /**
   * The next row, its values in the order of the query's columns; null after the last.
   */
  Object[] nextRow()
    throws DriverException;
}
