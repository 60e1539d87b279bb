package com.solsario.datadirect.jdbc.base;

import com.ellefen.jdbc.oraclebase.ddv;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public abstract class BaseDriver implements Driver {

  /**
   * Source file revision marker.
   */
  private static String footprint =
    "$Revision: #3 $";

  private Driver wrappedDriver;


  /**
   * Register the specified driver instance with the JDBC driver manager.
   * Registration failures are ignored.
   */
  protected static void registerDriver(Driver driver) {
    try {
      DriverManager.registerDriver(driver);
    } catch ( Exception e ) {
    }
  }


  /**
   * Returns whether the specified URL is acceptable by the underlying
   * driver.
   *
   * @return result of corresponding method on com.ellefen.jdbc
   */
  public final boolean acceptsURL(String url)
    throws SQLException {
    return getWrappedDriver().acceptsURL(url);
  }


  /**
   * Attempts to make a database connection to the given URL.
   * @return result of corresponding method on com.ellefen.jdbc
   */
  public final Connection connect(String url,
    Properties info)
    throws SQLException {
    return getWrappedDriver().connect(url, info);
  }


  /**
   * Returns the major version of the underlying driver.
   * @return result of corresponding method on com.ellefen.jdbc, or 0 if
   *         the driver cannot be loaded
   */
  public final int getMajorVersion() {
    try {
      return getWrappedDriver().getMajorVersion();
    } catch ( SQLException e ) {
      return 0;
    }
  }


  /**
   * Returns the minor version of the underlying driver.
   * @return result of corresponding method on com.ellefen.jdbc, or 0 if
   *         the driver cannot be loaded
   */
  public final int getMinorVersion() {
    try {
      return getWrappedDriver().getMinorVersion();
    } catch ( SQLException e ) {
      return 0;
    }
  }


  /**
   * Returns information about possible properties for this driver.
   * @return result of corresponding method on com.ellefen.jdbc
   */
  public final DriverPropertyInfo[] getPropertyInfo(String url,
    Properties info)
    throws SQLException {
    return getWrappedDriver().getPropertyInfo(url, info);
  }


  /**
   * Reports whether this driver is a genuine JDBC COMPLIANT.
   * @return true
   */
  public final boolean jdbcCompliant() {
    return true;
  }


  /**
   * Returns the driver to delegate method calls to. The driver class
   * is derived from this object's name and loaded on first use.
   * @return wrapped driver instance
   */
  private final Driver getWrappedDriver()
    throws SQLException {
    if ( wrappedDriver == null ) {
                String en = ddv.a(this.toString(), "Driver");
      try {
        wrappedDriver = (Driver)Class.forName("com.ellefen.jdbc."+en.toLowerCase()+"."+en+"Driver").newInstance();
      } catch ( Exception e ) {
        throw new SQLException(e.getMessage());
      }
    }

    return wrappedDriver;
  }
}
