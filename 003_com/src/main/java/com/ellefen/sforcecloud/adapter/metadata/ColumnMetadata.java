/*
 * Describes one field of a source object: its name and position, its type codes, its size figures
 * and its flags. These are held in protected fields that this class only reads back and never
 * sets. Two answers are derived: isCustom tests the name's suffix, and hasOption reads one bit of
 * a 64-bit option mask. sameAs compares the name and the four type-and-size values, and ignores
 * flags and options.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import com.sforce.soap._2006._04.metadata.FieldType;

/*
 * SCHEMA Field EXTENDS MetadataElement: a field of an object at the source.
 */
public class ColumnMetadata extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  protected int index;
  protected int kind;
  protected int type;
  protected FieldType fieldType;
  protected int jdbcType;
  protected String typeName;
  protected int length;
  protected int precision;
  protected int scale;
  protected int displaySize;
  protected boolean nullable;
  protected boolean generated;
  protected boolean filterable;
  protected boolean unique;
  protected boolean excluded;
  protected boolean masterDetail;
  protected boolean externalId;
  /**
   * Bit mask of options: bit n set means option n is on.
   */
  protected long options;

  public ColumnMetadata(String name, int index)
  {
    this.name = name;
    this.index = index;
  }


  public String getFieldName()
  {
    return name;
  }


  public int getIndex()
  {
    return index;
  }


  public int getKind()
  {
    return kind;
  }


  public int getType()
  {
    return type;
  }


  public FieldType getFieldType()
  {
    return fieldType;
  }


  public int getJdbcType()
  {
    return jdbcType;
  }


  public String getTypeName()
  {
    return typeName;
  }


  public int getLength()
  {
    return length;
  }


  public int getPrecision()
  {
    return precision;
  }


  public int getScale()
  {
    return scale;
  }


  public int getDisplaySize()
  {
    return displaySize;
  }


  public boolean isNullable()
  {
    return nullable;
  }


  public boolean isGenerated()
  {
    return generated;
  }


  public boolean isFilterable()
  {
    return filterable;
  }


  public boolean isUnique()
  {
    return unique;
  }


  public boolean isExcluded()
  {
    return excluded;
  }


  public boolean isCustom()
  {
    return name.endsWith("__c");
  }


  public boolean isMasterDetail()
  {
    return masterDetail;
  }


  public boolean isExternalId()
  {
    return externalId;
  }


  public boolean hasOption(int option)
  {
    // Example: with options 5 (binary 101), hasOption(0) and hasOption(2) are true and
    // hasOption(1) is false. Java keeps only the low six bits of a long shift count, so option 64
    // reads bit 0 again.
    return (options & (1L << option)) != 0;
  }


  public boolean sameAs(ColumnMetadata other)
  {
    // Two fields with equal names but different nullability or flags still count as the same.
    return name.equals(other.name) && jdbcType == other.jdbcType && length == other.length
      && precision == other.precision && scale == other.scale;
  }
}
