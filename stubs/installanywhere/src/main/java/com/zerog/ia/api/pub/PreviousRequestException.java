/*
 * Stand-in for InstallAnywhere's PreviousRequestException: the console user
 * asked ("back") for the previous step.
 */
package com.zerog.ia.api.pub;

public class PreviousRequestException extends Exception {
}
