package com.ellefen.jdbc.postgresqlbase;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

/**
 * A batch that failed: the cause's message and SQLSTATE, with the update
 * counts of the statements done before it.
 */
public class BaseBatchUpdateException extends BatchUpdateException
{
    public BaseBatchUpdateException(SQLException cause, int[] updateCounts)
    {
        super(cause.getMessage(), cause.getSQLState(), cause.getErrorCode(), updateCounts, cause);
    }
}
