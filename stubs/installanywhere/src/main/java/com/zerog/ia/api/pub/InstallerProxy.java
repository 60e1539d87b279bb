/*
 * Stand-in for InstallAnywhere's InstallerProxy: the installer as a custom code
 * action sees it while installing.
 */
package com.zerog.ia.api.pub;

public interface InstallerProxy {

  // The text with each $NAME$ replaced by the variable's value ("" when unset, $/$ the file separator)
  String substitute(String text);

  void setVariable(String name, Object value);

  // Stops the installation after the running action, with this exit code
  void abortInstallation(int exitCode);
}
