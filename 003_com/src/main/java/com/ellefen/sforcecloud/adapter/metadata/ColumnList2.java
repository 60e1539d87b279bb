package com.ellefen.sforcecloud.adapter.metadata;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/*
 * SCHEMA Table EXTENDS MetadataElement: a table of a schema, its columns and
 * the object of the source they map.
 */
public class ColumnList2 extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  private final RequestMetadata source;
  private final TableMetadata table;
  private SchemaColumn columns[] = new SchemaColumn[0];

  public ColumnList2(String name, RequestMetadata source, TableMetadata table)
  {
    this.name = name;
    this.source = source;
    this.table = table;
  }


  /**
   * Reads the columns of a Table element of the map; columns of fields the
   * object no longer has are left out.
   */
  final void readXml(XMLStreamReader reader) throws XMLStreamException
  {
    ArrayList<SchemaColumn> list = new ArrayList<SchemaColumn>();
    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      if (eventType == XMLStreamConstants.END_ELEMENT)
        break;

      if (eventType == XMLStreamConstants.START_ELEMENT)
      {
        requireStartElement(reader, columnTag);
        SchemaColumn column = new SchemaColumn(this, list.size());
        if (table == null)
          reader.nextTag();
        else
          column.readXml(reader);
        if (column.getField() != null)
          list.add(column);
      }
    }
    columns = list.toArray(new SchemaColumn[list.size()]);
  }


  public RequestMetadata getSource()
  {
    return source;
  }


  public TableMetadata getTable()
  {
    return table;
  }


  public TableMetadata getMetadata()
  {
    return table;
  }


  public TableMetadata getDefinition()
  {
    return table;
  }


  public String getTableName()
  {
    return table.getTableName();
  }


  public SchemaColumn[] getColumns()
  {
    return columns;
  }


  public int getColumnCount()
  {
    return columns.length;
  }


  public SchemaColumn getColumn(int index)
  {
    return columns[index];
  }


  /**
   * The fields of the mapped object.
   */
  public int size()
  {
    return table.getFieldCount();
  }


  public ColumnMetadata get(int index)
  {
    return table.getFieldAt(index);
  }
}
