/*
 * Acts as a JNDI ObjectFactory that rewrites a stored Reference for this package's data source
 * class into one for the matching class in the other jdbcx package. It then hands that Reference
 * to that package's factory. Both class names use the driver name that getDriverName parses from
 * this object's own class name, so a subclass needs only the right package and class name.
 */
package com.solsario.datadirect.jdbcx.base;

import com.ellefen.jdbcx.sybasebase.dde;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public
class BaseDataSourceFactory implements ObjectFactory {
    private static String footprint =
	"$Revision: #1 $";

    public
    Object getObjectInstance(Object obj, Name name,
			     Context nameCtx, Hashtable environment)
        throws Exception {
	final java.lang.String SPIFactoryName        = "DataSourceFactory";
	final java.lang.String DataSourceName        = "DataSource";
	                                              
	// A null obj fails at getClassName, and a non-Reference obj fails with ClassCastException.
	Reference ref = (Reference) obj;
	
        String myClassName = getDriverName();
	String myJdbcxDataSourceClassName = "com.solsario.datadirect.jdbcx."+myClassName.toLowerCase()+"."+myClassName+DataSourceName; 
	Object instance = null;

	// Any other class name returns null, which JNDI treats as this factory declining.
	if(ref.getClassName().equals(myJdbcxDataSourceClassName)) {
	    String mySPIFactoryClassName = "com.ellefen.jdbcx."+myClassName.toLowerCase()+"."+myClassName+SPIFactoryName;
	    String mySPIDataSourceClassName = "com.ellefen.jdbcx."+myClassName.toLowerCase()+"."+myClassName+DataSourceName; 

	    dde driver = (dde)(Class.forName(mySPIFactoryClassName).newInstance());

	    Reference newRef = new Reference(mySPIDataSourceClassName);		
		
	    // Every address entry is copied in order, so the delegate sees the same settings under its
	    // own class name.
	    for (Enumeration e = ref.getAll(); e.hasMoreElements();) {
		newRef.add((RefAddr) e.nextElement());
	    }		
		
	    instance = driver.getObjectInstance(newRef, name, nameCtx, environment);
	}

	return instance;
    }

    public
    String getDriverName() {
	// derive the driver name from this object's class name

	final char uls = '.';
	int endPos = 0;
	int startPos = 0;

	// find fourth '.'
	String thisClassName = toString();
        // For SybaseDataSourceFactory the fifth dot follows "sybase", so startPos lands on 'S' and
        // the slice up to "DataSourceFactory" is "Sybase". This assumes exactly five dots before
        // the simple name.
        for(int i = 0; i < 4; i++) {
	    endPos = thisClassName.indexOf(uls, endPos+1);
	}
	// skip past the fifth '.' to the start of the simple class name
	endPos = thisClassName.indexOf(uls, endPos+1)+1;
	startPos = endPos;

	// find 'DataSourceFactory'
	String tmpstr = "DataSourceFactory";
	endPos = thisClassName.indexOf(tmpstr, endPos);
	// extract 'Sybase'
	tmpstr = thisClassName.substring(startPos, endPos);
	return tmpstr;
    }
}
