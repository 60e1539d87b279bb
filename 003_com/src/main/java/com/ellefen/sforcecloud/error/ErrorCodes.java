/*
 * Keeps a table from each error code to its SQL state and message text, built once in the static
 * block. text fills a message from arguments, getSqlState looks up the state, and every factory
 * method ends in newErrorWithArgs, which wraps both with the code in a DriverException. requireIf
 * throws the checked DriverException, while check throws an unchecked exception with no code.
 */
package com.ellefen.sforcecloud.error;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * The error codes of the cloud adapter and its SQL engine, with their message
 * texts and SQL states.
 */
public class ErrorCodes
{
	static String revision = "$Revision: #1 $";

  /**
   * Each entry holds the SQL state at index 0 and the message text at index 1.
   */
  private static final HashMap<Integer, String[]> MESSAGES = new HashMap<Integer, String[]>();

  private static void add(int code, String sqlState, String text)
  {
    // A second add with the same code replaces the first entry.
    MESSAGES.put(Integer.valueOf(code), new String[] {sqlState, text});
  }

  static
  {
    add(11, "42000", "Unexpected token: {0}");
    add(22, "42S02", "Table not found: {0}");
    add(28, "42S22", "Column not found: {0}");
    add(37, "28000", "User not found: {0}");
    add(46, "22018", "Invalid default value");
    add(55, "HY000", "No result");
    add(88, "HY000", "Row limit exceeded");
    add(89, "HY000", "Unable to delete the database files");
    add(90, "HY000", "Database options do not match the existing database");
    add(94, "08001", "Database does not exist: {0}");
    add(95, "HY000", "Invalid API version: {0}");
    add(98, "HY000", "I/O error");
    add(200, "HY000", "Invalid date");
    add(253, "42000", "A size is required for this type");
    add(254, "22003", "Invalid size for this type");
    add(256, "HY000", "Unable to read the schema: {0}");
    add(265, "42000", "No reference found for column: {0}");
    add(273, "HY000", "Configuration file {0} not found: {1}");
    add(501, "HY000", "Invalid index: {0}");
    add(502, "HY000", "Unknown name: {0}");
    add(503, "HY000", "Invalid value for option: {0}");
    add(504, "HY000", "Unknown option: {0}");
    add(505, "0A000", "Feature not supported");
    add(506, "HY000", "Invalid state");
    add(508, "HY000", "Read only");
    add(509, "HY000", "Invalid length: {0}");
    add(510, "HY000", "Invalid option: {0}");
    add(511, "HY000", "Invalid value for {0}: {1}");
    add(512, "HY000", "Empty input");
    // Code 513 passes its first argument through as the whole message.
    add(513, "HY000", "{0}");
    add(514, "HY000", "Value of {0} out of range {1} to {2}");
    add(515, "0A000", "Data type not supported");
    add(516, "08003", "Connection closed");
    add(517, "HY000", "XML error: {0}");
    add(518, "HY000", "Index {0} out of range, size {1}");
    add(519, "HY000", "No transaction");
    add(520, "HY000", "Transaction active");
    add(521, "HY000", "Index not found");
    add(522, "42S02", "Table not found");
    add(523, "HY000", "Column mismatch: {0}.{1}");
    add(524, "HY000", "Type mismatch: {0}.{1}");
    add(525, "HY000", "Invalid precision for {0}: precision {1}, scale {2}");
    add(526, "HY000", "Unexpected value: {0}");
    add(527, "HY000", "Incompatible values: {0}, {1}");
    add(528, "HY000", "Query too complex");
    add(529, "07001", "Parameter count mismatch");
    add(530, "HY000", "Duplicate entry {0} in {1}: {2}");
    add(531, "HY000", "Ambiguous reference {0} in {1}: {2}");
    add(532, "HY000", "Invalid position: {0}");
    add(533, "HY000", "Empty schema");
    add(534, "HY000", "Invalid scale: {0}");
    add(535, "HY000", "Missing key");
    add(536, "HY000", "Missing name: {0}");
    add(537, "HY000", "Invalid reference {0} in {1}");
    add(538, "HY000", "Invalid size: {0}");
    add(539, "07001", "Missing parameter");
    add(540, "HY000", "Unsupported type: {0}");
    add(541, "HY000", "Unknown type: {0}");
    add(542, "HY000", "Statement closed");
    add(543, "24000", "Invalid cursor");
    add(544, "HY000", "Value {1} does not match the type of {0}");
  }

  /**
   * The message text of an error code, its arguments put in.
   */
  public static String text(int code, Object args[])
  {
    String entry[] = MESSAGES.get(Integer.valueOf(code));
    // An unknown code, such as 999, gives "Error 999".
    if (entry == null)
      return "Error " + code;
    if (args == null || args.length == 0)
      return entry[1].replaceAll("[:.]? ?\\{\\d\\}", "");
    // A text with no places gets its arguments after it, so 505 with x and y gives "Feature not
    // supported: x, y".
    if (entry[1].indexOf('{') < 0)
    {
      // a text without places for its arguments: they follow it
      StringBuilder sb = new StringBuilder(entry[1]);
      for (int i = 0; i < args.length; i++)
        sb.append(i == 0 ? ": " : ", ").append(args[i]);
      return sb.toString();
    }
    // numbers as written, not in the locale's format
    Object texts[] = new Object[args.length];
    for (int i = 0; i < args.length; i++)
      texts[i] = args[i] instanceof Number ? args[i].toString() : args[i];
    // A place with no matching argument is left as written, for example {1} when only one argument
    // is given.
    return MessageFormat.format(entry[1], texts);
  }

  /**
   * The SQL state text of an error code.
   */
  public static String text(int code)
  {
    // Returns the SQL state, as getSqlState does, not the message text.
    return getSqlState(code);
  }

  public static String getSqlState(int code)
  {
    String entry[] = MESSAGES.get(Integer.valueOf(code));
    // An unknown code gets HY000.
    return entry == null ? "HY000" : entry[0];
  }

  public static DriverException newErrorWithArgs(int code, Object args[])
  {
    return new DriverException(text(code, args), getSqlState(code), code);
  }

  public static DriverException newError(int code)
  {
    // Passing null arguments makes text strip every place from the message.
    return newErrorWithArgs(code, null);
  }

  public static DriverException newErrorWithArg(int code, String arg)
  {
    return newErrorWithArgs(code, new Object[] {arg});
  }

  /**
   * This and the factories below only differ in how they pack their argument before calling
   * newErrorWithArgs.
   */
  public static DriverException build(int code, String arg)
  {
    return newErrorWithArg(code, arg);
  }

  public static DriverException build(int code, Object args[])
  {
    return newErrorWithArgs(code, args);
  }

  public static DriverException dbError(int code)
  {
    return newError(code);
  }

  public static DriverException errorCode(int code)
  {
    return newError(code);
  }

  public static DriverException errorWith(int code, String arg)
  {
    return newErrorWithArg(code, arg);
  }

  public static DriverException formatError(int code, Object arg)
  {
    return newErrorWithArgs(code, new Object[] {arg});
  }

  public static DriverException raise(int code)
  {
    return newError(code);
  }

  /**
   * The argument is wrapped as a one-element array, so a null argument is written as "null".
   */
  public static DriverException raise(int code, Object arg)
  {
    return newErrorWithArgs(code, new Object[] {arg});
  }

  public static DriverException noResult(int code)
  {
    return newError(code);
  }

  /**
   * Throws the error of the code unless the condition holds.
   */
  public static void requireIf(boolean condition, int code)
    throws DriverException
  {
    // Throws the checked DriverException for the code when the condition is false.
    if (!condition)
      throw newError(code);
  }

  /**
   * An internal consistency check: fails with the message unless the condition holds.
   */
  public static void check(boolean condition, String message)
  {
    // Throws an unchecked IllegalStateException carrying only the message, with no code or SQL
    // state.
    if (!condition)
      throw new IllegalStateException(message);
  }
}
