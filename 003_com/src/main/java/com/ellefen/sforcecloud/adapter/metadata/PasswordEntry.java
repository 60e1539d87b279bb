/*
 * Reads a password entry from XML, with a mode attribute that defaults to clear, and hands back
 * its Password text through getPassword.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;

/*
 SCHEMA PasswordEntry {
 ATTRIBUTE name     TYPE string
 ATTRIBUTE mode     TYPE string DEFAULT clear
 }*/
public class PasswordEntry extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  static final String clearMode = "clear";
  static final String encryptMode = "ecrypt";

  private String password;
  private String mode;

  final void readXml(XMLStreamReader reader) throws XMLStreamException
  {
    name     = reader.getAttributeValue(null, nameAttr);
    mode     = reader.getAttributeValue(null, modeAttr);
    if (mode == null)
      mode = clearMode;

    // Each nested start tag must be Password, or require throws. readText consumes through that
    // tag's end, so the next end tag seen here closes the entry itself. With several Password tags
    // the last one wins.
    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      if (eventType == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
        break;

      if (eventType == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
      {
        requireStartElement(reader, passwordTag);
        password = readText(reader);
      }
    }
  }


  public String getPassword(String keyPhrase) throws DriverException
  {
    // Null or empty text, and text in clear mode, come back unchanged. Any other mode first passes
    // false to ErrorCodes.check and then still returns the stored text. The keyPhrase argument is
    // never read.
    if (password == null || password.length() == 0 || mode.equals(clearMode) == true)
      return password;
    ErrorCodes.check(false, "need encryption");
    return password;
  }
}
