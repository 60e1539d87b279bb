/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

/**
 * A bound table of a SELECT, with the columns it selects.
 */
public abstract class SelectPlan extends ConnectionOptions
{
  static String revision = "$Revision: #1 $";

  public boolean selected[];
}
