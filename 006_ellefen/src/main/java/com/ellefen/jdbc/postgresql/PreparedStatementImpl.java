/*
 * Runs one SQL statement over the PostgreSQL frontend/backend protocol. prepare assigns a server
 * statement name and numbered $n markers, then, except for CALL, sends Parse/Describe/Sync and
 * reads the replies. execute sends Bind/Execute/Sync, or a simple Query when not prepared, and
 * executeStep and processResponses then read replies and set the state that callers poll.
 * executeBatch sends many Bind/Execute pairs or one semicolon-joined query and collects update
 * counts. columns, the format arrays, state and updateCounts are shared across these calls, and
 * close drains pending replies and deallocates the statement.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseCursor;
import com.ellefen.jdbc.postgresqlbase.BaseImplConnection;
import com.ellefen.jdbc.postgresqlbase.BaseImplStatement;
import com.ellefen.jdbc.postgresqlbase.DataValue;
import com.ellefen.jdbc.postgresqlbase.LengthAwareInputStream;
import com.ellefen.jdbc.postgresqlbase.LobValue;
import com.ellefen.jdbc.postgresqlbase.ParameterInfo;
import com.ellefen.jdbc.postgresqlbase.ParameterSet;
import com.ellefen.jdbc.postgresqlbase.ParameterValue;
import com.ellefen.jdbc.postgresqlbase.ResultColumns;
import com.ellefen.jdbc.postgresqlbase.SqlStatement;
import com.ellefen.jdbc.postgresqlbase.StatementContext;

import java.io.InputStream;
import java.sql.BatchUpdateException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PreparedStatementImpl extends BaseImplStatement
{
  private static String footprint = "$Revision: #24 $";

  private PostgreSQLImplConnection connection;
  com.ellefen.jdbc.postgresql.wp.WireConnection wireConnection;
  com.ellefen.jdbc.postgresql.wp.ProtocolChannel channel;
  public String statementName;
  /**
   * prepared is set by prepare, while parseComplete is set only once the server confirms a Parse
   * sent while prepared. parseComplete gates both re-sending the Parse in execute and the
   * DEALLOCATE in close.
   */
  private boolean prepared;
  private boolean parseComplete;
  public boolean hasReturnParam;
  public String procedureName;
  // 0 after sending, 1 complete, 2 result rows pending, 3 update count available
  public int state;
  private boolean outputsRead;
  private boolean hasOutputParams;
  private int updateCount;
  public ColumnInfo[] columns;
  /**
   * Built in execute only while null: two bytes per column, with the high byte zero and the low
   * byte the column's format code, written into Bind as 16-bit values.
   */
  private byte[] resultFormats;
  private byte[] parameterFormats;
  private int[] updateCounts;
  /**
   * -1 forces parameterFormats to be built on the first writeParameters call; after that it is
   * rebuilt only when the number of sent parameters changes.
   */
  private int cachedParamCount = -1;
  /**
   * Sized by allocSkippedColumns. loadColumnInfo walks it, and a true entry consumes a metadata
   * row without producing a ParameterInfo.
   */
  boolean[] skippedColumns;

  PreparedStatementImpl(PostgreSQLImplConnection conn)
  {
    connection = conn;
    wireConnection = connection.wireConnection;
    // state starts at 1, so executeStep reports completion before anything has been sent.
    state = 1;
  }

  @Override
  public void setup(BaseImplConnection conn, StatementContext info)
  {
    super.setup(conn, info);
    // The channel is created here rather than in the constructor because it needs the
    // StatementContext handed to setup; every protocol method uses it, so setup must run first.
    channel = new com.ellefen.jdbc.postgresql.wp.ProtocolChannel(wireConnection, info);
  }

  final boolean[] allocSkippedColumns(int count)
  {
    skippedColumns = new boolean[count];
    return skippedColumns;
  }

  // Parse, Describe and Sync sent together, then the responses are read
 private final void sendDescribe(ParameterSet desc)
    throws SQLException
  {
    // The Parse body is the statement name, the SQL text, and then a count of parameter type oids.
    // Only CALL statements list oids, so for any other statement all parameter types are left to
    // the server.
    com.ellefen.jdbc.postgresql.wp.MessageBuilder message = this.channel.beginMessage('P');
    message.writeString(this.statementName);
    message.writeString(super.statement.getSql());
    int paramCount = super.statement.getParameterCount();
    int j = 0;

    if (super.statement.getStatementType() == SqlStatement.CALL)
    {
      // With a return parameter, slot 0 is skipped and the declared count drops by one. For
      // example, paramCount 3 gives a count of 2 with oids for slots 1 and 2. hasOutputParams is
      // set because the return value comes back as an output.
      if (this.hasReturnParam)
      {
        j = 1;
        message.writeInt16(paramCount - j);
        this.hasOutputParams = true;
      }
      else
      {
        message.writeInt16(paramCount);
      }

      // Only the first parameter set is consulted, so every later set is bound against these same
      // oids.
      ParameterSet firstSet = super.parameterSets.get(0);

      while (j < paramCount)
      {
        int hasInput = 0;
        int hasOutput = 0;

        if (firstSet.inputs[j] != null)
          hasInput = 1;
        if (firstSet.outputs[j] != null)
        {
          hasOutput = 1;
          this.hasOutputParams = true;
        }

        // A slot with an output but no input gets the fixed oid 2278. Otherwise the oid comes from
        // the described ParameterInfo, else from the input's SQL type when describeParameterTypes
        // is on, else 0, which leaves the type to the server.
        if ((hasOutput != 0) && (hasInput == 0))
        {
          message.writeInt32(2278);
        }
        else
        {
          ParameterInfo info = firstSet.getInfo(j);
          int typeOid = (info != null ? info.typeOid : (this.connection.describeParameterTypes) ? PostgreSQLImplConnection.oidForSqlType(firstSet.inputs[j].sqlType) : 0);
          message.writeInt32(typeOid);
        }
        j++;
      }

    }
    else
    {
      message.writeInt16(0);
    }

    // Describe and Sync are queued into the same buffer, so one flush sends all three messages.
    // processResponses then reads the replies, including the parameter and row descriptions,
    // normally up to ReadyForQuery.
    message.nextMessage('D');
    message.writeByte((byte)83);
    message.writeString(this.statementName);
    message.nextMessage('S');
    this.channel.flush();

    processResponses(desc);
  }

  @Override
  public void prepare(ParameterSet desc)
    throws SQLException
  {
    this.prepared = true;
    int j = 0;
    int i = 1;

    // The name is PS plus the connection's next statement id, for example PS7 for id 7. Bind,
    // DEALLOCATE and getStatementName all use it.
    this.statementName = ("PS" + this.connection.nextStatementId());

    // The return-value slot gets an empty marker and the remaining slots are numbered from $1.
    // With a return parameter and 3 slots, the markers are '', $1 and $2.
    if (this.hasReturnParam)
    {
      super.statement.setParameterMarker(0, "");
      j++;
    }
    int k = super.statement.getParameterCount();
    while (j < k)
      super.statement.setParameterMarker(j++, "$" + i++);

    // For CALL statements the describe is deferred: parseComplete stays false, so execute sends it
    // once the parameter sets, whose inputs and outputs decide the oids, are filled.
    if (super.statement.getStatementType() == SqlStatement.CALL) {
      return;
    }
    sendDescribe(desc);
  }

  @Override
  public void execute()
    throws SQLException
  {
    // Clearing updateCounts makes executeStep read replies instead of reporting the previous batch
    // as finished.
    this.state = 0;
    this.updateCounts = null;

    if (this.prepared)
    {
      if (!this.parseComplete) {
        // The first execute of a CALL, or of any prepared statement whose Parse is not yet
        // confirmed, sends Parse/Describe now and reads those replies before binding.
        sendDescribe(super.parameterSets.get(0));
      }
      // Reset again because the describe's reply reading sets state to 1 on ReadyForQuery.
      this.state = 0;
      // Bind targets the unnamed portal (the empty string) and the prepared statement name,
      // followed by the parameters.
      com.ellefen.jdbc.postgresql.wp.MessageBuilder message = this.channel.beginMessage('B');
      message.writeEmptyString();
      message.writeString(this.statementName);
      writeParameters(message, super.parameterSets.get(0));
      // Without a row description no result format codes are sent, so the server's default applies
      // to every column. Otherwise one code per column is sent; for example, format codes 1,0,1
      // give the bytes 0,1,0,0,0,1.
      if (this.columns == null)
      {
        message.writeZeroCount();
      }
      else
      {
        int columnCount = this.columns.length;
        if (this.resultFormats == null)
        {
          this.resultFormats = new byte[columnCount << 1];
          for (int j = 0; j < columnCount; j++)
          {
            this.resultFormats[((j << 1) + 1)] = (byte)this.columns[j].formatCode;
          }
        }
        message.writeInt16(columnCount);
        message.writeBytes(this.resultFormats, 0, this.resultFormats.length);
      }
      message.nextMessage('E');
      message.writeEmptyString();
      // Execute runs the unnamed portal with maxRows as its row limit, and the Sync after it
      // closes the extended-query sequence.
      message.writeInt32(super.maxRows);
      message.nextMessage('S');
    }
    else
    {
      // Without prepare, the SQL goes as a single simple Query message and nothing is bound.
      this.channel.beginMessage('Q').writeString(super.statement.getSql());
    }
    // Clearing outputsRead lets the next data row for a call with outputs fill the output
    // parameters.
    this.outputsRead = false;
    this.channel.flush();
  }

  @Override
  public int executeStep()
    throws SQLException
  {
    // State 1 means the last exchange has finished, so it is reported without reading anything.
    if (this.state == 1)
    {
      return 1;
    }

    // Once executeBatch has set updateCounts, all replies are already read and 3 is reported.
    // Otherwise replies are read until processResponses settles a state. If the next message is
    // ReadyForQuery, it is consumed here: the earlier state is returned, but the stored state
    // becomes 1 so the following call reports completion.
    if (this.updateCounts == null)
    {
      ParameterSet firstSet = null;

      if (super.parameterSets != null)
        firstSet = super.parameterSets.get(0);
      processResponses(firstSet);
      if (this.state == 1)
        return 1;
      int i = this.state;
      if (this.channel.peekMessageType() == 90)
      {
        this.channel.acceptMessageType();
        this.channel.finishReadyForQuery();
        this.state = 1;
        return i;
      }
      return i;
    }

    return 3;
  }

  @Override
  public ResultColumns fetchResults(ResultColumns srcrs)
    throws SQLException
  {
    // A non-zero resultMode returns the caller's columns unchanged.
    if (super.resultMode != 0)
    {
      return srcrs;
    }
    if (this.columns != null)
    {
      // Metadata is refreshed only when the connection asks for it, there are columns, and no rows
      // are pending (state 2). refreshColumns sends its own query on the same wire connection, so
      // it cannot run while rows are still unread.
      if ((this.connection.fetchColumnMetadata) && (this.columns.length > 0) && (this.state != 2))
      {
        refreshColumns(super.statement);
      }
      // Each call returns a new ResultColumns holding the same ColumnInfo objects.
      ResultColumns columns = new ResultColumns();
      for (int i = 0; i < this.columns.length; i++)
      {
        columns.add(this.columns[i]);
      }
      return columns;
    }
    return null;
  }

  public void refreshColumns(SqlStatement sql)
    throws SQLException
  {
    // A second channel on the same wire connection carries one simple catalog query that joins
    // class, namespace, attribute, type, default and constraint rows.
    com.ellefen.jdbc.postgresql.wp.ProtocolChannel metadataChannel = new com.ellefen.jdbc.postgresql.wp.ProtocolChannel(this.wireConnection, super.context);

    int lastOid = 0;
    int j = 0;
    int oidCount = 0;
    int unnumberedColumns = 0;
    StringBuilder query = new StringBuilder(4096);

    query.append("select c.oid,a.attnum,n.nspname,c.relname,a.attname,t.typname,a.attnotnull,pg_catalog.pg_get_expr(d.adbin,d.adrelid),r.contype from ((((pg_catalog.pg_class c inner join pg_catalog.pg_namespace n on n.oid=c.relnamespace and (");

    // Table oids become or-terms. Zero and negative oids are skipped, as is an oid equal to the
    // one just before it. For example, oids 10,10,0,12,10 give c.oid=10 or c.oid=12 or c.oid=10.
    for (j = 0; j < this.columns.length; j++)
    {
      if ((lastOid != this.columns[j].tableOid) && (this.columns[j].tableOid > 0))
      {
        lastOid = this.columns[j].tableOid;
        if (oidCount > 0)
          query.append(" or ");
        oidCount++;
        query.append("c.oid=");
        query.append(this.columns[j].tableOid);
      }
    }

    // With no positive table oid the query is never sent and columns stay as they are.
    if (oidCount > 0)
    {
      query.append(")) inner join pg_catalog.pg_attribute a on (not a.attisdropped) and ");

      // The statement counts as select-all when a '*' after position 0 comes before the first
      // "from" in the lowercased SQL; "select * from t" has * at 7 and from at 9. In that case
      // every attribute with attnum>0 is fetched; otherwise there is one attnum term per result
      // column.
      String str = sql.getSql().toLowerCase();
      int fromIndex = str.indexOf("from");
      int starIndex = str.indexOf("*");
      boolean selectsAll = starIndex > 0 && fromIndex > starIndex;

      if (selectsAll)
      {
        query.append("a.attnum>0");
      }
      else
      {
        query.append("(");
        int termCount = 0;
        for (j = 0; j < this.columns.length; j++)
        {
          // Columns numbered 0 still add an attnum=0 term, and their count is passed on to
          // readColumnMetadata.
          if (this.columns[j].columnNumber == 0)
            unnumberedColumns++;
          if (termCount > 0)
            query.append(" or ");
          termCount++;
          query.append("a.attnum=");
          query.append(Short.toString(this.columns[j].columnNumber));
        }
        query.append(")");
      }
      query.append(" and a.attrelid=c.oid) inner join pg_catalog.pg_type t on t.oid=a.atttypid) left outer join pg_attrdef d on a.atthasdef and d.adrelid=a.attrelid and d.adnum=a.attnum)");

      query.append(" left outer join pg_constraint r on r.conrelid=a.attrelid and r.conkey=array[a.attnum]");
      metadataChannel.beginMessage('Q').writeString(query.toString());
      this.outputsRead = false;
      metadataChannel.flush();
      // Only a reply that starts with a row description replaces columns; any other reply is
      // discarded and the old columns are kept.
      if (84 == metadataChannel.readMessageType())
      {
        this.columns = metadataChannel.readColumnMetadata(this.connection.supportsMultiRowInsert, this.columns, unnumberedColumns);
      }
      else
        metadataChannel.discardResponses();
    }
  }

  @Override
  public int getUpdateCount()
    throws SQLException
  {
    return this.updateCount;
  }

  @Override
  public void close() throws SQLException
  {
    // Leftover replies are drained only in states 2 and 3, before the DEALLOCATE is sent on the
    // connection.
    if ((this.state != 0) && (this.state != 1))
      this.channel.discardResponses();
    // The name is double-quoted with embedded quotes doubled, so PS7 gives DEALLOCATE "PS7". Only
    // statements whose Parse the server confirmed are deallocated.
    if (this.parseComplete)
      this.connection.executeInternal("DEALLOCATE \"" + String.valueOf(this.statementName).replace("\"", "\"\"") + "\"");
    releaseLargeObjects();
  }

  public void releaseLargeObjects()
  {
    if (this.columns == null)
    {
      return;
    }
    int count = this.columns.length;
    try
    {
      for (int i = 0; i < count; i++)
      {
        if (this.columns[i] == null)
        {
          continue;
        }

        // Values with type code 166 or 172 are cast to LobValue and freed. The catch sits outside
        // the loop, so the first SQLException ends the pass without being reported.
        int typeCode = this.columns[i].value.getTypeCode();
        if ((typeCode == 166) || (typeCode == 172))
        {
          ((LobValue)this.columns[i].value).free();
        }
      }
    }
    catch (SQLException ignored)
    {
    }
  }

  @Override
  public void sendCancelRequest()
    throws SQLException
  {
    // The protocol takes a cancel request only on a separate connection, so a new wire connection
    // carries this single message and is then closed.
    com.ellefen.jdbc.postgresql.wp.WireConnection cancelConnection = new com.ellefen.jdbc.postgresql.wp.WireConnection(this.connection);
    com.ellefen.jdbc.postgresql.wp.ProtocolChannel cancelChannel = new com.ellefen.jdbc.postgresql.wp.ProtocolChannel(cancelConnection, super.context);
    com.ellefen.jdbc.postgresql.wp.MessageBuilder message = cancelChannel.beginMessage('\0');
    // cancel request code, then the backend process id and secret key
    message.writeInt32(80877102);
    message.writeInt32(this.connection.backendProcessId);
    message.writeInt32(this.connection.backendSecretKey);
    cancelChannel.flush();

    // This flag makes processResponses, when it meets a row description outside a Parse, drain the
    // rest and throw error 6078 with SQLSTATE HY008.
    this.channel.cancelRequested = true;

    cancelConnection.close();
  }

  @Override
  public void sync() throws SQLException
  {
    // Drains whatever replies are still unread on the channel.
    this.channel.discardResponses();
  }

  @Override
  public ResultColumns getGeneratedKeys() throws SQLException
  {
    return null;
  }

  @Override
  public boolean canBatch()
  {
    // canBatch is the negation of isMultiRowBatch.
    if (isMultiRowBatch())
      return false;
    return true;
  }

  @Override
  public boolean isMultiRowBatch()
  {
    // Only INSERTs with more than one batch row qualify. A non-empty BatchMechanism property
    // decides on its own: MultiRowInsert, in any case, turns it on and any other value leaves it
    // off. When the property is absent or empty, supportsMultiRowInsert decides.
    if (super.statement.getStatementType() != SqlStatement.INSERT)
      return false;
    if (super.batchInfo.getRowCount() <= 1)
    {
      return false;
    }
    boolean multiRow = false;

    String str = super.implConnection.properties.getProperty("BatchMechanism");
    if ((str != null) && (str.length() != 0))
    {
      if (str.equalsIgnoreCase("MultiRowInsert")) {
        multiRow = true;
      }

    }
    else if (this.connection.supportsMultiRowInsert)
    {
      multiRow = true;
    }
    return multiRow;
  }

  @Override
  public int getMaxBatchSize()
  {
    return 32767;
  }

  @Override
  public boolean supportsBatching()
  {
    return true;
  }

  @Override
  public void executeBatch() throws SQLException, BatchUpdateException
  {
    this.state = 0;
    // Read before sending; when set, the first pair of replies gets the special check below.
    boolean waitForCommandComplete = this.wireConnection.waitForCommandComplete;
    int k;
    int i;
    if (super.parameterSets != null)
    {
      // A query in a batch is refused before anything is sent, with a BaseBatchUpdateException
      // carrying an empty count array.
      if (super.statement.getStatementType() == SqlStatement.QUERY)
      {
        throw new com.ellefen.jdbc.postgresqlbase.BaseBatchUpdateException(this.connection.exceptions.createException(6053), new int[0]);
      }

      k = super.parameterSets.size();
      // Each parameter set becomes a Bind/Execute pair on the unnamed portal, with no result
      // formats and a row limit of 0. All pairs share one buffer, and a single Sync closes the
      // batch, so after an error the server skips the remaining messages up to that Sync.
      com.ellefen.jdbc.postgresql.wp.MessageBuilder message = channel.beginMessage('B');
      for (i = 0; i < k; i++)
      {
        message.writeEmptyString();
        message.writeString(this.statementName);
        writeParameters(message, super.parameterSets.get(i));
        message.writeZeroCount();
        message.nextMessage('E');
        message.writeEmptyString();
        message.writeInt32(0);
        // Bind is started after every pair except the last, whose Execute is followed by Sync
        // instead.
        if (i != k - 1)
          message.nextMessage('B');
      }
      message.nextMessage('S');
    }
    else
    {
      // Without parameter sets, each batch entry's SQL text, from SqlTextUtil.startOf(str) to
      // str.length() of SqlTextUtil.textOf(str), is joined with ';' into one simple Query. The
      // type check runs per entry, so a query entry throws before anything is sent.
      k = super.statement.getBatchCount();
      StringBuilder query = this.connection.getStringBuilder();
      i = 0;
      while (i < k)
      {
        super.statement.nextBatchEntry();
        String str = super.statement.getSql();
        if (super.statement.getStatementType() == SqlStatement.QUERY)
        {
          throw new com.ellefen.jdbc.postgresqlbase.BaseBatchUpdateException(this.connection.exceptions.createException(6053), new int[0]);
        }

        query.append(com.ellefen.postgresqlutil.SqlTextUtil.textOf(str), com.ellefen.postgresqlutil.SqlTextUtil.startOf(str), str.length());
        if (i != k - 1)
          query.append(';');
        i++;
      }

      this.channel.beginMessage('Q').writeString(query.toString());
    }
    channel.flush();
    // One count slot per entry; j is the next slot to fill.
    int[] counts = new int[k];
    int j = 0;
    // With waitForCommandComplete, a leading message of type 50 followed by a command completion
    // supplies the first count here.
    if ((waitForCommandComplete) && (channel.readMessageType() == 50) && (channel.readMessageType() == 67))
    {
      // Negative counts are clamped to 0, so -1 is stored as 0.
      counts[(j++)] = Math.max(channel.readCommandComplete(), 0);
    }
    SQLException batchError = null;
    // The loop runs until an error or ReadyForQuery arrives. Command completions beyond k entries
    // are skipped, and notices are read and dropped.
    for (i = 0; i == 0; )
      switch (channel.readMessageType())
      {
      case 69:
        batchError = this.channel.readErrorResponse();
        i = 1;
        break;
      case 67:
        if (j < k)
          counts[(j++)] = Math.max(channel.readCommandComplete(), 0);
        else
          channel.skipMessage();
        break;
      case 90:
        channel.handleReadyForQuery();
        i = 1;
        break;
      case 78:
        this.channel.readNotice();
      }

    // On success every entry has a count. On error only the j counts gathered before it are kept
    // (for example 2 of 5), and they are thrown with the server's message, SQLSTATE and vendor
    // code.
    if (batchError == null)
    {
      this.updateCounts = counts;
    }
    else
    {
      this.updateCounts = java.util.Arrays.copyOf(counts, j);
      throw new BatchUpdateException(batchError.getMessage() + " The entire batch operation was rolled back.", batchError.getSQLState(), batchError.getErrorCode(), this.updateCounts);
    }
  }

  @Override
  public int[] getUpdateCounts()
    throws SQLException
  {
    return this.updateCounts;
  }

  @Override
  public BaseCursor createCursor(int cursorType)
    throws SQLException
  {
    ResultCursor cursor;
    // Cursor type 1 gets an AlternateResultCursor and any other type a plain ResultCursor; both
    // are bound to this statement.
    if (cursorType == 1)
    {
      cursor = new AlternateResultCursor();
    }
    else
    {
      cursor = new ResultCursor();
    }
    cursor.setStatement(this);
    return cursor;
  }

  @Override
  public BaseCursor createDefaultCursor()
    throws SQLException
  {
    ResultCursor cursor = new ResultCursor();
    cursor.setStatement(this);
    return cursor;
  }

  @Override
  public int getResultType()
  {
    if (super.resultMode == 0)
      return 0;
    return 1;
  }

  @Override
  public String getCursorName()
  {
    return null;
  }

  // rows form groups of rising ordinals; returns the start row of the group with enough entries
  final int findMatchIndex(ResultSet rs, int columnCount)
    throws SQLException
  {
    int ordinal = 0;
    int rowCount = 0;
    int previousOrdinal = -1;

    int matchRow = -1;

    boolean hasRow = true;
    int groupStart = 1;
    int typeOid = 0;
    int rowNumber = 0;
    int groupSize = 0;

    // Rows are counted first and the set is rewound with beforeFirst, so it must be scrollable.
    // With no rows, 0 is returned.
    while (rs.next())
      rowCount++;
    if (rowCount == 0)
    {
      return 0;
    }
    rs.beforeFirst();

    while (hasRow)
    {
      hasRow = rs.next();
      if (hasRow)
      {
        rowNumber++;
        ordinal = rs.getInt(7);
        typeOid = rs.getInt(6);
      }

      // A group continues while the ordinal in column 7 rises; a row whose ordinal does not exceed
      // the previous one, or the end of rows, closes it. Rows whose type oid in column 6 is 1790
      // count only at ordinal 0.
      if ((ordinal > previousOrdinal) && (hasRow))
      {
        if (typeOid == 1790) {
          if (ordinal == 0)
            groupSize++;
        }
        else
        {
          groupSize++;
        }
      }
      else
      {
        // A closed group with at least columnCount entries becomes the match, and a second such
        // group throws error 7002 naming the procedure. With ordinals 0,1,2,0,1 and columnCount 3,
        // the groups start at rows 1 (size 3) and 4 (size 2), so 1 is returned.
        if (groupSize >= columnCount)
        {
          if (matchRow != -1)
          {
            String[] args = { this.procedureName };
            throw this.connection.exceptions.createExceptionWithArgs(7002, args);
          }

          matchRow = groupStart;
        }
        // The closing row opens the next group with a size of 1.
        groupSize = 1;
        groupStart = rowNumber;
      }

      previousOrdinal = ordinal;
    }

    return matchRow;
  }

  @Override
  public void loadColumnInfo(ParameterSet desc)
    throws SQLException
  {
    // Runs only before a Parse is confirmed and only when a procedure name is set.
    if (this.parseComplete)
      return;
    if (this.procedureName == null)
      return;
    ResultSet rs = null;
    Statement stmt = null;
    try {
      String str = MetaDataQueries.buildColumnsQuery(this.connection, null, this.procedureName, null);

      // A separate scroll-insensitive statement is used because findMatchIndex rewinds the rows
      // and absolute() later repositions them.
      stmt = this.connection.jdbcConnection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery(str);

      // skippedColumns must already be allocated, since its length is the expected column count. A
      // start row of 0 (no rows) or -1 (no group large enough) leaves desc unchanged.
      int startRow = findMatchIndex(rs, this.skippedColumns.length);
      if (startRow <= 0)
        return;

      boolean onRow = rs.absolute(startRow);
      int j = 0;
      for (int i = 0; i < this.skippedColumns.length; i++)
      {
        int typeOid = rs.getInt(6);

        if (i != 0)
        {
          // After the first slot, rows of type 1790 are passed over before the slot takes a row.
          while (onRow && (typeOid == 1790) && (onRow = rs.next()))
          {
            typeOid = rs.getInt(6);
          }
        }

        // Skipped slots consume a row but no info index, so j counts only kept slots: with skips
        // false,true,false the infos go to indexes 0 and 1.
        if (!this.skippedColumns[i])
        {
          if (!onRow)
            return;
          // Type details come from the connection's type lookup; nullable is fixed at 1, and mode
          // is read from column 5.
          TypeInfo typeInfo = this.connection.getTypeInfo(typeOid, -1, -1, 2, -1);
          ParameterInfo info = new ParameterInfo();
          info.typeOid = typeOid;
          info.sqlType = typeInfo.sqlType;
          info.precision = typeInfo.precision;
          info.scale = typeInfo.scale;
          info.typeName = typeInfo.typeName;
          info.autoIncrement = false;
          info.encoding = this.wireConnection.getEncoding();
          info.nullable = 1;
          info.mode = rs.getInt(5);
          info.typeCategory = DataValue.typeCategory(info.sqlType);

          desc.setInfo(j, info);
          j++;
        }

        onRow = rs.next();
      }

      return;
    }
    finally
    {
      // The nested finally still closes the statement if closing the result set throws.
      try
      {
        if (rs != null)
          rs.close();
      }
      finally
      {
        if (stmt != null)
          stmt.close();
      }
    }
  }

  @Override
  public void reset(SqlStatement sql) throws SQLException
  {
    // hasOutputParams is cleared so output detection starts fresh for the new SQL, and the old
    // columns' large objects are freed after the base reset.
    this.hasOutputParams = false;
    super.reset(sql);
    releaseLargeObjects();
  }

  @Override
  public void setConnection(BaseImplConnection connection)
  {
  }

  @Override
  public void attachCursor(BaseCursor cursor)
    throws SQLException
  {
    ((ResultCursor)cursor).setStatement(this);
  }

  public void processResponses(ParameterSet desc)
    throws SQLException
  {
    // Replies are read one at a time, returning as soon as a state is settled. Breaking to the
    // label skips the shared tail, while case 68 breaks only the switch and reaches the
    // output-parameter handling below.
    byte messageType = this.channel.readMessageType();
    boolean parseSeen = false;

    while (true)
    {
      handled:
      {
        switch (messageType)
        {
        case 49:
          // parseSeen lets later row descriptions in this same exchange update columns without
          // ending the read.
          parseSeen = true;
          if (this.prepared) {
            this.parseComplete = true;
          }
          break handled;
        case 50:
          // Type 50 ends the read with rows pending only when the connection does not wait for
          // command completion, a row description is known and no outputs are expected.
          if ((!this.wireConnection.waitForCommandComplete) && (this.columns != null) && (!this.hasOutputParams))
          {
            if (this.channel.peekMessageType() == 69)
            {
              // the error message is read next
              break handled;
            }
            this.state = 2;
            return;
          }
          break handled;
        case 67:
          // A count of -1 keeps reading; any other count is stored and ends the read in state 3.
          this.updateCount = channel.readCommandComplete();
          if (this.updateCount == -1)
          {
            break handled;
          }
          this.state = 3;
          return;
        case 68:
          break;
        case 69:
          // State 1 is set before the error built by readErrorResponse is thrown.
          this.state = 1;
          throw this.channel.readErrorResponse();
        case 78:
          this.channel.readNotice();
          break handled;
        case 83:
          // Parameter status names are matched against the tracked list. A match index of 2 sets
          // standardConformingStrings from on or off, with other values ignored, and all other
          // parameters are skipped.
          if (channel.matchParameterName(PostgreSQLImplConnection.trackedParameterNames) == 2)
          {
            String str = this.channel.readString();
            if (str.equals("on"))
            {
              this.connection.standardConformingStrings = true;
            }
            else if (str.equals("off"))
            {
              this.connection.standardConformingStrings = false;
            }

          }
          else
          {
            channel.skipParameterValue();
          }
          break handled;
        case 84:
          // After a Parse in this exchange, a row description only updates columns. Outside one it
          // means result rows follow, so columns are read and state 2 returned, unless a cancel
          // was requested.
          if (parseSeen)
          {
            this.columns = channel.readRowDescription(this.connection, super.statement.getStatementType() != SqlStatement.CALL);
            break handled;
          }
          if (channel.cancelRequested) {
            this.columns = channel.readRowDescription(this.connection, super.statement.getStatementType() != SqlStatement.CALL);
            channel.discardResponses();
            throw this.connection.exceptions.createExceptionWithState(6078, "HY008");
          }
          this.columns = channel.readRowDescription(this.connection, false);
          this.state = 2;
          return;
        case 90:
          channel.handleReadyForQuery();
          this.state = 1;
          return;
        case 116:
          // Parameter descriptions fill desc, taking the return parameter into account.
          channel.readParameterDescription(this.connection, desc, this.hasReturnParam);
          break handled;
        default:
          break handled;
        }

        // a data row carries output parameter values the first time; anything else is skipped
        if ((this.hasOutputParams) && (super.parameterSets != null) && (!this.outputsRead))
        {
          // Outputs are mapped by order: the n-th non-null output slot takes the n-th column
          // value, so outputs at slots 1 and 3 take columns 0 and 1.
          channel.readDataRow(this.columns);
          ParameterSet firstSet = super.parameterSets.get(0);
          int count = firstSet.getCount();
          int column = 0;

          for (int n = 0; n < count; n++)
          {
            ParameterValue output = firstSet.outputs[n];
            if (output != null)
            {
              output.setValue(this.columns[(column++)].value);
            }
          }
          this.outputsRead = true;
        }
        else {
          channel.skipMessage();
        }
      }
      messageType = channel.readMessageType();
    }
  }

  private final void writeParameters(com.ellefen.jdbc.postgresql.wp.MessageBuilder writer, ParameterSet paramSet)
    throws SQLException
  {
    int i = paramSet.getCount();
    // When hasReturnParam, slot 0 is the return value and is never sent; k is the first slot that
    // is sent.
    int k = this.hasReturnParam ? 1 : 0;

    // Two bytes per sent parameter, holding the format code for its oid. The codes are taken from
    // the set that triggered the rebuild and are kept while the count stays the same.
    if (this.cachedParamCount != i - k)
    {
      this.cachedParamCount = (i - k);

      this.parameterFormats = new byte[this.cachedParamCount << 1];
      int slot = 0;
      for (int n = k; n < i; n++)
      {
        ParameterInfo info = paramSet.getInfo(n);
        this.parameterFormats[((slot << 1) + 1)] = PostgreSQLImplConnection.formatCodeForOid(info.typeOid);
        slot++;
      }
    }

    // Bind carries the format-code count and the codes, then the value count again; with no
    // parameters no code bytes follow.
    writer.writeInt16(this.cachedParamCount);

    if (this.cachedParamCount > 0)
      writer.writeBytes(this.parameterFormats, 0, this.parameterFormats.length);
    writer.writeInt16(this.cachedParamCount);
    for (int j = k; j < i; j++)
    {
      ParameterValue input = paramSet.inputs[j];
      DataValue value = null;
      if (input != null)
        value = input.getValue();
      // A missing input or a null value is sent as the NULL marker.
      if ((value == null) || (value.isNull()))
      {
        writer.writeNullValue();
      }
      else {
        int valueType = value.getTypeCode();

        // The switch is on the described oid, not the Java value. Each case picks a binary writer
        // suited to the value's type code or falls back to text, and the default sends the string
        // in the connection's encoding.
        switch (paramSet.getInfo(j).typeOid)
        {
        case 1082:
          if (valueType == DataValue.DATE)
            writer.writeDateValue(value.getDate(-9999, this.connection.exceptions));
          else if (valueType == DataValue.TIMESTAMP)
            writer.writeDateFromTimestamp(value.getTimestamp(-9999, this.connection.exceptions));
          else
            writer.writeTextValue(value.getString(-1, this.connection.exceptions));
          break;
        case 1083:
        case 1266:
          if (valueType == DataValue.TIME)
            writer.writeTimeValue(value.getTime(-9999, this.connection.exceptions));
          else if (valueType == DataValue.TIMESTAMP)
            writer.writeTimeFromTimestamp(value.getTimestamp(-9999, this.connection.exceptions));
          else
            writer.writeTextValue(value.getString(-1, this.connection.exceptions));
          break;
        case 1114:
        case 1184:
          if (valueType == DataValue.TIME)
            writer.writeTimestampFromTime(value.getTime(-9999, this.connection.exceptions));
          else if (valueType == DataValue.DATE)
            writer.writeTimestampFromDate(value.getDate(-9999, this.connection.exceptions));
          else if (valueType == DataValue.TIMESTAMP)
            writer.writeTimestampValue(value.getTimestamp(-9999, this.connection.exceptions));
          else
            writer.writeTextValue(value.getString(-1, this.connection.exceptions));
          break;
        case 17:
          // A binary stream is streamed directly only when it reports its length; otherwise, with
          // length -1, the whole value is read as bytes first.
          if (valueType == DataValue.BINARYSTREAM)
          {
            InputStream in = value.getBinaryStream();
            long length = -1L;
            if(in instanceof LengthAwareInputStream)
            {
              LengthAwareInputStream sized = (LengthAwareInputStream)in;
              length = sized.getLength();
            }
            if(length == -1)
            {
              writer.writeByteaValue(value.getBytes(-1, this.connection.exceptions));
            }
            else
            {
              writer.writeByteaStream(in, length);
            }
          }
          else
          {
            writer.writeByteaValue(value.getBytes(-1, this.connection.exceptions));
          }
          break;
        case 16:
          // Boolean and numeric type codes go through getBoolean, and every other value, such as a
          // string, is sent as text.
          if ((valueType == DataValue.BOOLEAN) || (valueType == DataValue.LONG) || (valueType == DataValue.BYTE) || (valueType == DataValue.SHORT) || (valueType == DataValue.INTEGER) || (valueType == DataValue.FLOAT) || (valueType == DataValue.DOUBLE) || (valueType == DataValue.BIGDECIMAL))
            writer.writeBoolValue(value.getBoolean(this.connection.exceptions));
          else
            writer.writeTextValue(value.getString(-1, this.connection.exceptions));
          break;
        case 21:
          // These cases convert any value type directly, so conversion errors come from the
          // DataValue getters.
          writer.writeInt2Value(value.getShort(this.connection.exceptions));
          break;
        case 20:
          writer.writeInt8Value(value.getLong(this.connection.exceptions));
          break;
        case 23:
          writer.writeInt4Value(value.getInt(this.connection.exceptions));
          break;
        case 1700:
          // Boolean and integral type codes are written via getLong, while float, double,
          // BigDecimal and other values are sent as text.
          if ((valueType == DataValue.BOOLEAN) || (valueType == DataValue.LONG) || (valueType == DataValue.BYTE) || (valueType == DataValue.SHORT) || (valueType == DataValue.INTEGER))
            writer.writeNumericValue(value.getLong(this.connection.exceptions));
          else
            writer.writeTextValue(value.getString(-1, this.connection.exceptions));
          break;
        case 700:
          writer.writeFloat4Value(value.getFloat(this.connection.exceptions));
          break;
        case 701:
          writer.writeFloat8Value(value.getDouble(this.connection.exceptions));
          break;
        case 1560:
        case 1562:
          // Byte-like values become bits from their bytes, booleans a single bit, and anything
          // else goes as text.
          if ((valueType == DataValue.BYTES) || (valueType == DataValue.BINARYSTREAM) || (valueType == DataValue.BLOB))
            writer.writeBitFromBytes(value.getBytes(-1, this.connection.exceptions));
          else if (valueType == DataValue.BOOLEAN)
            writer.writeBitFromBoolean(value.getBoolean(this.connection.exceptions));
          else
            writer.writeTextValue(value.getString(-1, this.connection.exceptions));
          break;
        default:
          writer.writeEncodedValue(value.getString(-1, this.connection.exceptions), this.wireConnection.getEncoding());
        }
      }
    }
  }

  @Override
  public String getStatementName()
  {
    return this.statementName;
  }

  @Override
  public void setStatementName(String name)
  {
    // Setting the name does not re-prepare; later Bind messages and the DEALLOCATE in close use
    // the new name.
    this.statementName = name;
  }
}
