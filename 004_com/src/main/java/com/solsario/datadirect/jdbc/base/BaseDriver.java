/*
 * Forwards URL checks, connections, version numbers and property info to a second Driver, which is
 * loaded by reflection on first use and cached per instance. Subclasses register an instance from
 * a static initializer. The wrapped class name is built from this object's default toString, so
 * each subclass's own class name picks its target.
 */
package com.solsario.datadirect.jdbc.base;

import com.ellefen.jdbc.sqlserverbase.NameUtil;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class BaseDriver
    implements Driver
{
    
    protected static void registerDriver(Driver object)
    {
        // Any registration failure is swallowed, which leaves the driver unregistered with no
        // signal.
        try
        {
            DriverManager.registerDriver(object);
        }
        catch(Exception e)
        {
            
        }
    }
    
    public final boolean acceptsURL(String urlString)
        throws SQLException
    {
        return getWrappedDriver().acceptsURL(urlString);
    }
    
    public final Connection connect(String urlString, Properties info) throws SQLException
    {
        return getWrappedDriver().connect(urlString, info);
    }
    
    /**
     * If the wrapped driver fails to load, this returns 0, because the method cannot throw
     * SQLException.
     */
    public final int getMajorVersion() {
        try
        {
            return getWrappedDriver().getMajorVersion();
        }
        catch(SQLException e)
        {
            return 0;
        }
    }

    public final int getMinorVersion() {
        try
        {
            return getWrappedDriver().getMinorVersion();
        }
        catch(SQLException e)
        {
            return 0;
        }
    }
    
    public final DriverPropertyInfo[] getPropertyInfo(String urlString, Properties info)
        throws SQLException
    {
        return getWrappedDriver().getPropertyInfo(urlString, info);
    }

  
  public final boolean jdbcCompliant() {
    return true;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }


    // Lazily loads the com.ellefen driver matching this class's base name
    private final Driver getWrappedDriver() throws SQLException
    {
        if(wrappedDriver == null)
        {
            // toString is not overridden, so it is the default Object form, which begins with the
            // subclass's fully qualified class name.
            String name = NameUtil.extractBaseName(this.toString(), "Driver");
            try
            {
                // A base name X maps to com.ellefen.jdbc.x.XDriver. On failure only the
                // exception's message is kept and the field stays null, so the next call tries to
                // load again.
                wrappedDriver = (Driver)Class.forName("com.ellefen.jdbc." + name.toLowerCase() + "." + name + "Driver").newInstance();
            }
            catch(Exception e)
            {
                throw new SQLException(e.getMessage());
            }
        }
        return wrappedDriver;
    }

    private Driver wrappedDriver;
  private static String footprint = "$Revision: #3 $";
}
