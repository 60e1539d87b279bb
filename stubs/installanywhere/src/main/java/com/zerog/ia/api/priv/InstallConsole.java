/*
 * Stand-in for InstallAnywhere's InstallConsole: cccp is the installer as the
 * console actions reach it; the host sets it before running them.
 */
package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;

public class InstallConsole {

  public static CustomCodeConsoleProxy cccp;
}
