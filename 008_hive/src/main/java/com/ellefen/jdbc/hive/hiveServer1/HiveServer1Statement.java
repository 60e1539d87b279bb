/*
 * Speaks a request-reply wire protocol for one statement: each request method writes a message
 * name, the channel's sequence id and argument fields to the writer, flushes, then checks the
 * reply header and walks its fields on the reader. Errors found while parsing go into lastError
 * and are thrown only after finishResponse has consumed the reply to its end marker, so the input
 * stays aligned for the next message. A query runs as executeStatement, then readResultMetadata to
 * build the column list, then fetchRows for each batch, whose rows stay on the reader for readRow,
 * skipRow or cacheRows to consume, then closeOperation. Each row is a byte length followed by
 * tab-separated values; readField and readDelimited split out a tab-ended value, and readLastField
 * reads a value of known length. cacheRows and skipRows can swap the reader for another source, so
 * later row reads come from there.
 */
package com.ellefen.jdbc.hive.hiveServer1;

import com.ellefen.hiveutil.DataBuffer;
import com.ellefen.jdbc.hive.ValueHolder;
import com.ellefen.jdbc.hive.HiveColumn;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveMetaResultSet;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.BaseResultSet;
import com.ellefen.jdbc.hivebase.ColumnDescriptor;
import com.ellefen.jdbc.hivebase.ColumnInfo;
import com.ellefen.jdbc.hivebase.ColumnList;
import com.ellefen.jdbc.hivebase.ResultDescription;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;

public class HiveServer1Statement extends HiveProtocol {

    private static String revisionTag = "$Revision: #7 $";

    /**
     * Error recorded while a reply is parsed; each request method clears it first and throws it
     * only once the reply has been read through, so a failure never leaves unread bytes behind.
     */
    private SQLException lastError;

    /**
     * Created on first use by getColumns or getTables, then reused by later calls on this
     * statement; it reads the tab-separated text values of metadata rows.
     */
    private HiveStringColumn resultReader;

    /**
     * Set by readDelimited when it consumes a tab; readField and ColumnStream both reset it and
     * test it to know the value has ended.
     */
    boolean delimiterFound;

    ColumnStream columnStream;

    /**
     * Bytes handed out by the current ColumnStream; configure resets it to zero, and
     * ColumnStream.read adds each chunk's size to it.
     */
    int bytesRead;

    /**
     * Reader and writer start as the connection's own buffers; setResult and cacheRows may later
     * replace the reader.
     */
    public HiveServer1Statement(com.ellefen.jdbc.hive.network.SocketConnection connection, HiveStatement statement) {
        super();
        super.statement = statement;
        super.reader = connection.getInputBuffer();
        super.writer = connection.getOutputBuffer();
    }

    @Override
    public void setResult(WireReader result) {
        // The current reader is released before the new one is taken, so the old buffer is not
        // kept alongside its replacement.
        super.reader.release();
        super.reader = result;
    }

    @Override
    public void closeOperation() throws SQLException {
        byte byte0 = -1;
        lastError = null;

        // At protocol version 7 or below no clean message is sent; lastError has still been
        // cleared above.
        if (super.statement.channel.protocolVersion <= 7)
            return;

        freeWire();

        // The request is the message name, the sequence id and a zero byte that ends an empty
        // argument list.
        super.writer.write(com.ellefen.jdbc.hive.network.HiveRpcConstants.cleanMessage.length,
                com.ellefen.jdbc.hive.network.HiveRpcConstants.cleanMessage);

        super.writer.writeSequenceId();
        super.writer.writeByte((byte) 0);
        super.writer.flush();
        // A leading field of type byte 12 carries error details; readErrorInfo stores them in
        // lastError, and the next byte must be the zero terminator checked by finishResponse.
        if (2 == checkResponseStatus(com.ellefen.jdbc.hive.network.HiveRpcConstants.cleanName)) {
            byte0 = super.reader.readByte();
            if (12 == byte0) {
                super.reader.readShort();
                readErrorInfo();
                byte0 = super.reader.readByte();
            }
        }
        finishResponse(byte0);

        if (null != lastError) {
            throw lastError;
        }

    }

    @Override
    public void skipRows(HiveMetaResultSet resultSet, int rowsLeft, int fetchSize, boolean moreRows)
            throws SQLException {
    	int i = rowsLeft;

    	boolean bool = moreRows;
    	// With flags zero the remaining rows are read and dropped from the wire; otherwise the
    	// reader is replaced by a fresh one from its source and the rows are not read.
    	if (super.reader.flags == 0) {
    		// The last leftover row passes true so its trailing zero byte is consumed too; with
    		// rowsLeft zero nothing is read.
    		for (; i > 0; i--) {
                skipRow(i == 1);
            }

    		// Batches are fetched until one comes back short: with fetchSize 100, a batch of 40
    		// rows sets bool false and ends the loop after those rows are skipped. A batch of 0
    		// needs no skip, since fetchRows already read its terminator.
    		while (bool) {
    			int j = fetchRows(fetchSize);
    			bool = j == fetchSize;
                for (; j > 0; j--) {
                    skipRow(j == 1);
                }
    		}

            // Clearing the connection's current result set marks that no rows remain pending on
            // the wire.
            super.reader.source.connection.currentResultSet = null;

    	} else {
    		setResult(super.reader.source.createReader());
    	}

    }

    @Override
    public void executeStatement(String sql) throws SQLException {
        byte byte0 = -1;

        freeWire();

        lastError = null;

        // The request carries the SQL text as string field 1, closed by a zero byte; the reply is
        // checked against the execute message name.
        super.writer.write(com.ellefen.jdbc.hive.network.HiveRpcConstants.executeMessage.length,
                com.ellefen.jdbc.hive.network.HiveRpcConstants.executeMessage);
        super.writer.writeSequenceId();
        super.writer.writeStringField((short) 1, sql);
        super.writer.writeByte((byte) 0);
        super.writer.flush();

        // Only a status of 2 returns here; any other status makes checkResponseStatus throw.
        if (2 == checkResponseStatus(com.ellefen.jdbc.hive.network.HiveRpcConstants.executeName)) {
            byte0 = super.reader.readByte();
            if (12 == byte0) {
                super.reader.readShort();
                readErrorInfo();
                byte0 = super.reader.readByte();
            }
        } else {
            byte0 = super.reader.readByte();
        }

        finishResponse(byte0);

        if (null != lastError)
            throw lastError;
    }

    @Override
    public void readResultMetadata() throws SQLException {

        WireReader wire = super.reader;
        byte byte0 = -1;
        int j = 0;
        boolean flag = false;

        // The schema request has no arguments, so only the zero terminator follows the sequence
        // id.
        freeWire();

        lastError = null;

        super.writer.write(com.ellefen.jdbc.hive.network.HiveRpcConstants.getSchemaMessage.length,
                com.ellefen.jdbc.hive.network.HiveRpcConstants.getSchemaMessage);
        super.writer.writeSequenceId();
        super.writer.writeByte((byte) 0);
        super.writer.flush();

        // The reply is walked as nested fields: a type-12 field, then a type-15 field whose
        // element type byte and count j follow, each element holding a name field, a type field
        // and an optional third string field.
        if (2 == checkResponseStatus(com.ellefen.jdbc.hive.network.HiveRpcConstants.getSchemaName)) {
            byte0 = wire.readByte();
            if (12 == byte0) {
                // skip(2) passes over the two-byte field id, which is not checked.
                wire.skip(2);
                if (15 == wire.readByte()) {
                    wire.skip(2);
                    byte0 = wire.readByte();
                    j = wire.readInt();
                    // Elements of type byte 12 become columns; any other element type is skipped
                    // whole and marks the reply as malformed.
                    if (12 == byte0) {
                        super.statement.resultDescription = new ColumnList();
                        for (int i = 0; i < j; i++) {
                            String name = null;
                            byte0 = wire.readByte();
                            if (11 == byte0) {
                                wire.readShort();
                                name = wire.readString();

                                // Only the part after the last dot is kept: "t.col" becomes "col",
                                // while ".col" stays as it is because index 0 fails the index > 0
                                // test.
                                int index = name.lastIndexOf(".");
                                if (index > 0) {
                                    name = name.substring(index + 1);
                                }
                                byte0 = wire.readByte();
                                if (11 == byte0) {
                                    wire.readShort();
                                    // The type name is passed as UTF-8 bytes with its length; a
                                    // SQLException from HiveColumn is kept in lastError so parsing
                                    // carries on to the end of the reply.
                                    byte[] typeName = wire.readString().getBytes(StandardCharsets.UTF_8);
                                    try {
                                        super.statement.resultDescription
                                                .add(new HiveColumn(i, name,
                                                        typeName, typeName.length,
                                                        super.statement, Integer.MAX_VALUE, -1));
                                    } catch (SQLException sqle) {
                                        lastError = sqle;
                                    }
                                    byte0 = wire.readByte();
                                    // An optional third string field is skipped; after it the
                                    // element must end with a zero byte, otherwise flag is set.
                                    if (11 == byte0) {
                                        wire.skipField(false, byte0);
                                        byte0 = wire.readByte();
                                    }
                                    if (0 != byte0) {
                                        flag = true;
                                    }
                                } else {
                                    flag = true;
                                }
                            } else {
                                flag = true;
                            }

                            // Once flag is set it stays set, so the rest of this element's fields
                            // are skipped and error 7001 is raised after the whole reply is
                            // consumed.
                            if (flag) {
                                while (0 != byte0) {
                                    wire.skipField(false, byte0);
                                    byte0 = wire.readByte();
                                }
                            }
                        }
                    } else {
                        // Skip elements of an unexpected type
                        for (int i = 0; i < j; i++) {
                            wire.skipField(true, byte0);
                        }
                        flag = true;
                    }
                } else {
                    flag = true;
                }
                // Fields after the list are not expected; each one found sets flag and is skipped
                // so the reader still reaches the final terminator.
                for (byte0 = wire.readByte(); 0 != byte0; byte0 = wire.readByte()) {
                    flag = true;
                    wire.skipField(false, byte0);
                }
            } else {
                wire.skipField(false, byte0);
                flag = true;
            }
        }
        // The byte read here must be the zero terminator of the reply; finishResponse then also
        // requires the buffer to be fully consumed.
        finishResponse(wire.readByte());

        // A column error from HiveColumn takes precedence over the malformed-reply error below.
        if (null != lastError) {
            throw lastError;
        }

        if (flag) {
            throw super.statement.channel.exceptions.create(7001);
        }
    }

    @Override
    public int fetchRows(int maxRows) throws SQLException {
        WireReader wire = super.reader;
        byte byte0 = -1;
        int rows = 0;

        freeWire();

        lastError = null;

        super.writer.write(com.ellefen.jdbc.hive.network.HiveRpcConstants.fetchNMessage.length,
                com.ellefen.jdbc.hive.network.HiveRpcConstants.fetchNMessage);
        super.writer.writeSequenceId();
        // maxRows goes out as 32-bit field 1; callers pass Integer.MAX_VALUE to ask for as many
        // rows as the server will return in one batch.
        super.writer.writeI32Field((short) 1, maxRows);
        super.writer.writeByte((byte) 0);
        super.writer.flush();

        if (2 == checkResponseStatus(com.ellefen.jdbc.hive.network.HiveRpcConstants.fetchNName)) {
            byte0 = wire.readByte();
            // Fields ahead of the type-15 list are skipped; when the list is found its element
            // type byte and count are read, and the rows themselves are left on the reader.
            while (0 != byte0) {
                if (15 == byte0) {
                    wire.skip(2);
                    byte0 = wire.readByte();
                    rows = wire.readInt();
                    // With no rows the next byte must be the zero terminator, and it is consumed
                    // here; with rows, callers consume one zero byte after the last row instead.
                    if (rows == 0 && 0 != wire.readByte()) {
                        throw super.statement.channel.exceptions.create(7001);
                    }
                    break;
                } else {
                    wire.skipField(false, byte0);
                    byte0 = wire.readByte();
                }
            }
        }
        if (null != lastError) {
            throw lastError;
        }
        return rows;
    }

    @Override
    public int getColumns(String table, ArrayList<String> columnNames,
            ArrayList<String> columnTypes, ArrayList<String> comments, boolean formatted)
            throws SQLException {
        freeWire();
        lastError = null;

        // The metadata reader is built with a null ColumnInfo and 4096 passed as its size
        // argument.
        if (null == resultReader) {
            resultReader = new HiveStringColumn(super.statement, (ColumnInfo) null, 4096);
        }
        // Each describe row holds name, type and comment separated by tabs; all three are read
        // even when columnTypes or comments is null, so the reader stays on the next row.
        // columnNames must not be null.
        executeStatement((formatted ? "describe formatted " : "describe ")
                + table);
        int rows = fetchRows(Integer.MAX_VALUE);

        for (int i = 0; i < rows; i++) {
            // The row length starts the chain: each readValue returns a count that the next call
            // takes, and the third value passes true as the row's last.
            int nextSize = super.reader.readInt();
            int remainingBytes = resultReader.readValue(nextSize, false);
            columnNames.add(resultReader.getString(1024,
                    super.statement.connection.exceptions).trim());
            int colType = resultReader.readValue(remainingBytes, false);
            if (null != columnTypes) {
                columnTypes.add(resultReader.getString(1024,
                        super.statement.connection.exceptions).trim());
            }
            remainingBytes = resultReader.readValue(colType, true);
            if (null != comments) {
                comments.add(resultReader.getString(1024,
                        super.statement.connection.exceptions).trim());

            }
        }
        // After a non-empty batch one byte follows the last row and is consumed here; for zero
        // rows fetchRows already read it.
        if (rows > 0) {
            super.reader.readByte();
        }

        // The operation is closed before returning, so the describe result is not left open on the
        // server.
        closeOperation();
        return rows;

    }

    @Override
    public int getTables(String pattern, ArrayList<String> arraylist) throws SQLException {
        freeWire();
        lastError = null;

        if (null == resultReader) {
            resultReader = new HiveStringColumn(super.statement, (ColumnInfo) null, 4096);
        }
        // Each row of the show result holds one value, read as the row's last value, so no tab is
        // looked for.
        executeStatement("show " + pattern);
        int rows = fetchRows(Integer.MAX_VALUE);

        for (int i = 0; i < rows; i++) {
            int nextSize = super.reader.readInt();
            int remainingBytes = resultReader.readValue(nextSize, true);
            arraylist
                    .add(resultReader.getString(1023,
                            super.statement.connection.exceptions));

        }
        if (rows > 0) {
            super.reader.readByte();
        }
        closeOperation();
        return rows;
    }

    @Override
    public void useDatabase(String database) throws SQLException {
        // The operation is not closed here, unlike getColumns and getTables.
        executeStatement("use " + database);
    }

    @Override
    public void finishCancelledRequest() throws SQLException {
        byte byte0 = -1;

        if (2 == checkResponseStatus(com.ellefen.jdbc.hive.network.HiveRpcConstants.executeName)) {
            byte0 = super.reader.readByte();
            if (12 == byte0) {
                super.reader.readShort();
                readErrorInfo();
                byte0 = super.reader.readByte();
            }
        } else {
            byte0 = super.reader.readByte();
        }

        closeOperation();

    }

    @Override
    public void readRow(final boolean lastInBatch) throws SQLException {

        ResultDescription schema = super.statement.resultDescription;

        // getCount(0) sets how many columns are read; the first columnNum-1 pass false and the
        // last passes true.
        final int columnNum = schema.getCount(0);

        ColumnDescriptor[] columns = schema.getColumns();
        lastError = null;

        int nextSize = super.reader.readInt();
        // The row's byte length from readInt flows through the chain: each column's readValue
        // returns the count handed to the next column.
        for (int i = 0; i < columnNum - 1; i++) {
            nextSize = ((HiveColumn) columns[i]).value.readValue(nextSize, false);
        }

        ((HiveColumn) columns[columnNum - 1]).value.readValue(nextSize, true);

        // A zero byte follows the last row of a batch; any other value means the row data and
        // column list disagree.
        if (lastInBatch) {
            if (0 != super.reader.readByte()) {
                throw super.statement.channel.exceptions.create(7001);
            }
        }

    }

    public void skipRow(boolean consumeTerminator) throws SQLException {
        // A row is its byte length followed by that many bytes, so skipping it needs no column
        // information.
        int i = super.reader.readInt();

        lastError = null;
        super.reader.skip(i);

        if (consumeTerminator) {
            if (0 != super.reader.readByte()) {
                throw super.statement.channel.exceptions.create(7001);
            }
        }
    }

    private final short checkResponseStatus(final byte[] expectedTag)
            throws SQLException {
        WireReader wire = super.reader;
        // A first short other than -32767 is recorded as an error but parsing continues, so the
        // reply is still consumed before the error surfaces.
        if (-32767 != wire.readShort()) {
            lastError = super.statement.channel.exceptions.create(7001);
        }

        short s = wire.readShort();

        // For status 3, the int read is the length of the message name; adding 4 also passes the
        // sequence id, and the error fields that follow fill lastError before it is thrown.
        if (3 == s) {
            wire.skip(wire.readInt() + 4);
            readErrorInfo();
        } else if (2 == s) {

            // Status 2 is accepted only if the name length, the name bytes and the sequence id all
            // match the request; then 2 is returned and the caller reads the result fields.
            if ((expectedTag.length != wire.readInt())
                    || (!wire.matches(expectedTag, expectedTag.length))
                    || (wire.readInt() != super.statement.channel.sequenceId)) {

                lastError = super.statement.channel.exceptions.create(7001);
            } else {
                return s;
            }
        }

        throw lastError;
    }

    public void finishResponse(byte terminator) throws SQLException {
        WireReader wire = super.reader;
        // A nonzero terminator means more fields than expected: they are all skipped to the zero
        // byte so the reader is aligned, then error 7001 is raised.
        if (0 != terminator) {
            do {
                wire.skipField(false, terminator);
                terminator = wire.readByte();
            } while (0 != terminator);
            throw super.statement.channel.exceptions.create(7001);
        }
        // The reply must fill the buffer exactly; leftover bytes mean the message was not fully
        // parsed.
        if (wire.position != wire.limit) {
            throw super.statement.channel.exceptions.create(7001);
        }
        // Position and limit go back to zero, marking the buffer empty for the next message.
        wire.position = wire.limit = 0;
    }

    private final void readErrorInfo() throws SQLException {
        String sqlState = "HY000";
        String msg = null;
        int errNum = 0;
        String msgKey = null;

        // Fields are read until a zero byte; field 1 is the message, 2 the error number and 3 a
        // key, each preceded by a type byte and a field id.
        for (byte byte0 = super.reader.readByte(); 0 != byte0; byte0 = super.reader
                .readByte()) {
            switch (super.reader.readShort()) {
            case 1:
                msg = super.reader.readString();
                break;
            case 2:
                errNum = super.reader.readInt();
                break;
            case 3:
                msgKey = super.reader.readString();

                if (msgKey.equals("08S01")) {
                    sqlState = "01000";
                }
                break;
            }
        }
        String args[] = { msg };
        // The error is only stored, not thrown; the caller throws it after the reply is consumed.
        // The SQL state passed on comes from mapSqlState applied to the message.
        lastError = super.statement.channel.exceptions.create(6001, args,
                mapSqlState((HiveImplConnection) super.statement.connection, msg), errNum);
    }

    @Override
    public int readField(ValueHolder holder, int partialLength) throws SQLException {
        WireReader wire = super.reader;
        int sPos = wire.position;
        byte[] sBuf = wire.buffer;
        int r = sPos;
        int rLen;

        // Fast path: if a tab is already in the buffered bytes, the value before it is copied in
        // one step and the position moves past the tab.
        for (; r < wire.limit; r++) {
            if (sBuf[r] == '\t') // detect the delimiter
            {

                rLen = r - sPos;
                int targetLen = rLen;
                if (rLen > holder.data.length) {
                    // For a power-of-two pad P, the size is length plus P cleared down to a
                    // multiple of P, so it is always larger than the length: with P 16 and 20
                    // bytes, 36 becomes 32.
                    int roundedUp = (targetLen + com.ellefen.jdbc.hive.HiveConstants.CHAR_PAD) & ~(com.ellefen.jdbc.hive.HiveConstants.CHAR_PAD - 1);
                    holder.data = new byte[roundedUp];
                }
                System.arraycopy(sBuf, sPos, holder.data, 0, rLen);
                holder.length = rLen;
                wire.position = (r + 1);

                return rLen;
            }

        }
        // The value goes on past the buffer: read it, a buffer at a time, up to its delimiter.
        if (partialLength > holder.data.length) {
            // The holder is sized for the whole remaining row length, since the value can be no
            // longer than that.
            int roundedUp = (partialLength + com.ellefen.jdbc.hive.HiveConstants.CHAR_PAD) & ~(com.ellefen.jdbc.hive.HiveConstants.CHAR_PAD - 1);
            holder.data = new byte[roundedUp];
        }
        // The slow path restarts at the unchanged reader position, so bytes scanned by the fast
        // path are read again here.
        delimiterFound = false;
        // Chunks are appended until a tab is consumed or partialLength bytes are copied; with 3
        // bytes buffered and no tab, "abc" is copied, then the buffer is refilled and scanning
        // continues at offset 3.
        for (rLen = 0; !delimiterFound && rLen < partialLength;) {
            rLen += readDelimited(holder.data, rLen, partialLength - rLen, sBuf.length);
        }
        if (delimiterFound) {
            holder.length = rLen;
            return rLen;
        }
        // No tab within the row's remaining length means the row is malformed.
        throw wire.source.exceptions.create(7001, "HY000");
    }

    private final int readDelimited(final byte[] target, final int offset, final int count, final int size)
            throws SQLException {
        WireReader wire = super.reader;
        byte[] sBuf = wire.buffer;
        int sPos = wire.position;

        // The buffer is refilled only when empty, asking for at most the smaller of size and
        // count.
        if (wire.limit == sPos) {
            wire.ensureAvailable(size < count ? size : count);
            sPos = wire.position;
        }
        int rLen = wire.limit - sPos;
        // Scanning stops at count or at the end of the buffered bytes, whichever is first, so one
        // call never refills twice.
        int readLen = count < rLen ? count : rLen;
        int endPos = sPos + readLen;

        int rp = sPos;

        while (rp < endPos) {
            // The tab is consumed but neither copied nor counted, so the returned length is just
            // the value's bytes.
            if (sBuf[rp] == '\t') {
                int actualLength = rp - sPos;

                System.arraycopy(sBuf, sPos, target, offset, actualLength);
                wire.position = rp + 1;
                delimiterFound = true;
                return actualLength;
            }
            rp++;
        }
        // No tab found: every scanned byte is copied and the caller must call again for the rest.
        System.arraycopy(sBuf, sPos, target, offset, readLen);
        wire.position += readLen;
        return readLen;
    }

    @Override
    public int readLastField(ValueHolder holder, int partialLength) throws SQLException {
        // The last value of a row has no tab after it, so exactly partialLength bytes are read.
        byte[] tBuf = holder.data;
        if (partialLength > tBuf.length) {
            int roundedUp = (partialLength + com.ellefen.jdbc.hive.HiveConstants.CHAR_PAD) & ~(com.ellefen.jdbc.hive.HiveConstants.CHAR_PAD - 1);
            tBuf = holder.data = new byte[roundedUp];
        }

        partialLength = readBytesInto(tBuf, 0, partialLength);
        holder.length = partialLength;

        return partialLength;
    }

    private final int readBytesInto(final byte[] target, final int offset, final int count)
            throws SQLException {
        WireReader wire = super.reader;
        byte[] sBuf = wire.buffer;

        int avail = 0;
        // The refill request is capped at the buffer size, since the buffer cannot hold more at
        // once.
        if (wire.limit == wire.position) {
            wire.ensureAvailable(count < sBuf.length ? count : sBuf.length);
        }

        // Fast path: the whole count is already buffered and is copied in one step.
        if (count <= wire.limit - wire.position) {
            System.arraycopy(sBuf, wire.position, target, offset, count);

            wire.position += count;
        } else {
            int totalRead = 0;
            int remaining = count;
            int localOff = offset;
            // Otherwise the buffered bytes are copied and the buffer refilled until count is met:
            // with count 100 and 30 buffered, 30 are copied, a refill asks for 70, then 70 are
            // copied.
            while (remaining > 0) {
                avail = wire.limit - wire.position;
                if (remaining > avail) {
                    System.arraycopy(sBuf, wire.position, target, localOff, avail);
                    remaining -= avail;
                    localOff += avail;
                    totalRead += avail;
                    wire.position += avail;
                    wire.ensureAvailable(remaining < sBuf.length ? remaining : sBuf.length);
                } else {
                    System.arraycopy(sBuf, wire.position, target, localOff, remaining);
                    localOff += remaining;
                    totalRead += remaining;
                    wire.position += remaining;
                    remaining = 0;
                }
            }

        }

        return count;
    }

    @Override
    public ColumnStream getBinaryStream(final int length) {
        // One ColumnStream is shared by the statement and reconfigured per value, so only one
        // column stream can be read at a time.
        if (this.columnStream == null) {
            columnStream = new ColumnStream();
        }
        // Binary streams read a fixed number of bytes with readBytesInto.
        columnStream.configure(length, false);
        return columnStream;
    }

    @Override
    public ColumnStream getAsciiStream(final int length) {
        if (columnStream == null) {
            columnStream = new ColumnStream();
        }
        // Text streams read through readDelimited and end at the first tab.
        columnStream.configure(length, true);
        return columnStream;
    }

    @Override
    public int getStreamBytesRead() {

        return bytesRead;
    }

    @Override
    public void sendUseDefault(BaseResultSet rs) throws SQLException {
        lastError = null;

        // Only the request for "use default" is written here; readLoginResponse reads its reply,
        // checked against the execute message name.
        super.writer.write(com.ellefen.jdbc.hive.network.HiveRpcConstants.executeMessage.length,
                com.ellefen.jdbc.hive.network.HiveRpcConstants.executeMessage);
        super.writer.writeSequenceId();
        super.writer.writeStringField((short) 1, "use default");
        super.writer.writeByte((byte) 0);
        super.writer.flush();

    }

    @Override
    public boolean readLoginResponse() throws SQLException {
        byte byte0 = -1;
        if (2 == checkResponseStatus(com.ellefen.jdbc.hive.network.HiveRpcConstants.executeName)) {
            lastError = null;
            byte0 = super.reader.readByte();
            if (12 == byte0) {
                super.reader.readShort();
                readErrorInfo();
                byte0 = super.reader.readByte();
            }
        } else {
            lastError = null;
            byte0 = super.reader.readByte();
        }

        finishResponse(byte0);

        if (null != lastError) {
            throw lastError;
        }

        return true;
    }

    @Override
    public void openSessionWithLogin() throws SQLException {

    }

    @Override
    public void closeSession() throws SQLException {

    }

    @Override
    public int cacheRows(HiveMetaResultSet resultSet, int maxRows)
            throws SQLException {

        com.ellefen.jdbc.hive.buffered.StreamBuffer streamBuffer;

        WireReader wire = super.reader;

        HiveImplConnection conn = (HiveImplConnection) super.statement.connection;
        // A StreamBuffer left on the connection is reused and the field cleared, so it is owned by
        // this result alone; otherwise a new one is sized like the wire buffer.
        if (null == conn.cachedReader) {
            streamBuffer = new com.ellefen.jdbc.hive.buffered.StreamBuffer(super.statement.channel, wire.buffer.length);
        } else {
            streamBuffer = (com.ellefen.jdbc.hive.buffered.StreamBuffer) conn.cachedReader;
            conn.cachedReader = null;
        }
        int rows = 0;

        try {
            do {
                int rowsExtracted = maxRows;

                while (maxRows > 0) {
                    int nextSize = wire.readInt();
                    // Each row is copied as on the wire, its length and then its bytes, so it can
                    // later be read with readRow or skipRow.
                    streamBuffer.cachedRows.writeInt(nextSize);

                    while (0 < nextSize) {
                        int sPos = wire.position;
                        byte[] sBuf = wire.buffer;
                        int rLen = wire.limit - sPos;
                        // A row longer than the buffered bytes is copied in pieces, refilling the
                        // wire buffer with at most its size each time.
                        if (nextSize <= rLen) {
                            streamBuffer.cachedRows.write(sBuf, sPos,
                                    nextSize);
                            wire.position = sPos + nextSize;
                            nextSize = 0;
                        } else {
                            streamBuffer.cachedRows.write(sBuf, sPos,
                                    rLen);
                            wire.position = wire.limit;
                            nextSize -= rLen;
                            wire.ensureAvailable(nextSize < sBuf.length ? nextSize : sBuf.length);
                        }
                    }
                    --maxRows;
                }

                // A non-empty batch ends with one byte that is consumed but not copied; an empty
                // batch's terminator was read in fetchRows.
                if (0 < rowsExtracted) {
                    wire.readByte();
                }
                rows += rowsExtracted;
                maxRows = fetchRows(Integer.MAX_VALUE);
            } while (maxRows != 0);

            DataBuffer ods = streamBuffer.cachedRows;
            // A single zero byte is added after all cached rows, matching the byte that follows a
            // batch's last row on the wire.
            ods.putByte(ods.size(), (byte) 0);
            resultSet.hasMoreRows = false;

        } catch (com.ellefen.hiveutil.UtilException ace) {
            // UtilException from writing the cache becomes error 6017.
            throw super.statement.channel.exceptions.create(6017, "HY000");
        }

        // The operation is closed before the reader is swapped, so its reply is read from the wire
        // rather than from the cache.
        closeOperation();
        super.reader = streamBuffer;

        return rows;

    }

    /**
     * InputStream over one column value, reading either a fixed byte count or up to a tab; it
     * shares bytesRead and delimiterFound with the outer statement.
     */
    public class ColumnStream extends InputStream {

        int length;
        boolean delimited;

        /**
         * Resets the shared counters; must be called before each value is read, since the stream
         * object is reused.
         */
        final void configure(final int length, final boolean textual) {
            this.length = length;
            HiveServer1Statement.this.bytesRead = 0;
            this.delimited = textual;
            HiveServer1Statement.this.delimiterFound = false;
        }

        @Override
        public int available() {
            // Reports no bytes as available, so callers cannot size reads from it.
            return 0;
        }

        @Override
        public void close() {

        }

        @Override
        public void mark(int readlimit) {

        }

        @Override
        public boolean markSupported() {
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

        }

        @Override
        public long skip(long n) {
            return 0;
        }

        @Override
        public int read(byte[] target, int offset, int count) {
            // The stream ends when the set length has been handed out or a tab has been consumed.
            if ((bytesRead == length) || delimiterFound) {
                return -1;
            }

            int readLen = count;
            // readLen caps the read at the bytes left: with length 10, 8 already read and count 5,
            // readLen is 2. In text mode readLen is passed only as the refill size, and scanning
            // is bounded by count.
            if ((bytesRead + count) > length) {
                readLen = length - bytesRead;
            }
            try {
                // read(byte[], int, int) here declares no checked exception, so a SQLException
                // from the reader is wrapped in a RuntimeException.
                int numBytes = delimited ? readDelimited(target, offset,
                        count, readLen) : readBytesInto(target,
                        offset, readLen);
                // In text mode zero bytes means a tab came first, which is the end of the value.
                if (delimited && 0 == numBytes) {
                    return -1;
                }
                HiveServer1Statement.this.bytesRead += numBytes;
                return numBytes;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

}
