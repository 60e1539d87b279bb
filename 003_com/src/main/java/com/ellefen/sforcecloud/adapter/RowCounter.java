/*
 * Counts rows against a limit. advance adds one and throws error 88 once the count goes past
 * maxRows, while reserve checks that n more rows would fit without counting them. With maxRows 3,
 * the fourth advance throws.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;

public class RowCounter implements ExecutionMonitor
{
	static String revision = "$Revision: #1 $";

	int maxRows = Integer.MAX_VALUE;
	int count;
	int batchSize = 2;

	public void setMaxRows(int maxRows)
	{
    // Zero means no limit and is stored as Integer.MAX_VALUE. Setting any limit also resets the
    // count to zero.
    if (maxRows == 0)
    {
      maxRows = Integer.MAX_VALUE;
    }
    
		this.maxRows = maxRows;
    this.count = 0;
	}
	
	public void advance()
		throws DriverException
	{
    ++count;
    
		if (count > maxRows)
      throw ErrorCodes.newError(88);

    ++totalAdvances;
	}
	
  public void reserve(int n)
    throws DriverException
  {
    if (count + n > maxRows)
      throw ErrorCodes.newError(88);
  }

	public void setBatchSize(int batchSize)
	{
		this.batchSize = batchSize;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

  /**
   * Static, so it totals the successful advances of every counter instance.
   */
  private static int totalAdvances;
}
