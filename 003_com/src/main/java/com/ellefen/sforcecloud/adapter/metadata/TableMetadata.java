/*
 * Describes one source object: its fields in order, its relationships, an item map keyed by field,
 * and its id and link fields. All of these are protected fields that this class only reads.
 * Looking up a field by name scans the fields in order and is case-sensitive. findReferences picks
 * the relationships whose target's link field is the very field a schema column maps to, so a
 * column can have several of them, or none.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * SCHEMA Object EXTENDS MetadataElement: an object of the source, its fields,
 * the items (keys, indexes) over them and its relationships.
 */
public class TableMetadata extends MetadataElement implements SchemaInfo
{
  static String revision = "$Revision: #1 $";

  protected final ArrayList<ColumnMetadata> fields = new ArrayList<ColumnMetadata>();
  protected final ArrayList<TableReference> relationships = new ArrayList<TableReference>();
  /**
   * Looked up by field; findItemFor returns null for a field that has no item.
   */
  protected final HashMap<ColumnMetadata, ItemMetadata> items = new HashMap<ColumnMetadata, ItemMetadata>();
  protected ColumnMetadata idColumn;
  protected ColumnMetadata linkColumn;
  protected Object reference;
  protected Schema schema;
  protected boolean customObject;

  public TableMetadata(String name)
  {
    this.name = name;
  }


  public String getTableName()
  {
    return name;
  }


  public String getObjectName()
  {
    // The object name is the table name itself.
    return getTableName();
  }


  public Object getTableSchema()
  {
    return schema;
  }


  public int getFieldCount()
  {
    return fields.size();
  }


  public ColumnMetadata getFieldAt(int index)
  {
    return fields.get(index);
  }


  /**
   * Exact, case-sensitive match on the field name; null when no field matches.
   */
  public ColumnMetadata findByName(String fieldName)
  {
    for (int i = 0; i < fields.size(); i++)
    {
      if (fields.get(i).getName().equals(fieldName))
        return fields.get(i);
    }
    return null;
  }


  public ColumnMetadata getIdColumn()
  {
    return idColumn;
  }


  public ColumnMetadata getLinkColumn()
  {
    return linkColumn;
  }


  /**
   * The relationship through which a parent reaches this table, if any.
   */
  public Object getReference()
  {
    return reference;
  }


  public int getRelationshipCount()
  {
    return relationships.size();
  }


  public TableReference getRelationship(int index)
  {
    return relationships.get(index);
  }


  /**
   * The relationships of a column: those that reach their table through it.
   */
  public List<TableReference> findReferences(SchemaColumn column)
  {
    ArrayList<TableReference> result = new ArrayList<TableReference>();
    for (int i = 0; i < relationships.size(); i++)
    {
      // Compares by identity. A column whose field is null matches every relationship whose target
      // has no link column.
      if (relationships.get(i).getTarget().getLinkColumn() == column.getField())
        result.add(relationships.get(i));
    }
    return result;
  }


  public ItemMetadata findItemFor(ColumnMetadata field)
  {
    return items.get(field);
  }


  public boolean isCustomObject()
  {
    return customObject;
  }
}
