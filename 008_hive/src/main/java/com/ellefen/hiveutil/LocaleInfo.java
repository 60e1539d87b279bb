package com.ellefen.hiveutil;

/**
 * The locale a statement would ask the server to work in.
 */
public class LocaleInfo {
}
