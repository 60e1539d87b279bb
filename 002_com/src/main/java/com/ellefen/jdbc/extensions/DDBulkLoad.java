package com.ellefen.jdbc.extensions;

import java.sql.SQLException;

/**
 * A bulk loader, handed out by DDBulkLoadFactory for a connection that offers
 * bulk load.
 */
public interface DDBulkLoad {

  /**
   * Loads the rows of the file; returns the number of rows loaded.
   */
  long load(String file) throws SQLException;
}
