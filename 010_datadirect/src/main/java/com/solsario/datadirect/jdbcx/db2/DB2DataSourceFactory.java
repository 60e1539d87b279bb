/*
 * Declares a DB2 subclass of BaseDataSourceFactory that adds only a revision string.
 */
package com.solsario.datadirect.jdbcx.db2;

import com.solsario.datadirect.jdbcx.base.BaseDataSourceFactory;

public class DB2DataSourceFactory extends BaseDataSourceFactory {
	private static String footprint = "$Revision: #1 $";
}
