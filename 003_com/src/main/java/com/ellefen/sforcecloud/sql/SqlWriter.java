/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;

/**
 * Reads the tokens of an SQL text: names (unquoted ones in upper case, except
 * through readIdentifier and readName), numbers, 'strings' and punctuation.
 * The empty token marks the end of the text; end() gives back the last token.
 */
public class SqlWriter
{
  static String revision = "$Revision: #1 $";

  private final String sql;
  private int position;
  private int lastStart;
  private String lastToken;
  private String lastRaw;

  public SqlWriter(String sql)
  {
    this.sql = sql;
  }

  private String scan()
    throws DriverException
  {
    int limit = sql.length();
    while (position < limit && Character.isWhitespace(sql.charAt(position)))
      position++;
    lastStart = position;
    if (position >= limit)
    {
      lastRaw = "";
      return "";
    }

    char c = sql.charAt(position);
    if (c == '\'' || c == '"')
    {
      int end = position + 1;
      StringBuilder sb = new StringBuilder();
      while (true)
      {
        if (end >= limit)
          throw ErrorCodes.errorWith(11, sql.substring(position));
        char d = sql.charAt(end++);
        if (d == c)
        {
          if (end < limit && sql.charAt(end) == c)
          {
            sb.append(c);
            end++;
            continue;
          }
          break;
        }
        sb.append(d);
      }
      lastRaw = sb.toString();
      position = end;
      return c == '"' ? lastRaw : sql.substring(lastStart, end);
    }

    int end = position;
    if (Character.isLetterOrDigit(c) || c == '_' || c == '$')
    {
      while (end < limit && (Character.isLetterOrDigit(sql.charAt(end)) || sql.charAt(end) == '_' || sql.charAt(end) == '$'
        || (sql.charAt(end) == '.' && Character.isDigit(c))))
        end++;
      lastRaw = sql.substring(position, end);
      position = end;
      return lastRaw.toUpperCase();
    }

    position++;
    lastRaw = String.valueOf(c);
    return lastRaw;
  }

  public String nextToken()
    throws DriverException
  {
    lastToken = scan();
    return lastToken;
  }

  /**
   * Gives back the last token read: the next read returns it again.
   */
  public void end()
  {
    position = lastStart;
  }

  public void expect(String token)
    throws DriverException
  {
    String read = nextToken();
    if (!read.equals(token))
      throw ErrorCodes.errorWith(11, read.length() == 0 ? token : read);
  }

  public boolean consumeIf(String token)
    throws DriverException
  {
    if (nextToken().equals(token))
      return true;
    end();
    return false;
  }

  public int readInt()
    throws DriverException
  {
    String read = nextToken();
    try
    {
      return Integer.parseInt(read);
    }
    catch (NumberFormatException ex)
    {
      throw ErrorCodes.errorWith(11, read);
    }
  }

  /**
   * A name as written (without its quotes).
   */
  public String readIdentifier()
    throws DriverException
  {
    String read = nextToken();
    if (read.length() == 0 || !(Character.isLetter(lastRaw.charAt(0)) || sql.charAt(lastStart) == '"'))
      throw ErrorCodes.errorWith(11, read);
    return lastRaw;
  }

  public String readName()
    throws DriverException
  {
    return readIdentifier();
  }
}
