package com.ellefen.jdbcx.oracle;

import com.ellefen.jdbcx.sqlserverbase.DataSourceObjectFactory;

/**
 * The JNDI object factory of the Oracle driver: builds the OracleDataSource a
 * Reference names (see DataSourceObjectFactory).
 */
public class OracleDataSourceFactory extends DataSourceObjectFactory {

	/**
	 * All behaviour comes from DataSourceObjectFactory; this class adds none.
	 */
	private static String footprint = "$Revision: #1 $";

}
