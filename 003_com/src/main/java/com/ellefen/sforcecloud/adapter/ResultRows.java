package com.ellefen.sforcecloud.adapter;

/**
 * Rows an adapter returns for a procedure call.
 */
public interface ResultRows
{
	static String revision = "$Revision: #1 $";
}
