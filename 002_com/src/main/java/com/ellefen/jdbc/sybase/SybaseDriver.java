/*
 * Loading the class passes a new SybaseDriver to the inherited b; main passes another to a and
 * prints any exception's message.
 */
package com.ellefen.jdbc.sybase;

import com.ellefen.jdbc.sybasebase.BaseDriver;

public class SybaseDriver extends BaseDriver
{
  private static String footprint = "$Revision: #1 $";

  static
  {
    b(new SybaseDriver());
  }

  public static void main(String[] args)
  {
    try
    {
      a(new SybaseDriver());
    }
    catch (Exception e) {
      System.err.println(e.getMessage());
    }
  }
}
