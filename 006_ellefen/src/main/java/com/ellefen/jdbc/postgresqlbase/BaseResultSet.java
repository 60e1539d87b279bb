/*
 * Presents a statement's rows as a read-only JDBC ResultSet drawn from a BaseCursor. Each getter
 * goes through value, which checks that the set is open, that the index counted from 1 is in range
 * and that the cursor is on a row. It then fetches the value counted from 0 from the cursor and
 * records whether it was null. All scrolling calls reduce to absolute, which works only when the
 * cursor reports a row count. The stream and Clob getters also require the value to be a
 * BaseValue. Closing only marks this object as closed.
 */
package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.jdbc.base.AbstractResultSet;
import com.ellefen.jdbc.base.NotSupported;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * The rows of a result, read through the statement's cursor; the values come
 * from the driver's value classes.
 */
public class BaseResultSet extends AbstractResultSet
{
    private final BaseStatement statement;
    private final ResultColumns columns;
    private final BaseCursor cursor;
    private final int type;
    private final ExceptionFactory exceptions;
    private boolean closed;
    private boolean onRow;
    private boolean wasNull;

    BaseResultSet(BaseStatement statement, ResultColumns columns, BaseCursor cursor, int type) throws SQLException
    {
        this.statement = statement;
        this.columns = columns;
        this.cursor = cursor;
        this.type = type;
        // The statement's connection must be a BaseConnection, or this cast throws
        // ClassCastException.
        this.exceptions = ((BaseConnection)statement.getConnection()).getExceptionFactory();
    }

    private void checkOpen() throws SQLException
    {
        if (closed)
            throw exceptions.create(6005);
    }

    private DataValue value(int column) throws SQLException
    {
        checkOpen();
        // Columns count from 1, so with 3 columns both 0 and 4 raise error 6002.
        if (column < 1 || column > columns.size())
            throw exceptions.createExceptionWithArgs(6002, new String[] { String.valueOf(column) });
        // onRow is false before the first next, after the last row and after a move off the rows;
        // any getter called then raises 6006.
        if (!onRow)
            throw exceptions.create(6006);
        DataValue value = cursor.getValue(column - 1);
        // wasNull is updated on every access, even when the getter that follows fails while
        // converting the value.
        wasNull = value.isNull();
        return value;
    }

    private BaseValue lob(int column) throws SQLException
    {
        DataValue value = value(column);
        // Only BaseValue supplies streams and Clobs; any other value raises 6001.
        if (!(value instanceof BaseValue))
            throw exceptions.create(6001);
        return (BaseValue)value;
    }

    @Override
    public boolean next() throws SQLException
    {
        checkOpen();
        // After the last row, onRow becomes false, so later getters fail with 6006 rather than
        // reading stale values.
        onRow = cursor.next();
        return onRow;
    }

    @Override
    public void close() throws SQLException
    {
        // Only this flag changes, and the cursor and statement are left untouched. After this,
        // calls that check openness raise 6005.
        closed = true;
    }

    @Override
    public boolean isClosed() throws SQLException
    {
        return closed;
    }

    @Override
    public boolean wasNull() throws SQLException
    {
        return wasNull;
    }

    @Override
    public Statement getStatement() throws SQLException
    {
        return statement;
    }

    @Override
    public int getType() throws SQLException
    {
        return type;
    }

    @Override
    public int getConcurrency() throws SQLException
    {
        return ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException
    {
        checkOpen();
        return new BaseResultSetMetaData(columns);
    }

    @Override
    public int findColumn(String columnLabel) throws SQLException
    {
        checkOpen();
        // The match ignores case, and with duplicate labels the first column wins. The result
        // counts from 1.
        for (int i = 0; i < columns.size(); i++)
            if (columns.get(i).name.equalsIgnoreCase(columnLabel))
                return i + 1;
        throw exceptions.createExceptionWithArgs(6003, new String[] { columnLabel });
    }

    // ---- scrolling, for a cursor that keeps its rows

    @Override
    public boolean absolute(int row) throws SQLException
    {
        checkOpen();
        int count = cursor.getRowCount();
        // A cursor that only moves forward reports -1 rows.
        if (count < 0)
            throw NotSupported.feature("ResultSet.absolute on a forward only result set");
        // Negative rows count back from the end: with 10 rows, -1 gives 10, -2 gives 9 and -11
        // gives 0.
        int target = (row >= 0) ? row : count + 1 + row;
        // The clamp keeps the target within moveTo's range, 0..count+1. With 10 rows, absolute(15)
        // moves to 11, past the last row, and returns false.
        onRow = cursor.moveTo(Math.max(0, Math.min(target, count + 1)));
        return onRow;
    }

    @Override
    public void beforeFirst() throws SQLException
    {
        absolute(0);
    }

    @Override
    public boolean first() throws SQLException
    {
        return absolute(1);
    }

    @Override
    public boolean last() throws SQLException
    {
        // In an empty set, -1 maps to 0, before the first row, and the call returns false.
        return absolute(-1);
    }

    @Override
    public boolean previous() throws SQLException
    {
        checkOpen();
        // From row 1 this moves to 0, before the first row, and returns false. A forward-only
        // cursor reports row 0 and count -1, so absolute throws.
        return absolute(Math.max(0, cursor.getRow() - 1));
    }

    @Override
    public int getRow() throws SQLException
    {
        checkOpen();
        // When not on a row this answers 0, whatever the cursor last reported.
        return onRow ? cursor.getRow() : 0;
    }

    // ---- values

    @Override
    public String getString(int i) throws SQLException
    {
        return value(i).getString(-1, exceptions);
    }

    @Override
    public boolean getBoolean(int i) throws SQLException
    {
        return value(i).getBoolean(exceptions);
    }

    @Override
    public byte getByte(int i) throws SQLException
    {
        return value(i).getByte(exceptions);
    }

    @Override
    public short getShort(int i) throws SQLException
    {
        return value(i).getShort(exceptions);
    }

    @Override
    public int getInt(int i) throws SQLException
    {
        return value(i).getInt(exceptions);
    }

    @Override
    public long getLong(int i) throws SQLException
    {
        return value(i).getLong(exceptions);
    }

    @Override
    public float getFloat(int i) throws SQLException
    {
        return value(i).getFloat(exceptions);
    }

    @Override
    public double getDouble(int i) throws SQLException
    {
        return value(i).getDouble(exceptions);
    }

    @Override
    public BigDecimal getBigDecimal(int i) throws SQLException
    {
        return value(i).getBigDecimal(exceptions);
    }

    @Override
    public byte[] getBytes(int i) throws SQLException
    {
        return value(i).getBytes(-1, exceptions);
    }

    @Override
    public Date getDate(int i) throws SQLException
    {
        return value(i).getDate(-1, exceptions);
    }

    @Override
    public Time getTime(int i) throws SQLException
    {
        return value(i).getTime(-1, exceptions);
    }

    @Override
    public Timestamp getTimestamp(int i) throws SQLException
    {
        return value(i).getTimestamp(-1, exceptions);
    }

    @Override
    public Object getObject(int i) throws SQLException
    {
        DataValue value = value(i);
        // SQL NULL is mapped to Java null here and is not passed on to the value's getObject.
        return value.isNull() ? null : value.getObject();
    }

    @Override
    public InputStream getBinaryStream(int i) throws SQLException
    {
        BaseValue value = lob(i);
        // The stream reads through the value's own connection field rather than this result set's
        // statement.
        return value.getInputStream(-1, value.connection, exceptions, false);
    }

    @Override
    public Reader getCharacterStream(int i) throws SQLException
    {
        BaseValue value = lob(i);
        return value.getReader(-1, value.connection, exceptions, false);
    }

    @Override
    public Clob getClob(int i) throws SQLException
    {
        BaseValue value = lob(i);
        return value.getClob(value.connection, exceptions);
    }
}
