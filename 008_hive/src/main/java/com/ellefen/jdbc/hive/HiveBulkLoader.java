/*
 * Gives Hive connections a bulk-load object that cannot load. The constructor hands the
 * connection's base connection to the parent, load always throws error 6003 naming
 * DDBulkLoad.load(), and cleanup defers to the parent.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hivebase.BaseImplConnection;
import com.ellefen.jdbc.hivebase.BaseBulkLoad;

import java.sql.SQLException;

/**
 * Hive implementation of DDBulkLoad; loading is not supported.
 *
 */
public class HiveBulkLoader extends BaseBulkLoad {
  /**
   * Source revision marker.
   */
  private static String footprint = "$Revision: #1 $";

  public HiveBulkLoader(HiveImplConnection connection) {
    super(((BaseImplConnection) connection).baseConnection);
  }

  @Override
  protected long load() throws SQLException {
    String[] params = 
      new String[] {"DDBulkLoad.load()"};
    throw ((BaseImplConnection)context.connection).exceptions.create(
    6003, params);
  }

  @Override
  public void cleanup() {
    super.cleanup();
  }
}
