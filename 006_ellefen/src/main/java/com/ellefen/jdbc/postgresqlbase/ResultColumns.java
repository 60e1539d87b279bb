package com.ellefen.jdbc.postgresqlbase;

import com.ellefen.jdbc.postgresql.ColumnInfo;

import java.util.ArrayList;

/**
 * The columns of a result.
 */
public class ResultColumns extends ArrayList<ColumnInfo>
{
}
