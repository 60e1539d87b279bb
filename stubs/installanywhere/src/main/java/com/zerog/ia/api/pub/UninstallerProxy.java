/*
 * Stand-in for InstallAnywhere's UninstallerProxy: the uninstaller as a custom
 * code action sees it.
 */
package com.zerog.ia.api.pub;

public interface UninstallerProxy {

  String substitute(String text);
}
