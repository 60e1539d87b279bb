package com.ellefen.sforcecloud.adapter.metadata;

/**
 * A connection of a database to a source, with the source's schema.
 */
public class ConnectionMetadata extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  private Schema schema;


  public Schema getSchema()
  {
    return schema;
  }


  public void setSchema(Schema schema)
  {
    this.schema = schema;
  }
}
