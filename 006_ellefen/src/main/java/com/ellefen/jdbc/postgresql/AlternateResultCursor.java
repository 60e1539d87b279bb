package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseValue;
import com.ellefen.jdbc.postgresqlbase.DataValue;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A cursor that reads all of the rows at once and keeps them, so that it can
 * move to any of them (scroll insensitive result sets).
 */
public class AlternateResultCursor extends ResultCursor
{
    private final ArrayList<BaseValue[]> rows = new ArrayList<BaseValue[]>();
    private int current;

    @Override
    public void setStatement(PreparedStatementImpl statement) throws SQLException
    {
        super.setStatement(statement);
        // A new statement drops the rows of the previous one and moves before the first row.
        rows.clear();
        current = 0;
        ColumnInfo[] columns = statement.columns;
        while (readRow())
        {
            // the row keeps the values read; the columns get new ones
            BaseValue[] row = new BaseValue[columns.length];
            for (int i = 0; i < columns.length; i++)
            {
                row[i] = columns[i].value;
                // Each row needs its own value objects; without a new one, every stored row would
                // share the object the next readRow overwrites.
                columns[i].value = columns[i].newValue();
            }
            rows.add(row);
        }
    }

    @Override
    public boolean next() throws SQLException
    {
        // Moving past the end stops at size + 1, e.g. with 3 rows next goes 3 to 4 and then stays
        // at 4.
        return moveTo(Math.min(current + 1, rows.size() + 1));
    }

    @Override
    public int getRowCount()
    {
        return rows.size();
    }

    @Override
    public int getRow()
    {
        return current;
    }

    @Override
    public boolean moveTo(int row)
    {
        // Any number is kept, even out of range; row numbers are 1-based, 0 is before the first
        // row, and only 1 to size hold values.
        current = row;
        return row >= 1 && row <= rows.size();
    }

    @Override
    public DataValue getValue(int column) throws SQLException
    {
        // The row number is 1-based, hence current - 1; out of range, ArrayList.get throws
        // IndexOutOfBoundsException.
        return rows.get(current - 1)[column];
    }
}
