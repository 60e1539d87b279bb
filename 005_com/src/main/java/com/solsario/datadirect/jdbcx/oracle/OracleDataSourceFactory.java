package com.solsario.datadirect.jdbcx.oracle;

import com.solsario.datadirect.jdbcx.base.BaseDataSourceFactory;

/**
*
* <p>A <code>Reference Factory</code>
* for the <code>Oracle</code> driver.
*
*@see javax.naming.Reference ReferenceFactory
*/

public class OracleDataSourceFactory extends BaseDataSourceFactory {
    /**
     * Source file revision marker.
     */
    private static String footprint =
        "$Revision: #1 $";
}
