package com.ellefen.jdbc.postgresqlbase;

/**
 * A row of values kept by a cursor.
 */
public interface RowData
{
}
