/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.query.ExpressionNode;

/**
 * A table of a statement as the engine binds it: its plan, its filter and the
 * database and schema it is found in.
 */
public abstract class SqlSession
{
  static String revision = "$Revision: #1 $";

  public abstract Object getPlan();

  public abstract ExpressionNode getExpression();

  /**
   * This table when it is found under the given database and schema names (null
   * names match any), else null.
   */
  public abstract Object lookup(String databaseName, String schemaName);
}
