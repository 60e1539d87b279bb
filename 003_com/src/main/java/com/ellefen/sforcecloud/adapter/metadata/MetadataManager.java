/*
 * Loads and creates the stored description of a cloud database: a config file named from the base
 * name holds users and per-request metadata as XML, which attach parses into name-keyed maps and
 * arrays. openDatabase is the entry point. On its first successful call it uses the create mode
 * and whether the file exists to decide whether to delete old files and write a new config, then
 * attaches. Later calls only check their options against the first one. For each password entry of
 * the connecting user it builds an adapter connection, checks its identity against the stored
 * prefix, loads request metadata once and registers the connection in the returned context.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterConnection2;
import com.ellefen.sforcecloud.adapter.AdapterContext;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.adapter.AdapterOptions;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.StorageContext;
import com.ellefen.sforcecloud.sql.ColumnReferences;
import com.ellefen.sforcecloud.sql.lib.ResourceLoader;
import com.ellefen.sforcecloud.sql.persist.PersistedOptions;
import com.ellefen.sforcecloud.sql.persist.PersistenceLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MetadataManager extends MetadataElement
{
  static String revision = "$Revision: #10 $";

  /**
   * Values returned by parseCreateMode for the cloudcreatedb option; createModeNotExist is also
   * used when the option is empty or absent.
   */
  public static final int   createModeNotExist = 0;
  public static final int   createModeForceNew = 1;
  public static final int   createModeNo = 2;

  /**
   * Maps an adapter name, as given in options or stored metadata, to the factory class that
   * getAdapter loads by reflection; filled once by the static block.
   */
  private static HashMap<String, String> factoryClassNames = new HashMap<String, String>();
  /**
   * False until the first successful openDatabase; afterwards openDatabase skips file handling and
   * metadata loading and only validates the new options.
   */
  private boolean attached;

  /**
   * Version the database element of the config file must carry; attach rejects any other value.
   */
  static       final int    formatVersion = 1;
  private final String      baseName;
  private final String      adapterName;
  private final String      configFileName;

  /**
   * Filled from the maps by parseDatabase; openDatabase may rebuild tables again after loading.
   */
  RequestMetadata[]                     tables;
  UserMetadata[]                        users;
  private final HashMap<String, RequestMetadata>                   tablesByName = new HashMap<String, RequestMetadata>();
  private final HashMap<String, ConnectionMetadata>                   connectionsByName = new HashMap<String, ConnectionMetadata>();
  private final HashMap<String, UserMetadata>                      usersByName = new HashMap<String, UserMetadata>();
  private final HashMap<String, AdapterFactory> adaptersByName = new HashMap<String, AdapterFactory>();
  /**
   * Create mode and user of the first successful open, kept so that later opens can be checked
   * against them.
   */
  private int               firstCreateMode;
  private UserMetadata      firstUser;
  private final Logger      logger;
  public final AdapterErrors  messageHandler;

  /**
   * Storage of the first successful open, reused by loadTable.
   */
  private StorageContext    templateStorage;
  /**
   * Set from the factory on the first open; when true, the user name is passed to attach and later
   * opens may use a different user.
   */
  private boolean           supportsSchema;


  static
  {
    factoryClassNames.put("Salesforce", "com.ellefen.sforcecloud.adapter.sforce.SforceAdapterFactory");
    factoryClassNames.put("RightNow", "com.ellefen.sforcecloud.adapter.rightnow.RightNowFactory");
    factoryClassNames.put("OData", "com.ellefen.sforcecloud.adapter.odata.ODataFactory");
    factoryClassNames.put("DynamicsCRM", "com.ellefen.sforcecloud.adapter.dynamicscrm.DynCrmFactory");
    factoryClassNames.put("Rollbase", "com.ellefen.sforcecloud.adapter.rollbase.RollbaseFactory");
    factoryClassNames.put("Cassandra", "com.ellefen.sforcecloud.adapter.cassandra.CassandraFactory");
    factoryClassNames.put("MongoDB", "com.ellefen.sforcecloud.adapter.mongodb.MongoDBFactory");
  }


  /**
   * Only derives names and the logger; nothing is read until openDatabase. With base name "crm",
   * the config file is "crm" followed by configExtension.
   */
  public MetadataManager(String adapterName, String baseName)
  {
    logger = Logger.getLogger("datadirect.cloud.sql." + adapterName);
    messageHandler = new AdapterErrors(logger);

    this.adapterName = adapterName;
    this.baseName = baseName;
    configFileName = baseName + configExtension;
  }


  /**
   * Returns a new context holding one connection per enabled password entry of the user. On a
   * DriverException the config file is deleted if it was missing at start or was cleared by
   * force-new, so a failed create leaves no config behind.
   */
  public AdapterContext openDatabase(PersistedOptions options, StorageContext templateStorage) throws DriverException
  {
    String user = options.get("clouduser");
    String password = options.get("cloudpassword");
    String adapterArgs = options.get("cloudconnectionstring");
    String configOptions = options.get("cloudconfigoptions");
    String createDbString = options.get("cloudcreatedb");
    String schemaName = options.get("cloudschema");
    // This local adapter name, not the field, selects the factory and is written into a new
    // config; the field only names the context and is passed to new factories.
    String adapterName = options.get("cloudadapter");

    AdapterContext context;
    ConfigWriter adapterOptions = null;

    context = new AdapterContext(this.adapterName);

    // An unknown create mode throws here, before any file is touched.
    int createMode = parseCreateMode(createDbString);
    boolean exists = true;

    try
    {
      if (attached == false)
      {
        firstCreateMode = createMode;

        try
        {
          // An IOException from the existence check is logged and treated as a missing file, which
          // leads to a new config unless the mode is no.
          exists = templateStorage.getResourceLoader().exists(configFileName);
        }
        catch (IOException ex)
        {
          PersistenceLog.record(configFileName, ex);
          exists = false;
        }

        AdapterFactory adapter = getAdapter(adapterName);
        supportsSchema = adapter.supportsTransactions();
        // the user name is only passed on to attach when the adapter supports schemas
        String attachUser = (supportsSchema == true) ? user : null;

        // Force-new over an existing database: attach first so the current request names are
        // known, ignoring any failure, then delete every related file. For base "crm" and request
        // "Acct" the list holds crm.log, crm.script and the other fixed names, plus crm.Acct.map
        // and crm.Acct.native.
        if (exists == true && createMode == createModeForceNew)
        {
          try
          {
            attach(templateStorage.getResourceLoader(), adapter, attachUser);
          }
          catch (Exception ex)
          {
            // just attempt to clear the old files
          }

          ArrayList<String> fileNames = new ArrayList<String>();

          String[] dbFileExtensions = {".log", ".script", ".cache", ".properties", ".backup", ".app.log"};
          for (int i = 0; i < dbFileExtensions.length; ++i)
            fileNames.add(baseName + dbFileExtensions[i]);

          if (tables != null)
          {
            // for each request, try to delete the map and native files.
            for (int i = 0; i < tables.length; ++i)
            {
              RequestMetadata md = tables[i];
              fileNames.add(baseName + "." + md.getName() + ".map");
              fileNames.add(baseName + "." + md.getName() + ".native");
            }
          }

          // Throws if an existing file cannot be deleted, so the new database is not written next
          // to old files.
          ensureFilesDeletable(fileNames, templateStorage);

          exists = false;
        }

        // Mode no forbids creating. Otherwise the identity from the connect string and the display
        // name from the config options are written into a new config file before attaching to it.
        if (exists == false)
        {
          if (createMode == createModeNo)
            throw ErrorCodes.build(94, baseName);

          String identityString = adapter.parse(adapterArgs).getIdentity();

          AdapterOptions opts = adapter.loadOptions(configOptions);
          String requestName = opts.getDisplayName();

          adapterOptions = new ConfigWriter(messageHandler);

          writeConfigFile(templateStorage, adapterOptions, adapterName, user, schemaName, identityString, requestName);
        }

        // Reads the config file, whether it already existed or was just written, into the maps and
        // arrays.
        attach(templateStorage.getResourceLoader(), adapter, attachUser);

        // Only a database that already existed is checked against the schema and config options; a
        // newly written one is not checked.
        if (exists == true && createMode != createModeNo)
          verifyIdentity(schemaName, configOptions);
      }
      else
      {
        // A later open may not ask for force-new unless the first open did. Any mode other than no
        // re-checks the identity.
        if (createMode == createModeForceNew && firstCreateMode != createMode)
        {
          if (logger.isLoggable(Level.CONFIG))
            logger.config("[CONFIG_OPTIONS_MISMATCH=3]" + "[firstCreateDb=" + firstCreateMode + "][createDb=" + createMode + "]");

          throw ErrorCodes.dbError(90);
        }
        if (createMode != createModeNo)
          verifyIdentity(schemaName, configOptions);
      }

      // The user must be in the parsed users; parseDatabase adds the schema-supporting user name
      // as a copy of the first user if it is missing.
      UserMetadata meta = getUser(user);
      if (meta == null)
        throw ErrorCodes.build(37, user);

      if (attached == true)
      {
        // Without schema support, every later open must resolve to the same user object as the
        // first one.
        if (meta != firstUser && supportsSchema == false)
          throw ErrorCodes.build(37, user);
      }
      else
        firstUser       = meta;

      int entryCount = meta.getEntryCount();
      AdapterConnection conn = null;
      HashMap<String, AdapterConnection> connsByTable = new HashMap<String, AdapterConnection>();

      // First pass: creates one connection per enabled entry, registers it under the schema name
      // and keeps it by request name for the second pass.
      for (int j = 0; j < entryCount; ++j)
      {
        PasswordEntry pe = meta.getEntry(j);
        RequestMetadata md = getTable(pe.getName());
        if (md.isDisabled())
          continue;

        AdapterFactory ad = getAdapter(md.getAdapterName());

        // The connect string is the stored prefix, then the entry's password if one is non-empty,
        // then the caller's arguments; prefix "a=1", password "p" and arguments "b=2" give
        // "a=1;password=p;b=2".
        StringBuilder sb = new StringBuilder();
        sb.append(md.getConnectionPrefix());
        sb.append(";");

        String pwd = pe.getPassword(password);
        if (pwd != null && pwd.length() > 0)
        {
          sb.append("password=");
          sb.append(pwd);
          sb.append(";");
        }

        sb.append(adapterArgs);

        AdapterConnection2 adapterConn = ad.parse(sb.toString());
        String identityString = adapterConn.getIdentity();

        // The identity of the full string must equal that of the prefix alone, so the password and
        // caller arguments must not change the identity; otherwise error 90 is thrown.
        String createIdentityString = ad.parse(md.getConnectionPrefix()).getIdentity();

        if (identityString.equals(createIdentityString) == false)
        {
          if (logger.isLoggable(Level.CONFIG))
            logger.config("[CONFIG_OPTIONS_MISMATCH=4][schemaName=" + schemaName + "][createIdentityString=" + createIdentityString + "][identityString=" + identityString + ']');

          throw ErrorCodes.dbError(90);
        }

        AdapterOptions adapterOpts = ad.loadOptions(md.getOptions());

        conn = ad.createConnection(context, adapterConn, md);
        conn.setOptions(adapterOpts);

        // Metadata is loaded only on the first open. Fetch-all rewrites the config file with this
        // entry's display name; strict mode forces a reload. Each option is switched off on these
        // options after it is used.
        if (attached == false)
        {
          boolean reload = adapterConn.needsReload();
          if (adapterOpts.getFetchAll())
          {
            if (adapterOptions == null)
              adapterOptions = new ConfigWriter(messageHandler);
            writeConfigFile(templateStorage, adapterOptions, adapterName, user, schemaName, identityString, adapterOpts.getDisplayName());
            adapterOpts.setFetchAll(false);
          }
          if (adapterOpts.getStrictMode())
          {
            reload = true;
            adapterOpts.setStrictMode(false);
          }

          md.load(baseName, conn, reload, null, templateStorage);
        }

        context.register(conn, schemaName);
        connsByTable.put(pe.getName(), conn);
      }

      // Second pass: registers every column of each enabled request under the column's name with
      // that request's connection. The same enabled entries were skipped in the first pass, so the
      // map lookup finds a connection.
      for (int j = 0; j < entryCount; ++j)
      {
        PasswordEntry pe = meta.getEntry(j);
        RequestMetadata md = getTable(pe.getName());

        if (md.isDisabled())
          continue;

        com.ellefen.sforcecloud.adapter.metadata.ColumnList cols = md.getColumns();
        int colCount = cols.size();
        for (int col = 0; col < colCount; ++col)
        {
          MetadataElement mde = cols.get(col);
          // entries are registered by name next to the schemas
          context.register(connsByTable.get(pe.getName()), mde.name);
        }
      }

      // When the map holds more requests than the user has entries, the tables array is rebuilt
      // from the map.
      if (tablesByName.size() > entryCount)
      {
        Collection<RequestMetadata> set = tablesByName.values();
        tables = new RequestMetadata[set.size()];
        set.toArray(tables);
      }

      // Storage and the attached flag are set only after every step above succeeded; on an
      // exception attached stays false, so the next open runs the first-open path again.
      this.templateStorage = templateStorage;
      attached = true;
    }
    catch (DriverException ex)
    {
      if (exists == false)
      {
        try
        {
          templateStorage.getResourceLoader().delete(configFileName);
        }
        catch (IOException e)
        {
          PersistenceLog.record(configFileName, e);
        }
      }
      throw ex;
    }
    return context;
  }


  /**
   * Writes the config through the writer. If an exception occurs before the stream is closed, the
   * finally block closes it and deletes the partial file. FileNotFoundException maps to error 273
   * with the file name and message; other I/O errors map to error 98. Returns true on success.
   */
  private final boolean writeConfigFile(StorageContext templateStorage, ConfigWriter adapterOptions, String laneName, String user, String schemaName, String identityString, String requestName) throws DriverException
  {
    try
    {
      OutputStream out = null;
      try
      {
        out = templateStorage.getResourceLoader().createOutput(configFileName);
        adapterOptions.writeConfig(laneName, user, schemaName, identityString, requestName, null, out);
        out.close();
        out = null;
        return true;
      }
      finally
      {
        // a partially written config file is removed
        if (out != null)
        {
          out.close();
          templateStorage.getResourceLoader().delete(configFileName);
        }
      }
    }
    catch (FileNotFoundException ex)
    {
      throw ErrorCodes.build(273, new Object[] {configFileName, ex.getMessage()});
    }
    catch (IOException ex)
    {
      throw new DriverException(ex, ErrorCodes.text(98), 98);
    }
  }


  /**
   * Loads one request's metadata using the storage kept from the first successful openDatabase,
   * which must already have run.
   */
  public void loadTable(AdapterConnection conn, RequestMetadata md, boolean strictEnabled, HashMap<String, Integer> tblCnts) throws DriverException
  {
    md.load(baseName, conn, strictEnabled, tblCnts, templateStorage);
  }


  /**
   * Accepts only a stored request whose name equals the schema name. When config options are
   * given, their base name must also equal the stored options' base name, else error 90.
   */
  private final void verifyIdentity(String name, String configOptions) throws DriverException
  {
    RequestMetadata md = tablesByName.get(name);
    if (md == null)
      throw ErrorCodes.dbError(90);

    if (configOptions != null && configOptions.length() != 0)
    {
      AdapterFactory ad = getAdapter(md.getAdapterName());

      AdapterOptions ao1 = ad.loadOptions(md.getOptions());
      AdapterOptions ao2 = ad.loadOptions(configOptions);

      if (ao1.getBaseName().equals(ao2.getBaseName()) == false)
        throw ErrorCodes.dbError(90);
    }
  }


  /**
   * Falls back to PUBLIC when the user is unknown or has no default schema.
   */
  public String getDefaultSchema(String userName)
  {
    UserMetadata meta = usersByName.get(userName);
    String result = "PUBLIC";

    if (meta != null)
    {
      String defaultSchema = meta.getDefaultSchema();
      if (defaultSchema != null)
        return defaultSchema;
    }
    return result;
  }


  /**
   * Returns the name of the first request flagged default in array order, which follows HashMap
   * iteration, or null if none is flagged; tables must already be filled by attach.
   */
  public String getPrimaryTableName()
  {
    for (int i = 0; i < tables.length; ++i)
    {
      RequestMetadata md = tables[i];
      if (md.isDefault() == true)
      {
        return md.name;
      }
    }
    return null;
  }


  public RequestMetadata getTable(String tableName)
  {
    return tablesByName.get(tableName);
  }


  public UserMetadata getUser(String userName)
  {
    return usersByName.get(userName);
  }


  /**
   * Finds the request named by the reference's schema and searches its columns by the reference's
   * table name; that request must exist.
   */
  public ColumnList2 findColumn(ColumnReferences.Ref ref)
  {
    RequestMetadata md = getTable(ref.schema.name);
    return md.getColumns().findByName(ref.tableName);
  }


  public RequestMetadata getTableAt(int tableNo)
  {
    return tables[tableNo];
  }


  public int getTableCount()
  {
    return tables.length;
  }


  public UserMetadata getUserAt(int userNo)
  {
    return users[userNo];
  }


  public int getUserCount()
  {
    return users.length;
  }


  /**
   * Deletes each listed file that exists; a delete that returns false throws error 89. An
   * IOException ends the loop and is only recorded against the file being handled.
   */
  private final void ensureFilesDeletable(ArrayList<String> files, StorageContext templateStorage) throws DriverException
  {
    int count = files.size();
    String file = null;
    try
    {
      for (int i = 0; i < count; ++i)
      {
        file = files.get(i);
        if (templateStorage.getResourceLoader().exists(file) == true && templateStorage.getResourceLoader().delete(file) == false)
        {
          logger.fine("CREATEMODE: Unable to delete: " + file);
          throw ErrorCodes.dbError(89);
        }
      }
    }
    catch (IOException ex)
    {
      PersistenceLog.record(file, ex);
    }
  }


  /**
   * Clears the three name maps, then reads the config file with a StAX reader. Each top-level
   * start element must be the database tag with the expected version before parseDatabase fills
   * the maps. Cached adapter factories are kept.
   */
  public void attach(ResourceLoader resourceLoader, AdapterFactory adapter, String schemaName) throws DriverException
  {
    tablesByName.clear();
    connectionsByName.clear();
    usersByName.clear();

    if (logger.isLoggable(Level.FINE))
      logger.fine("Attaching to database: " + configFileName);

    try
    {
      InputStream in = resourceLoader.openResource(configFileName);
      XMLInputFactory factory = AdapterConnection.createXmlInputFactory();

      try
      {
        XMLStreamReader reader = factory.createXMLStreamReader(in, "UTF-8");
        for (int eventType = reader.next(); eventType != javax.xml.stream.XMLStreamConstants.END_DOCUMENT; eventType = reader.next())
        {
          if (eventType == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
          {
            requireStartElement(reader, databaseTag);
            // A missing version attribute reads as 0, which never equals formatVersion, so it is
            // rejected.
            int version = readIntAttribute(reader, null, versionAttr, 0);
            if (formatVersion != version)
              throw AdapterErrors.precisionError(configFileName, version, formatVersion);

            parseDatabase(baseName, reader, adapter, schemaName);
          }
        }
        reader.close();
      }
      catch (XMLStreamException ex)
      {
        // XML errors are wrapped by the adapter error helper; I/O errors, including a missing
        // file, become error 98.
        throw AdapterErrors.wrapXmlError(ex);
      }
      in.close();
    }
    catch (FileNotFoundException ex)
    {
      throw new DriverException(ex, ErrorCodes.text(98), 98);
    }
    catch (IOException ex)
    {
      throw new DriverException(ex, ErrorCodes.text(98), 98);
    }
  }


  /**
   * Reads the children of the database element until the first END_ELEMENT, so each child parser
   * must consume its element through its own end tag. Users and requests go into maps keyed by
   * name, so a repeated name keeps the last one.
   */
  private final void parseDatabase(String baseName, XMLStreamReader reader, AdapterFactory adapter, String schemaName) throws XMLStreamException, DriverException
  {
    // This local firstUser shadows the field and only marks the first user read from this file.
    UserMetadata firstUser = null;

    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      if (eventType == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
        break;

      if (eventType == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
      {
        String localName = reader.getLocalName();
        if (localName.compareTo(userTag) == 0)
        {
          UserMetadata um = new UserMetadata();
          um.readXml(reader);
          usersByName.put(um.getName(), um);

          if (firstUser == null)
            firstUser = um;
        }
        else if (localName.compareTo(schemaTag) == 0)
        {
          RequestMetadata md = new RequestMetadata();
          md.parse(baseName, reader, adapter);
          tablesByName.put(md.getName(), md);
        }
      }
    }

    // If the given name does not exist in the userMetadata,
    // just copy the values from the first user.
    if (schemaName != null && firstUser != null && usersByName.get(schemaName) == null)
    {
      UserMetadata us = new UserMetadata();
      us.setDefaultSchema(firstUser.getDefaultSchema());
      us.setEntries(firstUser.getEntries());
      us.name = schemaName;
      usersByName.put(schemaName, us);
    }

    // The arrays follow HashMap iteration order, not the order in the file.
    Collection<RequestMetadata> set = tablesByName.values();
    tables = new RequestMetadata[set.size()];
    set.toArray(tables);

    Collection<UserMetadata> set1 = usersByName.values();
    users = new UserMetadata[set1.size()];
    set1.toArray(users);
  }


  /**
   * Null or empty text means notexist. Matching ignores case, so "ForceNew" gives 1; any other
   * text throws the message handler's error for cloudcreatedb.
   */
  private final int parseCreateMode(String ch) throws DriverException
  {
    int mode;

    if (ch == null || ch.length() <= 0)
      mode = createModeNotExist;
    else
    {
      ch = ch.toLowerCase();
      if (ch.equals("forcenew"))
        mode = createModeForceNew;
      else if (ch.equals("notexist"))
        mode = createModeNotExist;
      else if (ch.equals("no"))
        mode = createModeNo;
      else
        throw messageHandler.duplicateName("cloudcreatedb");
    }
    return mode;
  }


  /**
   * Returns the cached factory or builds one by reflection through a String constructor, passing
   * this manager's adapter name rather than the lookup key. Unknown names and reflection failures
   * both raise error 256, with the name or the exception text; failed lookups are not cached.
   */
  public AdapterFactory getAdapter(String adapterNameString) throws DriverException
  {
    AdapterFactory adapter = adaptersByName.get(adapterNameString);
    if (adapter == null)
    {
      String factoryClassName = factoryClassNames.get(adapterNameString);
      if (factoryClassName != null)
      {
        try
        {
          Class factory = Class.forName(factoryClassName);
          Constructor cons = factory.getConstructor(String.class);
          adapter = (AdapterFactory)cons.newInstance(adapterName);
        }
        catch (Exception ex)
        {
          throw ErrorCodes.build(256, new Object[] {ex.toString()});
        }
      }
      else
        throw ErrorCodes.build(256, new Object[] {adapterNameString});
      adaptersByName.put(adapterNameString, adapter);
    }
    return adapter;
  }
}
