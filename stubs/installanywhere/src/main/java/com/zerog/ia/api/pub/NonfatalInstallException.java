/*
 * Stand-in for InstallAnywhere's NonfatalInstallException: reported, and the
 * installation goes on.
 */
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException {

  public NonfatalInstallException(String message) {
    super(message);
  }
}
