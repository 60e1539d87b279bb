/*
 * Stand-in for InstallAnywhere's CustomCodeAction (the product's installer API,
 * which can't be had): an action the installer runs at install and uninstall.
 */
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {

  public abstract void install(InstallerProxy ip) throws InstallException;

  public abstract void uninstall(UninstallerProxy up) throws InstallException;

  public abstract String getInstallStatusMessage();

  public abstract String getUninstallStatusMessage();
}
