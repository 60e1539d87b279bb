package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.SchemaInfo;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlWriter;

public abstract class Session
{
	static String revision = "$Revision: #1 $";

  private String name;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public abstract SchemaInfo describe();

  public abstract void close()
    throws DriverException;

  public abstract boolean isOpen();

  public abstract void open(AdapterConnection conn, SchemaInfo info, String name, SqlWriter out)
    throws DriverException;
  
  public abstract void reset()
    throws DriverException;
  
  public abstract void bind(SchemaInfo info)
    throws DriverException;

  public abstract void attach(AdapterConnection conn)
    throws DriverException;
}
