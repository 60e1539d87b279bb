/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;

/**
 * The plan of a query over one table: the table and its column types.
 */
public class QueryPlan
{
  static String revision = "$Revision: #1 $";

  public final ColumnList2 columnList;
  private final ColumnType columnTypes[];

  public QueryPlan(ColumnList2 columnList, ColumnType columnTypes[])
  {
    this.columnList = columnList;
    this.columnTypes = columnTypes;
  }

  public ColumnType getColumnType(int index)
  {
    return columnTypes[index];
  }
}
