package com.ellefen.sforcecloud.adapter.metadata;

/**
 * A table a column definition belongs to: its name, its object name at the
 * source, and the source's definition of it.
 */
public interface SchemaInfo
{
  static String revision = "$Revision: #1 $";

  String getName();

  String getTableName();

  Object getTableSchema();
}
