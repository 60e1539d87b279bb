package com.ellefen.sforcecloud.adapter.metadata;

import com.ellefen.sforcecloud.adapter.AdapterOptions;

/**
 * What a connection knows of its schema: the request that defines it, its
 * options and its tables.
 */
public class SchemaModel
{
  static String revision = "$Revision: #1 $";

  private final RequestMetadata request;
  private AdapterOptions options;

  public SchemaModel(RequestMetadata request)
  {
    this.request = request;
  }


  public RequestMetadata getRequest()
  {
    return request;
  }


  public AdapterOptions getOptions()
  {
    return options;
  }


  public void setOptions(AdapterOptions options)
  {
    this.options = options;
  }


  public ColumnList getTables()
  {
    return request.getColumns();
  }
}
