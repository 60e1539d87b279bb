/*
 * Stand-in for the Sybase driver's JNDI object factory: the shared
 * DataSourceObjectFactory builds the SybaseDataSource a Reference names.
 */
package com.ellefen.jdbcx.sybase;

import com.ellefen.jdbcx.sqlserverbase.DataSourceObjectFactory;

public class SybaseDataSourceFactory extends DataSourceObjectFactory {
}
