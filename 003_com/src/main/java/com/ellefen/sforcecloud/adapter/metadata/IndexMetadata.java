/*
 * Collects column references in the order they are added. find returns the first reference whose
 * column is the very same SchemaColumn object (identity, not equals), or null.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import java.util.ArrayList;

/**
 * The references of the columns of a batch.
 */
public class IndexMetadata
{
  static String revision = "$Revision: #1 $";

  private final ArrayList<ColumnReference> references = new ArrayList<ColumnReference>();


  public void add(ColumnReference reference)
  {
    references.add(reference);
  }


  public ColumnReference find(SchemaColumn column)
  {
    for (int i = 0; i < references.size(); i++)
    {
      if (references.get(i).getColumn() == column)
        return references.get(i);
    }
    return null;
  }
}
