package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseCursor;
import com.ellefen.jdbc.postgresqlbase.DataValue;

import java.sql.SQLException;

/**
 * Reads a statement's rows from the wire one DataRow at a time, into the
 * values of the statement's columns; it stops at CommandComplete.
 */
public class ResultCursor extends BaseCursor
{
    PreparedStatementImpl statement;
    private boolean done;
    private int row;

    public ResultCursor()
    {
    }

    public void setStatement(PreparedStatementImpl statement) throws SQLException
    {
        this.statement = statement;
        this.done = false;
        this.row = 0;
    }

    /** Reads the next DataRow into the columns' values; false at the end of the rows. */
    boolean readRow() throws SQLException
    {
        com.ellefen.jdbc.postgresql.wp.ProtocolChannel channel = statement.channel;
        // Loops until a DataRow is read or the rows end. Notices and any other message types are
        // read past. Once done is set, nothing more is read from the wire.
        while (!done)
        {
            switch (channel.readMessageType())
            {
            case 'D':
                channel.readDataRow(statement.columns);
                return true;
            case 'C':
                channel.readCommandComplete();
                done = true;
                break;
            case 's':
                // the row limit was reached
                done = true;
                break;
            case 'E':
                // done is set before throwing, so a later next() returns false without reading
                // past the error.
                done = true;
                statement.state = 1;
                throw channel.readErrorResponse();
            case 'N':
                channel.readNotice();
                break;
            default:
                channel.skipMessage();
            }
        }
        return false;
    }

    @Override
    public boolean next() throws SQLException
    {
        if (!readRow())
            return false;
        // row counts the rows read so far and stays on the last one after the end.
        row++;
        return true;
    }

    @Override
    public int getRow()
    {
        return row;
    }

    @Override
    public DataValue getValue(int column) throws SQLException
    {
        // column is zero-based. The value is that of the row read last, and the next readRow
        // changes it.
        return statement.columns[column].value;
    }
}
