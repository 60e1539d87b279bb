/*
 * Gives every ResultSetMetaData method a default body that throws the
 * SQLFeatureNotSupportedException built by NotSupported.feature, which carries the qualified
 * method name and SQLSTATE 0A000. A driver subclass overrides only the calls it can answer. Any
 * call it leaves alone stays a refusal, so a client asking for it gets an exception instead of a
 * guessed value.
 */
package com.ellefen.jdbc.base;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * ResultSetMetaData plumbing shared by the drivers: every call a driver does
 * not override is refused with SQLSTATE 0A000.
 */
public abstract class AbstractResultSetMetaData extends JdbcWrapper implements ResultSetMetaData {

  /**
   * The message names the method, for example "ResultSetMetaData.getColumnCount is not
   * supported.". A subclass that returns rows has to override this one, because reading any
   * column's metadata starts from the count.
   */
  public int getColumnCount() throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getColumnCount");
  }

  /**
   * SForceResultSetMetaData does not override this, isCaseSensitive, isSearchable, isCurrency or
   * isSigned, so for Salesforce results these calls still throw.
   */
  public boolean isAutoIncrement(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isAutoIncrement");
  }

  public boolean isCaseSensitive(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isCaseSensitive");
  }

  public boolean isSearchable(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isSearchable");
  }

  public boolean isCurrency(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isCurrency");
  }

  /**
   * SForceResultSetMetaData overrides this and maps its per-column boolean to columnNullable or
   * columnNoNulls.
   */
  public int isNullable(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isNullable");
  }

  public boolean isSigned(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isSigned");
  }

  public int getColumnDisplaySize(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getColumnDisplaySize");
  }

  public String getColumnLabel(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getColumnLabel");
  }

  public String getColumnName(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getColumnName");
  }

  public String getSchemaName(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getSchemaName");
  }

  public int getPrecision(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getPrecision");
  }

  public int getScale(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getScale");
  }

  public String getTableName(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getTableName");
  }

  public String getCatalogName(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getCatalogName");
  }

  public int getColumnType(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getColumnType");
  }

  public String getColumnTypeName(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getColumnTypeName");
  }

  /**
   * SForceResultSetMetaData overrides neither isReadOnly, the two writability checks below nor
   * getColumnClassName, so all of them refuse for its results.
   */
  public boolean isReadOnly(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isReadOnly");
  }

  public boolean isWritable(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isWritable");
  }

  public boolean isDefinitelyWritable(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.isDefinitelyWritable");
  }

  public String getColumnClassName(int column) throws SQLException {
    throw NotSupported.feature("ResultSetMetaData.getColumnClassName");
  }
}
