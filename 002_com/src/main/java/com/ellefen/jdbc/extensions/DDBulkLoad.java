package com.ellefen.jdbc.extensions;

import com.ellefen.jdbc.base.NotSupported;

import java.sql.SQLException;

/**
 * A bulk loader, handed out by DDBulkLoadFactory for a connection that offers
 * bulk load.
 */
public interface DDBulkLoad {

  /**
   * Loads the rows of the file; returns the number of rows loaded.
   */
  default long load(String file) throws SQLException {
    throw NotSupported.feature("DDBulkLoad.load");
  }
}
