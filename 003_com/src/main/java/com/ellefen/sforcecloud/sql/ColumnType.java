/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

/**
 * The SQL type of a result column.
 */
public class ColumnType
{
  static String revision = "$Revision: #1 $";

  private final int jdbcType;
  private final int precision;
  private final int scale;

  public ColumnType(int jdbcType, int precision, int scale)
  {
    this.jdbcType = jdbcType;
    this.precision = precision;
    this.scale = scale;
  }

  public int getJdbcType()
  {
    return jdbcType;
  }

  public int getPrecision()
  {
    return precision;
  }

  public int getScale()
  {
    return scale;
  }
}
