/*
 * Inherits all of its behavior from BaseDataSourceFactory and adds only a revision string.
 */
package com.solsario.datadirect.jdbcx.sqlserver;

import com.solsario.datadirect.jdbcx.base.BaseDataSourceFactory;

public class SQLServerDataSourceFactory extends BaseDataSourceFactory
{
  private static String footprint = "$Revision: #1 $";
}
