/*
 * Writes a new database's config file as one UTF-8 XML document. It holds a Database element
 * carrying the format version, a User element that names the user and makes the schema its
 * default, and a UseSchema entry in clear mode that holds the password. An empty Schema element
 * carries the adapter, connection and options. Any XML stream error is turned into a
 * DriverException.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.error.DriverException;

import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

/*
 * Writes a new database's config file:
 * <Database version> <User name defaultSchema> <UseSchema name mode> <Password/> </UseSchema> </User>
 * <Schema name adapter connection options/> </Database>
 */
public class ConfigWriter extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  static final String adapterAttr    = "adapter";
  static final String connectionAttr = "connection";
  static final String optionsAttr    = "options";

  private final AdapterErrors errors;

  public ConfigWriter(AdapterErrors errors)
  {
    this.errors = errors;
  }


  public void writeConfig(String adapterName, String user, String schemaName, String connection, String options, String password, OutputStream out) throws DriverException
  {
    try
    {
      XmlWriter xw = new XmlWriter(out);
      xw.writeStartElement(databaseTag);
      xw.writeIntAttribute(versionAttr, MetadataManager.formatVersion);

      xw.writeStartElement(userTag);
      xw.writeAttribute(nameAttr, user);
      xw.writeAttribute(defaultSchemaAttr, schemaName);
      xw.writeStartElement(useSchemaTag);
      xw.writeAttribute(nameAttr, schemaName);
      xw.writeAttribute(modeAttr, PasswordEntry.clearMode);
      // With no password, UseSchema is written without a Password child.
      if (password != null)
      {
        xw.writeStartElement(passwordTag);
        xw.writeText(password);
        xw.writeEndElement();
      }
      // These two end calls close UseSchema and then User, so that Schema becomes their sibling
      // under Database.
      xw.writeEndElement();
      xw.writeEndElement();

      xw.writeEmptyElement(schemaTag);
      // Null schema, adapter, connection or options values are left out, because XmlWriter skips
      // null attributes.
      xw.writeAttribute(nameAttr, schemaName);
      xw.writeAttribute(adapterAttr, adapterName);
      xw.writeAttribute(connectionAttr, connection);
      xw.writeAttribute(optionsAttr, options);

      // Closes Database. Schema needs no end call because it was written as an empty element.
      xw.writeEndElement();
      xw.close();
    }
    catch (XMLStreamException ex)
    {
      throw AdapterErrors.wrapXmlError(ex);
    }
  }
}
