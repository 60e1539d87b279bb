/*
 * Holds the shared state for one adapter: registered AdapterConnection entries kept both in
 * registration order and by name, a Logger named from the base name, an optional ErrorListener,
 * and the current RowCounter. register fills both collections, so lookups by index and by name see
 * the same entries. swapCounter and restoreCounter let a caller install a fresh counter and later
 * put the earlier one back. The row-limit and count setters always act on whichever counter is
 * current when they are called.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.ErrorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public class AdapterContext
{
	static String revision = "$Revision: #4 $";

  /**
   * Keeps registration order; getEntry, getProviderCount and getItemAt read this list.
   */
  private ArrayList<AdapterConnection> entries = new ArrayList<AdapterConnection>();
  /**
   * Registering a second connection under the same position replaces the name mapping, but the
   * list keeps both, so getProviderCount counts each registration.
   */
  private HashMap<String, AdapterConnection> entriesByName = new HashMap<String, AdapterConnection>();
  private RowCounter counter = new RowCounter();
  
  private ErrorListener listener;

  private final Logger logger;

  public AdapterContext(String baseName)
  {
    this.logger = Logger.getLogger("datadirect.cloud.adapter." + baseName);
  }

  public void register(AdapterConnection connection, String position)
  {
    entries.add(connection);
    entriesByName.put(position, connection);
  }

  public AdapterConnection findByName(String name)
  {
    return entriesByName.get(name);
  }

  public AdapterConnection findByMetadata(ColumnList2 metadata)
  {
  	String name = metadata.getSource().getName();
    return entriesByName.get(name);
  }

  public int getProviderCount()
  {
    return entries.size();
  }

  public Logger getLogger()
  {
    return logger;
  }

  public AdapterConnection getEntry(int index)
  {
    return entries.get(index);
  }

  public void setListener(ErrorListener listener)
  {
    this.listener = listener;
  }

  public ErrorListener getListener()
  {
    return listener;
  }
  
  /**
   * The new counter's limit is set before its batch size. setMaxRows also zeroes its count, and a
   * maxRows of 0 means no limit.
   */
  public Object swapCounter(int maxRows, int batchSize)
  {
    RowCounter swap = counter;

    counter = new RowCounter();
    counter.setMaxRows(maxRows);
    counter.setBatchSize(batchSize);

    return swap;
  }
  
  /**
   * The saved value must be the Object returned by swapCounter; anything other than a RowCounter
   * fails with a ClassCastException.
   */
  public void restoreCounter(Object saved)
  {
    counter = (RowCounter)saved;
  }

  public RowCounter getCounter()
  {
    return counter;
  }
  
  public void setMaxRows(int maxRows)
  {
    counter.setMaxRows(maxRows);
  }

  public void setBatchSize(int batchSize)
  {
    counter.setBatchSize(batchSize);
  }

	public int getRowCount()
	{
		return counter.getCount();
	}

  public void setCount(int count)
  {
    counter.setCount(count);
  }

  public int getItemAt(int index)
    throws DriverException
  {
    // Delegates to the first registered entry only; with nothing registered, getEntry(0) throws
    // IndexOutOfBoundsException from the list.
    return getEntry(0).getItemAt(index);
  }

  public void reportError(DriverException e)
  {
    // Without a listener the error is dropped and nothing is thrown.
    if (listener != null)
    {
      listener.onError(e);
    }
  }
}
