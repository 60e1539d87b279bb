package com.ellefen.sforcecloud.adapter.metadata;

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
