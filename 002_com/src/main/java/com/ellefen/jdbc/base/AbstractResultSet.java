/*
 * Provides a ResultSet base in which nearly every index-based operation fails with the exception
 * built by NotSupported.feature, named after the refused call. Each label-based overload resolves
 * its label to a 1-based column index through findColumn and then calls the index-based overload,
 * so a concrete subclass overrides the index version plus getMetaData and gets the label version
 * for free. findColumn reads column labels from getMetaData, which is itself refused here, so no
 * label lookup succeeds until a subclass supplies metadata. A few members answer directly instead
 * of refusing: warnings, fetch direction, cursor type and concurrency.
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
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * ResultSet plumbing shared by the drivers: a forward only, read only cursor
 * whose getters by column label go through findColumn; every call a driver
 * does not override is refused with SQLSTATE 0A000.
 */
public abstract class AbstractResultSet extends JdbcWrapper implements ResultSet {

  /**
   * Refused until overridden; because every scrolling move below is also refused, this is the only
   * way a subclass can let callers advance the cursor.
   */
  public boolean next() throws SQLException {
    throw NotSupported.feature("ResultSet.next");
  }

  /**
   * A subclass that does not override this makes try-with-resources on its result sets throw when
   * the block exits, or attach a suppressed exception if the body already threw.
   */
  public void close() throws SQLException {
    throw NotSupported.feature("ResultSet.close");
  }

  /**
   * JDBC callers consult this after a primitive getter returns 0 or false to tell SQL NULL from a
   * real value, so a subclass that overrides primitive getters needs to override this as well.
   */
  public boolean wasNull() throws SQLException {
    throw NotSupported.feature("ResultSet.wasNull");
  }

  /**
   * The index-based getters are the override points; the matching label getters further down reach
   * them through dynamic dispatch, so overriding this one also makes getString(String) work once
   * getMetaData is available.
   */
  public String getString(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getString");
  }

  public boolean getBoolean(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getBoolean");
  }

  public byte getByte(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getByte");
  }

  public short getShort(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getShort");
  }

  public int getInt(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getInt");
  }

  public long getLong(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getLong");
  }

  public float getFloat(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getFloat");
  }

  public double getDouble(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getDouble");
  }

  /**
   * This is the deprecated JDBC overload that takes a scale; its label twin passes the scale
   * through unchanged, and it is a separate method from getBigDecimal(int), so overriding one does
   * not cover the other.
   */
  public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
    throw NotSupported.feature("ResultSet.getBigDecimal");
  }

  public byte[] getBytes(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getBytes");
  }

  public java.sql.Date getDate(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getDate");
  }

  public java.sql.Time getTime(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getTime");
  }

  public java.sql.Timestamp getTimestamp(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getTimestamp");
  }

  public java.io.InputStream getAsciiStream(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getAsciiStream");
  }

  /**
   * Deprecated in the JDBC API; it is kept only to satisfy the interface, and its label twin
   * forwards here.
   */
  public java.io.InputStream getUnicodeStream(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getUnicodeStream");
  }

  public java.io.InputStream getBinaryStream(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getBinaryStream");
  }

  /**
   * Every label getter follows this pattern, looking up the label first and then reading by index.
   * With a subclass whose metadata labels columns "ID" and "Name", getString("name") resolves to
   * index 2 and then calls getString(2).
   */
  public String getString(String columnLabel) throws SQLException {
    return getString(findColumn(columnLabel));
  }

  public boolean getBoolean(String columnLabel) throws SQLException {
    return getBoolean(findColumn(columnLabel));
  }

  public byte getByte(String columnLabel) throws SQLException {
    return getByte(findColumn(columnLabel));
  }

  public short getShort(String columnLabel) throws SQLException {
    return getShort(findColumn(columnLabel));
  }

  public int getInt(String columnLabel) throws SQLException {
    return getInt(findColumn(columnLabel));
  }

  public long getLong(String columnLabel) throws SQLException {
    return getLong(findColumn(columnLabel));
  }

  public float getFloat(String columnLabel) throws SQLException {
    return getFloat(findColumn(columnLabel));
  }

  public double getDouble(String columnLabel) throws SQLException {
    return getDouble(findColumn(columnLabel));
  }

  /**
   * The scale is not interpreted here and is handed to the index overload exactly as received.
   */
  public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
    return getBigDecimal(findColumn(columnLabel), scale);
  }

  public byte[] getBytes(String columnLabel) throws SQLException {
    return getBytes(findColumn(columnLabel));
  }

  public java.sql.Date getDate(String columnLabel) throws SQLException {
    return getDate(findColumn(columnLabel));
  }

  public java.sql.Time getTime(String columnLabel) throws SQLException {
    return getTime(findColumn(columnLabel));
  }

  public java.sql.Timestamp getTimestamp(String columnLabel) throws SQLException {
    return getTimestamp(findColumn(columnLabel));
  }

  public java.io.InputStream getAsciiStream(String columnLabel) throws SQLException {
    return getAsciiStream(findColumn(columnLabel));
  }

  public java.io.InputStream getUnicodeStream(String columnLabel) throws SQLException {
    return getUnicodeStream(findColumn(columnLabel));
  }

  public java.io.InputStream getBinaryStream(String columnLabel) throws SQLException {
    return getBinaryStream(findColumn(columnLabel));
  }

  /**
   * A null result means an empty warning chain, so callers that walk the chain while it is
   * non-null see no warnings.
   */
  public SQLWarning getWarnings() throws SQLException {
    return null;
  }

  /**
   * This works with getWarnings returning null, so a subclass that starts recording warnings has
   * to override both methods together.
   */
  public void clearWarnings() throws SQLException {
    // no warnings are kept
  }

  public String getCursorName() throws SQLException {
    throw NotSupported.feature("ResultSet.getCursorName");
  }

  /**
   * findColumn calls this, so until a subclass overrides it, every label-based method fails here
   * with the not-supported error before the column is even looked up.
   */
  public ResultSetMetaData getMetaData() throws SQLException {
    throw NotSupported.feature("ResultSet.getMetaData");
  }

  /**
   * Only the index overload is refused. getObject(String) reaches it through findColumn, while the
   * Map and Class overloads further down are separate methods that a subclass overrides on its
   * own.
   */
  public Object getObject(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getObject");
  }

  public Object getObject(String columnLabel) throws SQLException {
    return getObject(findColumn(columnLabel));
  }

  /**
   * Maps a label to the 1-based index that the index-based methods expect, and throws instead of
   * returning a sentinel value when nothing matches.
   */
  public int findColumn(String columnLabel) throws SQLException {
    // The metadata is fetched again on each call rather than cached, so repeated label lookups
    // keep asking the subclass for it.
    ResultSetMetaData metaData = getMetaData();
    // The loop counts from 1 because JDBC columns are 1-based. getColumnCount is re-read on every
    // pass, and with zero columns the loop body never runs and control drops straight to the
    // throw.
    for (int i = 1; i <= metaData.getColumnCount(); i++) {
      // The comparison ignores case, and the lowest matching index wins when labels repeat. With
      // labels "ID", "id", "Name", a lookup of "Id" returns 1. A null columnLabel never matches,
      // because equalsIgnoreCase(null) is false, so it also ends in the throw below.
      if (metaData.getColumnLabel(i).equalsIgnoreCase(columnLabel)) {
        return i;
      }
    }
    // Uses SQLState S0022 rather than 0A000, which lets callers tell an unknown column apart from
    // an unsupported feature; the message repeats the label exactly as the caller passed it.
    throw new SQLException("Column not found: " + columnLabel, "S0022");
  }

  public java.io.Reader getCharacterStream(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getCharacterStream");
  }

  public java.io.Reader getCharacterStream(String columnLabel) throws SQLException {
    return getCharacterStream(findColumn(columnLabel));
  }

  /**
   * This is the no-scale overload; it is independent of the deprecated scale variant above, so a
   * subclass must override each one it wants to support.
   */
  public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getBigDecimal");
  }

  public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
    return getBigDecimal(findColumn(columnLabel));
  }

  /**
   * All four position queries are refused, even though a forward-only cursor could answer them, so
   * callers that test isBeforeFirst to detect an empty result get an exception unless a subclass
   * overrides them.
   */
  public boolean isBeforeFirst() throws SQLException {
    throw NotSupported.feature("ResultSet.isBeforeFirst");
  }

  public boolean isAfterLast() throws SQLException {
    throw NotSupported.feature("ResultSet.isAfterLast");
  }

  public boolean isFirst() throws SQLException {
    throw NotSupported.feature("ResultSet.isFirst");
  }

  public boolean isLast() throws SQLException {
    throw NotSupported.feature("ResultSet.isLast");
  }

  /**
   * The positioning moves that follow are refused, which matches getType reporting
   * TYPE_FORWARD_ONLY.
   */
  public void beforeFirst() throws SQLException {
    throw NotSupported.feature("ResultSet.beforeFirst");
  }

  public void afterLast() throws SQLException {
    throw NotSupported.feature("ResultSet.afterLast");
  }

  public boolean first() throws SQLException {
    throw NotSupported.feature("ResultSet.first");
  }

  public boolean last() throws SQLException {
    throw NotSupported.feature("ResultSet.last");
  }

  public int getRow() throws SQLException {
    throw NotSupported.feature("ResultSet.getRow");
  }

  /**
   * Both absolute and relative moves are refused for every argument, including values that would
   * leave the cursor where it already is.
   */
  public boolean absolute(int row) throws SQLException {
    throw NotSupported.feature("ResultSet.absolute");
  }

  public boolean relative(int rows) throws SQLException {
    throw NotSupported.feature("ResultSet.relative");
  }

  public boolean previous() throws SQLException {
    throw NotSupported.feature("ResultSet.previous");
  }

  /**
   * Every direction is refused, including FETCH_FORWARD, which is the value getFetchDirection
   * reports.
   */
  public void setFetchDirection(int direction) throws SQLException {
    throw NotSupported.feature("ResultSet.setFetchDirection");
  }

  /**
   * Returns a constant no matter what has happened before, since no setter is able to change it.
   */
  public int getFetchDirection() throws SQLException {
    return FETCH_FORWARD;
  }

  /**
   * Fetch-size hints are refused in both directions; getFetchSize does not fall back to a default
   * value.
   */
  public void setFetchSize(int rows) throws SQLException {
    throw NotSupported.feature("ResultSet.setFetchSize");
  }

  /**
   * Unlike getFetchDirection, this has no constant answer and throws until a subclass overrides
   * it.
   */
  public int getFetchSize() throws SQLException {
    throw NotSupported.feature("ResultSet.getFetchSize");
  }

  /**
   * Returns a constant, so a subclass that adds scrolling would still report forward-only unless
   * it overrides this method too.
   */
  public int getType() throws SQLException {
    return TYPE_FORWARD_ONLY;
  }

  /**
   * Returns a constant that is consistent with every update method below being refused.
   */
  public int getConcurrency() throws SQLException {
    return CONCUR_READ_ONLY;
  }

  /**
   * The three row-change queries are refused rather than answering false.
   */
  public boolean rowUpdated() throws SQLException {
    throw NotSupported.feature("ResultSet.rowUpdated");
  }

  public boolean rowInserted() throws SQLException {
    throw NotSupported.feature("ResultSet.rowInserted");
  }

  public boolean rowDeleted() throws SQLException {
    throw NotSupported.feature("ResultSet.rowDeleted");
  }

  /**
   * The index-based update methods are all refused, which is consistent with getConcurrency
   * reporting CONCUR_READ_ONLY.
   */
  public void updateNull(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.updateNull");
  }

  public void updateBoolean(int columnIndex, boolean x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBoolean");
  }

  public void updateByte(int columnIndex, byte x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateByte");
  }

  public void updateShort(int columnIndex, short x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateShort");
  }

  public void updateInt(int columnIndex, int x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateInt");
  }

  public void updateLong(int columnIndex, long x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateLong");
  }

  public void updateFloat(int columnIndex, float x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateFloat");
  }

  public void updateDouble(int columnIndex, double x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateDouble");
  }

  public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBigDecimal");
  }

  public void updateString(int columnIndex, String x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateString");
  }

  public void updateBytes(int columnIndex, byte[] x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBytes");
  }

  public void updateDate(int columnIndex, java.sql.Date x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateDate");
  }

  public void updateTime(int columnIndex, java.sql.Time x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateTime");
  }

  public void updateTimestamp(int columnIndex, java.sql.Timestamp x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateTimestamp");
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateAsciiStream");
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBinaryStream");
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateCharacterStream");
  }

  public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
    throw NotSupported.feature("ResultSet.updateObject");
  }

  public void updateObject(int columnIndex, Object x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateObject");
  }

  /**
   * Label update methods run findColumn first. An unknown label therefore fails with S0022, and a
   * known one fails with the index method's not-supported error; as long as getMetaData is not
   * overridden, the metadata refusal comes first in both cases.
   */
  public void updateNull(String columnLabel) throws SQLException {
    updateNull(findColumn(columnLabel));
  }

  public void updateBoolean(String columnLabel, boolean x) throws SQLException {
    updateBoolean(findColumn(columnLabel), x);
  }

  public void updateByte(String columnLabel, byte x) throws SQLException {
    updateByte(findColumn(columnLabel), x);
  }

  public void updateShort(String columnLabel, short x) throws SQLException {
    updateShort(findColumn(columnLabel), x);
  }

  public void updateInt(String columnLabel, int x) throws SQLException {
    updateInt(findColumn(columnLabel), x);
  }

  public void updateLong(String columnLabel, long x) throws SQLException {
    updateLong(findColumn(columnLabel), x);
  }

  public void updateFloat(String columnLabel, float x) throws SQLException {
    updateFloat(findColumn(columnLabel), x);
  }

  public void updateDouble(String columnLabel, double x) throws SQLException {
    updateDouble(findColumn(columnLabel), x);
  }

  public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
    updateBigDecimal(findColumn(columnLabel), x);
  }

  public void updateString(String columnLabel, String x) throws SQLException {
    updateString(findColumn(columnLabel), x);
  }

  public void updateBytes(String columnLabel, byte[] x) throws SQLException {
    updateBytes(findColumn(columnLabel), x);
  }

  public void updateDate(String columnLabel, java.sql.Date x) throws SQLException {
    updateDate(findColumn(columnLabel), x);
  }

  public void updateTime(String columnLabel, java.sql.Time x) throws SQLException {
    updateTime(findColumn(columnLabel), x);
  }

  public void updateTimestamp(String columnLabel, java.sql.Timestamp x) throws SQLException {
    updateTimestamp(findColumn(columnLabel), x);
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) throws SQLException {
    updateAsciiStream(findColumn(columnLabel), x, length);
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) throws SQLException {
    updateBinaryStream(findColumn(columnLabel), x, length);
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader, int length) throws SQLException {
    updateCharacterStream(findColumn(columnLabel), reader, length);
  }

  public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
    updateObject(findColumn(columnLabel), x, scaleOrLength);
  }

  public void updateObject(String columnLabel, Object x) throws SQLException {
    updateObject(findColumn(columnLabel), x);
  }

  /**
   * The row-level write operations below, and the insert-row navigation, are refused along with
   * the column updates.
   */
  public void insertRow() throws SQLException {
    throw NotSupported.feature("ResultSet.insertRow");
  }

  public void updateRow() throws SQLException {
    throw NotSupported.feature("ResultSet.updateRow");
  }

  public void deleteRow() throws SQLException {
    throw NotSupported.feature("ResultSet.deleteRow");
  }

  public void refreshRow() throws SQLException {
    throw NotSupported.feature("ResultSet.refreshRow");
  }

  public void cancelRowUpdates() throws SQLException {
    throw NotSupported.feature("ResultSet.cancelRowUpdates");
  }

  public void moveToInsertRow() throws SQLException {
    throw NotSupported.feature("ResultSet.moveToInsertRow");
  }

  public void moveToCurrentRow() throws SQLException {
    throw NotSupported.feature("ResultSet.moveToCurrentRow");
  }

  /**
   * Refused rather than returning null, so callers that move from a result set back to its
   * statement get an exception.
   */
  public Statement getStatement() throws SQLException {
    throw NotSupported.feature("ResultSet.getStatement");
  }

  /**
   * The type map is never examined in this class, and the call fails before the map is used.
   */
  public Object getObject(int columnIndex, java.util.Map<String,Class<?>> map) throws SQLException {
    throw NotSupported.feature("ResultSet.getObject");
  }

  public Ref getRef(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getRef");
  }

  public Blob getBlob(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getBlob");
  }

  public Clob getClob(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getClob");
  }

  public Array getArray(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getArray");
  }

  /**
   * The caller's map is handed to the index overload without being copied or checked.
   */
  public Object getObject(String columnLabel, java.util.Map<String,Class<?>> map) throws SQLException {
    return getObject(findColumn(columnLabel), map);
  }

  public Ref getRef(String columnLabel) throws SQLException {
    return getRef(findColumn(columnLabel));
  }

  public Blob getBlob(String columnLabel) throws SQLException {
    return getBlob(findColumn(columnLabel));
  }

  public Clob getClob(String columnLabel) throws SQLException {
    return getClob(findColumn(columnLabel));
  }

  public Array getArray(String columnLabel) throws SQLException {
    return getArray(findColumn(columnLabel));
  }

  /**
   * The Calendar overloads are separate from the plain date and time getters, and each label twin
   * passes its Calendar through unchanged.
   */
  public java.sql.Date getDate(int columnIndex, Calendar cal) throws SQLException {
    throw NotSupported.feature("ResultSet.getDate");
  }

  public java.sql.Date getDate(String columnLabel, Calendar cal) throws SQLException {
    return getDate(findColumn(columnLabel), cal);
  }

  public java.sql.Time getTime(int columnIndex, Calendar cal) throws SQLException {
    throw NotSupported.feature("ResultSet.getTime");
  }

  public java.sql.Time getTime(String columnLabel, Calendar cal) throws SQLException {
    return getTime(findColumn(columnLabel), cal);
  }

  public java.sql.Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
    throw NotSupported.feature("ResultSet.getTimestamp");
  }

  public java.sql.Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
    return getTimestamp(findColumn(columnLabel), cal);
  }

  /**
   * Refused; its label twin reaches this method only after findColumn succeeds.
   */
  public java.net.URL getURL(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getURL");
  }

  public java.net.URL getURL(String columnLabel) throws SQLException {
    return getURL(findColumn(columnLabel));
  }

  public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateRef");
  }

  public void updateRef(String columnLabel, java.sql.Ref x) throws SQLException {
    updateRef(findColumn(columnLabel), x);
  }

  public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBlob");
  }

  public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException {
    updateBlob(findColumn(columnLabel), x);
  }

  public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateClob");
  }

  public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException {
    updateClob(findColumn(columnLabel), x);
  }

  public void updateArray(int columnIndex, java.sql.Array x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateArray");
  }

  public void updateArray(String columnLabel, java.sql.Array x) throws SQLException {
    updateArray(findColumn(columnLabel), x);
  }

  /**
   * RowId access and update are refused in both the index and label forms.
   */
  public RowId getRowId(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getRowId");
  }

  public RowId getRowId(String columnLabel) throws SQLException {
    return getRowId(findColumn(columnLabel));
  }

  public void updateRowId(int columnIndex, RowId x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateRowId");
  }

  public void updateRowId(String columnLabel, RowId x) throws SQLException {
    updateRowId(findColumn(columnLabel), x);
  }

  /**
   * Refused, unlike getType and getConcurrency, which answer with constants.
   */
  public int getHoldability() throws SQLException {
    throw NotSupported.feature("ResultSet.getHoldability");
  }

  /**
   * Refused, so a subclass that implements close would normally override this as well, letting
   * callers check the state before use.
   */
  public boolean isClosed() throws SQLException {
    throw NotSupported.feature("ResultSet.isClosed");
  }

  /**
   * N-string updates follow the same refuse-or-forward split as the other update methods.
   */
  public void updateNString(int columnIndex, String nString) throws SQLException {
    throw NotSupported.feature("ResultSet.updateNString");
  }

  public void updateNString(String columnLabel, String nString) throws SQLException {
    updateNString(findColumn(columnLabel), nString);
  }

  public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
    throw NotSupported.feature("ResultSet.updateNClob");
  }

  public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
    updateNClob(findColumn(columnLabel), nClob);
  }

  public NClob getNClob(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getNClob");
  }

  public NClob getNClob(String columnLabel) throws SQLException {
    return getNClob(findColumn(columnLabel));
  }

  public SQLXML getSQLXML(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getSQLXML");
  }

  public SQLXML getSQLXML(String columnLabel) throws SQLException {
    return getSQLXML(findColumn(columnLabel));
  }

  public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
    throw NotSupported.feature("ResultSet.updateSQLXML");
  }

  public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
    updateSQLXML(findColumn(columnLabel), xmlObject);
  }

  /**
   * This is not routed to getString, so a subclass that overrides only getString still has
   * getNString refused.
   */
  public String getNString(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getNString");
  }

  public String getNString(String columnLabel) throws SQLException {
    return getNString(findColumn(columnLabel));
  }

  /**
   * This is not routed to getCharacterStream either, so each reader getter must be overridden
   * separately.
   */
  public java.io.Reader getNCharacterStream(int columnIndex) throws SQLException {
    throw NotSupported.feature("ResultSet.getNCharacterStream");
  }

  public java.io.Reader getNCharacterStream(String columnLabel) throws SQLException {
    return getNCharacterStream(findColumn(columnLabel));
  }

  /**
   * The long length is passed through unchanged by the label twin.
   */
  public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateNCharacterStream");
  }

  public void updateNCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException {
    updateNCharacterStream(findColumn(columnLabel), reader, length);
  }

  /**
   * These long-length overloads do not forward to the int-length ones declared earlier, or the
   * other way round, so each signature stays refused until it is overridden itself.
   */
  public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateAsciiStream");
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBinaryStream");
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateCharacterStream");
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
    updateAsciiStream(findColumn(columnLabel), x, length);
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
    updateBinaryStream(findColumn(columnLabel), x, length);
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException {
    updateCharacterStream(findColumn(columnLabel), reader, length);
  }

  public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBlob");
  }

  public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
    updateBlob(findColumn(columnLabel), inputStream, length);
  }

  public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateClob");
  }

  public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
    updateClob(findColumn(columnLabel), reader, length);
  }

  public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
    throw NotSupported.feature("ResultSet.updateNClob");
  }

  public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
    updateNClob(findColumn(columnLabel), reader, length);
  }

  /**
   * The overloads without a length are another independent set, and each one forwards or refuses
   * on its own.
   */
  public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateNCharacterStream");
  }

  public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException {
    updateNCharacterStream(findColumn(columnLabel), reader);
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateAsciiStream");
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBinaryStream");
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x) throws SQLException {
    throw NotSupported.feature("ResultSet.updateCharacterStream");
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws SQLException {
    updateAsciiStream(findColumn(columnLabel), x);
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws SQLException {
    updateBinaryStream(findColumn(columnLabel), x);
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException {
    updateCharacterStream(findColumn(columnLabel), reader);
  }

  /**
   * Stream-based Blob, Clob and NClob updates without a length are refused just like their
   * length-taking forms.
   */
  public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
    throw NotSupported.feature("ResultSet.updateBlob");
  }

  public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
    updateBlob(findColumn(columnLabel), inputStream);
  }

  public void updateClob(int columnIndex, Reader reader) throws SQLException {
    throw NotSupported.feature("ResultSet.updateClob");
  }

  public void updateClob(String columnLabel, Reader reader) throws SQLException {
    updateClob(findColumn(columnLabel), reader);
  }

  public void updateNClob(int columnIndex, Reader reader) throws SQLException {
    throw NotSupported.feature("ResultSet.updateNClob");
  }

  public void updateNClob(String columnLabel, Reader reader) throws SQLException {
    updateNClob(findColumn(columnLabel), reader);
  }

  /**
   * The requested Class is never consulted here, and this overload does not fall back to
   * getObject(int).
   */
  public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
    throw NotSupported.feature("ResultSet.getObject");
  }

  /**
   * The target type is passed through unchanged after the label has been resolved to a 1-based
   * index.
   */
  public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
    return getObject(findColumn(columnLabel), type);
  }
}
