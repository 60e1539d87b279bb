package com.ellefen.jdbc.base;

import java.sql.SQLException;
import java.sql.Wrapper;

/**
 * The java.sql.Wrapper part of the shared JDBC plumbing: an object wraps
 * nothing but itself.
 */
public abstract class JdbcWrapper implements Wrapper {

  public <T> T unwrap(Class<T> iface) throws SQLException {
    if (iface.isInstance(this)) {
      return iface.cast(this);
    }
    // Anything this object is not an instance of fails with SQLState HY000.
    throw new SQLException("Not a wrapper for " + iface.getName(), "HY000");
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}
