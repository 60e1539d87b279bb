package com.ellefen.sforcecloud.adapter.metadata;

/**
 * A named item of a table (index, key or constraint).
 */
public class ItemMetadata extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  public ItemMetadata(String name)
  {
    this.name = name;
  }
}
