/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.query.ColumnCondition;

/**
 * A filter of a statement, made of the condition on a column.
 */
public class SqlExpression
{
  static String revision = "$Revision: #1 $";

  private final ColumnCondition owner;

  public SqlExpression(ColumnCondition owner)
  {
    this.owner = owner;
  }

  public ColumnCondition getOwner()
  {
    return owner;
  }
}
