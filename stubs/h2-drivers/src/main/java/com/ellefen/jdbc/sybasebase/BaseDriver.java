/*
 * Stand-in for the Sybase driver's base class, which is not in this tree: the
 * driver hands its connections on to H2 (see H2StandInDriver).
 */
package com.ellefen.jdbc.sybasebase;

import com.ellefen.jdbc.h2standin.H2StandInDriver;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

public abstract class BaseDriver extends H2StandInDriver {

  protected BaseDriver() {
    super("Sybase", "sybase", "MSSQLServer");
  }

  // Registers the driver with the DriverManager
  protected static void b(Driver driver) {
    try {
      DriverManager.registerDriver(driver);
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  // What the driver's main prints: its name and version
  protected static void a(Driver driver) {
    System.out.println(driver);
  }
}
