/*
 * Wraps a StAX stream writer that writes UTF-8. The constructor already writes the XML
 * declaration; callers then nest start, empty and end elements with their attributes and text, and
 * close finishes the document. Closing writes the end of the document, which also closes any
 * elements still open.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes the adapter's XML files (config, map and native schema).
 */
public class XmlWriter
{
  static String revision = "$Revision: #1 $";

  private final XMLStreamWriter writer;

  public XmlWriter(OutputStream out) throws XMLStreamException
  {
    writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
    writer.writeStartDocument("UTF-8", "1.0");
  }


  public void writeStartElement(String localName) throws XMLStreamException
  {
    writer.writeStartElement(localName);
  }


  public void writeEmptyElement(String localName) throws XMLStreamException
  {
    writer.writeEmptyElement(localName);
  }


  public void writeEndElement() throws XMLStreamException
  {
    writer.writeEndElement();
  }


  public void writeAttribute(String localName, String value) throws XMLStreamException
  {
    // A null value leaves the attribute out entirely rather than writing it empty.
    if (value != null)
      writer.writeAttribute(localName, value);
  }


  public void writeBooleanAttribute(String localName, boolean value) throws XMLStreamException
  {
    writer.writeAttribute(localName, Boolean.toString(value));
  }


  public void writeIntAttribute(String localName, int value) throws XMLStreamException
  {
    writer.writeAttribute(localName, Integer.toString(value));
  }


  public void writeText(String text) throws XMLStreamException
  {
    writer.writeCharacters(text);
  }


  public void close() throws XMLStreamException
  {
    writer.writeEndDocument();
    // Closing a StAX writer does not close the underlying OutputStream, so the caller still owns
    // and must close it.
    writer.close();
  }
}
