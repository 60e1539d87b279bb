/*
 * Adds nothing; its class name alone makes the inherited getDriverName return "Sybase".
 */
package com.solsario.datadirect.jdbcx.sybase;

import com.solsario.datadirect.jdbcx.base.BaseDataSourceFactory;

public
class SybaseDataSourceFactory extends BaseDataSourceFactory {
    private static String footprint =
	"$Revision: #1 $";
}
