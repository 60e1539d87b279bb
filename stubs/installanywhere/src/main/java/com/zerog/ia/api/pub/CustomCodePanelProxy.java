/*
 * Stand-in for InstallAnywhere's CustomCodePanelProxy: the installer as a
 * custom code panel sees it.
 */
package com.zerog.ia.api.pub;

public interface CustomCodePanelProxy {

  String substitute(String text);

  void setVariable(String name, Object value);
}
