/*
 * Splits a connection URL into key=value tokens with OptionTokenizer, checks each key against the
 * static KNOWN_KEYS registry, stores values by name, and rebuilds the raw text of the kept tokens
 * as the remainder. All of this happens in the constructor, so subclasses register their keys
 * statically beforehand and read the stored values afterwards in parseOptions through the typed
 * getters. A null URL is treated as an empty string, which gives no options and an empty
 * remainder.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.error.DriverException;

import java.util.HashMap;
import java.util.Map;

public abstract class OptionParser
{
	static String revision = "$Revision: #3 $";

	/**
	 * Static and shared by every subclass, so a key registered by any loaded subclass is accepted
	 * for all of them. Each key maps to itself.
	 */
	protected static HashMap<String, String> KNOWN_KEYS = new HashMap<String, String>();

  private String url;
  private HashMap<String, String> options;
  private StringBuilder remainder = new StringBuilder();

  protected final AdapterErrors errors;

	protected OptionParser(String connectionUrl, AdapterErrors errors)
		throws DriverException
  {
		this.errors = errors;

    if (connectionUrl == null)
      connectionUrl = "";

    this.url = connectionUrl;
    this.options = new HashMap<String,String>();

		// Parse options & save a copy of them.
    OptionTokenizer tokenizer = new OptionTokenizer(url, errors);

    int start = tokenizer.getStart();
    int limit = tokenizer.getEnd();

    // scan reports the length of the token that begins at start, and the cursor moves past it, so
    // tokens are read back to back up to limit.
    while (start < limit)
    {
			boolean ignored = false;
      int length = tokenizer.scan(start);
      String key = tokenizer.getKey();
			// Tokens with an empty key are not looked up or stored, but their text is still copied
			// into the remainder.
			if (key.length() != 0)
			{
				String name = KNOWN_KEYS.get(key);
				if (name == null)
        {
					throw errors.unknownName(key);
        }
				
				if (isReserved(name))
					throw errors.unknownName(key);
				
				ignored = isIgnored(name);
				setOption(name, tokenizer.getValue());
			}
			
			// Ignored keys are still stored as options but left out of the remainder; with the
			// default isIgnored every token is copied.
			if (!ignored)
			{
				// Rebuild remainder.
				String token = url.substring(start, start+length);
				remainder.append(token);
			}
			
      start += length;
    }
	}
	
	public String getRemainder()
	{
		return remainder.toString();
	}

	protected static void registerKey(String key)
  {
    KNOWN_KEYS.put(key, key);
  }

  protected String getOption(String key, String defaultValue)
  {
    String value = options.get(key);
    return value == null ? defaultValue : value;
  }

  protected int getIntOption(String key, int defaultValue)
    throws DriverException
  {
    String value = options.get(key);
		if (value == null)
      return defaultValue;

		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException ex)
    {
			// A value that is not a valid int, such as "abc", throws the duplicateName error for
			// the key.
			throw errors.duplicateName(key);
    }
	}

  protected Boolean getBooleanOption(String key, Boolean defaultValue)
  {
    String value = options.get(key);
    // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1" yield
    // false.
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  final void setOption(String name, String value)
  {
    // A key repeated in the URL keeps the last value seen.
    if (options.get(name) != null)
      options.remove(name);
    options.put(name, value);
  }

  final boolean isReserved(String name)
  {
    return false;
  }
	
	protected boolean isIgnored(String name)
	{
		return false;
  }

	protected abstract void parseOptions()
		throws DriverException;

  public final String toOptionString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String,String> entry : options.entrySet())
    {
      // Null values print as null without quotes. Entries come out in HashMap iteration order, not
      // URL order.
      sb.append('[').append(entry.getKey()).append('=')
        .append(entry.getValue() == null ? "null" : '"'+entry.getValue()+'"')
        .append(']');
    }
    return sb.toString();
  }
}
