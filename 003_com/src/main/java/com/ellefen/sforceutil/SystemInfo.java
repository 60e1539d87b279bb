package com.ellefen.sforceutil;

/**
 * Facts about the Java runtime.
 */
public class SystemInfo
{
  static String revision = "$Revision: #1 $";

  /**
   * The specification version, as 1.7 or 17.0.
   */
  public static float getJavaVersion()
  {
    return Float.parseFloat(System.getProperty("java.specification.version"));
  }
}
