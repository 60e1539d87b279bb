package com.ellefen.sforcecloud.adapter;

/**
 * Rows an adapter returns for a query.
 */
public interface RowSource
{
	static String revision = "$Revision: #1 $";
}
