package com.ellefen.sforcecloud.adapter.metadata;

/**
 * A relationship of a table to a target table, through one of its elements.
 */
public class TableReference
{
  static String revision = "$Revision: #1 $";

  private final MetadataElement element;
  private final TableMetadata target;

  public TableReference(MetadataElement element, TableMetadata target)
  {
    this.element = element;
    this.target = target;
  }


  public MetadataElement getElement()
  {
    return element;
  }


  public TableMetadata getTarget()
  {
    return target;
  }
}
