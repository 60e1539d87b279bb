/*
 * Registers an instance with DriverManager on class load; BaseDriver supplies the behaviour.
 */
package com.solsario.datadirect.jdbc.sybase;

import com.solsario.datadirect.jdbc.base.BaseDriver;

public
class SybaseDriver extends BaseDriver
{
    private static String footprint =
	"$Revision: #1 $";

    static {
	registerDriver(new SybaseDriver());
    }
}
