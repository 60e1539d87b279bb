package com.ellefen.jdbc.hivebase;

/**
 * The user and password a connection logs in with.
 */
public class Credentials {

	char[] user;
	char[] password;

	public Credentials(String user, String password) {
		this.user = null == user ? new char[0] : user.toCharArray();
		this.password = null == password ? new char[0] : password.toCharArray();
	}

	public char[] getUser() {
		return user;
	}

	public char[] getPassword() {
		return password;
	}
}
