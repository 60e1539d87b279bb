package com.ellefen.jdbc.hivebase;

import java.util.Properties;

/**
 * The properties of a connection, from its URL and the Properties given to
 * connect; names are matched without regard to case.
 */
public class ConnectionProperties {

	Properties properties = new Properties();

	/**
	 * The login timeout in seconds, 0 for none.
	 */
	public int loginTimeout;

	public ConnectionProperties(Properties given) {
		if (null != given) {
			for (String key : given.stringPropertyNames()) {
				put(key, given.getProperty(key));
			}
		}
	}

	public void put(String name, String value) {
		String old = find(name);
		if (null != old) {
			properties.remove(old);
		}
		properties.setProperty(name, value);
	}

	String find(String name) {
		for (String key : properties.stringPropertyNames()) {
			if (key.equalsIgnoreCase(name)) {
				return key;
			}
		}
		return null;
	}

	public String getProperty(String name) {
		String key = find(name);
		return null == key ? null : properties.getProperty(key);
	}

	public String getProperty(String name, String otherwise) {
		String value = getProperty(name);
		return null == value || 0 == value.length() ? otherwise : value;
	}

	public Properties getProperties() {
		return properties;
	}
}
