/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql.persist;

import java.util.Properties;

/**
 * The connection properties a database is opened with.
 */
public class PersistedOptions
{
  static String revision = "$Revision: #1 $";

  private final Properties properties;

  public PersistedOptions(Properties properties)
  {
    this.properties = properties;
  }

  public String get(String key)
  {
    return properties.getProperty(key);
  }
}
