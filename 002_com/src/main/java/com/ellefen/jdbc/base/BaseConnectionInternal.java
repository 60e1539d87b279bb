package com.ellefen.jdbc.base;

import com.ellefen.jdbc.extensions.DDBulkLoad;

import java.sql.SQLException;

/**
 * Implemented by the driver connections that offer bulk load; DDBulkLoadFactory
 * asks them for their loader.
 */
public interface BaseConnectionInternal {

  /**
   * Returns this connection's bulk loader.
   */
  DDBulkLoad b() throws SQLException;
}
