/*
 * Callers walk the text by calling scan with the offset of each option, adding the returned length
 * to get the next offset, and reading getKey and getValue after each call. getStart and getEnd
 * give the offsets the loop runs between.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.error.DriverException;

/**
 * Splits an option string "key=value;key=value" into its options. A value in
 * braces {..} may hold semicolons; keys are case-insensitive.
 */
public class OptionTokenizer
{
	static String revision = "$Revision: #1 $";

  private final String text;
  private final AdapterErrors errors;
  private String key;
  private String value;

  public OptionTokenizer(String text, AdapterErrors errors)
  {
    this.text = text;
    this.errors = errors;
  }

  public int getStart()
  {
    return 0;
  }

  public int getEnd()
  {
    return text.length();
  }

  /**
   * Reads the option at start; returns its length, its separator included.
   */
  public int scan(int start)
    throws DriverException
  {
    int end = start;
    int limit = text.length();
    int equals = -1;

    while (end < limit && text.charAt(end) != ';')
    {
      char c = text.charAt(end);
      if (c == '=' && equals < 0)
      {
        equals = end;
        int next = end + 1;
        while (next < limit && Character.isWhitespace(text.charAt(next)))
          next++;
        // A value that opens with '{' jumps to its closing brace, so the semicolon in "b={x;y}"
        // does not end the option; a missing closing brace raises invalidOption.
        if (next < limit && text.charAt(next) == '{')
        {
          int close = text.indexOf('}', next);
          if (close < 0)
            throw errors.invalidOption(text.substring(start));
          end = close;
        }
      }
      end++;
    }

    String token = text.substring(start, end).trim();
    // A blank option, as between ";;" or after a trailing ';', gives key "" and a null value
    // instead of an error.
    if (token.length() == 0)
    {
      key = "";
      value = null;
    }
    else if (equals < 0)
      throw errors.invalidOption(token);
    else
    {
      key = text.substring(start, equals).trim().toLowerCase();
      value = text.substring(equals + 1, end).trim();
      if (value.startsWith("{") && value.endsWith("}"))
        value = value.substring(1, value.length() - 1);
      if (key.length() == 0)
        throw errors.invalidOption(token);
    }

    // Example: for "a=1;b={x;y}", scan(0) reads key a and value 1 and returns 4. scan(4) reads key
    // b and value x;y and returns 7, which reaches the end of the text.
    return (end < limit ? end + 1 : end) - start;
  }

  public String getKey()
  {
    return key;
  }

  public String getValue()
  {
    return value;
  }
}
