/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;

/**
 * References of a statement to the tables of a schema.
 */
public class ColumnReferences
{
  static String revision = "$Revision: #1 $";

  public static class Ref
  {
    public final RequestMetadata schema;
    public final String tableName;

    public Ref(RequestMetadata schema, String tableName)
    {
      this.schema = schema;
      this.tableName = tableName;
    }
  }
}
