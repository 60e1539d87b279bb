package com.ellefen.sforcecloud.adapter.schematool;

import com.ellefen.sforcecloud.error.DriverException;

/**
 * A column of a mapped table, as the adapter that maps it makes it.
 */
public abstract class MappedColumn extends SchemaColumn
{
	static String revision = "$Revision: #1 $";

	protected MappedColumn(String nativeName, String simpleName, int columnCount, boolean fromNet) throws DriverException
	{
		super(nativeName, simpleName, columnCount, fromNet);
	}
}
