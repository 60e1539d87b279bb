package com.ellefen.jdbc.postgresqlbase;

import java.nio.charset.Charset;

/**
 * What is known of a parameter: its server type and its JDBC description.
 */
public class ParameterInfo
{
    public int typeOid;
    public int sqlType;
    public int precision;
    public int scale;
    public int nullable;
    /** a java.sql.ParameterMetaData parameterMode... value */
    public int mode;
    public String typeName;
    public boolean autoIncrement;
    public Charset encoding;
    /** the DataValue type code of the parameter's Java objects */
    public int typeCategory;
}
