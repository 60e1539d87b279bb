/*
 * Gives every method of java.sql.Connection a body, so a driver's connection class can extend this
 * one and override only the calls it supports. All but four methods throw the exception returned
 * by NotSupported.feature, labelled with the interface and method name. getWarnings and
 * clearWarnings report and keep nothing. The two setClientInfo overloads build their own
 * SQLClientInfoException. The class holds no fields and no method calls another, so overriding one
 * overload never changes how its siblings behave.
 */
package com.ellefen.jdbc.base;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Connection plumbing shared by the drivers: every call a driver does not
 * override is refused with SQLSTATE 0A000.
 */
public abstract class AbstractConnection extends JdbcWrapper implements Connection {

  /**
   * The two- and three-argument createStatement overloads below do not call this one, so a driver
   * that overrides only this form still refuses those. All three throw with the same label.
   */
  public Statement createStatement() throws SQLException {
    throw NotSupported.feature("Connection.createStatement");
  }

  /**
   * There are six prepareStatement overloads here, none delegating to another and all labelled
   * "Connection.prepareStatement". The message does not show which form was called, and each form
   * has to be overridden on its own.
   */
  public PreparedStatement prepareStatement(String sql) throws SQLException {
    throw NotSupported.feature("Connection.prepareStatement");
  }

  /**
   * The three prepareCall overloads share one label and do not delegate to each other, so each
   * needs its own override.
   */
  public CallableStatement prepareCall(String sql) throws SQLException {
    throw NotSupported.feature("Connection.prepareCall");
  }

  public String nativeSQL(String sql) throws SQLException {
    throw NotSupported.feature("Connection.nativeSQL");
  }

  /**
   * setAutoCommit, getAutoCommit, commit and rollback are refused independently. Overriding commit
   * alone leaves getAutoCommit throwing.
   */
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    throw NotSupported.feature("Connection.setAutoCommit");
  }

  public boolean getAutoCommit() throws SQLException {
    throw NotSupported.feature("Connection.getAutoCommit");
  }

  public void commit() throws SQLException {
    throw NotSupported.feature("Connection.commit");
  }

  public void rollback() throws SQLException {
    throw NotSupported.feature("Connection.rollback");
  }

  /**
   * Every try-with-resources block over this connection calls close on exit. While this body
   * stands, each such block ends by throwing, and isClosed below gives no way to test the state
   * first.
   */
  public void close() throws SQLException {
    throw NotSupported.feature("Connection.close");
  }

  public boolean isClosed() throws SQLException {
    throw NotSupported.feature("Connection.isClosed");
  }

  public DatabaseMetaData getMetaData() throws SQLException {
    throw NotSupported.feature("Connection.getMetaData");
  }

  public void setReadOnly(boolean readOnly) throws SQLException {
    throw NotSupported.feature("Connection.setReadOnly");
  }

  public boolean isReadOnly() throws SQLException {
    throw NotSupported.feature("Connection.isReadOnly");
  }

  public void setCatalog(String catalog) throws SQLException {
    throw NotSupported.feature("Connection.setCatalog");
  }

  public String getCatalog() throws SQLException {
    throw NotSupported.feature("Connection.getCatalog");
  }

  public void setTransactionIsolation(int level) throws SQLException {
    throw NotSupported.feature("Connection.setTransactionIsolation");
  }

  public int getTransactionIsolation() throws SQLException {
    throw NotSupported.feature("Connection.getTransactionIsolation");
  }

  /**
   * In JDBC a null result means no warning is pending, so callers that poll getWarnings see an
   * empty chain rather than an exception.
   */
  public SQLWarning getWarnings() throws SQLException {
    return null;
  }

  public void clearWarnings() throws SQLException {
    // no warnings are kept
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    throw NotSupported.feature("Connection.createStatement");
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    throw NotSupported.feature("Connection.prepareStatement");
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    throw NotSupported.feature("Connection.prepareCall");
  }

  public java.util.Map<String,Class<?>> getTypeMap() throws SQLException {
    throw NotSupported.feature("Connection.getTypeMap");
  }

  public void setTypeMap(java.util.Map<String,Class<?>> map) throws SQLException {
    throw NotSupported.feature("Connection.setTypeMap");
  }

  public void setHoldability(int holdability) throws SQLException {
    throw NotSupported.feature("Connection.setHoldability");
  }

  public int getHoldability() throws SQLException {
    throw NotSupported.feature("Connection.getHoldability");
  }

  public Savepoint setSavepoint() throws SQLException {
    throw NotSupported.feature("Connection.setSavepoint");
  }

  public Savepoint setSavepoint(String name) throws SQLException {
    throw NotSupported.feature("Connection.setSavepoint");
  }

  /**
   * Uses the same label as the no-argument rollback, so the exception text alone does not show
   * whether a savepoint was passed.
   */
  public void rollback(Savepoint savepoint) throws SQLException {
    throw NotSupported.feature("Connection.rollback");
  }

  public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    throw NotSupported.feature("Connection.releaseSavepoint");
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    throw NotSupported.feature("Connection.createStatement");
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    throw NotSupported.feature("Connection.prepareStatement");
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    throw NotSupported.feature("Connection.prepareCall");
  }

  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
    throw NotSupported.feature("Connection.prepareStatement");
  }

  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
    throw NotSupported.feature("Connection.prepareStatement");
  }

  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
    throw NotSupported.feature("Connection.prepareStatement");
  }

  public Clob createClob() throws SQLException {
    throw NotSupported.feature("Connection.createClob");
  }

  public Blob createBlob() throws SQLException {
    throw NotSupported.feature("Connection.createBlob");
  }

  public NClob createNClob() throws SQLException {
    throw NotSupported.feature("Connection.createNClob");
  }

  public SQLXML createSQLXML() throws SQLException {
    throw NotSupported.feature("Connection.createSQLXML");
  }

  public boolean isValid(int timeout) throws SQLException {
    throw NotSupported.feature("Connection.isValid");
  }

  /**
   * Among checked exceptions, the interface lets both setClientInfo forms throw only
   * SQLClientInfoException. The exception is therefore built directly, with SQLSTATE "0A000" and a
   * null map of failed properties.
   */
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    throw new SQLClientInfoException("Connection.setClientInfo is not supported.", "0A000", null);
  }

  /**
   * Refuses the whole Properties set at once without reading any entry, so the null
   * failed-property map gives no per-name detail.
   */
  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    throw new SQLClientInfoException("Connection.setClientInfo is not supported.", "0A000", null);
  }

  /**
   * Unlike setClientInfo, the two getters go through NotSupported.feature, because their
   * signatures allow any SQLException.
   */
  public String getClientInfo(String name) throws SQLException {
    throw NotSupported.feature("Connection.getClientInfo");
  }

  public Properties getClientInfo() throws SQLException {
    throw NotSupported.feature("Connection.getClientInfo");
  }

  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    throw NotSupported.feature("Connection.createArrayOf");
  }

  public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
    throw NotSupported.feature("Connection.createStruct");
  }

  public void setSchema(String schema) throws SQLException {
    throw NotSupported.feature("Connection.setSchema");
  }

  public String getSchema() throws SQLException {
    throw NotSupported.feature("Connection.getSchema");
  }

  /**
   * abort, setNetworkTimeout and getNetworkTimeout throw before looking at their Executor or time
   * arguments, so a null executor is never reported as such.
   */
  public void abort(Executor executor) throws SQLException {
    throw NotSupported.feature("Connection.abort");
  }

  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    throw NotSupported.feature("Connection.setNetworkTimeout");
  }

  public int getNetworkTimeout() throws SQLException {
    throw NotSupported.feature("Connection.getNetworkTimeout");
  }
}
