package com.ellefen.jdbc.postgresqlbase;

/**
 * The size of the batch being executed.
 */
public class BatchInfo
{
    int rowCount;

    public int getRowCount()
    {
        return rowCount;
    }
}
