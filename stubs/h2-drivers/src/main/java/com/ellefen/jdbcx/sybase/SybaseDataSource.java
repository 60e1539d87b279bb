/*
 * Stand-in for the Sybase driver's data source (see H2StandInDataSource).
 */
package com.ellefen.jdbcx.sybase;

import com.ellefen.jdbcx.h2standin.H2StandInDataSource;

public class SybaseDataSource extends H2StandInDataSource {

  public SybaseDataSource() {
    super("com.ellefen.jdbc.sybase.SybaseDriver", "sybase");
  }
}
