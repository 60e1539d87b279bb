package com.solsario.datadirect.jdbcx.base;

import com.ellefen.jdbcx.db2base.dde;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class BaseDataSourceFactory implements ObjectFactory {

	private static String footprint = "$Revision: #1 $";

	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment) throws Exception {
		
		Reference ref = (Reference) obj;
		String driverName = getDriverName();

		String className = "com.solsario.datadirect.jdbcx." + driverName.toLowerCase() + "." + driverName + "DataSource";
		// only references to the matching data source class are handled
		if (ref.getClassName().equals(className)) {
			// get the specifics for loading up the factory and creating a ref object to be handled by it.
			String factoryClassName = "com.ellefen.jdbcx." + driverName.toLowerCase() + "." + driverName + "DataSourceFactory";
			String dataSourceClassName = "com.ellefen.jdbcx." + driverName.toLowerCase() + "." + driverName + "DataSource";

			// load the factory
			dde factory = (dde) Class.forName(factoryClassName).newInstance();

			// prepare a temporary reference object to send to the factory instead of ours.
			Reference newRef = new Reference(dataSourceClassName);
			Enumeration refAddrs = ref.getAll();

			while (refAddrs.hasMoreElements()) {
				newRef.add((RefAddr) refAddrs.nextElement());
			}

			// now go call the factory with the temporary ref object.
			return (factory.getObjectInstance(newRef, name, nameCtx, environment));
		}
		// otherwise the reference is not for this factory
		return null;	
	}

	public String getDriverName() {

		int openSquareBrackets = 0;
		int closeSquareBrackets = 0;
		int lastDot = 0;
		String dbName = toString();

		for (int i = 0; i < 4; i++) {

			lastDot = dbName.indexOf(".", lastDot + 1);
		}
		// the driver name starts after the fifth dot
		int nameStart = dbName.indexOf(".", lastDot + 1) + 1;
		return dbName.substring(nameStart, dbName.indexOf("DataSourceFactory", nameStart));
	}
}
