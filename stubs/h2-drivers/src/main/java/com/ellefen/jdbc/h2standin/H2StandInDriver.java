/*
 * Stand-in: the Sybase, SQL Server and DB2 drivers are not in this tree. This
 * class plays them: it accepts jdbc:datadirect:<db>://host:port;DatabaseName=x
 * and hands the connection on to an in-memory H2 database named after the
 * database, in the H2 compatibility mode nearest to the dialect. Host and port
 * are not used.
 */
package com.ellefen.jdbc.h2standin;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class H2StandInDriver implements Driver {

  private final String product;
  private final String subProtocol;
  private final String h2Mode;

  protected H2StandInDriver(String product, String subProtocol, String h2Mode) {
    this.product = product;
    this.subProtocol = subProtocol;
    this.h2Mode = h2Mode;
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith("jdbc:datadirect:" + subProtocol + "://");
  }

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    Properties props = parse(url, info);
    String database = props.getProperty("databasename", "master");
    Properties h2 = new Properties();
    h2.setProperty("user", props.getProperty("user", ""));
    h2.setProperty("password", props.getProperty("password", ""));
    return DriverManager.getConnection("jdbc:h2:mem:" + subProtocol + "_" + database
        + ";MODE=" + h2Mode + ";DB_CLOSE_DELAY=-1", h2);
  }

  // The ;Name=Value options after host:port, and the given properties, by lower-case name
  private static Properties parse(String url, Properties info) {
    Properties props = new Properties();
    if (info != null) {
      for (String name : info.stringPropertyNames()) {
        props.setProperty(name.toLowerCase(), info.getProperty(name));
      }
    }
    String[] parts = url.split(";");
    for (int i = 1; i < parts.length; i++) {
      int eq = parts[i].indexOf('=');
      if (eq > 0) {
        props.setProperty(parts[i].substring(0, eq).trim().toLowerCase(), parts[i].substring(eq + 1));
      }
    }
    return props;
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    Properties props = parse(url, info);
    String[] names = {"DatabaseName", "User", "Password"};
    DriverPropertyInfo[] result = new DriverPropertyInfo[names.length];
    for (int i = 0; i < names.length; i++) {
      result[i] = new DriverPropertyInfo(names[i], props.getProperty(names[i].toLowerCase()));
    }
    return result;
  }

  public int getMajorVersion() {
    return 5;
  }

  public int getMinorVersion() {
    return 1;
  }

  public boolean jdbcCompliant() {
    return true;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }

  public String toString() {
    return "ellefen " + product + " JDBC Driver " + getMajorVersion() + "." + getMinorVersion()
        + " (stand-in on H2 " + org.h2.engine.Constants.VERSION + ")";
  }
}
