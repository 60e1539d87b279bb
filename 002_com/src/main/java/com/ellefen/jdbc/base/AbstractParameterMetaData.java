/*
 * Gives every method of java.sql.ParameterMetaData a body, so a driver's class can override only
 * the answers it has. Every method throws the exception returned by NotSupported.feature, named
 * after the interface method, without reading the parameter index.
 */
package com.ellefen.jdbc.base;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * ParameterMetaData plumbing shared by the drivers: every call a driver does
 * not override is refused with SQLSTATE 0A000.
 */
public abstract class AbstractParameterMetaData extends JdbcWrapper implements ParameterMetaData {

  /**
   * Nothing here bounds param. An index of 0, a negative one or one past the count all reach the
   * same throw, so range checks belong in whichever override gives answers.
   */
  public int getParameterCount() throws SQLException {
    throw NotSupported.feature("ParameterMetaData.getParameterCount");
  }

  public int isNullable(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.isNullable");
  }

  public boolean isSigned(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.isSigned");
  }

  public int getPrecision(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.getPrecision");
  }

  public int getScale(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.getScale");
  }

  public int getParameterType(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.getParameterType");
  }

  public String getParameterTypeName(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.getParameterTypeName");
  }

  public String getParameterClassName(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.getParameterClassName");
  }

  public int getParameterMode(int param) throws SQLException {
    throw NotSupported.feature("ParameterMetaData.getParameterMode");
  }
}
