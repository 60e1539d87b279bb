/*
 * Registers one instance with DriverManager when the class loads; all driver behavior comes from
 * BaseDriver's forwarding.
 */
package com.solsario.datadirect.jdbc.sqlserver;

import com.solsario.datadirect.jdbc.base.BaseDriver;

public class SQLServerDriver extends BaseDriver
{
    static 
    {
        registerDriver(new SQLServerDriver());
    }

    public SQLServerDriver()
    {
    }
    
  private static String footprint = "$Revision: #1 $";
}
