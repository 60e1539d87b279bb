package com.ellefen.sforcecloud.adapter.metadata;

/**
 * A routine (table or procedure) an adapter offers, with its arguments.
 */
public class MetadataRoutine extends MetadataElement
{
  static String revision = "$Revision: #1 $";

  private final RoutineArgument arguments[];

  public MetadataRoutine(String name, RoutineArgument arguments[])
  {
    this.name = name;
    this.arguments = arguments;
  }


  public int getArgumentCount()
  {
    return arguments.length;
  }


  public RoutineArgument getArgument(int index)
  {
    return arguments[index];
  }


  /**
   * The table this routine offers, or null for a procedure.
   */
  public TableMetadata getTable()
  {
    return null;
  }
}
