/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.sql.lib.ResourceLoader;

/**
 * Where a database keeps its files.
 */
public class StorageContext
{
  static String revision = "$Revision: #1 $";

  private final ResourceLoader resourceLoader;

  public StorageContext(ResourceLoader resourceLoader)
  {
    this.resourceLoader = resourceLoader;
  }

  public ResourceLoader getResourceLoader()
  {
    return resourceLoader;
  }
}
