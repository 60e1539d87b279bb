package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.Schema;
import com.ellefen.sforcecloud.adapter.metadata.SchemaInfo;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlWriter;

import java.util.ArrayList;

/**
 * The definition of a table to create: its name and its columns, read from the
 * column list of a CREATE TABLE statement.
 */
public abstract class Response implements SchemaInfo
{
	static String revision = "$Revision: #1 $";

  private String name;
  private final ArrayList<Session> columns = new ArrayList<Session>();

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public abstract String getTableName();

  public abstract Schema getSchema();

  public Object getTableSchema()
  {
    return getSchema();
  }

  public abstract void writeColumnList(AdapterConnection connection, SqlWriter writer)
    throws DriverException;

  public void addColumn(Session column)
  {
    columns.add(column);
  }

  public int getColumnCount()
  {
    return columns.size();
  }

  public Session getColumn(int index)
  {
    return columns.get(index);
  }
}
