/*
 * Resolves a JNDI reference into a data source by handing it to a factory in another package.
 * getObjectInstance takes the driver name from getDriverName and accepts only references whose
 * class name matches this package's data source for that driver. It then rebuilds the reference
 * under the other package's class name and delegates to that factory.
 */
package com.solsario.datadirect.jdbcx.base;

import com.ellefen.jdbcx.oraclebase.dde;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class BaseDataSourceFactory implements ObjectFactory {

    /**
     * Source file revision marker.
     */

	    private static String footprint = "$Revision: #1 $";

		public Object getObjectInstance(Object o, Name n, Context nc, Hashtable env) 
			   throws Exception {

			Reference actualRef;
			Enumeration propsEnum;

			Reference ref = (Reference)o;

			String key = getDriverName();
			String jarpath = "com.solsario.datadirect.jdbcx." + key.toLowerCase() + "." + key + "DataSource";

			// Returning null tells JNDI this factory cannot build the object.
			if (!(ref.getClassName().equals(jarpath))) {
				/* refers to a different driver */
				return null;
			}

			String oFactory = "com.ellefen.jdbcx."+ key.toLowerCase() + "." + key + "DataSourceFactory";
			String oDS = "com.ellefen.jdbcx." + key.toLowerCase() + "." + key + "DataSource";
			// Class.forName or the cast throws if the other factory is absent or is not a dde.
			java.lang.Class factory_class = java.lang.Class.forName(oFactory);
			dde f = (dde)factory_class.newInstance();

			actualRef = new Reference(oDS);
			// Copying every address keeps all stored properties, such as user or server, under the
			// new class name.
			propsEnum = ref.getAll();

			while(propsEnum.hasMoreElements())
			{
				RefAddr actualRefAddr = (RefAddr)propsEnum.nextElement();
				actualRef.add(actualRefAddr);
			}
			
			return f.getObjectInstance(actualRef, n, nc, env);		     
		}
		
		public String getDriverName(){
		
		int dotNLoc = 0;
		int dotNMinus1LOC = 0;
		int i = 0;
		
		String cn = toString();
			
		// For "com.solsario.datadirect.jdbcx.xyz.XyzDataSourceFactory@1f", the four searches stop
		// at the dot at index 29, the next dot is at index 36, and the name "Xyz" follows it.
		for (i = 0; i < 4; i++)		
			dotNLoc = cn.indexOf(".", dotNLoc+1);
			    
		dotNMinus1LOC = cn.indexOf(".", dotNLoc+1);
	
		// If "DataSourceFactory" is not found after that dot, indexOf returns -1 and substring
		// throws.
		return cn.substring(dotNMinus1LOC+1, cn.indexOf("DataSourceFactory", dotNMinus1LOC+1));	// dotNMinus1LOC+1 is the beginning index, and endindex is exclusive 
	}
}
