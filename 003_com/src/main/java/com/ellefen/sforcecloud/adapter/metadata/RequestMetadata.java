package com.ellefen.sforcecloud.adapter.metadata;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.StorageContext;

import java.util.HashMap;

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
  private ColumnList columns = new ColumnList(null);


  final void parse(String baseName, XMLStreamReader reader, AdapterFactory adapter) throws XMLStreamException
  {
    name             = reader.getAttributeValue(null, nameAttr);
    adapterName      = reader.getAttributeValue(null, ConfigWriter.adapterAttr);
    connectionPrefix = reader.getAttributeValue(null, ConfigWriter.connectionAttr);
    options          = reader.getAttributeValue(null, ConfigWriter.optionsAttr);
    isDefault        = readBooleanAttribute(reader, null, defaultAttr, false);
    disabled         = readBooleanAttribute(reader, null, disabledAttr, false);

    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      if (eventType == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
        break;
    }
  }


  /**
   * Loads the tables of this schema from its connection.
   */
  final void load(String baseName, AdapterConnection conn, boolean reload, HashMap<String, Integer> tableCounts, StorageContext storage) throws DriverException
  {
    throw ErrorCodes.newError(AdapterErrors.ERROR_505);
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


  public ConnectionMetadata getParent()
  {
    return parent;
  }


  public ColumnList getColumns()
  {
    return columns;
  }
}
