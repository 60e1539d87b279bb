package com.ellefen.hiveutil;

import java.util.Locale;

/**
 * The locale a statement asks the server to work in.
 */
public class LocaleInfo {

	public Locale locale;

	public LocaleInfo(Locale locale) {
		this.locale = locale;
	}
}
