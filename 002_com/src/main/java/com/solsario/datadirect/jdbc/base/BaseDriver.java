/*
 * Implements the JDBC Driver interface by forwarding URL checks, connections, property info and
 * version queries to a second Driver. That Driver is loaded by reflection on first use and cached
 * per instance. Subclasses register themselves from a static initializer, and the loaded class
 * name is built from ddv.a applied to this object's toString() text.
 */
package com.solsario.datadirect.jdbc.base;

import com.ellefen.jdbc.sybasebase.ddv;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public
abstract class BaseDriver implements Driver {
    private static String footprint =
	"$Revision: #3 $";

    /**
     * Any exception from DriverManager is swallowed, so a failed registration during class loading
     * leaves the driver silently unregistered.
     */
    static
    protected
    void registerDriver(Driver drv) {
	try {
	    DriverManager.registerDriver(drv);
	} catch(Exception e) {}
    }

    public
    final
    boolean acceptsURL(String url) throws SQLException {
	return getWrappedDriver().acceptsURL(url);
    }

    public
    final
    Connection connect(String url, Properties info) throws SQLException {
	return getWrappedDriver().connect(url, info);
    }

    public
    final
    int getMajorVersion() {
	// A load failure yields version 0, because this method cannot throw SQLException.
	try {
	    return getWrappedDriver().getMajorVersion();
	} catch (SQLException s) {
	    return 0;
	}
    }

    public
    final
    int getMinorVersion() {
	try {
	    return getWrappedDriver().getMinorVersion();
	} catch (SQLException s) {
	    return 0;
	}
    }

    public
    final
    DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
	return getWrappedDriver().getPropertyInfo(url, info);
    }

    public
    final
    boolean jdbcCompliant() {
	return true;
    }

    private Driver wrappedDriver;

    private
    final
    Driver getWrappedDriver() throws SQLException {
	// After a failure the field stays null, so the next call tries the load again.
	if (wrappedDriver == null) {
            String driverName = ddv.a(toString(), "Driver");
            try {
                wrappedDriver = (Driver)Class.forName("com.ellefen.jdbc."+driverName.toLowerCase()+"."+driverName+"Driver").newInstance();
            } catch (Exception e) {
                // Any reflection failure, including a loaded class that is not a Driver, becomes
                // an SQLException that keeps only the message.
                throw new SQLException(e.getMessage());
            }
        }
        return  wrappedDriver;
    }
}
