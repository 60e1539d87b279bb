/*
 * Stand-in for the DB2 driver's JNDI object factory: the shared
 * DataSourceObjectFactory builds the DB2DataSource a Reference names.
 */
package com.ellefen.jdbcx.db2;

import com.ellefen.jdbcx.sqlserverbase.DataSourceObjectFactory;

public class DB2DataSourceFactory extends DataSourceObjectFactory {
}
