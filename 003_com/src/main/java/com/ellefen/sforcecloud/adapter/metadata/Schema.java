package com.ellefen.sforcecloud.adapter.metadata;

/**
 * The source's definition of the objects of a schema.
 */
public class Schema extends MetadataElement
{
  static String revision = "$Revision: #1 $";
}
