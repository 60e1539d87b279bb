/*
 * Stand-in for the SQLServer driver's data source (see H2StandInDataSource).
 */
package com.ellefen.jdbcx.sqlserver;

import com.ellefen.jdbcx.h2standin.H2StandInDataSource;

public class SQLServerDataSource extends H2StandInDataSource {

  public SQLServerDataSource() {
    super("com.ellefen.jdbc.sqlserver.SQLServerDriver", "sqlserver");
  }
}
