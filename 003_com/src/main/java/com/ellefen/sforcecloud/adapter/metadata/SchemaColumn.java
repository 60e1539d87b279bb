/*
 * Represents one column of a ColumnList2 as read from XML. Its own name and key flags come from
 * attributes, and a ColumnMetadata found by the fieldName attribute supplies the type, length,
 * nullability and other properties that the getters forward. The table and position are fixed at
 * construction. readXml must run before any forwarding getter or sameColumnAs, since field and
 * name are set only there.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/*
 * SCHEMA Column EXTENDS MetadataElement {
 * ATTRIBUTE fieldName     TYPE string
 * ATTRIBUTE primaryKey    TYPE BOOLEAN DEFAULT=false
 * ATTRIBUTE primaryKeyOrdinal TYPE int
 * ATTRIBUTE foreignKey    TYPE BOOLEAN DEFAULT=false
 * }
 */
public class SchemaColumn extends MetadataElement
{
  static String revision = "$Revision: #2 $";

  private final ColumnList2                       table;              // table which contains this column
  private ColumnMetadata field;              // reference into schema
  private boolean primaryKey;
  private int primaryKeyOrdinal;
  private boolean foreignKey;
  private final int index;


  SchemaColumn(ColumnList2 table, int index)
  {
    this.table = table;
    this.index = index;
  }


  final void readXml(XMLStreamReader reader) throws XMLStreamException
  {
    name          = reader.getAttributeValue(null, nameAttr);
    String fn    = reader.getAttributeValue(null, fieldNameAttr);
    // The field is resolved once here, through the containing table's metadata, and kept for every
    // later getter.
    field     = table.getMetadata().findByName(fn);

    primaryKey    = readBooleanAttribute(reader, null, primaryKeyAttr, false);
    // primaryKey is read first because the ordinal default depends on it: a primary key with no
    // ordinal gets 0, and any other column gets -1.
    primaryKeyOrdinal = readIntAttribute(reader, null, primaryKeyOrdinalAttr, (primaryKey == true) ? 0 : -1);
    foreignKey    = readBooleanAttribute(reader, null, foreignKeyAttr, false);

    // Skips any content up to the first end tag and leaves the reader on it.
    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      if (eventType == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
        break;
    }
  }


  public int getLength()
  {
    return field.getLength();
  }


  public boolean isPrimaryKey()
  {
    return primaryKey;
  }


  public boolean isForeignKey()
  {
    return foreignKey;
  }


  public ColumnMetadata getField()
  {
    return field;
  }


  public ColumnList2 getTable()
  {
    return table;
  }


  public boolean isNullable()
  {
    return field.isNullable();
  }


  public int getPrecision()
  {
    return field.getPrecision();
  }


  public int getScale()
  {
    return field.getScale();
  }


  public int getDisplaySize()
  {
    return field.getDisplaySize();
  }


  public int getIndex()
  {
    return index;
  }


  /**
   * Gives the underlying field's name, unlike getColumnName, which gives this column's own name
   * attribute.
   */
  public String getName2()
  {
    return field.getName();
  }


  public int getJdbcType()
  {
    return field.getJdbcType();
  }


  public boolean isGenerated()
  {
    return field.isGenerated();
  }


  public boolean isFilterable()
  {
    return field.isFilterable();
  }


  public boolean isUnique()
  {
    return field.isUnique();
  }


  public boolean hasOption(int option)
  {
    return field.hasOption(option);
  }


  /**
   * Both the column name and the underlying field must match. name must not be null, since equals
   * is called on it.
   */
  public boolean sameColumnAs(SchemaColumn col)
  {
    if (name.equals(col.name) == true && field.sameAs(col.field) == true)
      return true;
    return false;
  }


  public String getTypeName()
  {
    return field.getTypeName();
  }


  public String getColumnName()
  {
    return name;
  }


  public int getPrimaryKeyOrdinal()
  {
    return primaryKeyOrdinal;
  }
}
