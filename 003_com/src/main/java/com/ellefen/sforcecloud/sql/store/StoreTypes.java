/*
 * Stand-in: part of the SQL engine the Salesforce adapter is called from,
 * which is not in the tree (see SqlEngine).
 */
package com.ellefen.sforcecloud.sql.store;

import java.text.Normalizer;

/**
 * How the engine stores values: strings in composed Unicode form, lengths as Integers.
 */
public class StoreTypes
{
  static String revision = "$Revision: #1 $";

  public static String normalize(String value)
  {
    return Normalizer.normalize(value, Normalizer.Form.NFC);
  }

  public static Integer lengthOf(int length)
  {
    return Integer.valueOf(length);
  }
}
