/*
 * Stand-in for InstallAnywhere's CustomCodeConsoleAction: a step the installer
 * runs in CONSOLE mode; it reaches the installer through InstallConsole.cccp.
 */
package com.zerog.ia.api.pub;

public abstract class CustomCodeConsoleAction {

  public abstract boolean setup();

  public abstract void executeConsoleAction() throws PreviousRequestException;

  public abstract String getTitle();
}
