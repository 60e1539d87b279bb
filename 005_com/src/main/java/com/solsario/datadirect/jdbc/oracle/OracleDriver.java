package com.solsario.datadirect.jdbc.oracle;

import com.solsario.datadirect.jdbc.base.BaseDriver;

public class OracleDriver
  extends BaseDriver {

  /**
   * Source file revision marker.
   */
  private static String footprint =
    "$Revision: #1 $";

  /**
   * Static initializer. When this class is loaded, register driver
   * with JDBC driver manager.
   */
  static {
    registerDriver(new OracleDriver());
  }
}
