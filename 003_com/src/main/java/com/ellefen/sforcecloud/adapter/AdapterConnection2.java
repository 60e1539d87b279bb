package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.error.DriverException;

/**
 * The parsed connection settings of an adapter: who logs in where.
 */
public abstract class AdapterConnection2 extends OptionParser
{
	static String revision = "$Revision: #1 $";

  protected AdapterConnection2(String connectionString, AdapterErrors errors)
    throws DriverException
  {
    super(connectionString, errors);
  }

  @Override
  protected void parseOptions()
    throws DriverException
  {
  }

  /**
   * The host and user this connection logs in with.
   */
  public abstract String getLoginKey();

  public String getIdentity()
  {
    return getLoginKey();
  }

  /**
   * The settings without the values kept secret.
   */
  public String getConnectionName()
  {
    return getRemainder();
  }

  public boolean needsReload()
  {
    return false;
  }
}
