/*
 * Gives every method of java.sql.PreparedStatement a body, so a driver's prepared statement class
 * can override only what it supports. Most typed setters pass their value, boxed if it is
 * primitive, to the two-argument setObject, which itself throws the exception from
 * NotSupported.feature. A subclass that overrides that one method therefore makes them all work.
 * The forms taking a length, Calendar, target SQL type or type name throw instead, as do execute,
 * addBatch, clearParameters and the metadata calls. This class holds no fields, so storing
 * parameters is left to the subclass.
 */
package com.ellefen.jdbc.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * PreparedStatement plumbing shared by the drivers: the typed setters hand
 * their value to setObject; every other call a driver does not override is
 * refused with SQLSTATE 0A000.
 */
public abstract class AbstractPreparedStatement extends AbstractStatement implements PreparedStatement {

  public ResultSet executeQuery() throws SQLException {
    throw NotSupported.feature("PreparedStatement.executeQuery");
  }

  public int executeUpdate() throws SQLException {
    throw NotSupported.feature("PreparedStatement.executeUpdate");
  }

  /**
   * The sqlType is dropped and a plain null is passed on, so setObject cannot tell setNull(1,
   * Types.INTEGER) from setNull(1, Types.VARCHAR). The three-argument setNull with a type name is
   * refused instead.
   */
  public void setNull(int parameterIndex, int sqlType) throws SQLException {
    setObject(parameterIndex, null);
  }

  /**
   * The primitive is autoboxed before the call, so setBoolean(2, true) reaches setObject as
   * Boolean.TRUE. The same happens for the byte, short, int, long, float and double setters below.
   */
  public void setBoolean(int parameterIndex, boolean x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setByte(int parameterIndex, byte x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setShort(int parameterIndex, short x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setInt(int parameterIndex, int x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setLong(int parameterIndex, long x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setFloat(int parameterIndex, float x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setDouble(int parameterIndex, double x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setString(int parameterIndex, String x) throws SQLException {
    setObject(parameterIndex, x);
  }

  /**
   * The array reference is passed on without a copy. Whether it is copied later is up to the
   * setObject override.
   */
  public void setBytes(int parameterIndex, byte[] x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setDate(int parameterIndex, java.sql.Date x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setTime(int parameterIndex, java.sql.Time x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setTimestamp(int parameterIndex, java.sql.Timestamp x) throws SQLException {
    setObject(parameterIndex, x);
  }

  /**
   * The stream setters that take an int or long length are refused. The length-free setAsciiStream
   * and setBinaryStream further down forward their stream, but setObject cannot tell an ASCII
   * stream from a binary one, since both arrive as an InputStream.
   */
  public void setAsciiStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setAsciiStream");
  }

  public void setUnicodeStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setUnicodeStream");
  }

  public void setBinaryStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setBinaryStream");
  }

  /**
   * Refused, so unless a subclass overrides this, a statement reused with new parameters has to
   * overwrite each index rather than clear them first.
   */
  public void clearParameters() throws SQLException {
    throw NotSupported.feature("PreparedStatement.clearParameters");
  }

  /**
   * This form and the four-argument one do not fall back to the two-argument setObject. Overriding
   * only that one does not let a target type through.
   */
  public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setObject");
  }

  /**
   * Every forwarding setter in this class ends here, and overriding this one method is what gives
   * them a body. Until then, each of them throws with the label PreparedStatement.setObject rather
   * than its own name.
   */
  public void setObject(int parameterIndex, Object x) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setObject");
  }

  public boolean execute() throws SQLException {
    throw NotSupported.feature("PreparedStatement.execute");
  }

  public void addBatch() throws SQLException {
    throw NotSupported.feature("PreparedStatement.addBatch");
  }

  public void setCharacterStream(int parameterIndex, java.io.Reader reader, int length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setCharacterStream");
  }

  public void setRef(int parameterIndex, Ref x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setBlob(int parameterIndex, Blob x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setClob(int parameterIndex, Clob x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setArray(int parameterIndex, Array x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public ResultSetMetaData getMetaData() throws SQLException {
    throw NotSupported.feature("PreparedStatement.getMetaData");
  }

  /**
   * The Calendar forms of setDate, setTime and setTimestamp do not forward, because the
   * two-argument setObject has no place for the Calendar. They throw until overridden.
   */
  public void setDate(int parameterIndex, java.sql.Date x, Calendar cal) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setDate");
  }

  public void setTime(int parameterIndex, java.sql.Time x, Calendar cal) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setTime");
  }

  public void setTimestamp(int parameterIndex, java.sql.Timestamp x, Calendar cal) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setTimestamp");
  }

  public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setNull");
  }

  public void setURL(int parameterIndex, java.net.URL x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public ParameterMetaData getParameterMetaData() throws SQLException {
    throw NotSupported.feature("PreparedStatement.getParameterMetaData");
  }

  public void setRowId(int parameterIndex, RowId x) throws SQLException {
    setObject(parameterIndex, x);
  }

  /**
   * Passed on exactly like setString, so setObject sees a String either way and cannot tell
   * national-character data apart.
   */
  public void setNString(int parameterIndex, String value) throws SQLException {
    setObject(parameterIndex, value);
  }

  public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setNCharacterStream");
  }

  public void setNClob(int parameterIndex, NClob value) throws SQLException {
    setObject(parameterIndex, value);
  }

  public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setClob");
  }

  public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setBlob");
  }

  public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setNClob");
  }

  public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
    setObject(parameterIndex, xmlObject);
  }

  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setObject");
  }

  public void setAsciiStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setAsciiStream");
  }

  public void setBinaryStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setBinaryStream");
  }

  public void setCharacterStream(int parameterIndex, java.io.Reader reader, long length) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setCharacterStream");
  }

  public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws SQLException {
    setObject(parameterIndex, x);
  }

  public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws SQLException {
    setObject(parameterIndex, x);
  }

  /**
   * The Reader goes on to setObject, yet setNCharacterStream just below and the Reader forms of
   * setClob and setNClob are refused. This is the only Reader setter that reaches a subclass's
   * setObject.
   */
  public void setCharacterStream(int parameterIndex, java.io.Reader reader) throws SQLException {
    setObject(parameterIndex, reader);
  }

  public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setNCharacterStream");
  }

  public void setClob(int parameterIndex, Reader reader) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setClob");
  }

  /**
   * Refused, even though setBinaryStream(int, InputStream) above forwards the same kind of stream,
   * so callers that pick setBlob get an exception.
   */
  public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setBlob");
  }

  public void setNClob(int parameterIndex, Reader reader) throws SQLException {
    throw NotSupported.feature("PreparedStatement.setNClob");
  }
}
