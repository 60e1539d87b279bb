/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.error.DriverException;

import java.math.BigDecimal;

/**
 * A literal read from an SQL text: a string or boolean (kind 1), a number
 * (kind 4, -4 when negative) or a function name (kind 7, with its id).
 */
public class ParsedValue
{
  static String revision = "$Revision: #1 $";

  private final int kind;
  private final int id;
  private final String text;

  public ParsedValue(int kind, int id, String text)
  {
    this.kind = kind;
    this.id = id;
    this.text = text;
  }

  public int getType()
  {
    return kind;
  }

  public boolean isType(int functionId)
  {
    return kind == 7 && id == functionId;
  }

  public Object toObject(AdapterConnection conn, int jdbcType)
    throws DriverException
  {
    try
    {
      switch (jdbcType)
      {
        case java.sql.Types.BOOLEAN:
        case java.sql.Types.BIT:
          if (!text.equalsIgnoreCase("TRUE") && !text.equalsIgnoreCase("FALSE"))
            throw AdapterErrors.unexpectedValue(text);
          return Boolean.valueOf(text);
        case java.sql.Types.INTEGER:
          return Integer.valueOf(text);
        case java.sql.Types.DECIMAL:
        case java.sql.Types.NUMERIC:
        case java.sql.Types.DOUBLE:
          return new BigDecimal(text);
        default:
          return text;
      }
    }
    catch (NumberFormatException ex)
    {
      throw AdapterErrors.unexpectedValue(text);
    }
  }
}
