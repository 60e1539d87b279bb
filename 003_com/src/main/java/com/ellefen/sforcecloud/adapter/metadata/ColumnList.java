/*
 * Keeps an ordered list of schema tables, together with an owner object fixed at construction and
 * a cache slot that any caller may replace. Lookups scan the list front to back and return the
 * first match, or null. find ignores case, findByName matches exactly, and findTable goes through
 * find to reach the table's mapped object.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import java.util.ArrayList;

/**
 * The tables of a schema, with the object that made them and its cache.
 */
public class ColumnList
{
  static String revision = "$Revision: #1 $";

  private final ArrayList<ColumnList2> tables = new ArrayList<ColumnList2>();
  private final Object owner;
  private Object cache;

  public ColumnList(Object owner)
  {
    this.owner = owner;
  }


  public void add(ColumnList2 table)
  {
    tables.add(table);
  }


  public int size()
  {
    return tables.size();
  }


  public ColumnList2 get(int index)
  {
    return tables.get(index);
  }


  /**
   * The table of the given SQL name, in any case.
   */
  public ColumnList2 find(String name)
  {
    for (int i = 0; i < tables.size(); i++)
    {
      // A null name never matches, because equalsIgnoreCase(null) is false, so the lookup falls
      // through to null.
      if (tables.get(i).getName().equalsIgnoreCase(name))
        return tables.get(i);
    }
    return null;
  }


  public ColumnList2 findByName(String name)
  {
    for (int i = 0; i < tables.size(); i++)
    {
      if (tables.get(i).getName().equals(name))
        return tables.get(i);
    }
    return null;
  }


  public TableMetadata findTable(String name)
  {
    ColumnList2 table = find(name);
    // Gives null when no table of that name exists, instead of calling getTable on null.
    return table == null ? null : table.getTable();
  }


  public Object getOwner()
  {
    return owner;
  }


  public Object getCache()
  {
    return cache;
  }


  public void setCache(Object cache)
  {
    this.cache = cache;
  }
}
