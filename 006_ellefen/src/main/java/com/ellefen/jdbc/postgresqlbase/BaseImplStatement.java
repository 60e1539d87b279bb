/*
 * Abstract base of a statement's driver side. It holds the state that BaseStatement fills in
 * before running the statement: the SQL, the parameter sets, the maximum row count, the result
 * mode, the context and the batch info. It also declares the steps a driver must implement. setup
 * binds the session and the context, and reset swaps in new SQL text while keeping every other
 * field as it was.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.List;

/**
 * The driver's side of a statement: BaseStatement prepares it, executes it
 * and steps through its results.
 * executeStep() answers 1 when the execution is done, 2 when rows are to be
 * read (fetchResults, createCursor), 3 when an update count is there.
 */
public abstract class BaseImplStatement
{
    public SqlStatement statement;
    public List<ParameterSet> parameterSets;
    public int maxRows;
    /** 0: results are read through a cursor */
    public int resultMode;
    public StatementContext context;
    /**
     * This is created with the object, so batchInfo is never null, even before any batch runs.
     */
    public BatchInfo batchInfo = new BatchInfo();
    public BaseImplConnection implConnection;

    public BaseImplStatement()
    {
    }

    /**
     * Call setup before any method that uses implConnection or context, because both are null
     * until it runs.
     */
    public void setup(BaseImplConnection conn, StatementContext info)
    {
        implConnection = conn;
        context = info;
    }

    public void reset(SqlStatement sql) throws SQLException
    {
        // Only the SQL changes here. Parameter sets, maxRows, resultMode and the statement name
        // stay as they were unless the caller resets them.
        statement = sql;
    }

    public abstract void prepare(ParameterSet desc) throws SQLException;

    public abstract void execute() throws SQLException;

    public abstract int executeStep() throws SQLException;

    public abstract ResultColumns fetchResults(ResultColumns srcrs) throws SQLException;

    public abstract int getUpdateCount() throws SQLException;

    public abstract void close() throws SQLException;

    public abstract void sendCancelRequest() throws SQLException;

    public abstract void sync() throws SQLException;

    public abstract ResultColumns getGeneratedKeys() throws SQLException;

    public abstract boolean canBatch();

    public abstract boolean isMultiRowBatch();

    public abstract int getMaxBatchSize();

    public abstract boolean supportsBatching();

    public abstract void executeBatch() throws SQLException, BatchUpdateException;

    public abstract int[] getUpdateCounts() throws SQLException;

    public abstract BaseCursor createCursor(int cursorType) throws SQLException;

    public abstract BaseCursor createDefaultCursor() throws SQLException;

    public abstract int getResultType();

    public abstract String getCursorName();

    public abstract void loadColumnInfo(ParameterSet desc) throws SQLException;

    public abstract void setConnection(BaseImplConnection connection);

    public abstract void attachCursor(BaseCursor cursor) throws SQLException;

    public abstract String getStatementName();

    public abstract void setStatementName(String name);
}
