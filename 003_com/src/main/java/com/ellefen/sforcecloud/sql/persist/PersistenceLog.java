/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql.persist;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the file errors that do not stop the engine.
 */
public class PersistenceLog
{
  static String revision = "$Revision: #1 $";

  private static final Logger logger = Logger.getLogger("datadirect.cloud.sql.persist");

  public static void record(String fileName, IOException ex)
  {
    logger.log(Level.WARNING, fileName, ex);
  }
}
