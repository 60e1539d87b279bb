/*
 * Abstract base for an adapter: subclasses parse a connection URL, load and convert its options,
 * create connections against an AdapterContext, describe requests and open sessions. The defaults
 * here report no transaction support and return null from the three lookup methods. Callers must
 * therefore treat null as not found unless a subclass overrides them.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.sforce.ConnectionSettings;
import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;
import com.ellefen.sforcecloud.adapter.schematool.MappedColumn;
import com.ellefen.sforcecloud.adapter.schematool.MappedSchema;
import com.ellefen.sforcecloud.adapter.schematool.MappedTable;
import com.ellefen.sforcecloud.error.DriverException;

public abstract class AdapterFactory
{
	static String revision = "$Revision: #3 $";

  public abstract AdapterConnection2 parse(String url)
		throws DriverException;

  public abstract AdapterConnection createConnection(AdapterContext context, AdapterConnection2 connection2, RequestMetadata hints)
    throws DriverException;

  public abstract AdapterOptions loadOptions(String url)
    throws DriverException;

  public abstract ConnectionSettings convertOptions(AdapterOptions options)
    throws DriverException;

  public abstract Response describe(RequestMetadata request)
    throws DriverException;

	public abstract Session openSession()
    throws DriverException;

	public boolean supportsTransactions()
	{
		return false;
	}
	
	public MappedSchema findSchema(String cn, boolean exactMatch)
	{
		return null;
	}
	
	public MappedTable findSchemaFor(String schema, MappedSchema defaultSchema, boolean exactMatch)
	{
		return null;
	}
	
	/**
	 * Declares DriverException even though this default never throws, so overrides may report
	 * lookup failures.
	 */
	public MappedColumn findTable(String tn, String ci, boolean wild)
		throws DriverException
	{
		return null;
	}
}
