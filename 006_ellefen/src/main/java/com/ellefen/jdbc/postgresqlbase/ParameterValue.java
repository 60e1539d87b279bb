package com.ellefen.jdbc.postgresqlbase;

/**
 * One parameter's value with the SQL type it was set or registered with.
 */
public class ParameterValue
{
    public int sqlType;
    private DataValue value;

    public ParameterValue(DataValue value, int sqlType)
    {
        this.value = value;
        this.sqlType = sqlType;
    }

    public DataValue getValue()
    {
        return value;
    }

    public void setValue(DataValue value)
    {
        this.value = value;
    }
}
