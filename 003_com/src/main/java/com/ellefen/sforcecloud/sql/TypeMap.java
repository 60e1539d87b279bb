/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.error.DriverException;

import java.sql.JDBCType;

/**
 * Maps SQL type names to JDBC type codes.
 */
public class TypeMap
{
  static String revision = "$Revision: #1 $";

  public static int toSqlType(String name)
    throws DriverException
  {
    String upper = name.toUpperCase();
    if (upper.equals("VARCHAR_IGNORECASE"))
      return java.sql.Types.VARCHAR;
    if (upper.equals("INT"))
      return java.sql.Types.INTEGER;
    try
    {
      return JDBCType.valueOf(upper).getVendorTypeNumber().intValue();
    }
    catch (IllegalArgumentException ex)
    {
      throw AdapterErrors.unknownType(name);
    }
  }
}
