package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.jdbc.base.NotSupported;

import java.sql.SQLException;

/**
 * Where a result set's rows come from. Rows are counted from 1; a cursor that
 * keeps its rows can also be moved to any of them.
 */
public abstract class BaseCursor
{
    /** Moves to the next row; false past the last. */
    public abstract boolean next() throws SQLException;

    /** The value of a column (counted from 0) of the current row. */
    public abstract DataValue getValue(int column) throws SQLException;

    /** The number of rows, or -1 when the cursor only moves forward. */
    public int getRowCount()
    {
        return -1;
    }

    public int getRow()
    {
        return 0;
    }

    /** Moves to row (0 before the first, rowCount + 1 after the last); true on a row. */
    public boolean moveTo(int row) throws SQLException
    {
        throw NotSupported.feature("ResultSet scrolling on a forward only result set");
    }
}
