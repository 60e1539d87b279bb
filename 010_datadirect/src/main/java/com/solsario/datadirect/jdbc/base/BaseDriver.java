package com.solsario.datadirect.jdbc.base;

import com.ellefen.jdbc.db2base.ddu;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

/**
 * A base class for implementing drivers.  The purpose of this class is to provide
 * a generic proxy for the actual DataDirect driver.<br><br>
 *
 * The first method call loads the matching com.ellefen.jdbc DataDirect driver,
 * chosen from the name of the BaseDriver subclass, and every call is then
 * passed on to that driver.
 */
public abstract class BaseDriver implements Driver {
	
	private static String footprint = "$Revision: #3 $";
	private Driver wrappedDriver;
	
	protected static void registerDriver(Driver driver) {
		
		try {
			DriverManager.registerDriver(driver);
		}
		catch (Exception e) {
			// registration failures are ignored
		}
	}

	public final boolean acceptsURL(String url) throws SQLException {
		Driver driver = getWrappedDriver();
		return driver.acceptsURL(url);
	}

	public final Connection connect(String url, Properties properties) throws SQLException {
		Driver driver = getWrappedDriver();
		return driver.connect(url, properties);
	}

	public final int getMajorVersion() {
		try {
			Driver driver = getWrappedDriver();
			return driver.getMajorVersion();
		}
		catch (SQLException e) {
			return 0;
		}
	}

	public final int getMinorVersion() {
		try {
			Driver driver = getWrappedDriver();
			return driver.getMinorVersion();
		}
		catch (SQLException e) {
			return 0;
		}
	}

	public final DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {
		Driver driver = getWrappedDriver();
		return driver.getPropertyInfo(url, properties);	
	}

	public final boolean jdbcCompliant() {
		return true;
	}

	private final Driver getWrappedDriver() throws SQLException {

		if (wrappedDriver != null) {
			return wrappedDriver;
		}
		// derive the driver name from this object's class name
		String dbName = toString();		
		String driverName = ddu.a(dbName, "Driver");
		String className = "com.ellefen.jdbc." + driverName.toLowerCase() + "." + driverName + "Driver";
		try {
			Class driverClass = Class.forName(className);
			wrappedDriver = (Driver) driverClass.newInstance();
		}
		catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
		return wrappedDriver;
	}
}
