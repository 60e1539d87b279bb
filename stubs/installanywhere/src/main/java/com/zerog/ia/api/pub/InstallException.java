/*
 * Stand-in for InstallAnywhere's InstallException: thrown by an action, it
 * stops the installation.
 */
package com.zerog.ia.api.pub;

public class InstallException extends Exception {

  public InstallException() {
  }

  public InstallException(String message) {
    super(message);
  }
}
