/*
 * Speaks the Thrift binary protocol to a HiveServer2 service over the connection's buffered reader
 * and writer. Each RPC request method sums its byte length, calls beginRequest, and writes the
 * method name, a sequence id and nested struct fields. It then flushes and walks the reply with
 * checkResponse and a loop over type byte, field id and value. openSession keeps the session
 * handle in writer.sessionHandle, and readResponse turns the operation handle of an execute or
 * catalog reply into paramBuffer. fetchRows, readResultMetadata and closeOperation send that
 * handle back unchanged, and rows from fetchRows are then read, skipped or cached. Errors found
 * while parsing wait in lastError until the reply's final stop byte has been consumed.
 */
package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.hiveutil.UtilException;
import com.ellefen.hiveutil.RowBatch;
import com.ellefen.hiveutil.DataBuffer;
import com.ellefen.jdbc.hive.HiveColumn;
import com.ellefen.jdbc.hive.ValueHolder;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.HiveMetaResultSet;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hive.buffered.StreamBuffer;
import com.ellefen.jdbc.hive.network.SocketConnection;
import com.ellefen.jdbc.hive.network.HiveRpcConstants;
import com.ellefen.jdbc.hivebase.ColumnList;
import com.ellefen.jdbc.hivebase.Credentials;
import com.ellefen.jdbc.hivebase.ResultDescription;
import com.ellefen.jdbc.hivebase.MetaDataRequest;
import com.ellefen.jdbc.hivebase.ValueContext;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Holds per-statement protocol state. writer stays fixed from construction, while reader is
 * swapped between channel readers, fresh readers and a row cache as results are fetched.
 */
public class HiveProtocolStatement extends HiveProtocol {
   private static String revision = "$Revision: #33 $";
   /**
    * Error recorded while a reply is parsed. It is cleared before each request and thrown only
    * once the reply's closing stop byte is read, so a failed call leaves no unread reply bytes
    * behind.
    */
   protected SQLException lastError;
   /**
    * Scratch bytes for encoded SQL, credentials and the fixed 12-byte patterns of openSession and
    * readColumns. It starts at 128 and is only ever replaced by a larger array.
    */
   protected byte[] buffer;
   /**
    * Created with a 4096 capacity by the describe and show helpers, and reused to read every
    * string column of their rows.
    */
   private StringValue dataReader;
   /**
    * Reader header length plus 4, set by measureHeader at the start of each reply; resetPosition
    * skips forward until this many bytes have come from the source.
    */
   private int headerSize;
   /**
    * Cleared by RowStream.setRange; while it is true, RowStream.read reports end of stream.
    */
   boolean exhausted;
   /**
    * Single RowStream shared by getBinaryStream and getAsciiStream, created on first use.
    */
   RowStream stream2;
   /**
    * Bytes returned by the current RowStream since its last setRange, exposed through
    * getStreamBytesRead.
    */
   int streamBytesRead;
   /**
    * Serialized operation handle from buildOperationHandle, written unchanged after a struct field
    * 1 header in fetch, metadata and close requests.
    */
   protected byte[] paramBuffer;
   /**
    * True from buildOperationHandle until closeOperation sends its request.
    */
   protected boolean operationOpen;
   /**
    * The two binary parts of the operation handle identifier, read by readHandleIdentifier and
    * reused when a later reply has the same length.
    */
   byte[] guid;
   byte[] secret;

   /**
    * Binds the statement to the connection's input and output buffers. The 128-byte scratch array
    * already holds the 12-byte fixed patterns written before any resize.
    */
   public HiveProtocolStatement(SocketConnection connection, HiveStatement session) {
      statement = session;
      reader = connection.getInputBuffer();
      writer = connection.getOutputBuffer();
      buffer = new byte[128];
      return;
   }

   /**
    * Flags the message as the first one and writes the total body length that the caller summed in
    * advance. A change to the fields any request writes must change that sum too, or the frame
    * length no longer matches the bytes sent.
    */
   protected void beginRequest(int length) throws SQLException {
      writer.markFirstMessage(true);
      writer.writeInt(length);
      return;
   }

   protected void measureHeader() throws SQLException {
      // Called by checkResponse before the message header is read; the value is used only by
      // resetPosition.
      headerSize = (reader.getHeaderLength() + 4);
      return;
   }

   /**
    * Returns at once; readResponse calls it when statement.autoComplete is set.
    */
   protected void waitForCompletion() throws SQLException {
      return;
   }

   @Override
   public void setResult(WireReader result) {
      // Replaces the reader that later row and reply parsing read from.
      reader = result;
      return;
   }

   @Override
   public void closeOperation() throws SQLException {
      // With no handle there is nothing to close, so no request is sent.
      if (false == operationOpen) {
         return;
      }
      completePending();
      // Sum: method name, 4-byte sequence id, 3-byte struct field 1 header, the handle and two
      // stop bytes. With a 16-byte guid and secret the handle is 65 bytes, giving 4 + 3 + 65 + 2 =
      // 74 bytes after the name.
      int length = HiveRpcConstants.closeOperationMessage.length;
      length += 4;
      length += 3;
      length += paramBuffer.length;
      length += 1;
      length += 1;
      lastError = null;
      beginRequest(length);
      writer.write(HiveRpcConstants.closeOperationMessage.length, HiveRpcConstants.closeOperationMessage);
      writer.writeSequenceId();
      writer.writeByte((byte)12);
      writer.writeShort((short)1);
      writer.write(paramBuffer.length, paramBuffer);
      writer.writeByte((byte)0);
      writer.writeByte((byte)0);
      writer.flush();
      // Cleared before the reply is read, so a failure while parsing it does not leave the handle
      // marked open, and a later call will not try to close it again.
      operationOpen = false;
      // Throws on a wrong method name or sequence id; otherwise the loop below walks the result
      // struct.
      checkResponse(HiveRpcConstants.closeOperationName);
outer:
//
// Read a field type.
//
      while (true) {
        byte b1 = reader.readByte();
//
// If 0, there are no more fields.
//
        if (0 == b1) {
          // Returns at the outer stop byte; a status error found by handleServerError stays in
          // lastError and is not thrown here.
          return;
        }
//
// Get the (16 bit integer) field ID.
//
        switch (reader.readShort()) {
          // Field 0 of type struct is the result. Inside it only field 1, a struct, is read as a
          // status, and other fields are skipped by their type.
          case 0:
            if (12 == b1) {
inner:
              while (true) {
                 byte b2 = reader.readByte();
                 if (0 == b2) {
                   continue outer;
                 }
                 switch (reader.readShort()) {
                   case 1:
                     if (12 == b2) {
                         handleServerError();
                         continue inner;
                     }
                     break;
                 }
                 reader.skipField(true, b2);
               }
            }
            break;
        }
        reader.skipField(true, b1);
      }
  }

  @Override
  public void skipRows(HiveMetaResultSet resultSet, int rowsLeft, int fetchSize, boolean moreRows) throws SQLException {
    // With flags at zero, the remaining rows are drained or the buffer is dropped, and the
    // operation is closed. Any other value only swaps in a fresh reader from the same source.
    if (0 == reader.flags) {
      if (reader.fullyRead) {
        // Post-decrement compares before counting down, so rowsLeft 3 passes false, false, true,
        // and only the final skipRow checks the three end-of-batch zero bytes.
        while (rowsLeft > 0) {
          skipRow((1 == rowsLeft--));
        }
      } else {
        // When the reply is not fully buffered, resetPosition drops what is buffered instead of
        // parsing each row.
        resetPosition();
      }
      closeOperation();
      // With currentResultSet null, a later fetchRows sees no active result set and does not call
      // completePending first.
      reader.source.connection.currentResultSet = null;
    } else {
      setResult(reader.source.createReader());
    }
  }

  @Override
  public void executeStatement(String sql) throws SQLException {
    // Any earlier operation is closed first, because paramBuffer holds a single handle and
    // readResponse overwrites it.
    closeOperation();
    completePending();

    // Worst-case encoded size. A new buffer rounds needed + 32 up to a multiple of 32, so needed
    // 200 gives (200 + 63) & ~31 = 256.
    int needed = sql.length() * writer.connection.maxBytesPerChar;
    if (needed > buffer.length) {
      buffer = new byte[((needed + 35 + 28) & 0xFFFFFFE0)];
    }
    int nbytes = 0;
    try {
      // encode's result is taken as the number of bytes written from offset 0.
      nbytes = writer.connection.converter.encode(sql, buffer, nbytes);
    } catch (UtilException e) {
      throw writer.connection.exceptions.create(e);
    }

    // Sum: name, 4-byte sequence id, 3-byte struct field 1 header, session handle, 7 bytes for
    // string field 2's header and length, the SQL bytes, 9 for the empty map and two stop bytes.
    int length = HiveRpcConstants.executeStatementMessage.length;
    length += 4;
    length += 1;
    length += 2;
    length += writer.sessionHandle.length;
    length += 1;
    length += 2;
    length += 4;
    length += nbytes;
    length += 9;
    length += 1;
    length += 1;
    lastError = null;
    beginRequest(length);
    writer.write(HiveRpcConstants.executeStatementMessage.length, HiveRpcConstants.executeStatementMessage);
    writer.writeSequenceId();
    writer.writeByte((byte)12);
    writer.writeShort((short)1);
    writer.write(writer.sessionHandle.length, writer.sessionHandle);
    writer.writeByte((byte)11);
    writer.writeShort((short)2);
    writer.writeInt(nbytes);
    writer.write(nbytes, buffer);
    // Field 3 is an empty string-to-string map, the 9 bytes counted above.
    writeEmptyMap((short)3);
    writer.writeByte((byte)0);
    writer.writeByte((byte)0);
    writer.flush();
    // Parses the reply and stores the new operation handle; a statement whose reply reports no
    // result set is closed inside readResponse.
    readExecuteResponse();
    return;
  }

  @Override
  public int getColumns(String table, ArrayList<String> outColumnNames, ArrayList<String> outColTypes, ArrayList<String> outComments, boolean formatted)  throws SQLException {

    completePending();
    lastError = null;
    if (null == dataReader) {
      dataReader = new StringValue(statement, (ValueContext) null, 4096);
    }

    // Runs describe through executeStatement, so its rows come back through fetchRows like any
    // query.
    executeStatement(((formatted) ?
       "describe formatted " :
       "describe ") +
       table);

    int retval = 0;
    // Fetches batches until fetchRows returns 0, adding each batch's row count to the total that
    // is returned.
    for (int row=fetchRows(Integer.MAX_VALUE); row != 0;) {
      retval += row;
      while (row-- > 0) {
        // Each row must open as list field 1 of exactly 3 struct values. Any other header drops
        // the buffer and raises error 7001.
        if (15 != reader.readByte() ||
            1  != reader.readShort() ||
            12 != reader.readByte() ||
            3  != reader.readInt()) {
          resetPosition();
          throw statement.channel.exceptions.create(7001);
        }
        // The first value is the column name. The first two reads pass false, and the third passes
        // true because it closes the row.
        dataReader.readValue(1, false);
        outColumnNames.add(dataReader.getString(1024, statement.connection.exceptions).trim());
        dataReader.readValue(1, false);
        // Type and comment are read even when their output lists are null, so the reader stays on
        // the row boundary; a null value is stored as an empty string.
        if (null != outColTypes) {
          if (dataReader.isNull()) {
            outColTypes.add("");
          } else {
            outColTypes.add(dataReader.getString(1024, statement.connection.exceptions).trim());
          }
        }
        dataReader.readValue(1, true);
        if (null != outComments) {
          if (dataReader.isNull()) {
            outComments.add("");
          } else {
            outComments.add(dataReader.getString(1024, statement.connection.exceptions).trim());
          }
        }
      }
      // After each batch, the three closing stop bytes must all be zero before the next fetch.
      if (0 != reader.readByte() ||
          0 != reader.readByte() ||
          0 != reader.readByte()) {
        throw statement.channel.exceptions.create(7001);
      }
      row=fetchRows(Integer.MAX_VALUE);
    }
    // The describe operation is closed once an empty batch arrives.
    closeOperation();
    return retval;
  }

  @Override
  public int fetchRows(int maxRows) throws SQLException {
    // Never changed below, so a reply without a row set returns 0.
    int updateCount = 0;
    HiveImplConnection connection = writer.connection.connection;
//
// Get the connection's active result set.
//
    HiveMetaResultSet active = connection.currentResultSet;
//
// Get the connection's default result set.
//
    HiveMetaResultSet defaultResult = connection.lastResultSet;
    // If another result set is active on the connection, its pending data is completed before this
    // request reuses the connection.
    if ((null != active) &&
        (active != defaultResult)) {
      completePending();
    }
    // A fresh reader from the channel takes this reply, and the connection's last result set
    // becomes its current one.
    reader = connection.channel.createReader();
    connection.currentResultSet = connection.lastResultSet;
    // Sum: name, 4-byte sequence id, 3-byte field 1 header, the handle, 7 bytes for i32 field 2 (1
    // + 2 + 4), 11 for i64 field 3 (1 + 2 + 8) and two stop bytes. A 65-byte handle gives 92 bytes
    // after the name.
    int length = HiveRpcConstants.fetchResultsMessage.length;
    length += 4;
    length += 3;
    length += paramBuffer.length;
    length += 7;
    length += 11;
    length += 2;
    lastError = null;
    beginRequest(length);
    writer.write(HiveRpcConstants.fetchResultsMessage.length, HiveRpcConstants.fetchResultsMessage);
    writer.writeSequenceId();
    writer.writeByte((byte)12);
    writer.writeShort((short)1);
    writer.write(paramBuffer.length, paramBuffer);
    // Field 2 is always 0, and field 3 carries maxRows as a 64-bit value; the describe and show
    // helpers pass Integer.MAX_VALUE.
    writer.writeI32Field((short)2,0);
    writer.writeI64Field((short)3,maxRows);
    writer.writeByte((byte)0);
    writer.writeByte((byte)0);
    writer.flush();
    checkResponse(HiveRpcConstants.fetchResultsName);
//
//  If we didn't get a message, return 0.
//
  if (0 == reader.readByte()) {
    return 0;
  }
//
//  Skip the field's ID.
//
  reader.readShort();
//
// Read a field type.
//
outer:
    while (true) {
      byte b1 = reader.readByte();
//
// If 0, there are no more fields.
//
      if (0 == b1) {
        // Consumes the byte after the stop before lastError is thrown or 0 is returned.
        reader.skip(1);
        if (null != lastError) {
          throw lastError;
        }
        return(updateCount);
      }
//
// Get the (16 bit integer) field ID.
//
      switch (reader.readShort()) {
        // Field 1 struct is the status; its error, if any, waits in lastError until the closing
        // stop byte.
        case 1:
          if (12 == b1) {
            handleServerError();
            continue outer;
          }
          break;
        case 2:
          // Field 2, a boolean, is stepped over without being used.
          if (2 == b1) {
            reader.skip(1);
            continue outer;
          }
          break;
        case 3:
          // Field 3 struct holds the rows. Only its list field 2 is used, and its other fields are
          // skipped by type.
          if (12 == b1) {
            while (true) {
              byte b2 = reader.readByte();
              if (0 == b2) {
                continue outer;
              }
              switch (reader.readShort()) {
                case 2:
                  if (15 == b2) {
                    // Steps over the list's element type byte before reading the row count.
                    reader.readByte();
                    int count = reader.readInt();
                    // An empty list must be followed by three zero stop bytes. A positive count
                    // returns with the reader on the first row, where readRow, skipRow or
                    // cacheRows continue.
                    if (0 == count &&
                        (0 != reader.readByte() ||
                         0 != reader.readByte() ||
                         0 != reader.readByte())) {
                      throw statement.channel.exceptions.create(7001);
                    }
                    return count;
                  }
                  reader.skipField(true, b2);
                  continue;
                default:
                  reader.skipField(true, b2);
                  continue;
              }
            }
          }
        break;
      }
    reader.skipField(true, b1);
    }
  }

  @Override
  public void readResultMetadata() throws SQLException {
    // Requests the result schema of the open operation with paramBuffer. The length sums name,
    // sequence id, the 3-byte field 1 header, the handle and two stop bytes.
    completePending();
    int length = HiveRpcConstants.getResultSetMetadataMessage.length;
    length += 4;
    length += 1;
    length += 2;
    length += paramBuffer.length;
    length += 1;
    length += 1;
    lastError = null;
    beginRequest(length);
    writer.write(HiveRpcConstants.getResultSetMetadataMessage.length, HiveRpcConstants.getResultSetMetadataMessage);
    writer.writeSequenceId();
    writer.writeByte((byte)12);
    writer.writeShort((short)1);
    writer.write(paramBuffer.length, paramBuffer);
    writer.writeByte((byte)0);
    writer.writeByte((byte)0);
    writer.flush();
    checkResponse(HiveRpcConstants.getResultSetMetadataName);
outer:
//
// Read a field type.
//
    while (true) {
      byte b1 = reader.readByte();
//
// If 0, there are no more fields.
//
      if (0 == b1) {
        // A status error is thrown only here, after the whole reply is consumed.
        if (null != lastError) {
          throw lastError;
        }
        return;
      }
//
// Get the (16 bit integer) field ID.
//
      switch (reader.readShort()) {
        case 0:
          // Inside field 0, field 1 is the status, and field 2 is a struct whose list field 1 of
          // structs describes the columns.
          if (12 == b1) {
inner:
            while (true) {
              byte b2 = reader.readByte();
              if (0 == b2) {
                continue outer;
              }
              switch (reader.readShort()) {
                case 1:
                  if (12 == b2) {
                      handleServerError();
                      continue inner;
                  }
                  break;
                case 2:
                  if (12 == b2) {
inner2:
                    while (true) {
                        byte b3 = reader.readByte();
                        if (0 == b3) {
                            continue inner;
                        }
                        switch (reader.readShort()) {
                            case 1:
                                if (15 == b3) {
                                    // The list's element type byte is read into b1. A list of
                                    // structs goes to readColumns with the element count read
                                    // next, and the loop resumes at the following field.
                                    b1 = reader.readByte();
                                    if (0 == b1) {
                                        break;
                                    }
                                    if ((12 == b1)) {
                                        readColumns(reader.readInt());
                                    }
                                    continue inner2;
                                }
                                break;
                        }
                        reader.skipField(true, b3);
                    }
                  }
                  break;
            }

            reader.skipField(true, b2);
          }
        }
          break;
      }
    reader.skipField(true, b1);
    }
  }

  @Override
  public int getTables(String pattern, ArrayList<String> tables_in) throws SQLException {
    if (null == dataReader) {
      dataReader = new StringValue(statement, (ValueContext) null, 4096);
    }
    // Appends the caller's text to "show ", so pattern "tables" sends "show tables", and reads the
    // rows like a query.
    executeStatement("show " + pattern);
    int row = fetchRows(Integer.MAX_VALUE);
    int retval = 0;
    while (row != 0) {
      retval += row;
      while (row-- > 0) {
        // Each row must open as list field 1 of struct values; its count is checked separately
        // below.
        if (15 != reader.readByte() ||
            1  != reader.readShort() ||
            12 != reader.readByte()) {
          resetPosition();
          throw statement.channel.exceptions.create(7001);
        }
// A row holds one or more columns; the value is taken from the first one.
        int columnCount = reader.readInt();
        // A row with no columns has no value to take, so it is rejected like a malformed header.
        if (columnCount < 1) {
          resetPosition();
          throw statement.channel.exceptions.create(7001);
        }
        // One column is read as the last of its row. Otherwise the first value is kept, the middle
        // ones are read and dropped, and the last is read with the flag set, so 4 columns give 1 +
        // 2 + 1 reads.
        if (1 == columnCount) {
          dataReader.readValue(1, true);
          tables_in.add(dataReader.getString(1023, statement.connection.exceptions));
        } else {
          dataReader.readValue(1, false);
          tables_in.add(dataReader.getString(1023, statement.connection.exceptions));
//
// Skip extra columns.
//
          for (int i =1; i< (columnCount - 1); i++) {
            dataReader.readValue(1, false);
          }
          dataReader.readValue(1, true);
        }
      }
      // The three zero bytes that end each batch are checked before the next fetch.
      if (0 != reader.readByte() ||
          0 != reader.readByte() ||
          0 != reader.readByte()) {
          throw statement.channel.exceptions.create(7001);
      }
      row = fetchRows(Integer.MAX_VALUE);
    }
    // The show operation is closed after the empty batch.
    closeOperation();
    return (retval);
  }

  @Override
  public void useDatabase(String database) throws SQLException {
    // Runs a plain use statement; if the reply reports no result set, readResponse closes its
    // operation.
    executeStatement("use " + database);
  }

  @Override
  public void finishCancelledRequest() throws SQLException {
    // Reads the execute reply still due on the wire and then closes the operation it opened, so
    // the next request does not read that stale reply.
    readExecuteResponse();
    closeOperation();
  }

  @Override
  public void readRow(boolean lastInBatch) throws SQLException {
    // Reads one row into each column's value holder in column order 1..n. The field id each
    // readValue returns is passed on to the next call.
    ResultDescription table = statement.resultDescription;
    int numberOfColumns = table.getCount(0);
    int fieldid = 1;
    lastError = null;
    // The row must be list field 1 of struct values whose count equals the described column count.
    if (15 != reader.readByte() ||
        1  != reader.readShort() ||
        12 != reader.readByte() ||
        numberOfColumns != reader.readInt()) {
      resetPosition();
      throw statement.channel.exceptions.create(7001);
    }
    int currentColumn = 1;
    while (currentColumn < numberOfColumns) {
      HiveColumn t = (HiveColumn) table.get(currentColumn);
      fieldid = t.value.readValue(fieldid, false);
      ++currentColumn;
    }
    // The last column is read with the flag set. With one column the loop above does nothing and
    // only this call runs.
    HiveColumn t = (HiveColumn) table.get(numberOfColumns);
    t.value.readValue(fieldid, true);
    // Only the last row of a batch is followed by three zero stop bytes.
    if (lastInBatch) {
      if (0 != reader.readByte() ||
          0 != reader.readByte() ||
          0 != reader.readByte()) {
          throw statement.channel.exceptions.create(7001);
      }
    }
    return;
  }

  /**
   * Consumes one row without decoding values, by checking each column's framing and skipping its
   * fixed or length-prefixed bytes. checkForEOM also checks the three zero bytes that end a batch.
   */
  public void skipRow(boolean checkForEOM) throws SQLException {
    ResultDescription table = statement.resultDescription;
    int numberOfColumns = table.getCount(0);
    int sizeOf = 0;
    int fieldId = 0;
    int fieldType = 0;

    // Eight header bytes are compared in one readLong: 0x0F list type, 0x0001 field id, 0x0C
    // struct element type and a 4-byte count. With 3 columns the expected value is
    // 0x0F00010C00000003.
    long rowMarker = 0xF00010C00000000L | numberOfColumns;

    if (rowMarker != reader.readLong()) {
      resetPosition();
      throw statement.channel.exceptions.create(7001);
    }
    for (int columnNumber = 1; columnNumber <= numberOfColumns; columnNumber++) {
      HiveColumn t = (HiveColumn) table.get(columnNumber);
      int xdbcType = t.value.getTypeCode();
// Map the column type code to its union field, wire type and fixed size.
      switch (xdbcType) {
      // fieldType is the Thrift type code: 11 string, 8 i32, 10 i64, 6 i16, 3 byte, 4 double, 2
      // bool. sizeOf counts the bytes after the type byte: 2 for the id, the value and two stop
      // bytes, so i32 is 2 + 4 + 1 + 1 = 8; -1 marks a length-prefixed string.
      case 160:
      case 170:
        fieldId = 7;
        fieldType = 11;
        sizeOf = -1;
        break;
      case 161:
        fieldId = 4;
        fieldType = 8;
        sizeOf = 8;
        break;
      case 162:
        fieldId = 5;
        fieldType = 10;
        sizeOf = 12;
        break;
      case 163:
        fieldId = 3;
        fieldType = 6;
        sizeOf = 6;
        break;
      case 164:
        fieldId = 2;
        fieldType = 3;
        sizeOf = 5;
        break;
      case 165:
      case 166:
        fieldId = 6;
        fieldType = 4;
        sizeOf = 12;
        break;
      case 167:
        fieldId = 1;
        fieldType = 2;
        sizeOf = 5;
        break;
      case 168:
        fieldId = 7;
        fieldType = 11;
        sizeOf = -1;
        break;
      }
      // Each column value opens with a struct field whose id selects the variant expected for the
      // column's type code.
      if (12 != reader.readByte()) {
        resetPosition();
        throw statement.channel.exceptions.create(7001);
      }
      short actualField = reader.readShort();
      if (fieldId != actualField) {
        // Type code 163 also accepts variant 4, holding an i32, and is then skipped with the i32
        // sizes.
        if (xdbcType != 163 || actualField != 4) {
          resetPosition();
          throw statement.channel.exceptions.create(7001);
        }
        fieldType = 8;
        sizeOf = 8;
      }
      byte b1 = reader.readByte();
      // For a string, skips the 2-byte id, reads the length and skips the data plus two stop
      // bytes, so length 5 skips 7.
      if (fieldType == b1) {
        if (0 < sizeOf) {
          reader.skip(sizeOf);
        } else {
            reader.skip(2);
            sizeOf=reader.readInt();
            sizeOf=sizeOf+2;
            reader.skip(sizeOf);
        }
      } else {
        // Any type byte other than the expected one must be 0, meaning an empty value struct,
        // followed by a second 0. This is how a null column is framed.
        if (0 != b1) {
          resetPosition();
          throw statement.channel.exceptions.create(7001);
        }
        if (0 != reader.readByte()) {
          resetPosition();
          throw statement.channel.exceptions.create(7001);
        }
      }
    }
    // The row struct's own stop byte.
    if (0 != reader.readByte()) {
      throw statement.channel.exceptions.create(7001);
    }
    if (checkForEOM) {
      if (0 != reader.readByte() ||
          0 != reader.readByte() ||
          0 != reader.readByte()) {
          throw statement.channel.exceptions.create(7001);
      }
    }
    return;
  }

  protected void readExecuteResponse() throws SQLException {
    readResponse(HiveRpcConstants.executeStatementName);
  }

  /**
   * Parses a reply that may carry an operation handle, used for execute and the catalog requests.
   * A handle read here replaces paramBuffer and marks an operation open.
   */
  protected void readResponse(byte[] command) throws SQLException {
    int operationType = 0;
    byte hasResultSet = 0;
    double modifiedRowCount = 0;
    boolean hasHandle = false;
    lastError = null;

    checkResponse(command);

    //A response contains zero or more fields

outer:
    while (true) {
      //byte of data type
        byte b1 = reader.readByte();
        if (0 == b1) {
            // The handle is built only once the whole reply is read, because the identifier,
            // operation type and result-set flag arrive in separate fields.
            if (hasHandle) {
                buildOperationHandle(operationType, hasResultSet);
            }
            if (null != lastError) {
                throw lastError;
            }
            // A statement still in state 0 moves to state 2 when the reply reports a result set.
            // Any state other than 2 then closes the operation at once, so only result-producing
            // operations stay open for fetchRows.
            if ((0 == statement.state) && hasResultSet == 1) {
                statement.state = 2;
            }
            if (statement.autoComplete) {
                waitForCompletion();
            }
            if (2 != statement.state) {
                closeOperation();
            }
            return;
        }
        //unsigned short of field ID
        switch (reader.readShort()) {
        case 0:
            if (12 == b1) {
              //A struct contains zero or more fields
inner:
              while (true) {
                //byte of data type
                byte b2 = reader.readByte();
                if (0 == b2) {
                    continue outer;
                }
                //unsigned short of field ID
                switch (reader.readShort()) {
                case 1:
                  if (12 == b2) {
                      handleServerError();
                      continue inner;
                  }
                  break;
                case 2:
                    if (12 == b2) {
    inner2:
                        //Contains zero or more fields
                        while (true) {
                            //byte of data type
                            byte b3 = reader.readByte();
                            if (0 == b3) {
                                continue inner;
                            }
                            //unsigned short of field ID
                            switch (reader.readShort()) {
                            case 1:
                                //If field type is struct
                                if (12 == b3) {
                                    // Reads the identifier's two binary fields; the skip consumes
                                    // the stop byte that closes the identifier struct.
                                    hasHandle = readHandleIdentifier();
                                    reader.skip(1);
                                    continue inner2;
                                }
                                break;
                            case 2:
                                if (8 == b3) {
                                    // Operation type and the result-set flag are kept for
                                    // buildOperationHandle.
                                    operationType = reader.readInt();
                                    continue inner2;
                                }
                                break;
                            case 3:
                                if (2 == b3) {
                                    hasResultSet = reader.readByte();
                                    continue inner2;
                                }
                                break;
                            case 4:
                                if (4 == b3) {
                                    // Read and discarded.
                                    modifiedRowCount = reader.readLong();
                                    continue inner2;
                                }
                                break;
                            }
                            reader.skipField(true, b3);
                        }
                    }
                    break;
                }
                reader.skipField(true, b2);
                }
            }
            break;
        }
        reader.skipField(true, b1);
    }
  }

  /**
   * Reads two binary fields, each a type 11 byte, an id and a 4-byte length, into guid and then
   * secret. An array is reallocated only when its length changes, and the result is true if either
   * length was positive.
   */
  final boolean readHandleIdentifier() throws SQLException {
       boolean retVal = false;
       if (11 != reader.readByte()) {
           throw statement.channel.exceptions.create(7001);
       }
//Field id. Unused
       reader.readShort();
       int l = reader.readInt();
       // A zero or negative length reads no bytes and leaves the previous array as it was.
       if (l > 0) {
           if ((guid == null) || guid.length != l) {
               guid = new byte[l];
           }
           reader.readFully(guid, 0, l);
           retVal = true;
       }

       if (11 != reader.readByte()) {
           throw statement.channel.exceptions.create(7001);
       }
//Field id. Unused
       reader.readShort();
       l = reader.readInt();
	   if (l > 0) {
		   if ((secret == null) || secret.length != l) {
			   secret = new byte[l];
		   }
		   reader.readFully(secret, 0, l);
	       retVal = true;
	   }
       return retVal;
  }

  final void buildOperationHandle(int operationType, int hasResultSet) {
       // Framing is 33 bytes plus both arrays: 3 + 3 + 3 + 4 before guid, 3 + 4 before secret,
       // then 1 stop, 7 for the i32, 4 for the boolean and 1 final stop. Two 16-byte parts give
       // 65.
       int length = 13+guid.length;
       length +=3;
       length += 4;
       length += secret.length;
       length += 13;
       // The array is reused when the handle length is unchanged.
       if ((null == paramBuffer) ||
           (paramBuffer.length != length)) {
           paramBuffer = new byte[length];
       }
//
// Struct holding a struct with both byte arrays.
//
       int offset = 0;
       // Field headers, each a type byte and a 2-byte id: struct field 1, struct field 1 for the
       // identifier, then binary field 1 for guid.
       paramBuffer[offset++] = 12;
       paramBuffer[offset++] = 0;
       paramBuffer[offset++] = 1;
       paramBuffer[offset++] = 12;
       paramBuffer[offset++] = 0;
       paramBuffer[offset++] = 1;
       paramBuffer[offset++] = 11;
       paramBuffer[offset++] = 0;
       paramBuffer[offset++] = 1;
       int l = guid.length;
       // Lengths and the i32 are written big-endian, most significant byte first.
       paramBuffer[offset++] = (byte)(l >> 24);
       paramBuffer[offset++] = (byte)(l >> 16);
       paramBuffer[offset++] = (byte)(l >> 8);
       paramBuffer[offset++] = (byte)l;
       System.arraycopy(guid, 0, paramBuffer, offset, l);
       offset += l;
       paramBuffer[offset++] = 11;
       paramBuffer[offset++] = 0;
       paramBuffer[offset++] = 2;
       l = secret.length;
       paramBuffer[offset++] = (byte)(l >> 24);
       paramBuffer[offset++] = (byte)(l >> 16);
       paramBuffer[offset++] = (byte)(l >> 8);
       paramBuffer[offset++] = (byte)l;
       System.arraycopy(secret, 0, paramBuffer, offset, l);
       offset += l;
       // Closes the identifier struct before the handle's own fields 2 and 3.
       paramBuffer[offset++] = 0;
//
// i32 field 2.
//
       paramBuffer[offset++] = 8;
       paramBuffer[offset++] = 0;
       paramBuffer[offset++] = 2;
       paramBuffer[offset++] = (byte)(operationType >> 24);
       paramBuffer[offset++] = (byte)(operationType >> 16);
       paramBuffer[offset++] = (byte)(operationType >> 8);
       paramBuffer[offset++] = (byte)operationType;
//
// Boolean field 3.
//
       paramBuffer[offset++] = 2;
       paramBuffer[offset++] = 0;
       paramBuffer[offset++] = 3;
       paramBuffer[offset++] = (byte)hasResultSet;
//
// End of struct.
//
       paramBuffer[offset++] = 0;

       // closeOperation checks this flag before sending a close.
       operationOpen = true;
  }

  /**
   * Reads the message header. -32767 is the short 0x8001, the protocol version word, and message
   * type 2 is a reply whose name length, name bytes and sequence id must all match the request;
   * type 3 is an exception.
   */
  protected void checkResponse(byte[] command) throws SQLException {
      measureHeader();
      // A bad version word only records error 7001. A reply that otherwise matches still returns,
      // and the caller throws lastError at its stop byte.
      if (-32767 != reader.readShort()) {
          lastError = statement.channel.exceptions.create(7001);
      }
      short messageType = reader.readShort();
      // For an exception, the name (4-byte length plus bytes) and the 4-byte sequence id are
      // skipped before readError records the server's message.
      if (3 == messageType) {
          //Skip the message name and the sequence id.
          reader.skip(reader.readInt() + 4);
          readError();
      } else if (2 == messageType) {
          if (command.length == reader.readInt() &&
              reader.matches(command, command.length) &&
              reader.readInt() == statement.channel.sequenceId) {
              return;
          }
          lastError = statement.channel.exceptions.create(7001);
      }

      // An exception or a mismatched reply ends here, with the buffer reset before lastError is
      // thrown.
      resetPosition();
      throw lastError;
  }

  /**
   * Walks the exception struct's fields up to the stop byte, keeping string field 1 as the message
   * and i32 field 2 as the vendor code. It then stores error 6001 in lastError for checkResponse
   * to throw.
   */
  protected void readError() throws SQLException {
      String sqlstate = "HY000";
      String message = null;
      int vendorCode = 0;
      byte b1 = reader.readByte();
//Loop until reach zero terminator
      while (0 != b1) {
          switch (reader.readShort()) {
          case 1:
              message = reader.readString();
              break;
          case 2:
              vendorCode = reader.readInt();
              break;
          case 3:
              String s = reader.readString();
              if (s.equals("08S01")) {
                  sqlstate = "01000";
              }
              break;
          }
          b1 = reader.readByte();
      }

      String [] messageArgs = new String[1];
      messageArgs[0] = message;
      // The SQL state passed on is mapSqlState applied to the message text.
      lastError = statement.channel.exceptions.create(6001,messageArgs, mapSqlState((HiveImplConnection)statement.connection, message), vendorCode);
      return;
  }

  /**
   * Rebuilds statement.resultDescription from a list of column structs. Each must hold string
   * field 1 as its name, a type description in the layout held in buffer, and i32 field 3. Columns
   * whose type is not variant 1 are consumed but not added.
   */
  private final void readColumns(int fieldCount) throws SQLException {
      int dataType = 0;

      // The 12 bytes every type description must start with: struct field 2, list field 1 of
      // struct elements, a count of exactly 1, and the struct type byte of the entry's variant
      // field.
      buffer[0] = 12; //Structure
      buffer[1] = 0;
      buffer[2] = 2; // Field id
      buffer[3] = 15; //List
      buffer[4] = 0; // High byte of field id
      buffer[5] = 1; // Low byte of field id
      buffer[6] = 12; // Structure
      buffer[7] = buffer[8] = buffer[9] = 0;
      buffer[10] = 1;
      buffer[11] = 12; // Structure

      // A new ColumnList replaces the previous description, so column metadata of an earlier
      // result is dropped.
      statement.resultDescription = new ColumnList();
      int i = 0;
      while (i < fieldCount) {
          byte b1 = 0;
          int precision=-1;
          int scale=-1;
          if (11 != reader.readByte() ||
              1  != reader.readShort()) {
              resetPosition();
              throw statement.channel.exceptions.create(7001);
          }
          //Read the column name.
          String columnName = reader.readString();
          // Keep only the part after the last period.
          int periodIndx = columnName.lastIndexOf(".");
          // "t.col" becomes "col"; a name whose only period is at index 0 is left whole.
          if (periodIndx > 0){
              columnName = columnName.substring(periodIndx+1);//do not include the period
          }
          if (!reader.matches(buffer,12)) {
              resetPosition();
              throw statement.channel.exceptions.create(7001);
          }
          // Variant 1 carries i32 field 1, the type id that later indexes
          // HiveRpcConstants.typeNames. Variants 2 to 6 are skipped field by field up to their
          // stop byte and give dataType -1.
          switch(reader.readShort()) {
              case(1): {
                  if (8 == reader.readByte() &&
                      1 == reader.readShort()) {
                      dataType = reader.readInt();
                      // The byte after the type id: 12 opens a qualifier struct, and 0 closes the
                      // entry.
                      b1 = reader.readByte();
                      break;
                  }
                  resetPosition();
                  throw statement.channel.exceptions.create(7001);
              }
              case(2):
              case(3):
              case(4):
              case(5):
              case(6): {
                    for (b1 = reader.readByte(); 0 != b1; b1 = reader.readByte()) {
                       reader.skipField(false, b1);
                    }
                    dataType=-1;
                    break;
              }
          }
          // Qualifiers are a struct field holding a map of string keys to struct values. Keys
          // characterMaximumLengthName or precisionName fill precision, scaleName fills scale, and
          // any other key is rejected; each value must be i32 field 1 then a stop byte.
          if (12 == b1) {
              reader.skip(2);
              if (13 != reader.readByte()) {
                  resetPosition();
                  throw statement.channel.exceptions.create(7001);
              }
              reader.skip(2);
              byte keyType = reader.readByte();
              byte valueType = reader.readByte();
              if (11 != keyType ||
                  12 != valueType) {
                  resetPosition();
                  throw statement.channel.exceptions.create(7001);
              }
              int size = reader.readInt();
              for (int j = 0; j < size; ++j) {
                 //Read in length of string
                 int readLen = reader.readInt();
                 if ((readLen == HiveRpcConstants.characterMaximumLengthName.length &&
                      reader.matches(HiveRpcConstants.characterMaximumLengthName, HiveRpcConstants.characterMaximumLengthName.length)) ||
                     (readLen == HiveRpcConstants.precisionName.length &&
                      reader.matches(HiveRpcConstants.precisionName, HiveRpcConstants.precisionName.length))) {
                     if (8 != reader.readByte() ||
                         1 != reader.readShort()) {
                         resetPosition();
                         throw statement.channel.exceptions.create(7001);
                     }
                     precision = reader.readInt();
                 } else if (readLen == HiveRpcConstants.scaleName.length &&
                     reader.matches(HiveRpcConstants.scaleName, HiveRpcConstants.scaleName.length)) {
                     if (8 == reader.readByte() &&
                         1 == reader.readShort()) {
                         scale = reader.readInt();
                     } else {
                         resetPosition();
                         throw statement.channel.exceptions.create(7001);
                     }
                 } else {
                     resetPosition();
                     throw statement.channel.exceptions.create(7001);
                 }

                 if (0 != reader.readByte()) {
                    resetPosition();
                    throw statement.channel.exceptions.create(7001);
                 }
              }
              // Four stop bytes follow the map, one more than the three zeros checked when there
              // are no qualifiers.
              reader.skip(4);
          } else if (0 != b1 ||
                     0 != reader.readByte() ||
                     0 != reader.readByte()) {
              resetPosition();
              throw statement.channel.exceptions.create(7001);
          }
          byte fieldtype = reader.readByte();
          // Field 3 must be an i32 and becomes the HiveColumn's first constructor argument. An
          // optional string field after it is skipped before the column's stop byte.
          if (8 == fieldtype &&
              3 == reader.readShort()) {
              int columnSize = reader.readInt();
              fieldtype = reader.readByte();
              if (11 == fieldtype) {
                  reader.skip(2);
                  int stringSize = reader.readInt();
                  reader.skip(stringSize);
                  fieldtype = reader.readByte();
              }
              if (0 != fieldtype) {
                  resetPosition();
                  throw statement.channel.exceptions.create(7001);
              }
              try {
                  // i counts this column even when it is not added, so resultDescription can hold
                  // fewer entries than fieldCount.
                  if (-1 != dataType) {
                    statement.resultDescription.add(new HiveColumn(columnSize, columnName, HiveRpcConstants.typeNames[dataType], HiveRpcConstants.typeNames[dataType].length, statement, precision, scale));
                  }
              } catch (SQLException xdbcError) {
                  // A failure building a column leaves the rest of the reply unread, so the buffer
                  // is reset before rethrowing.
                  resetPosition();
                  throw xdbcError;
              }
              i++;
          } else {
              resetPosition();
              throw statement.channel.exceptions.create(7001);
          }
      }
  }

    @Override
    public int readField(ValueHolder holder, int remaining) throws SQLException {
        return 0;
    }

  private final int readChunk(byte[] output, int offset, int length, int chunkLength) throws SQLException {
      return 0;
  }

    @Override
    public int readLastField(ValueHolder holder, int remaining) throws SQLException {
        return remaining;
    }

  private final int readFromBuffer(byte[] output, int offset, int length) throws SQLException {
      // Refills an empty buffer, asking for at most one buffer's worth.
      if (reader.limit == reader.position) {
          reader.ensureAvailable((length <
              (reader.buffer.length) ?
              length :
              (reader.buffer.length)));
      }
//
// Only copy directly if there are sufficent bytes.
//
      if (length <= (reader.limit - reader.position)) {
          System.arraycopy(reader.buffer, reader.position, output, offset, length);
          reader.position += length;
      } else {
      int copied = 0;
      int remaining = length;
          // Copies in pieces with a refill between them: 100 bytes buffered and length 300 copy
          // 100, refill for 200, then copy 200. The result is always length.
          while (remaining > 0) {
              int available = (reader.limit - reader.position);
              if (remaining > available) {
                  System.arraycopy(reader.buffer, reader.position, output, offset+copied, available);
                  remaining -= available;
                  copied += available;
                  reader.position += available;
                  //Prepare for next read.
                  reader.ensureAvailable((remaining <
                  (reader.buffer.length) ?
                  remaining :
                  (reader.buffer.length)));
              } else {
                  System.arraycopy(reader.buffer, reader.position, output, offset+copied, remaining);
                  copied += remaining;
                  reader.position += remaining;
                  remaining = 0;
              }
          }
      }
      return length;
  }

  @Override
  public RowStream getBinaryStream(int length) {
    // One RowStream serves both binary and ASCII reads, so requesting a stream resets the range
    // and count of any stream handed out earlier.
    if (stream2==null) {
      stream2 = new RowStream();
    }
    stream2.setRange(length, false);
    return stream2;
  }

  @Override
   public RowStream getAsciiStream(int length) {
    if (stream2==null) {
      stream2 = new RowStream();
    }
    // ASCII streams take the chunked path of RowStream.read.
    stream2.setRange(length, true);
    return stream2;
  }

  @Override
  public int getStreamBytesRead()
  {
    return streamBytesRead;
  }

  @Override
  public void sendCredentials(Credentials credentials) throws SQLException {
    completePending();
    writer.write(HiveRpcConstants.mainNameBytes.length, HiveRpcConstants.mainNameBytes);
    char[] user = credentials.getUser();
    char[] password = credentials.getPassword();
    // Worst case for both encoded strings plus the two zero separators. The new size is (needed +
    // 32) & ~15, because + binds tighter than &, so needed 50 gives 80.
    int needed = (user.length + password.length) * statement.channel.maxBytesPerChar + 2;
    if (buffer.length < needed) {
      buffer = new byte[needed + 32 & ~0xf];
    }
//
// Payload: a zero byte, the user, a zero byte, the password.
//
    buffer[0] = 0;
    int length;
    try {
      // encode's result is taken as bytes written. User "bob" and password "pw" at one byte per
      // char give offset 4, the separator at index 4, and length 5 + 2 = 7.
      int offset = statement.channel.converter.encode(user, 0, user.length, buffer, 1) + 1;
      buffer[offset++] = 0;
      length = offset + statement.channel.converter.encode(password, 0, password.length, buffer, offset);
    } catch (Exception e) {
      throw statement.channel.exceptions.create(e);
    }
    // The payload goes out as a 4-byte length and the bytes, after the name header; there is no
    // sequence id or struct framing.
    writer.writeInt(length);
    writer.write(length, buffer);
    writer.flush();
  }

  public void sendMessage(byte[] header, int length, byte[] payload) throws SQLException {
      // Writes a raw frame: the header bytes, a 4-byte length and that many payload bytes, then
      // flushes.
      completePending();
      writer.write(header.length, header);
      writer.writeInt(length);
      writer.write(length, payload);
      writer.flush();
  }

  @Override
  public boolean readLoginResponse() throws SQLException {
    int fieldLength = 0;
//
// Get the message type.
//
    byte type = reader.readByte();
    // Types 3 and 4 raise error 7012; any other type is followed by a 4-byte body length.
    if ((type != 3) &&
        (type != 4)) {
//
// Skip the field's data, if any.
//
      fieldLength = reader.readInt();
      // A non-empty body is skipped and reported as false. With an empty body only type 5 returns
      // true, so type 5 with length 0 gives true and type 2 with length 0 gives false.
      if (0 < fieldLength) {
        reader.skip(fieldLength);
        return false;
      }
      return (5 == type);
    }
    throw statement.channel.exceptions.create(7012);
  }

  public int readInt() {
    // Returns 0 when the read throws; after a read that succeeds the buffer is reset with
    // resetPosition.
    int int2bread=0;
    try {
      int2bread = reader.readInt();
      resetPosition();
    } catch(Exception e) {
    }
    return int2bread;
  }

  public byte readByte() {
    // Returns 0 when the read throws an SQLException.
    byte byte2bread = 0;
    try {
      byte2bread=reader.readByte();
    } catch(SQLException e) {
    }
    return byte2bread;
  }

  @Override
  public void openSession() throws SQLException {
      // Arguments: struct field 1 holding i32 field 1 with value 0 and two stop bytes, 12 bytes in
      // all, matching the 12 added to the length.
      buffer[0] = 12;//Structure
      buffer[1] = 0;
      buffer[2] = 1; // Field id
      buffer[3] = 8; //Int32
      buffer[4] = 0; // High byte of field id
      buffer[5] = 1; // Low byte of field id
      buffer[6] = 0; // 4 byte i32 value
      buffer[7] = 0;
      buffer[8] = 0;
      buffer[9] = 0;
      buffer[10] = 0; // End of inner struct
      buffer[11] = 0; // End of outer struct

      // Sum: method name, 4-byte sequence id and the 12 argument bytes.
      int length = HiveRpcConstants.openSessionMessage.length;
      length += 4;
      length += 12;
      lastError = null;
      beginRequest(length);
      writer.write(HiveRpcConstants.openSessionMessage.length, HiveRpcConstants.openSessionMessage);
      writer.writeSequenceId();
      writer.write(12, buffer);
      writer.flush();

	  checkResponse(HiveRpcConstants.openSessionName);

	  while (true) {
		  byte b1 = reader.readByte();
		  if (0 == b1) {
			  if (null != lastError) {
				  throw lastError;
			  }
			  return;
		  }
		  //Get the (16 bit integer) field ID.
		  switch (reader.readShort()) {
			  case 0: {
				  if (12 == b1) {
					  // Reads up to four fields of the result struct, stopping early at its stop
					  // byte.
					  for (int j =1; j <= 4; j++) {
					  	byte b2 = reader.readByte();
						if (0 == b2)
							 break;
						short id = reader.readShort();
						if (j != id)
							 continue;
						switch (id) {
						//Status
							 case 1: {
								 // Field 1 struct is the status, and any error waits in lastError
								 // until the outer stop byte.
								 if (12 == b2) {
									 handleServerError();
								 }
								 break;
							 }
						//i32 value: read and ignored
						case 2: {
									if (8 == b2) {
										reader.readInt();
									}
									break;
								}
						//Handle struct: kept as field 1 of a struct for later requests
						case 3: {
							if (12 == b2) {
								// The handle is kept as 54 bytes: a struct field 1 header plus 50
								// bytes copied from the reply. Later requests send it after their
								// own field 1 header without re-encoding; the byte after the 50 is
								// skipped.
								writer.sessionHandle = new byte[54];
								writer.sessionHandle[0] = 12;
								writer.sessionHandle[1] = 0;
								writer.sessionHandle[2] = 1;
								reader.readFully(writer.sessionHandle, 3, 50);
								reader.skip(1);
										}
										break;
										}
						//Map: skipped
						case 4: {
							if (13 == b2) {
								reader.skipField(true, b2);
							}
							break;
						}
					 }
				  }
				  continue;
				  }
				  reader.skipField(true, b1);
				  continue;
			  }
			  default: {
				  reader.skipField(true, b1);
				  continue;
			  }
		  }
	  }
    }

  /**
   * Reads a status struct: i32 field 1 is the status code, string field 3 the SQL state, i32 field
   * 4 the vendor code and string field 5 the message. It only records an error in lastError and
   * leaves the caller to throw it after the reply is consumed.
   */
  protected void handleServerError()  throws SQLException {
      String sqlState = null;
      int vendorCode = 0;
      String message = null;
      int severity=0;
while (true) {
      //Read the type of the field in the struct.
      byte b1 = reader.readByte();
      if (0 == b1) {
          break;
      }
      //Read the field id.
      switch (reader.readShort()) {
      //Status code
      case 1:
          severity = reader.readInt();
          break;
      //Skipped
      case 2:
          reader.skipField(b1 == 15, b1);
          break;
      //SQL state
      case 3:
          String state = reader.readString();
          if(state.equals("08S01")) {
              sqlState = "01000";
          }
          break;
      //Error code
      case 4:
          vendorCode = reader.readInt();
          break;
      //Error message
      case 5: {
          message = reader.readString();
          break;
      }
    }
}
    //Status codes 3 and 4 report an error
    if (3 == severity ||
        4 == severity) {
        String [] messageArgs = {message};
        // As in readError, the SQL state comes from mapSqlState applied to the message.
        lastError = statement.channel.exceptions.create(6001, messageArgs, mapSqlState((HiveImplConnection)statement.connection, message), vendorCode);
    }
  }

  @Override
  public void closeSession() throws SQLException {
    // Sends the session handle and reads the status. The buffers are released at the stop byte
    // before any error is thrown, so they are freed whether or not the close failed.
    completePending();
    int length = HiveRpcConstants.closeSessionMessage.length;
    // Sum: name, sequence id, 3-byte field 1 header, session handle and two stop bytes.
    length += 4;
    length += 1;
    length += 2;
    length +=writer.sessionHandle.length;
    length += 1;
    length += 1;
    lastError = null;
    beginRequest(length);
    writer.write(HiveRpcConstants.closeSessionMessage.length, HiveRpcConstants.closeSessionMessage);
    writer.writeSequenceId();
    writer.writeByte((byte)12);
    writer.writeShort((short)1);
    writer.write(writer.sessionHandle.length, writer.sessionHandle);
    writer.writeByte((byte)0);
    writer.writeByte((byte)0);
    writer.flush();
    checkResponse(HiveRpcConstants.closeSessionName);
outer:
//
// Read a field type.
//
    while (true) {
      byte b1 = reader.readByte();
//
// If 0, there are no more fields.
//
      if (0 == b1) {
        releaseBuffers();
        if (null != lastError) {
            throw lastError;
        }
        return;
      }
//
// Get the (16 bit integer) field ID.
//
      switch (reader.readShort()) {
        case 0:
          if (12 == b1) {
inner:
            while (true) {
              byte b2 = reader.readByte();
              if (0 == b2) {
                continue outer;
              }
              switch (reader.readShort()) {
                case 1:
                  if (12 == b2) {
                    handleServerError();
                    continue inner;
                  }
                  break;
              }
              reader.skipField(true, b2);
            }
          }
          break;
      }
      reader.skipField(true, b1);
    }
  }

    /**
     * Called before many protocol errors. If the reply was not fully read, buffered bytes are
     * dropped by moving position to limit, and any shortfall below headerSize bytes from the
     * source is skipped. A fully read reply is left untouched.
     */
    protected void resetPosition() throws SQLException {
      if (!reader.fullyRead) {
        int remaining = reader.source.bytesRead;
        reader.position=reader.limit;
        if (remaining < headerSize) {
          reader.skip(headerSize - remaining);
        }
      }
      return;
    }

    /**
     * Writes a map field with string key and value types and no entries: 1 type byte, 2 id bytes,
     * 2 type bytes and a 4-byte count, 9 bytes in all.
     */
    protected void writeEmptyMap(short name) throws SQLException {
      writer.writeByte((byte)13); // Map
      writer.writeShort(name);
      writer.writeByte((byte)11); // Key type
      writer.writeByte((byte)11); // Value type
      writer.writeInt(0); // No entries
      return;
    }

  @Override
  public int cacheRows(HiveMetaResultSet resultSet, int count) throws SQLException {
    // Copies count rows from the wire into a StreamBuffer's cachedRows with the same framing, then
    // makes that buffer the reader. The scratch array holds rebuilt headers and string data copied
    // 256 bytes at a time.
    byte[] nonNullWirerep = new byte[256];
    ResultDescription table = resultSet.rows;
    int noOfColumns = table.getCount(0);
    int sizeOf = 0;
    int fieldId = 0;
    int fieldType = 0;
    // A zero count returns before any cached reader is taken.
    if (0 == count){
      return 0;
    }
//
// Obtain a buffered reader that caches the rows.
//
    HiveImplConnection connection = (HiveImplConnection)statement.connection;
    StreamBuffer wireCachingDataSource;
    // Reuses the connection's spare StreamBuffer if there is one and clears that field, so only
    // this call holds it.
    if (null == connection.cachedReader) {
      wireCachingDataSource = new StreamBuffer(statement.channel, reader.buffer.length);
    } else {
      wireCachingDataSource=(StreamBuffer)connection.cachedReader;
      connection.cachedReader = null;
    }
    final int originalCount = count;
    long rowMarker = 0xF00010C00000000L | noOfColumns;
    try {
        for (; count > 0; count--) {
            if ((rowMarker != reader.readLong())) {
                resetPosition();
                throw statement.channel.exceptions.create(7001);
            }
            // The row marker is written back so each cached row starts exactly as on the wire.
            wireCachingDataSource.cachedRows.writeLong(rowMarker);
            for (int index = 1; index <= noOfColumns; index++) {
                HiveColumn t = (HiveColumn) table.get(index);
                int xdbcType = t.value.getTypeCode();
                switch (xdbcType) {
                case 160:
                case 170:
                    fieldId = 7;
                    fieldType = 11;
                    sizeOf = -1;
                    break;
                case 161:
                    fieldId = 4;
                    fieldType = 8;
                    sizeOf = 8;
                    break;
                case 162:
                    fieldId = 5;
                    fieldType = 10;
                    sizeOf = 12;
                    break;
                case 163:
                    fieldId = 3;
                    fieldType = 6;
                    sizeOf = 6;
                    break;
                case 164:
                    fieldId = 2;
                    fieldType = 3;
                    sizeOf = 5;
                    break;
                case 165:
                case 166:
                    fieldId = 6;
                    fieldType = 4;
                    sizeOf = 12;
                    break;
                case 167:
                    fieldId = 1;
                    fieldType = 2;
                    sizeOf = 5;
                    break;
                case 168:
                    fieldId = 7;
                    fieldType = 11;
                    sizeOf = -1;
                    break;
                }
                if (12 != reader.readByte()) {
                    resetPosition();
                    throw statement.channel.exceptions.create(7001);
                }

//
// Get the (16 bit integer) field ID.
//
                short actualField = reader.readShort();
                if (fieldId != actualField) {
                    if (xdbcType != 163 ||
                        actualField != 4) {
                       resetPosition();
                       throw statement.channel.exceptions.create(7001);
                    }
                    // Unlike skipRow, fieldId is updated here because it is written into the
                    // cached header.
                    fieldId = 4;
                    fieldType = 8;
                    sizeOf = 8;
                }
                // Rebuilds the struct header (type 12 and the 2-byte id) followed by the value's
                // type byte.
                nonNullWirerep[0] = 12;
                nonNullWirerep[1] = (byte)(fieldId >> 8);
                nonNullWirerep[2] = (byte)fieldId;
                byte b1 = reader.readByte();
                nonNullWirerep[3] = b1;
                if (fieldType == b1) {
                    // A fixed-size value is copied with its 4 header bytes, so an i32 stores 4 + 8
                    // = 12 bytes.
                    if (0 < sizeOf) {
                        reader.readFully(nonNullWirerep, 4, sizeOf);
                        wireCachingDataSource.cachedRows.write(nonNullWirerep, 0, sizeOf + 4);
                    } else {
                        // A string stores 10 header bytes (struct header, type byte, 2-byte inner
                        // id, 4-byte length), then length + 2 bytes in pieces of at most 256. A
                        // 600-byte string copies 256, 256 and 90.
                        short id = reader.readShort();
                        nonNullWirerep[4] = (byte)(id >> 8);
                        nonNullWirerep[5] = (byte)id;
                        sizeOf = reader.readInt();
                        nonNullWirerep[6] = (byte)(sizeOf >> 24);
                        nonNullWirerep[7] = (byte)(sizeOf >> 16);
                        nonNullWirerep[8] = (byte)(sizeOf >> 8);
                        nonNullWirerep[9] = (byte)sizeOf;
                        wireCachingDataSource.cachedRows.write(nonNullWirerep, 0, 10);
                        sizeOf += 2;
                        int readSize;
                        for (; 0 < sizeOf; sizeOf -= readSize) {
                            readSize = (sizeOf < 256) ?
                                       sizeOf :
                                       256;
                            reader.readFully(nonNullWirerep, 0, readSize);
                            wireCachingDataSource.cachedRows.write(nonNullWirerep, 0, readSize);
                        }
                    }
                } else {
                    if (0 != b1) {
                        resetPosition();
                        throw statement.channel.exceptions.create(7001);
                    }
                    // A null value is cached as the header, the 0 type byte and the next byte
                    // read, 5 bytes in all.
                    nonNullWirerep[4] = reader.readByte();
                    wireCachingDataSource.cachedRows.write(nonNullWirerep, 0, 5);
                }
            }  //for noOfColumns
            DataBuffer rows = wireCachingDataSource.cachedRows;
            // Appends the row's closing byte at the current end of the cache.
            rows.putByte(rows.size(), reader.readByte());
            } //for rows
            // The batch's three zero stop bytes are checked and then written to the cache, so
            // readers of the cache see the same end-of-batch marker.
            if (0 != reader.readByte() ||
                0 != reader.readByte() ||
                0 != reader.readByte()) {
                resetPosition();
                throw statement.channel.exceptions.create(7001);
            }
            nonNullWirerep[0] = 0;
            nonNullWirerep[1] = 0;
            nonNullWirerep[2] = 0;
            wireCachingDataSource.cachedRows.write(nonNullWirerep,0,3);
        } catch (UtilException e) {
            // A buffer failure while caching becomes error 6017 with state HY000.
            throw statement.channel.exceptions.create(6017, "HY000");
    }
    // From here on rows are read from the cache; the value returned is the count asked for.
    reader = wireCachingDataSource;
    return originalCount;
  }

    /**
     * Requests one info value for the session: struct field 1 holds the session handle and i32
     * field 2 holds infoType. The value is string field 1 inside field 2 of the result, and null
     * is returned when the reply has none.
     */
    public String getInfo(int infoType) throws SQLException {
      String value=null;

      completePending();

      // Sum: name, sequence id, 3-byte field 1 header, session handle, 7 bytes for the i32 field
      // and two stop bytes.
      int length = HiveRpcConstants.getInfoMessage.length;
      length += 4;
      length += 1;
      length += 2;
      length += writer.sessionHandle.length;
      length += 1;
      length += 2;
      length += 4;
      length += 1;
      length += 1;
      lastError = null;
      beginRequest(length);
      writer.write(HiveRpcConstants.getInfoMessage.length, HiveRpcConstants.getInfoMessage);
      writer.writeSequenceId();
      writer.writeByte((byte)12);
      writer.writeShort((short)1);
      writer.write(writer.sessionHandle.length, writer.sessionHandle);
      writer.writeByte((byte)8);
      writer.writeShort((short)2);
      writer.writeInt(infoType);
      writer.writeByte((byte)0);
      writer.writeByte((byte)0);
      writer.flush();
      checkResponse(HiveRpcConstants.getInfoName);
outer:
      while (true) {
        byte b1 = reader.readByte();
//
// If 0, there are no more fields.
//
        if (0 == b1) {
          if (null != lastError) {
            throw lastError;
          }
          return value;
        }

//
// Get the (16 bit integer) field ID.
//
        switch (reader.readShort()) {
          case 0:
            if (12 == b1) {
inner:
              while (true) {
                byte b2 = reader.readByte();
                if (0 == b2) {
                  continue outer;
                }
                switch (reader.readShort()) {
                  case 1:
                    if (12 == b2) {
                      handleServerError();
                      continue inner;
                    }
                    break;
                  case 2:
                    if (12 == b2) {
inner2:
                      while (true) {
                        byte b3 = reader.readByte();
                        if (0 == b3) {
                          continue inner;
                        }
                        switch (reader.readShort()) {
                          case 1:
                            if (11 == b3) {
                              int length2=reader.readInt();
                              value = reader.readFixedString(length2);
                              continue inner2;
                            }
                            break;
                        }
                        reader.skipField(true, b3);
                      }
                    }
                    break;
                }
                reader.skipField(true, b2);
              }
            }
            break;
          }
          reader.skipField(true, b1);
        }
    }

    public boolean getTables(MetaDataRequest args) throws SQLException {
      completePending();
      HiveImplConnection connection = (HiveImplConnection)statement.connection;
//
// Catalog searches are not supported.
//
      String catalog = (String)args.get(1);
      // Returns false before anything is sent.
      if (null != catalog && 0 != catalog.length()) {
          return false;
      }
      String dbpattern = (String)args.get(2);
      // Null or empty patterns become %.
      if (null == dbpattern || 0 == dbpattern.length()) {
          dbpattern = "%";
      }
      String tablepattern = (String)args.get(3);
      if (null == tablepattern || 0 == tablepattern.length()) {
         tablepattern = "%";
      }
      String [] types = (String[])args.get(4);
      boolean addTable = false;
      boolean addView = false;
      boolean addSystem = false;
      boolean addGlobalTemp = false;
      boolean addLocalTemp = false;
      boolean addAlias = false;
      boolean addSynonym = false;
      int length = -1;
      if (!connection.basicTableTypes) {
          // Sum: name, sequence id, session field, an empty string field 2, the db and table
          // pattern strings, an 8-byte list header (type, id, element type, count) and two stop
          // bytes. Each type string adds 4 + its length below.
          length = HiveRpcConstants.getTablesMessage.length;
          length += 4;
          length += 1;
          length += 2;
          length += writer.sessionHandle.length;
          length += 1;
          length += 2;
          length += 4;
          length += 1;
          length += 2;
          length += 4;
          length += dbpattern.length();
          length += 1;
          length += 2;
          length += 4;
          length += tablepattern.length();
          length += 1;
          length += 2;
          length += 1;
          length += 4;
          length += 1;
          length += 1;
      }
      lastError = null;
//
// Count the selected types.
//
      int numberOfTypes = 0;
      // With no types given, all seven kinds are requested. The list holds 11 strings when
      // basicTableTypes is false (TABLE brings two extra names, VIEW and SYSTEM one each) and 7
      // otherwise.
      if (null == types) {
          numberOfTypes = 11;
          addSynonym = true;
          addAlias = true;
          addLocalTemp = true;
          addGlobalTemp = true;
          addSystem = true;
          addView = true;
          addTable = true;
          if (connection.basicTableTypes) {
              numberOfTypes=7;
          } else {
              length += (4 + HiveRpcConstants.tableType.length);
              length += (4 + HiveRpcConstants.managedTableType.length);
              length += (4 + HiveRpcConstants.externalTableType.length);
              length += (4 + HiveRpcConstants.viewType.length);
              length += (4 + HiveRpcConstants.virtualViewType.length);
              length += (4 + HiveRpcConstants.systemTableType.length);
              length += (4 + HiveRpcConstants.indexTableType.length);
              length += (4 + HiveRpcConstants.globalTemporaryType.length);
              length += (4 + HiveRpcConstants.localTemporaryType.length);
              length += (4 + HiveRpcConstants.aliasType.length);
              length += (4 + HiveRpcConstants.synonymType.length);
          }
      } else {
          // numberOfTypes is the list count sent on the wire. With basicTableTypes false, TABLE
          // adds 3, VIEW 2, SYSTEM 2 and each other kind 1, so {"TABLE","VIEW"} gives 5; unknown
          // names are ignored.
          for (int i = 0; i < types.length; i++) {
              if (types[i].equals("TABLE")) {
//
// Enable TABLES
//
                  addTable = true;
                  numberOfTypes += 1;
                  if (!connection.basicTableTypes) {
                      numberOfTypes += 2;
                      length += (4 + HiveRpcConstants.tableType.length);
                      length += (4 + HiveRpcConstants.managedTableType.length);
                      length += (4 + HiveRpcConstants.externalTableType.length);
                  }
              } else if (types[i].equals("VIEW")) {
//
// Enable VIEWS
//
                  addView = true;
                  numberOfTypes += 1;
                  if (!connection.basicTableTypes) {
                    numberOfTypes += 1;
                    length += (4 + HiveRpcConstants.viewType.length);
                    length += (4 + HiveRpcConstants.virtualViewType.length);
                  }
              } else if (types[i].equals("SYSTEM") ||
                         types[i].equals("SYSTEM TABLE")) {
//
// Enable SYSTEM TABLES
//
                  addSystem = true;
                  numberOfTypes += 1;
                  if (!connection.basicTableTypes) {
                      numberOfTypes += 1;
                      length += (4 + HiveRpcConstants.systemTableType.length);
                      length += (4 + HiveRpcConstants.indexTableType.length);
                  }
              } else if (types[i].equals("GLOBAL TEMPORARY")) {
//
// Enable GLOBAL TEMPORARY TABLES
//
                  addGlobalTemp = true;
                  numberOfTypes += 1;
                  if (!connection.basicTableTypes) {
                      length += (4 + HiveRpcConstants.globalTemporaryType.length);
                  }
              } else if (types[i].equals("LOCAL TEMPORARY")) {
//
// Enable LOCAL TEMPORARY TABLES
//
                  addLocalTemp = true;
                  numberOfTypes += 1;
                  if (!connection.basicTableTypes) {
                      length += (4 + HiveRpcConstants.localTemporaryType.length);
                  }
              } else if (types[i].equals("ALIAS")) {
//
// Enable ALIAS
//
                  addAlias = true;
                  numberOfTypes += 1;
                  if (!connection.basicTableTypes) {
                      length += (4 + HiveRpcConstants.aliasType.length);
                  }
              } else if (types[i].equals("SYNONYM")) {
//
// Enable SYNONYM
//
                  addSynonym= true;
                  numberOfTypes += 1;
                  if (!connection.basicTableTypes) {
                      length += (4 + HiveRpcConstants.synonymType.length);
                  }
              }
          }
      }
      // If no name matched, no request is sent and false is returned.
      if (!(addTable || addView || addSystem || addGlobalTemp || addLocalTemp || addAlias || addSynonym)) {
          return false;
      }
      beginRequest(length);
      writer.write(HiveRpcConstants.getTablesMessage.length, HiveRpcConstants.getTablesMessage);
      writer.writeSequenceId();
      writer.writeByte((byte)12);
      writer.writeShort((short)1);
      writer.write(writer.sessionHandle.length, writer.sessionHandle);
      // Field 2 is sent as an empty string.
      writer.writeByte((byte)11);
      writer.writeShort((short)2);
      writer.writeInt(0);
      writer.writeByte((byte)11);
      writer.writeShort((short)3);
      writer.writeInt(dbpattern.length());
      // Each char is written as its low byte, which is why the length counts the pattern's chars.
      for (int i=0; i< dbpattern.length(); i++) {
          writer.writeByte((byte)dbpattern.charAt(i));
      }
      writer.writeByte((byte)11);
      writer.writeShort((short)4);
      writer.writeInt(tablepattern.length());
      for (int i=0; i< tablepattern.length(); i++) {
          writer.writeByte((byte)tablepattern.charAt(i));
      }
      // Field 5 is a list of strings, written in the fixed order of the flags below rather than
      // the caller's array order.
      writer.writeByte((byte)15);
      writer.writeShort((short)5);
      writer.writeByte((byte)11);
      writer.writeInt(numberOfTypes);
      if (addTable) {
          writer.writeInt(HiveRpcConstants.tableType.length);
          writer.write(HiveRpcConstants.tableType.length, HiveRpcConstants.tableType);
          if (!connection.basicTableTypes) {
              writer.writeInt(HiveRpcConstants.managedTableType.length);
              writer.write(HiveRpcConstants.managedTableType.length, HiveRpcConstants.managedTableType);
              writer.writeInt(HiveRpcConstants.externalTableType.length);
              writer.write(HiveRpcConstants.externalTableType.length, HiveRpcConstants.externalTableType);
        }
      }
      if (addView) {
          writer.writeInt(HiveRpcConstants.viewType.length);
          writer.write(HiveRpcConstants.viewType.length, HiveRpcConstants.viewType);
          if (!connection.basicTableTypes) {
              writer.writeInt(HiveRpcConstants.virtualViewType.length);
              writer.write(HiveRpcConstants.virtualViewType.length, HiveRpcConstants.virtualViewType);
          }
      }
      if (addSystem) {
          writer.writeInt(HiveRpcConstants.systemTableType.length);
          writer.write(HiveRpcConstants.systemTableType.length, HiveRpcConstants.systemTableType);
          if (!connection.basicTableTypes) {
              writer.writeInt(HiveRpcConstants.indexTableType.length);
              writer.write(HiveRpcConstants.indexTableType.length, HiveRpcConstants.indexTableType);
          }
      }
      if (addGlobalTemp) {
          writer.writeInt(HiveRpcConstants.globalTemporaryType.length);
          writer.write(HiveRpcConstants.globalTemporaryType.length, HiveRpcConstants.globalTemporaryType);
      }
      if (addLocalTemp) {
          writer.writeInt(HiveRpcConstants.localTemporaryType.length);
          writer.write(HiveRpcConstants.localTemporaryType.length, HiveRpcConstants.localTemporaryType);
      }
      if (addAlias) {
          writer.writeInt(HiveRpcConstants.aliasType.length);
          writer.write(HiveRpcConstants.aliasType.length, HiveRpcConstants.aliasType);
      }
      if (addSynonym) {
          writer.writeInt(HiveRpcConstants.synonymType.length);
          writer.write(HiveRpcConstants.synonymType.length, HiveRpcConstants.synonymType);
      }
      writer.writeByte((byte)0);
      writer.writeByte((byte)0);
      writer.flush();
      // readResponse stores the operation handle, so the listing is then read with fetchRows.
      readResponse(HiveRpcConstants.getTablesName);
      return true;
    }

    /**
     * Follows the table listing's flow, with the column pattern as string field 5 and no type
     * list; empty patterns default to %.
     */
    public boolean getColumns(MetaDataRequest args) throws SQLException {
        completePending();
        //
        // Catalog searches are not supported.
        //
        HiveImplConnection connection = (HiveImplConnection)statement.connection;
        String catalog = (String)args.get(1);
        if ((null != catalog) &&
            (0 != catalog.length())) {
            return false;
        }
        String dbpattern = (String)args.get(2);
        if ((null == dbpattern) ||
            (0 == dbpattern.length())) {
            dbpattern = "%";
        }
        String tablepattern = (String)args.get(3);
        if ((null == tablepattern) ||
            (0 == tablepattern.length())) {
            tablepattern = "%";
        }
        String columnpattern = (String)args.get(4);
        if ((null == columnpattern) ||
            (0 == columnpattern.length())) {
            columnpattern = "%";
        }
        int length = -1;
        if (!connection.basicTableTypes) {
            // Sum: name, sequence id, session field, empty string field 2, three pattern strings
            // each with a 7-byte header, and two stop bytes.
            length = HiveRpcConstants.getColumnsMessage.length;
            length += 4;
            length += 1;
            length += 2;
            length += writer.sessionHandle.length;
            length += 1;
            length += 2;
            length += 4;
            length += 1;
            length += 2;
            length += 4;
            length += dbpattern.length();
            length += 1;
            length += 2;
            length += 4;
            length += tablepattern.length();
            length += 1;
            length += 2;
            length += 4;
            length += columnpattern.length();
            length += 1;
            length += 1;
        }
        lastError = null;
        beginRequest(length);
        writer.write(HiveRpcConstants.getColumnsMessage.length, HiveRpcConstants.getColumnsMessage);
        writer.writeSequenceId();
        writer.writeByte((byte)12);
        writer.writeShort((short)1);
        writer.write(writer.sessionHandle.length, writer.sessionHandle);
        writer.writeByte((byte)11);
        writer.writeShort((short)2);
        writer.writeInt(0);
        writer.writeByte((byte)11);
        writer.writeShort((short)3);
        writer.writeInt(dbpattern.length());
        for (int i=0; i< dbpattern.length(); i++) {
            writer.writeByte((byte)dbpattern.charAt(i));
        }
        writer.writeByte((byte)11);
        writer.writeShort((short)4);
        writer.writeInt(tablepattern.length());
        for (int i=0; i< tablepattern.length(); i++) {
            writer.writeByte((byte)tablepattern.charAt(i));
        }
        writer.writeByte((byte)11);
        writer.writeShort((short)5);
        writer.writeInt(columnpattern.length());
        for (int i=0; i< columnpattern.length(); i++) {
            writer.writeByte((byte)columnpattern.charAt(i));
        }
        writer.writeByte((byte)0);
        writer.writeByte((byte)0);
        writer.flush();
        // Stores the operation handle for fetching the column rows.
        readResponse(HiveRpcConstants.getColumnsName);
        return true;
    }

  public void sendRows(RowBatch batch) {
     int rows = batch.getRowCount();
     // Only batches of two or more rows are handed to the writer and reader; a one-row batch
     // changes nothing here.
     if (1 < rows) {
        writer.setBatch(batch.getData(), batch.getOffset(), rows, batch.getRowSize());
        reader.setBatch(batch.getData(), batch.getOffset(), rows);
     }
  }

  public void releaseBuffers() {
     // Called by closeSession when its reply ends.
     writer.release();
     reader.release();
  }

  /**
   * InputStream over bytes of the current reply, bounded by the length given to setRange. It
   * shares streamBytesRead and exhausted with the enclosing statement, so only one stream is
   * active at a time.
   */
  public class RowStream extends InputStream {
    int limit;
    boolean chunked;

    final void setRange(int length, boolean chunked) {
      // Starts a new range: the byte count goes back to 0 and exhausted is cleared.
      limit = length;
      streamBytesRead = 0;
      this.chunked=chunked;
      exhausted = false;
      return;
    }

    @Override
    public int available() {
      return 0;
    }

    @Override
    public void close() {
      return;
    }

    @Override
    public void mark(int readlimit)  {
      return;
    }

    @Override
    public boolean markSupported()  {
      return false;
    }

    @Override
    public int read() {
      return 0;
    }

    @Override
    public int read(byte[] b) {
      return 0;
    }

    @Override
    public void reset() {
      return;
    }

    @Override
    public long skip(long count) {
      return 0;
    }

    @Override
    public int read(byte[] output, int offset, int length) {
      int bytesRead=0;
      // End of stream once limit bytes are returned or exhausted is set.
      if (streamBytesRead == limit || exhausted) {
        return -1;
      }
      int bytesRequested=length;
      // Caps the request at what is left, so limit 1000 with 900 read and length 512 asks for 100.
      if (streamBytesRead+length > limit) {
        bytesRequested = limit - streamBytesRead;
      }

      try {
        if (!chunked) {
          bytesRead = readFromBuffer (output, offset, bytesRequested);
        } else {
          bytesRead = readChunk (output, offset, length,bytesRequested);
          // In chunked mode a zero result is reported as end of stream.
          if (0 == bytesRead) {
            return -1;
          }
        }
      } catch(Exception e) {
        // read cannot throw SQLException, so failures are rethrown unchecked.
        throw new RuntimeException(e);
      }
      streamBytesRead +=bytesRead;
      return bytesRead;
    }
  }
}
