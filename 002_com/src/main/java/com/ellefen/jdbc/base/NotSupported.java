package com.ellefen.jdbc.base;

import java.sql.SQLFeatureNotSupportedException;

/**
 * The refusal the shared JDBC plumbing gives for a call a driver does not
 * support.
 */
public final class NotSupported {

  private NotSupported() {
  }

  public static SQLFeatureNotSupportedException feature(String name) {
    return new SQLFeatureNotSupportedException(name + " is not supported.", "0A000");
  }
}
