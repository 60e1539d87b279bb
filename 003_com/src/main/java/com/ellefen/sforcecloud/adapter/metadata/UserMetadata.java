/*
 * Reads a User element of the config: first its name and default-schema attributes, then each
 * UseSchema child as a PasswordEntry, in document order. The entries go into a list that callers
 * can read, or replace as a whole.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/*
 SCHEMA User {
 ATTRIBUTE name          TYPE string
 ATTRIBUTE defaultSchema TYPE string
 ELEMENT   UseSchema     TYPE PasswordEntry
 }*/
public class UserMetadata extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  private String defaultSchema;
  private ArrayList<PasswordEntry> entries = new ArrayList<PasswordEntry>();


  final void readXml(XMLStreamReader reader) throws XMLStreamException
  {
    name          = reader.getAttributeValue(null, nameAttr);
    defaultSchema = reader.getAttributeValue(null, defaultSchemaAttr);

    // Relies on PasswordEntry.readXml consuming each child through its end tag, so that the first
    // END_ELEMENT seen here is the User's own.
    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      if (eventType == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
        break;

      if (eventType == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
      {
        requireStartElement(reader, useSchemaTag);
        PasswordEntry pe = new PasswordEntry();
        pe.readXml(reader);
        entries.add(pe);
      }
    }
  }


  public int getEntryCount()
  {
    return entries.size();
  }


  public PasswordEntry getEntry(int index)
  {
    return entries.get(index);
  }


  public String getDefaultSchema()
  {
    return defaultSchema;
  }


  public void setDefaultSchema(String defaultSchema)
  {
    this.defaultSchema = defaultSchema;
  }


  public ArrayList<PasswordEntry> getEntries()
  {
    return entries;
  }


  public void setEntries(ArrayList<PasswordEntry> entries)
  {
    // Replaces the list itself, so a later readXml appends its entries to the caller's list.
    this.entries = entries;
  }
}
