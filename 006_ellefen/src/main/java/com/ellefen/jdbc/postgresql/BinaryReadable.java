/*
 * Contract for objects that fill their own state from a ProtocolReader.
 */
package com.ellefen.jdbc.postgresql;

import java.sql.SQLException;

public abstract interface BinaryReadable
{
  /**
   * Read failures are reported to the caller as SQLException.
   */
  public abstract void readFrom(com.ellefen.jdbc.postgresql.wp.ProtocolReader reader) throws SQLException;
}
