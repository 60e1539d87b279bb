package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.error.DriverException;

/**
 * Counts the calls made for a statement, and refuses past its limit.
 */
public interface ExecutionMonitor
{
	static String revision = "$Revision: #1 $";

  void advance()
    throws DriverException;
}
