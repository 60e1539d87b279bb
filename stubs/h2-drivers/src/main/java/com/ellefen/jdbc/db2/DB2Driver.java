/*
 * Stand-in for the DB2 driver, which is not in this tree: it hands its
 * connections on to H2 in DB2 mode (see H2StandInDriver).
 */
package com.ellefen.jdbc.db2;

import com.ellefen.jdbc.h2standin.H2StandInDriver;

import java.sql.DriverManager;
import java.sql.SQLException;

public class DB2Driver extends H2StandInDriver {

  static {
    try {
      DriverManager.registerDriver(new DB2Driver());
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  public DB2Driver() {
    super("DB2", "db2", "DB2");
  }
}
