/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.AdapterContext;
import com.ellefen.sforcecloud.error.DriverException;

/**
 * Reads the literal of a DEFAULT clause.
 */
public class ValueParser
{
  static String revision = "$Revision: #1 $";

  /**
   * Passed as the second ParsedValue argument for CURRENT_DATE or TODAY; CURRENT_TIMESTAMP plays
   * the same part for CURRENT_TIMESTAMP or NOW.
   */
  public static final int CURRENT_DATE = 9;
  public static final int CURRENT_TIMESTAMP = 42;

  public static ParsedValue parse(AdapterContext context, SqlWriter writer, int jdbcType, int precision, int scale)
    throws DriverException
  {
    // A leading minus comes as its own token, so -5 or - 5 both yield the number text -5 with
    // first argument -4.
    String token = writer.nextToken();
    boolean negative = token.equals("-");
    if (negative)
      token = writer.nextToken();

    // The empty token means the text ended, as for DEFAULT with nothing after it.
    if (token.length() == 0)
      return new ParsedValue(0, 0, token);
    // The writer keeps the quotes and doubled quotes as written, so 'it''s' becomes it's.
    if (token.charAt(0) == '\'')
      return new ParsedValue(1, 0, token.substring(1, token.length() - 1).replace("''", "'"));
    if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '.')
      return new ParsedValue(negative ? -4 : 4, 0, negative ? "-" + token : token);
    // Unquoted names arrive upper-cased, so true, today or now also match.
    if (token.equals("TRUE") || token.equals("FALSE"))
      return new ParsedValue(1, 0, token);
    if (token.equals("CURRENT_DATE") || token.equals("TODAY"))
      return new ParsedValue(7, CURRENT_DATE, token);
    if (token.equals("CURRENT_TIMESTAMP") || token.equals("NOW"))
      return new ParsedValue(7, CURRENT_TIMESTAMP, token);
    return new ParsedValue(7, 0, token);
  }
}
