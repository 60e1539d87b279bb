/*
 * Stand-in for InstallAnywhere's CustomCodeConsoleProxy: the installer as a
 * console action sees it; getService(ConsoleUtils.class) gives the console.
 */
package com.zerog.ia.api.pub;

public interface CustomCodeConsoleProxy {

  Object getService(Class<?> service);

  String substitute(String text);

  void setVariable(String name, Object value);
}
