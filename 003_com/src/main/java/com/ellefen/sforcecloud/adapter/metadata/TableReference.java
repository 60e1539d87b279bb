package com.ellefen.sforcecloud.adapter.metadata;

/**
 * A relationship of a table: the table related to it, as its schema names it
 * (the element), and the table the relationship reaches (the target): the
 * related table as this one reaches it through a link column, or a table that
 * depends on this one.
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
