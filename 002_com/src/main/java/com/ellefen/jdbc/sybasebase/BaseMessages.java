package com.ellefen.jdbc.sybasebase;

/**
 * The driver's message texts, looked up by message code.
 */
public class BaseMessages
{
  private static String footprint = "$Revision: #1 $";

  private static final String PREFIX = "[ellefen][Sybase JDBC Driver]";

  /**
   * Returns the text of message <code>code</code>, behind the driver's prefix
   * when <code>prefixed</code> is set; none of these texts takes arguments.
   */
  public String a(int code, String[] args, boolean prefixed)
  {
    String text;
    switch (code)
    {
      case 6164:
        text = "The connection passed to DDBulkLoadFactory is null.";
        break;
      case 6165:
        text = "The connection passed to DDBulkLoadFactory does not support bulk load.";
        break;
      case 6166:
        text = "The connection passed to DDBulkLoadFactory is closed.";
        break;
      default:
        text = "Message " + code + ".";
    }
    return prefixed ? PREFIX + text : text;
  }
}
