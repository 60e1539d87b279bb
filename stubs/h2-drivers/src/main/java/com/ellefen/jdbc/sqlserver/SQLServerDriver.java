/*
 * Stand-in for the SQL Server driver, which is not in this tree: it hands its
 * connections on to H2 in MSSQLServer mode (see H2StandInDriver).
 */
package com.ellefen.jdbc.sqlserver;

import com.ellefen.jdbc.h2standin.H2StandInDriver;

import java.sql.DriverManager;
import java.sql.SQLException;

public class SQLServerDriver extends H2StandInDriver {

  static {
    try {
      DriverManager.registerDriver(new SQLServerDriver());
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  public SQLServerDriver() {
    super("SQL Server", "sqlserver", "MSSQLServer");
  }
}
