/*
 * Translates escaped SQL function calls and date, time and timestamp literals into Hive SQL text.
 * translateFunction switches on a numeric function id, and most cases build their text in one
 * StringBuilder held in a field and emptied by resetBuffer. The connection flags
 * castIntegerArguments, nativeTypeHandling and timestampLiteralsWithoutCast choose between plain
 * and cast-wrapped forms. An id without a case, or a case that breaks, returns the function's own
 * name unchanged. Expressions and escapes are refused with SQLSTATE 42000.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hivebase.BaseImplConnection;
import com.ellefen.jdbc.hivebase.Expression;
import com.ellefen.jdbc.hivebase.BaseFunctionMapper;
import com.ellefen.jdbc.hivebase.FunctionCall;
import com.ellefen.jdbc.hivebase.LiteralValue;

import java.sql.SQLException;

/**
 * The Function Mapper Class deals with the function translations.
 */

public class HiveSqlFunctionMapper extends BaseFunctionMapper {
  /**
   * Source revision marker.
   */
  private static String footprint = "$Revision: #8 $";

  HiveImplConnection connection;
  /**
   * Created on first use by resetBuffer and reused by every translateFunction call on this
   * instance, so calls must not overlap; each case copies its text out with toString before the
   * buffer is cleared again.
   */
  StringBuilder  buffer = null;

  HiveSqlFunctionMapper(HiveImplConnection conn) {
    connection = conn;
  }

  @Override
  public String translateFunction(FunctionCall f) throws SQLException {
    switch (f.getFunctionId()) {

    case 14: // cotangent
    {
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      b.append("1/tan(");
      b.append(arg1);
      b.append(')');
      return b.toString();
    }
    // Both ids yield today's date by formatting the current Unix time and keeping only its date
    // part.
    case 15:
    case 16:
      return "to_date(from_unixtime(unix_timestamp()))";
    // from_unixtime gives 'yyyy-MM-dd HH:mm:ss' text; starting at position 12 skips the
    // 10-character date and the space, leaving HH:mm:ss.
    case 17:
    case 19:
      return "substr(from_unixtime(unix_timestamp()), 12)";
    case 18:
    case 44:
      return "cast(from_unixtime(unix_timestamp()) as timestamp)";
    case 20: // quoted value taken from the connection
    {
      StringBuilder 
      b = resetBuffer();
      b.append('\'');
      b.append(connection.databaseName);
      b.append('\'');
      return b.toString();
    }
    // Returns the first argument when it is not null, else the second; the first argument's text
    // is written twice into the result.
    case 31: {
      StringBuilder b = resetBuffer();
      StringBuilder arg1 = f.getArgument(1);
      StringBuilder arg2 = f.getArgument(2);
      b.append("if(");
      b.append(arg1);
      b.append(" IS NOT NULL, ");
      b.append(arg1);
      b.append(',');
      b.append(arg2);
      b.append(')');
      return b.toString();
    }
    case 32: // insert a string into another
    {
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      StringBuilder 
      arg2 = f.getArgument(2);
      StringBuilder 
      arg3 = f.getArgument(3);
      StringBuilder 
      arg4 = f.getArgument(4);
      // Keeps the part of arg1 before position arg2, then arg4, then arg1 from position arg2+arg3
      // on. Example: arg1 'abcdef', arg2 3, arg3 2, arg4 'X' gives 'ab' + 'X' + 'ef' = 'abXef'.
      // The cast branch wraps arg2 and arg3 in int casts.
      if (connection.castIntegerArguments) {
        b.append("concat(substr(");
        b.append(arg1);
        b.append(", 1, ");
        b.append("cast(" + arg2 + " as int)");
        b.append("-1), "); 
        b.append(arg4);
        b.append(", substr(");
        b.append(arg1);
        b.append(',');
        b.append("cast(" + arg2 + " as int)");
        b.append('+');
        b.append("cast(" + arg3 + " as int)");
        b.append("))");
      } else {
        b.append("concat(substr(");
        b.append(arg1);
        b.append(", 1, ");
        b.append(arg2);
        b.append("-1), "); 
        b.append(arg4);
        b.append(", substr(");
        b.append(arg1);
        b.append(',');
        b.append(arg2);
        b.append('+');
        b.append(arg3);
        b.append("))");
      }

      return b.toString();
    }
    case 34: // leftmost characters
    {
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      StringBuilder 
      arg2 = f.getArgument(2);
      b.append("substr(");
      b.append(arg1);
      b.append(", 1, ");
      b.append(arg2);
      b.append(')');
      return b.toString();
    }
    case 37: // natural logarithm
    {
      StringBuilder b = resetBuffer();
      StringBuilder arg1 = f.getArgument(1);
      b.append("ln(");
      b.append(arg1);
      b.append(')');
      return b.toString();
    }
    case 41:
      return 'p' + f.getName();
    case 49: { // quarter of the year
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      // Month over 3, rounded up, gives the quarter: month 5 gives 5/3 ≈ 1.67, which rounds up to
      // 2. Without native type handling the result is cast to int.
      if (connection.nativeTypeHandling) {
        b.append("ceil(month(");
        b.append(arg1);
        b.append(")/3) ");
      } else {
        b.append("cast(ceil(month("); 
        b.append(arg1); 
        b.append(")/3) as int)");
      }
      return b.toString();
    }
    case 53:
      return "regexp_" + f.getName();
    case 54: // rightmost characters
    {
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      StringBuilder 
      arg2 = f.getArgument(2);
      // The start position is length+1-n. For 'abcdef' with n 2 this gives 7-2 = 5, so 'ef' is
      // returned.
      b.append("substr(");
      b.append(arg1);
      b.append(", length(");
      b.append(arg1);
      b.append(")+1-");
      b.append(arg2);
      b.append(')');
      return b.toString();
    }
    case 63: // substring with integer casts
    {
      // Without castIntegerArguments this case breaks, and the plain function name is returned.
      if (connection.castIntegerArguments) {
        StringBuilder 
        b = resetBuffer();
        StringBuilder 
        arg1 = f.getArgument(1);
        StringBuilder 
        arg2 = f.getArgument(2);
        StringBuilder 
        arg3 = f.getArgument(3);
        b.append("substr(");
        b.append(arg1);
        b.append(",cast(" + arg2 + " as int), ");
        b.append("cast(" + arg3 + " as int)) ");
        return b.toString();
      }
      break;
    }
    case 65: // timestamp add, days only
    {
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      StringBuilder 
      arg2 = f.getArgument(2);
      StringBuilder 
      arg3 = f.getArgument(3);
      // Trailing and then leading spaces are stripped, so the quote and separator checks below
      // look at fixed indexes.
      int 
      offset = arg3.length()-1;
      while (' ' == arg3.charAt (offset)) {
        arg3.deleteCharAt (offset--);
      }

      while (' ' == arg3.charAt (0)) {
        arg3.deleteCharAt (0);
      }

      int len = arg3.length();

      // A quoted literal of 10 to 20 characters is sorted by position. A '-' at index 5 (quote
      // plus four year digits) marks a date: setLength(11) drops its closing quote, and the
      // appended midnight text restores it. A ':' at index 3 (quote plus two hour digits) marks a
      // time, which is prefixed with today's date.
      if ((9 < len) && 
          (arg3.charAt (0) == '\'') && 
          (len < 21)) {
        if (arg3.charAt (5) == '-')  // date
        {
          arg3.setLength (11);  // set to closing quote
          arg3.append (" 00:00:00.0'");
        } else if (arg3.charAt (3) == ':') // time
        {
          arg3.insert (0, "concat(to_date(from_unixtime(unix_timestamp())), ' ',");
          arg3.append (")");
        }
      }

      // Only day intervals are translated; any other interval name throws error 7005 with SQLSTATE
      // 42000.
      if (!("SQL_TSI_DAY".equalsIgnoreCase(arg1.toString()))) {
        throw exceptions.create(SQLEXC_FUNCTION_NOT_SUPPORTED, SQLSTATE_ADAPTER_NOT_SUPPORTED);
      }

      // With native handling the value goes straight to date_add. Otherwise the new date is joined
      // to the original time, formatted as ' HH:mm:ss.S', and cast back to timestamp, so the time
      // of day is kept.
      if (connection.nativeTypeHandling) {
        b.append("date_add(");
        b.append(arg3);
        b.append(", ");
        b.append(arg2);
        b.append(")");
      } else {
        b.append("cast(concat(date_add(cast(");
        b.append(arg3);
        b.append(" as string), ");
        b.append(arg2);
        b.append("), from_unixtime(unix_timestamp(cast(");
        b.append(arg3);
        b.append(" as string)),' HH:mm:ss.S')) as timestamp)");
      }


      return b.toString();
    }
    case 66: { // timestamp difference, days only
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      StringBuilder 
      arg3 = f.getArgument(3);
      StringBuilder 
      arg2 = f.getArgument(2);
      if (!("SQL_TSI_DAY".equalsIgnoreCase(arg1.toString()))) {
        throw exceptions.create(SQLEXC_FUNCTION_NOT_SUPPORTED, SQLSTATE_ADAPTER_NOT_SUPPORTED);
      }
      // datediff(end, start) takes the third argument first, so the result is arg3 minus arg2 in
      // days.
      b.append("datediff(");
      b.append(arg3);
      b.append(',');
      b.append(arg2);
      b.append(')');
      return b.toString();

    }
    case 70: // week of the year
    {  
      StringBuilder 
      b = resetBuffer();
      StringBuilder 
      arg1 = f.getArgument(1);
      b.append("weekofyear(");
      b.append(arg1);
      b.append(')');
      return b.toString();
    }
    }
    return f.getName();
  }

  // set the format for timestamp/date/time literal 
  @Override
  public String translateLiteral(LiteralValue value)
  throws SQLException
  {
    // Each type code selects timestamp, time or date text through the getter it calls; any other
    // code returns null.
    String strVal = null;
    if (value.getTypeCode() == 8196) {
      // A timestamp stays a bare quoted string when either flag is set; otherwise it is wrapped in
      // a cast to TIMESTAMP.
      if (connection.nativeTypeHandling || connection.timestampLiteralsWithoutCast)
        strVal = "'" + value.getTimestampText() + "'";
      else // cast to timestamp
        strVal = "cast('" + value.getTimestampText() + "' AS TIMESTAMP)";
    }
    else if (value.getTypeCode() == 8194) {
      strVal = "'" + value.getTimeText() + "'";
    }
    else if (value.getTypeCode() == 8193) {
      strVal = "'" + value.getDateText() + "'";
    }

    return strVal;
  }

  @Override
  public String translateExpression(Expression exp)
  throws SQLException
  {
    // Every expression is refused with error 7006 and SQLSTATE 42000.
    throw ((BaseImplConnection) connection).exceptions.create(7006,
    SQLSTATE_ADAPTER_NOT_SUPPORTED);
  }


  @Override
  public int getTypeSupport(int param) {
    // Parameter 8208 gets 1; every other value gets 2.
    if (8208 == param)
      return 1;
    return 2;
  }


  @Override
  public boolean isEnabled() {
    return false;
  }
  /**
   * Returns the shared buffer, emptied for reuse.
   *
   */
  
  private final StringBuilder resetBuffer () {
    // The first call allocates the buffer; later calls reset its length to zero and keep its
    // capacity.
    if (buffer == null) {
      buffer = new StringBuilder();
    } else {
      buffer.setLength(0);
    }
    return buffer;
  }

  private final static int 
  SQLEXC_FUNCTION_NOT_SUPPORTED = 7005;
  private final static String SQLSTATE_ADAPTER_NOT_SUPPORTED = "42000";


  @Override
  public String translateEscape(com.ellefen.jdbc.hivebase.SqlEscape arg) throws SQLException {
    // Escapes are refused with the same error 7006 and SQLSTATE as expressions.
    throw exceptions.create(7006, SQLSTATE_ADAPTER_NOT_SUPPORTED);
  }
}
