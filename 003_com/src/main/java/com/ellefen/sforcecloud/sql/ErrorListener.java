/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.error.DriverException;

/**
 * Receives the warnings and errors a session reports.
 */
public interface ErrorListener
{
  static String revision = "$Revision: #1 $";

  void onError(DriverException e);
}
