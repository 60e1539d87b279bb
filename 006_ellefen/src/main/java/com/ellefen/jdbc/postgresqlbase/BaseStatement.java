package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.jdbc.base.AbstractCallableStatement;
import com.ellefen.jdbc.base.NotSupported;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The JDBC Statement, PreparedStatement and CallableStatement of the driver:
 * runs its text through a BaseImplStatement and steps through the results.
 */
public class BaseStatement extends AbstractCallableStatement implements StatementContext
{
    private final BaseConnection connection;
    private final ExceptionFactory exceptions;
    private final int resultSetType;
    private volatile BaseImplStatement impl;
    // a prepared statement's text and parameters
    private SqlStatement sql;
    private ParameterSet parameters;
    private final ArrayList<ParameterSet> batch = new ArrayList<ParameterSet>();
    private final ArrayList<String> batchSql = new ArrayList<String>();
    private BaseResultSet resultSet;
    private int updateCount = -1;
    // the execution has results not yet read
    private boolean pending;
    private boolean closed;
    private boolean wasNull;

    /**
     * With text null this is a plain Statement, and sql, parameters and impl stay null until an
     * execute. With text it is prepared here, once, with one parameter set.
     */
    BaseStatement(BaseConnection connection, String text, int resultSetType) throws SQLException
    {
        this.connection = connection;
        this.exceptions = connection.getExceptionFactory();
        this.resultSetType = resultSetType;
        if (text != null)
        {
            sql = new SqlStatement(text);
            parameters = new ParameterSet(sql.getParameterCount());
            connection.claim(this);
            impl = newImpl(sql);
            impl.parameterSets = Collections.singletonList(parameters);
            impl.prepare(parameters);
            // the result's columns are described while nothing else is pending
            impl.fetchResults(null);
        }
    }

    /**
     * Each new implementation statement is set up on the connection's implementation connection
     * and reset to the given SQL before use.
     */
    private BaseImplStatement newImpl(SqlStatement statement) throws SQLException
    {
        connection.checkOpen();
        BaseImplStatement st = connection.implConnection.createImplStatement(statement);
        st.setup(connection.implConnection, this);
        st.reset(statement);
        return st;
    }

    private void checkOpen() throws SQLException
    {
        // A closed statement fails before the connection is checked.
        if (closed)
            throw exceptions.create(6005);
        connection.checkOpen();
    }

    private void checkPrepared(String method) throws SQLException
    {
        // The PreparedStatement and CallableStatement methods need the text given at creation.
        if (sql == null)
            throw NotSupported.feature("Statement." + method + " without SQL text");
    }

    // Ends the previous execution: reads what it left unread; its result set is closed
    void drain() throws SQLException
    {
        if (resultSet != null)
            resultSet.close();
        resultSet = null;
        updateCount = -1;
        // pending is cleared before stepping, so an error while reading leaves nothing pending for
        // the next drain. Step 1 is the end of the results; rows and counts before it are dropped.
        if (pending)
        {
            pending = false;
            while (impl.executeStep() != 1)
                ;
        }
    }

    // Takes the wire from the statement that used it last
    private void start() throws SQLException
    {
        checkOpen();
        connection.claim(this);
        // claim comes first: the wire must be this statement's before its own leftovers are read
        // from it.
        drain();
    }

    /**
     * Step codes: 1 ends the results, 2 is a result set, 3 is an update count. This returns true
     * only for a result set; false with updateCount -1 means no more results.
     */
    private boolean nextResult() throws SQLException
    {
        if (resultSet != null)
            resultSet.close();
        resultSet = null;
        updateCount = -1;
        while (pending)
        {
            int step;
            try
            {
                step = impl.executeStep();
            }
            catch (SQLException e)
            {
                // After an error nothing more is read for this execution.
                pending = false;
                throw e;
            }
            if (step == 1)
            {
                pending = false;
            }
            else if (step == 3)
            {
                updateCount = impl.getUpdateCount();
                return false;
            }
            else if (step == 2)
            {
                ResultColumns columns = impl.fetchResults(null);
                // Only forward-only result sets use the default cursor; the other types get
                // createCursor(1).
                BaseCursor cursor = (resultSetType == ResultSet.TYPE_FORWARD_ONLY) ? impl.createDefaultCursor() : impl.createCursor(1);
                resultSet = new BaseResultSet(this, columns, cursor, resultSetType);
                return true;
            }
        }
        return false;
    }

    // Executes; a statement without rows or count (DDL) counts 0
    private boolean run(BaseImplStatement st) throws SQLException
    {
        connection.claim(this);
        st.execute();
        pending = true;
        if (nextResult())
            return true;
        updateCount = Math.max(updateCount, 0);
        return false;
    }

    // ---- Statement

    @Override
    public boolean execute(String text) throws SQLException
    {
        // A prepared statement keeps its own text and takes no other.
        if (sql != null)
            throw NotSupported.feature("PreparedStatement.execute with SQL text");
        start();
        // start() has already read what the old implementation left unread, so it can be closed.
        if (impl != null)
            impl.close();
        impl = newImpl(new SqlStatement(text));
        return run(impl);
    }

    @Override
    public ResultSet executeQuery(String text) throws SQLException
    {
        if (!execute(text))
            throw exceptions.create(6007);
        return resultSet;
    }

    @Override
    public int executeUpdate(String text) throws SQLException
    {
        if (execute(text))
            throw exceptions.create(6008);
        // A statement without a count reads as 0 here, never -1.
        return Math.max(updateCount, 0);
    }

    @Override
    public ResultSet getResultSet() throws SQLException
    {
        checkOpen();
        return resultSet;
    }

    @Override
    public int getUpdateCount() throws SQLException
    {
        checkOpen();
        return updateCount;
    }

    @Override
    public boolean getMoreResults() throws SQLException
    {
        checkOpen();
        return nextResult();
    }

    @Override
    public void addBatch(String text) throws SQLException
    {
        checkOpen();
        batchSql.add(text);
    }

    @Override
    public void clearBatch() throws SQLException
    {
        batch.clear();
        batchSql.clear();
    }

    @Override
    public int[] executeBatch() throws SQLException
    {
        // The finally clause clears both batch lists, whether the batch succeeds or fails.
        start();
        try
        {
            if (sql == null)
            {
                // An empty batch returns no counts and sends nothing.
                if (batchSql.isEmpty())
                    return new int[0];
                if (impl != null)
                    impl.close();
                // A plain statement's batch runs as one statement made of all its texts, with no
                // parameter sets.
                impl = newImpl(new SqlStatement(new ArrayList<String>(batchSql)));
                impl.parameterSets = null;
                impl.executeBatch();
                return impl.getUpdateCounts();
            }
            if (batch.isEmpty())
                return new int[0];
            // This is a copy, since clearBatch in the finally clause empties batch.
            impl.parameterSets = new ArrayList<ParameterSet>(batch);
            impl.batchInfo.rowCount = batch.size();
            // When the implementation cannot batch and the text can repeat its VALUES list, the
            // rows go as multi-row inserts. Otherwise executeBatch runs anyway.
            if (!impl.canBatch())
            {
                SqlStatement multi = sql.repeatValues(2);
                if (multi != null)
                    return executeMultiRow();
            }
            impl.executeBatch();
            return impl.getUpdateCounts();
        }
        finally
        {
            clearBatch();
        }
    }

    // The batch's rows as inserts of many rows each
    private int[] executeMultiRow() throws SQLException
    {
        int perRow = parameters.getCount();
        // Both Math.max calls keep at least one row per insert, even with no parameters or a
        // maximum below perRow.
        int rowsPerInsert = Math.max(1, impl.getMaxBatchSize() / Math.max(1, perRow));
        int[] counts = new int[batch.size()];
        for (int first = 0; first < counts.length; first += rowsPerInsert)
        {
            int rows = Math.min(rowsPerInsert, counts.length - first);
            ParameterSet set = new ParameterSet(perRow * rows);
            for (int r = 0; r < rows; r++)
                System.arraycopy(batch.get(first + r).inputs, 0, set.inputs, r * perRow, perRow);
            SqlStatement multi = sql.repeatValues(rows);
            BaseImplStatement st = newImpl(multi);
            try
            {
                st.parameterSets = Collections.singletonList(set);
                st.prepare(set);
                st.execute();
                int count = -1;
                for (int step; (step = st.executeStep()) != 1; )
                    if (step == 3)
                        count = st.getUpdateCount();
                // Each row counts 1 only when the server's count equals the rows sent. Otherwise,
                // including when no count came, the rows get SUCCESS_NO_INFO.
                Arrays.fill(counts, first, first + rows, (count == rows) ? 1 : Statement.SUCCESS_NO_INFO);
            }
            catch (SQLException e)
            {
                // The exception carries only the counts of the inserts that completed before this
                // one.
                throw new BaseBatchUpdateException(e, Arrays.copyOf(counts, first));
            }
            finally
            {
                // Each insert's implementation statement is closed, also after an error.
                st.close();
            }
        }
        return counts;
    }

    @Override
    public void cancel() throws SQLException
    {
        checkOpen();
        // impl is read once, since cancel may come from another thread while execute replaces it.
        BaseImplStatement st = impl;
        if (st != null)
            st.sendCancelRequest();
    }

    @Override
    public void close() throws SQLException
    {
        // Closing twice does nothing. With the connection closed nothing is sent, and closed is
        // set even when closing fails.
        if (closed)
            return;
        try
        {
            if (!connection.isClosed())
            {
                start();
                if (impl != null)
                    impl.close();
            }
        }
        finally
        {
            closed = true;
        }
    }

    @Override
    public boolean isClosed() throws SQLException
    {
        return closed;
    }

    @Override
    public Connection getConnection() throws SQLException
    {
        checkOpen();
        return connection;
    }

    @Override
    public int getResultSetType() throws SQLException
    {
        return resultSetType;
    }

    @Override
    public int getResultSetConcurrency() throws SQLException
    {
        return ResultSet.CONCUR_READ_ONLY;
    }

    // ---- PreparedStatement

    @Override
    public boolean execute() throws SQLException
    {
        checkPrepared("execute");
        start();
        // This is reset to the single parameter set, which executeBatch may have replaced.
        impl.parameterSets = Collections.singletonList(parameters);
        // A CALL has its column info loaded from the parameters before it runs.
        if (sql.getStatementType() == SqlStatement.CALL)
            impl.loadColumnInfo(parameters);
        return run(impl);
    }

    @Override
    public ResultSet executeQuery() throws SQLException
    {
        if (!execute())
            throw exceptions.create(6007);
        return resultSet;
    }

    @Override
    public int executeUpdate() throws SQLException
    {
        if (execute())
            throw exceptions.create(6008);
        return Math.max(updateCount, 0);
    }

    @Override
    public void addBatch() throws SQLException
    {
        checkPrepared("addBatch");
        checkOpen();
        batch.add(new ParameterSet(parameters));
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException
    {
        checkPrepared("getMetaData");
        checkOpen();
        connection.claim(this);
        ResultColumns columns = impl.fetchResults(null);
        return (columns == null) ? null : new BaseResultSetMetaData(columns);
    }

    private int index(int parameterIndex) throws SQLException
    {
        checkPrepared("setting parameters");
        checkOpen();
        // Parameter indexes are 1-based. An index outside 1 to the parameter count fails with the
        // index in the message.
        if (parameterIndex < 1 || parameterIndex > parameters.getCount())
            throw exceptions.createExceptionWithArgs(6004, new String[] { String.valueOf(parameterIndex) });
        return parameterIndex - 1;
    }

    @Override
    public void setObject(int parameterIndex, Object x) throws SQLException
    {
        parameters.inputs[index(parameterIndex)] = new ParameterValue(new DataValue(x), Types.OTHER);
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException
    {
        parameters.inputs[index(parameterIndex)] = new ParameterValue(new DataValue(x), targetSqlType);
    }

    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException
    {
        // The null value is given the category of sqlType.
        parameters.inputs[index(parameterIndex)] = new ParameterValue(new DataValue(null, DataValue.typeCategory(sqlType)), sqlType);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException
    {
        setBinaryStream(parameterIndex, x, (long)length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
    {
        // A null stream sets a null parameter; any other stream is wrapped with its length.
        setObject(parameterIndex, (x == null) ? null : new LengthAwareInputStream(x, length));
    }

    @Override
    public void clearParameters() throws SQLException
    {
        checkPrepared("clearParameters");
        // Only inputs are cleared; registered out parameters stay.
        Arrays.fill(parameters.inputs, null);
    }

    // ---- CallableStatement

    @Override
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException
    {
        parameters.outputs[index(parameterIndex)] = new ParameterValue(null, sqlType);
    }

    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException
    {
        registerOutParameter(parameterIndex, sqlType);
    }

    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException
    {
        registerOutParameter(parameterIndex, sqlType);
    }

    private DataValue output(int parameterIndex) throws SQLException
    {
        // An index never given to registerOutParameter fails like an index out of range.
        ParameterValue p = parameters.outputs[index(parameterIndex)];
        if (p == null)
            throw exceptions.createExceptionWithArgs(6004, new String[] { String.valueOf(parameterIndex) });
        DataValue value = p.getValue();
        // A missing value reads as SQL NULL, and every read sets wasNull.
        if (value == null)
            value = new DataValue(null, 0);
        wasNull = value.isNull();
        return value;
    }

    @Override
    public boolean wasNull() throws SQLException
    {
        return wasNull;
    }

    @Override
    public String getString(int i) throws SQLException
    {
        return output(i).getString(-1, exceptions);
    }

    @Override
    public boolean getBoolean(int i) throws SQLException
    {
        return output(i).getBoolean(exceptions);
    }

    @Override
    public byte getByte(int i) throws SQLException
    {
        return output(i).getByte(exceptions);
    }

    @Override
    public short getShort(int i) throws SQLException
    {
        return output(i).getShort(exceptions);
    }

    @Override
    public int getInt(int i) throws SQLException
    {
        return output(i).getInt(exceptions);
    }

    @Override
    public long getLong(int i) throws SQLException
    {
        return output(i).getLong(exceptions);
    }

    @Override
    public float getFloat(int i) throws SQLException
    {
        return output(i).getFloat(exceptions);
    }

    @Override
    public double getDouble(int i) throws SQLException
    {
        return output(i).getDouble(exceptions);
    }

    @Override
    public BigDecimal getBigDecimal(int i) throws SQLException
    {
        return output(i).getBigDecimal(exceptions);
    }

    @Override
    public byte[] getBytes(int i) throws SQLException
    {
        return output(i).getBytes(-1, exceptions);
    }

    @Override
    public Date getDate(int i) throws SQLException
    {
        return output(i).getDate(-1, exceptions);
    }

    @Override
    public Time getTime(int i) throws SQLException
    {
        return output(i).getTime(-1, exceptions);
    }

    @Override
    public Timestamp getTimestamp(int i) throws SQLException
    {
        return output(i).getTimestamp(-1, exceptions);
    }

    @Override
    public Object getObject(int i) throws SQLException
    {
        DataValue value = output(i);
        // SQL NULL is returned as Java null.
        return value.isNull() ? null : value.getObject();
    }
}
