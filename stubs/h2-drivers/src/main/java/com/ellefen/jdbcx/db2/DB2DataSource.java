/*
 * Stand-in for the DB2 driver's data source (see H2StandInDataSource).
 */
package com.ellefen.jdbcx.db2;

import com.ellefen.jdbcx.h2standin.H2StandInDataSource;

public class DB2DataSource extends H2StandInDataSource {

  public DB2DataSource() {
    super("com.ellefen.jdbc.db2.DB2Driver", "db2");
  }
}
