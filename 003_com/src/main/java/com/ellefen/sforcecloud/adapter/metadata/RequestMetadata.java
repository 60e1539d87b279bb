/*
 * Holds one Schema element of the config. parse reads its attributes and skips to its end, and
 * load then fills the schema's tables from a live connection. Loading lists the connection's
 * routines, keeps those without a table as procedures and describes the rest. It then makes sure a
 * map file exists, reads each of its Table elements back against the described objects, and hands
 * the result to the connection to relate. Each load replaces the procedures and tables of the
 * previous one.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.StorageContext;

import com.ellefen.sforcecloud.adapter.AdapterOptions;
import com.ellefen.sforcecloud.sql.lib.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/*
 SCHEMA Schema {
 ATTRIBUTE name       TYPE string
 ATTRIBUTE adapter    TYPE string
 ATTRIBUTE connection TYPE string
 ATTRIBUTE options    TYPE string
 ATTRIBUTE default    TYPE BOOLEAN DEFAULT=false
 ATTRIBUTE disabled   TYPE BOOLEAN DEFAULT=false
 }*/
public class RequestMetadata extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  static final String defaultAttr  = "default";
  static final String disabledAttr = "disabled";

  private String adapterName;
  private String connectionPrefix;
  private String options;
  private boolean isDefault;
  private boolean disabled;
  private ConnectionMetadata parent = new ConnectionMetadata();
  /**
   * Empty, with a null owner, until load runs.
   */
  private ColumnList columns = new ColumnList(null);
  private final ArrayList<MetadataRoutine> routines = new ArrayList<MetadataRoutine>();


  final void parse(String baseName, XMLStreamReader reader, AdapterFactory adapter) throws XMLStreamException
  {
    name             = reader.getAttributeValue(null, nameAttr);
    adapterName      = reader.getAttributeValue(null, ConfigWriter.adapterAttr);
    connectionPrefix = reader.getAttributeValue(null, ConfigWriter.connectionAttr);
    options          = reader.getAttributeValue(null, ConfigWriter.optionsAttr);
    isDefault        = readBooleanAttribute(reader, null, defaultAttr, false);
    disabled         = readBooleanAttribute(reader, null, disabledAttr, false);

    // The Schema element is read as having no child elements: the first end tag met ends the loop
    // and leaves the reader on it.
    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      if (eventType == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
        break;
    }
  }


  /**
   * Loads the tables of this schema from its connection: the objects it
   * describes, under the names of the schema's map (written by the adapter
   * when there is none yet, or on reload), related as the connection relates
   * them, and the procedures it offers. The tables are owned by the
   * connection's adapter.
   */
  final void load(String baseName, AdapterConnection conn, boolean reload, HashMap<String, Integer> tableCounts, StorageContext storage) throws DriverException
  {
    AdapterOptions opts = conn.getSchemaInfo().getOptions();
    // The connection is connected with the schema's own options before it is asked for its
    // metadata tables.
    conn.connect(opts);

    MetadataRoutine[] routines = conn.getMetadataTables();
    ColumnList described = new ColumnList(conn.getFactory());
    // Procedures from an earlier load are dropped, so repeated loads do not list them twice.
    this.routines.clear();
    for (int i = 0; i < routines.length; i++)
    {
      TableMetadata table = routines[i].getTable();
      if (table == null)
      {
        this.routines.add(routines[i]);
        continue;
      }
      // Only routines that have a table are loaded in full; procedures are kept as they are given.
      conn.loadTable(routines[i]);
      described.add(new ColumnList2(table.getTableName(), this, table));
    }
    // Set now, then replaced below by the tables the map names, so after a successful load only
    // mapped tables remain.
    columns = described;

    // For example, base name db and schema name sales give db.sales followed by the map extension.
    String mapName = baseName + "." + name + mapExtension;
    ResourceLoader loader = storage.getResourceLoader();
    try
    {
      // The adapter writes the map on reload, or when none exists yet; otherwise the existing file
      // is read as it is.
      if (reload || loader.exists(mapName) == false)
      {
        OutputStream out = loader.createOutput(mapName);
        try
        {
          conn.writeSchema(conn.getSchemaInfo(), null, opts, out);
        }
        finally
        {
          // Closed in finally so that a failed write does not leave the output open. The map is
          // then read back below, even when it has just been written.
          out.close();
        }
      }

      columns = new ColumnList(conn.getFactory());
      InputStream in = loader.openResource(mapName);
      try
      {
        XMLStreamReader reader = AdapterConnection.createXmlInputFactory().createXMLStreamReader(in, "UTF-8");
        for (int eventType = reader.next(); eventType != XMLStreamConstants.END_DOCUMENT; eventType = reader.next())
        {
          if (eventType == XMLStreamConstants.START_ELEMENT && reader.getLocalName().equals(tableTag))
          {
            // Matches the map's object name exactly, with case, against the described objects. A
            // Table with no match gets a null object, so readXml skips its columns, and the table
            // is then dropped.
            ColumnList2 found = described.findByName(reader.getAttributeValue(null, objectNameAttr));
            ColumnList2 table = new ColumnList2(reader.getAttributeValue(null, nameAttr), this, found == null ? null : found.getTable());
            table.readXml(reader);
            // objects no longer at the source are left out
            if (found != null)
              columns.add(table);
          }
        }
        reader.close();
      }
      finally
      {
        in.close();
      }
      // Relationships are resolved only after the whole map has been read, and only over the
      // tables that remained.
      conn.loadRelationships(columns);
    }
    catch (XMLStreamException ex)
    {
      throw AdapterErrors.wrapXmlError(ex);
    }
    catch (IOException ex)
    {
      // I/O failures while writing or reading the map become a DriverException with error code 98
      // and that code's SQL state.
      throw new DriverException(ex, ErrorCodes.getSqlState(98), 98);
    }
  }


  public String getAdapterName()
  {
    return adapterName;
  }


  public String getConnectionPrefix()
  {
    return connectionPrefix;
  }


  public String getOptions()
  {
    return options;
  }


  public boolean isDefault()
  {
    return isDefault;
  }


  public boolean isDisabled()
  {
    return disabled;
  }


  public boolean isEnabled()
  {
    return !disabled;
  }


  /**
   * The procedures (routines without a table) the connection offers.
   */
  public ArrayList<MetadataRoutine> getRoutines()
  {
    return routines;
  }


  public ConnectionMetadata getParent()
  {
    return parent;
  }


  public ColumnList getColumns()
  {
    return columns;
  }
}
