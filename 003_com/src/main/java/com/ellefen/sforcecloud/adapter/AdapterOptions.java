/*
 * Reads and checks the three registered URL options after the OptionParser constructor has stored
 * them, and exposes them through getters. The static block registers the keys in the shared
 * KNOWN_KEYS map during class initialisation, which runs before any subclass constructor parses
 * its URL. fetchAll and strictMode are not read from the URL; they change only through their
 * setters.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.error.DriverException;

public abstract class AdapterOptions extends OptionParser
{
	static String revision = "$Revision: #4 $";

	public static final int LOCAL_TABLES_OFF = 0;
  public static final int LOCAL_TABLES_ON = 1;
  public static final int DEFAULT_LOCAL_TABLES = LOCAL_TABLES_OFF;

  public static final int MAX_SUFFIX_LENGTH = 5;

  static final String LOCAL_TABLES_KEY = "localtables";
  public static final String UPPERCASE_IDENTIFIERS_KEY = "uppercaseidentifiers";
  static final String KEYWORD_CONFLICT_SUFFIX_KEY = "keywordconflictsuffix";

  static
  {
    registerKey(LOCAL_TABLES_KEY);
    registerKey(UPPERCASE_IDENTIFIERS_KEY);
    registerKey(KEYWORD_CONFLICT_SUFFIX_KEY);
  }

  private int localTables;
  private boolean uppercaseIdentifiers;
  private String keywordConflictSuffix;
  private boolean fetchAll = false;
  private boolean strictMode = false;

  protected AdapterOptions(String connectionUrl, AdapterErrors errors)
    throws DriverException
  {
    super(connectionUrl, errors);
  }

  @Override
  protected void parseOptions()
    throws DriverException
  {
    // Only 0 and 1 are accepted. A non-numeric value fails inside getIntOption, and any other
    // number, such as 2, fails here; both throw the duplicateName error for this key.
    localTables = getIntOption(LOCAL_TABLES_KEY, DEFAULT_LOCAL_TABLES);
    if (localTables != LOCAL_TABLES_OFF && localTables != LOCAL_TABLES_ON)
      throw super.errors.duplicateName(LOCAL_TABLES_KEY);

		// Defaults to true when the key is absent; any value other than a case-insensitive true
		// gives false.
		uppercaseIdentifiers = getBooleanOption(UPPERCASE_IDENTIFIERS_KEY, Boolean.valueOf(true));

    keywordConflictSuffix = getOption(KEYWORD_CONFLICT_SUFFIX_KEY, "");
    // The suffix may be empty or up to five characters; a six-character value throws.
    if (keywordConflictSuffix.length() > MAX_SUFFIX_LENGTH)
      throw super.errors.duplicateName(KEYWORD_CONFLICT_SUFFIX_KEY);
  }

	public boolean getUppercaseIdentifiers()
	{
    return uppercaseIdentifiers;
  }

  public int getLocalTables()
  {
    return localTables;
  }

  public String getKeywordConflictSuffix()
  {
    return keywordConflictSuffix;
  }

  /**
   * Writes the parsed values rather than the raw URL text as key=value; pairs, so a key missing
   * from the URL still appears with its default.
   */
  protected void appendOptions(StringBuilder sb)
  {
  	sb.append(UPPERCASE_IDENTIFIERS_KEY).append('=').append(uppercaseIdentifiers).append(';');
    sb.append(LOCAL_TABLES_KEY).append('=').append(localTables).append(';');
    sb.append(KEYWORD_CONFLICT_SUFFIX_KEY).append('=').append(keywordConflictSuffix).append(';');
  }

  public boolean getFetchAll()
  {
    return fetchAll;
  }

  public void setFetchAll(boolean fetchAll)
  {
    this.fetchAll = fetchAll;
  }
  
  public boolean getStrictMode()
  {
    return strictMode;
  }
  
  public void setStrictMode(boolean strictMode)
  {
    this.strictMode = strictMode;
  }

  public abstract String getBaseName();

  public String getDisplayName()
  {
    return getBaseName();
  }
}
