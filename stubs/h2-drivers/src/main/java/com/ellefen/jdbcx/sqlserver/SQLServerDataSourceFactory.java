/*
 * Stand-in for the SQLServer driver's JNDI object factory: the shared
 * DataSourceObjectFactory builds the SQLServerDataSource a Reference names.
 */
package com.ellefen.jdbcx.sqlserver;

import com.ellefen.jdbcx.sqlserverbase.DataSourceObjectFactory;

public class SQLServerDataSourceFactory extends DataSourceObjectFactory {
}
