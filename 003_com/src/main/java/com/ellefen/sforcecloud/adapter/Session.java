/*
 * Abstract session contract: subclasses open against an AdapterConnection, SchemaInfo, name and
 * SqlWriter, and they handle primary key, uniqueness and reference-target settings. This class
 * itself only holds a name through getName and setName.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.SchemaInfo;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.SqlWriter;

public abstract class Session
{
	static String revision = "$Revision: #1 $";

  /**
   * Null until setName is called, and only getName reads it here.
   */
  private String name;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public abstract SchemaInfo getReferenceTarget();

  public abstract void requirePrimaryKey()
    throws DriverException;

  public abstract boolean isPrimaryKey();

  public abstract void open(AdapterConnection conn, SchemaInfo info, String name, SqlWriter out)
    throws DriverException;
  
  public abstract void setUniqueIfAllowed()
    throws DriverException;
  
  public abstract void setReferenceTarget(SchemaInfo target)
    throws DriverException;

  public abstract void unboundReferenceToText(AdapterConnection conn)
    throws DriverException;
}
