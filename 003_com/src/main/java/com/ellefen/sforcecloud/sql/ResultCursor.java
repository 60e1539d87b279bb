/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;

import java.util.ArrayList;

/**
 * A table joined into a query, under the table it is joined to.
 */
public class ResultCursor
{
  static String revision = "$Revision: #1 $";

  public final SqlSession session;
  public final TableMetadata table;
  public final SqlSession parent;

  public ResultCursor(SqlSession session, TableMetadata table, SqlSession parent)
  {
    this.session = session;
    this.table = table;
    this.parent = parent;
  }

  /**
   * Takes the next table joined to the given one (to any, if anyParent) off the list.
   */
  public static ResultCursor nextTable(ArrayList<ResultCursor> tables, SqlSession parent, boolean anyParent)
  {
    for (int i = 0; i < tables.size(); i++)
    {
      ResultCursor cursor = tables.get(i);
      // The parent is compared by identity. The first match in list order wins, and with anyParent
      // the parent is not looked at.
      if (anyParent || cursor.parent == parent)
        return tables.remove(i);
    }
    return null;
  }
}
