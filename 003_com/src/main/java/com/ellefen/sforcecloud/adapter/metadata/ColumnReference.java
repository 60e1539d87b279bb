package com.ellefen.sforcecloud.adapter.metadata;

/**
 * A column of a batch that refers to a row of another table (a polymorphic
 * reference): the column and the table it belongs to.
 */
public class ColumnReference
{
  static String revision = "$Revision: #1 $";

  private final TableMetadata parent;
  private final SchemaColumn column;

  public ColumnReference(TableMetadata parent, SchemaColumn column)
  {
    this.parent = parent;
    this.column = column;
  }


  public TableMetadata getParent()
  {
    return parent;
  }


  public SchemaColumn getColumn()
  {
    return column;
  }
}
