package com.ellefen.sforcecloud.adapter;

/**
 * Rows an adapter returns for a procedure call, under named columns.
 */
public interface ResultRows extends RowSource
{
	static String revision = "$Revision: #1 $";

  int getColumnCount();

  String getColumnName(int index);

  /**
   * The JDBC type of a column's values.
   */
  int getColumnType(int index);
}
