/*
 * Gives each CallableStatement method declared here a body that throws what NotSupported.feature
 * builds. A driver's callable statement class then only overrides the calls it supports. Each stub
 * is labelled with the interface name and the method name. Overloads share a label, so a message
 * names the method but not which overload was called. No stub reads its arguments or any state, so
 * call order does not matter, and null or out-of-range arguments are never checked before the
 * refusal.
 */
package com.ellefen.jdbc.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * CallableStatement plumbing shared by the drivers: every call a driver does
 * not override is refused with SQLSTATE 0A000.
 */
public abstract class AbstractCallableStatement extends AbstractPreparedStatement implements CallableStatement {

  /**
   * Registration and the getters below fail alike, so a subclass that supports output parameters
   * needs to override both sides for either to be of use.
   */
  public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
    throw NotSupported.feature("CallableStatement.registerOutParameter");
  }

  /**
   * The scale argument is ignored; the call fails the same way as the two-argument form.
   */
  public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
    throw NotSupported.feature("CallableStatement.registerOutParameter");
  }

  /**
   * With every getter here refusing, there is never a previous read for wasNull to report on, so
   * it refuses as well.
   */
  public boolean wasNull() throws SQLException {
    throw NotSupported.feature("CallableStatement.wasNull");
  }

  /**
   * Index-based getters throw before looking at the index, so index 0 or a negative index yields
   * the same unsupported error rather than an index error.
   */
  public String getString(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getString");
  }

  /**
   * Primitive getters have no null to return, so an overriding driver would pair them with
   * wasNull; here both refuse.
   */
  public boolean getBoolean(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBoolean");
  }

  public byte getByte(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getByte");
  }

  public short getShort(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getShort");
  }

  /**
   * getInt never reaches a conversion step; the refusal comes before any value or column type is
   * examined.
   */
  public int getInt(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getInt");
  }

  public long getLong(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getLong");
  }

  public float getFloat(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getFloat");
  }

  public double getDouble(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getDouble");
  }

  /**
   * The scale-taking getBigDecimal is the older JDBC form; it shares its label with the
   * one-argument getBigDecimal, so the message cannot tell them apart.
   */
  public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBigDecimal");
  }

  /**
   * No array is allocated: the exception is built and thrown at once.
   */
  public byte[] getBytes(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBytes");
  }

  public java.sql.Date getDate(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getDate");
  }

  public java.sql.Time getTime(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTime");
  }

  public java.sql.Timestamp getTimestamp(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTimestamp");
  }

  /**
   * Plain getObject refuses too, so there is no generic fallback around the typed getters.
   */
  public Object getObject(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getObject");
  }

  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBigDecimal");
  }

  /**
   * The type map is never read; passing null or an empty map makes no difference.
   */
  public Object getObject(int parameterIndex, java.util.Map<String,Class<?>> map) throws SQLException {
    throw NotSupported.feature("CallableStatement.getObject");
  }

  public Ref getRef(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getRef");
  }

  /**
   * getBlob, getClob and getArray share one pattern: the returned interface object is never
   * created.
   */
  public Blob getBlob(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBlob");
  }

  public Clob getClob(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getClob");
  }

  public Array getArray(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getArray");
  }

  /**
   * The Calendar overloads fail without consulting cal, so a null calendar gives the same error as
   * a real one.
   */
  public java.sql.Date getDate(int parameterIndex, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.getDate");
  }

  public java.sql.Time getTime(int parameterIndex, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTime");
  }

  public java.sql.Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTimestamp");
  }

  /**
   * The typeName variant, used in JDBC for user-defined and REF types, is refused like the plain
   * one.
   */
  public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
    throw NotSupported.feature("CallableStatement.registerOutParameter");
  }

  /**
   * From here on, every method taking a String parameterName refuses, setters included, so access
   * by name works only where a subclass overrides it.
   */
  public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
    throw NotSupported.feature("CallableStatement.registerOutParameter");
  }

  public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
    throw NotSupported.feature("CallableStatement.registerOutParameter");
  }

  public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
    throw NotSupported.feature("CallableStatement.registerOutParameter");
  }

  public java.net.URL getURL(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getURL");
  }

  /**
   * Setters by parameter name are declared in this class; setters by index are not declared here
   * and so are inherited or left to subclasses.
   */
  public void setURL(String parameterName, java.net.URL val) throws SQLException {
    throw NotSupported.feature("CallableStatement.setURL");
  }

  /**
   * setNull by name refuses for every sqlType, Types.NULL included.
   */
  public void setNull(String parameterName, int sqlType) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNull");
  }

  public void setBoolean(String parameterName, boolean x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBoolean");
  }

  public void setByte(String parameterName, byte x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setByte");
  }

  public void setShort(String parameterName, short x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setShort");
  }

  public void setInt(String parameterName, int x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setInt");
  }

  public void setLong(String parameterName, long x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setLong");
  }

  public void setFloat(String parameterName, float x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setFloat");
  }

  public void setDouble(String parameterName, double x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setDouble");
  }

  /**
   * A null BigDecimal is not treated as SQL NULL here; every value, null or not, gets the refusal.
   */
  public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBigDecimal");
  }

  public void setString(String parameterName, String x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setString");
  }

  public void setBytes(String parameterName, byte[] x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBytes");
  }

  public void setDate(String parameterName, java.sql.Date x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setDate");
  }

  public void setTime(String parameterName, java.sql.Time x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setTime");
  }

  public void setTimestamp(String parameterName, java.sql.Timestamp x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setTimestamp");
  }

  /**
   * The int-length stream setters refuse without touching x, so the caller's stream is neither
   * read nor closed by this code.
   */
  public void setAsciiStream(String parameterName, java.io.InputStream x, int length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setAsciiStream");
  }

  public void setBinaryStream(String parameterName, java.io.InputStream x, int length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBinaryStream");
  }

  /**
   * The three setObject overloads by name all refuse, whatever targetSqlType or scale is given.
   */
  public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
    throw NotSupported.feature("CallableStatement.setObject");
  }

  public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
    throw NotSupported.feature("CallableStatement.setObject");
  }

  public void setObject(String parameterName, Object x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setObject");
  }

  /**
   * The length is never compared with the reader's content; the refusal happens first.
   */
  public void setCharacterStream(String parameterName, java.io.Reader reader, int length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setCharacterStream");
  }

  public void setDate(String parameterName, java.sql.Date x, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.setDate");
  }

  public void setTime(String parameterName, java.sql.Time x, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.setTime");
  }

  public void setTimestamp(String parameterName, java.sql.Timestamp x, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.setTimestamp");
  }

  public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNull");
  }

  /**
   * Named getters mirror the index-based ones; both families throw, so switching a call from index
   * to name does not help on a driver that keeps these defaults.
   */
  public String getString(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getString");
  }

  public boolean getBoolean(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBoolean");
  }

  public byte getByte(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getByte");
  }

  public short getShort(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getShort");
  }

  public int getInt(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getInt");
  }

  public long getLong(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getLong");
  }

  public float getFloat(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getFloat");
  }

  public double getDouble(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getDouble");
  }

  public byte[] getBytes(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBytes");
  }

  public java.sql.Date getDate(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getDate");
  }

  public java.sql.Time getTime(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTime");
  }

  public java.sql.Timestamp getTimestamp(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTimestamp");
  }

  public Object getObject(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getObject");
  }

  public BigDecimal getBigDecimal(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBigDecimal");
  }

  /**
   * As with the index form, the map argument is ignored entirely.
   */
  public Object getObject(String parameterName, java.util.Map<String,Class<?>> map) throws SQLException {
    throw NotSupported.feature("CallableStatement.getObject");
  }

  public Ref getRef(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getRef");
  }

  public Blob getBlob(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getBlob");
  }

  public Clob getClob(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getClob");
  }

  public Array getArray(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getArray");
  }

  public java.sql.Date getDate(String parameterName, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.getDate");
  }

  public java.sql.Time getTime(String parameterName, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTime");
  }

  public java.sql.Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
    throw NotSupported.feature("CallableStatement.getTimestamp");
  }

  public java.net.URL getURL(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getURL");
  }

  /**
   * RowId, NClob, SQLXML and national-character methods belong to the JDBC 4.0 interface;
   * declaring them lets the class compile against it while still refusing them.
   */
  public RowId getRowId(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getRowId");
  }

  public RowId getRowId(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getRowId");
  }

  public void setRowId(String parameterName, RowId x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setRowId");
  }

  /**
   * setNString and the NCharacterStream and NClob setters refuse for any value; the long length is
   * never validated.
   */
  public void setNString(String parameterName, String value) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNString");
  }

  public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNCharacterStream");
  }

  public void setNClob(String parameterName, NClob value) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNClob");
  }

  /**
   * The long-length LOB setters use the same length-ignoring refusal as the stream setters.
   */
  public void setClob(String parameterName, Reader reader, long length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setClob");
  }

  public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBlob");
  }

  public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNClob");
  }

  public NClob getNClob(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getNClob");
  }

  public NClob getNClob(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getNClob");
  }

  /**
   * The SQLXML object is neither read nor freed by this stub.
   */
  public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
    throw NotSupported.feature("CallableStatement.setSQLXML");
  }

  public SQLXML getSQLXML(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getSQLXML");
  }

  public SQLXML getSQLXML(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getSQLXML");
  }

  public String getNString(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getNString");
  }

  public String getNString(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getNString");
  }

  /**
   * Neither the index nor the name form of the character stream getters returns a reader, so no
   * Reader is ever opened here.
   */
  public java.io.Reader getNCharacterStream(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getNCharacterStream");
  }

  public java.io.Reader getNCharacterStream(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getNCharacterStream");
  }

  public java.io.Reader getCharacterStream(int parameterIndex) throws SQLException {
    throw NotSupported.feature("CallableStatement.getCharacterStream");
  }

  public java.io.Reader getCharacterStream(String parameterName) throws SQLException {
    throw NotSupported.feature("CallableStatement.getCharacterStream");
  }

  /**
   * The Blob and Clob object setters call no method on x, so the object passed in is left
   * untouched.
   */
  public void setBlob(String parameterName, Blob x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBlob");
  }

  public void setClob(String parameterName, Clob x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setClob");
  }

  /**
   * Long-length stream setters behave like the int-length ones; a length beyond the int range
   * raises the same refusal, not an overflow error.
   */
  public void setAsciiStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setAsciiStream");
  }

  public void setBinaryStream(String parameterName, java.io.InputStream x, long length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBinaryStream");
  }

  public void setCharacterStream(String parameterName, java.io.Reader reader, long length) throws SQLException {
    throw NotSupported.feature("CallableStatement.setCharacterStream");
  }

  /**
   * Length-less stream setters refuse before any of the stream is consumed.
   */
  public void setAsciiStream(String parameterName, java.io.InputStream x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setAsciiStream");
  }

  public void setBinaryStream(String parameterName, java.io.InputStream x) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBinaryStream");
  }

  public void setCharacterStream(String parameterName, java.io.Reader reader) throws SQLException {
    throw NotSupported.feature("CallableStatement.setCharacterStream");
  }

  /**
   * The last group of setters, taking a reader or stream with no length, mirrors the length-taking
   * ones above; none consumes its input.
   */
  public void setNCharacterStream(String parameterName, Reader value) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNCharacterStream");
  }

  public void setClob(String parameterName, Reader reader) throws SQLException {
    throw NotSupported.feature("CallableStatement.setClob");
  }

  public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
    throw NotSupported.feature("CallableStatement.setBlob");
  }

  public void setNClob(String parameterName, Reader reader) throws SQLException {
    throw NotSupported.feature("CallableStatement.setNClob");
  }

  /**
   * The generic getObject(Class) forms belong to JDBC 4.1; type is not checked, so even
   * Object.class or null gets the same refusal.
   */
  public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
    throw NotSupported.feature("CallableStatement.getObject");
  }

  /**
   * Like every other method in the class, this one never returns normally, so no value of the
   * generic type T is ever produced.
   */
  public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
    throw NotSupported.feature("CallableStatement.getObject");
  }
}
