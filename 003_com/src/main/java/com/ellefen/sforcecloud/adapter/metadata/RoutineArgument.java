package com.ellefen.sforcecloud.adapter.metadata;

/**
 * An argument of a routine: its name and JDBC type.
 */
public class RoutineArgument extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  private final int jdbcType;

  public RoutineArgument(String name, int jdbcType)
  {
    this.name = name;
    this.jdbcType = jdbcType;
  }


  public int getJdbcType()
  {
    return jdbcType;
  }
}
