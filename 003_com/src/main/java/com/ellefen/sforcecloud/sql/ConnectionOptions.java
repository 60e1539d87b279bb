/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

/**
 * A bound table with the options of its statement.
 */
public abstract class ConnectionOptions extends SqlSession
{
  static String revision = "$Revision: #1 $";

  /** hidden columns and rows are returned too */
  public boolean unfiltered;
}
