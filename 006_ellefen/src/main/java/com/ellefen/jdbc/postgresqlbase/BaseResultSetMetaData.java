/*
 * Answers JDBC result-set metadata calls from a list of column descriptions, one ColumnInfo per
 * column. Every per-column getter goes through the private column(int) lookup. That lookup turns
 * JDBC's column number, which counts from 1, into a list index that counts from 0, and rejects
 * numbers outside 1..size with an SQLException from a new ExceptionFactory.
 */
package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.jdbc.base.AbstractResultSetMetaData;
import com.ellefen.jdbc.postgresql.ColumnInfo;

import java.sql.SQLException;

/**
 * The description of a result's columns.
 */
public class BaseResultSetMetaData extends AbstractResultSetMetaData
{
    /**
     * Column descriptions in result order, so index 0 describes column 1; its size is also the
     * column count.
     */
    private final ResultColumns columns;

    /**
     * Keeps the reference it is given rather than a copy, so this object reads whatever the
     * ResultColumns holds at call time.
     */
    BaseResultSetMetaData(ResultColumns columns)
    {
        this.columns = columns;
    }

    /**
     * With 3 columns, column(3) returns columns.get(2), while column(0) and column(4) both throw
     * the exception for code 6002, with the bad number as its argument.
     */
    private ColumnInfo column(int column) throws SQLException
    {
        if (column < 1 || column > columns.size())
            throw new ExceptionFactory().createExceptionWithArgs(6002, new String[] { String.valueOf(column) });
        return columns.get(column - 1);
    }

    @Override
    public int getColumnCount() throws SQLException
    {
        return columns.size();
    }

    @Override
    public String getColumnLabel(int column) throws SQLException
    {
        return column(column).name;
    }

    @Override
    public String getColumnName(int column) throws SQLException
    {
        ColumnInfo c = column(column);
        // Falls back to the label when the description has no underlying column name, so the
        // result is null only if both are null.
        return (c.columnName != null) ? c.columnName : c.name;
    }

    @Override
    public String getTableName(int column) throws SQLException
    {
        return column(column).tableName;
    }

    @Override
    public String getSchemaName(int column) throws SQLException
    {
        return column(column).schemaName;
    }

    @Override
    public int getColumnType(int column) throws SQLException
    {
        return column(column).sqlType;
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException
    {
        return column(column).typeName;
    }

    @Override
    public int getPrecision(int column) throws SQLException
    {
        return column(column).precision;
    }

    @Override
    public int getScale(int column) throws SQLException
    {
        return column(column).scale;
    }

    @Override
    public int isNullable(int column) throws SQLException
    {
        return column(column).nullable;
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException
    {
        return column(column).autoIncrement;
    }
}
