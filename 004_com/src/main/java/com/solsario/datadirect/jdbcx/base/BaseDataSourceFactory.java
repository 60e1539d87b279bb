/*
 * Turns a JNDI reference to a com.solsario.datadirect.jdbcx DataSource into one for the same-named
 * com.ellefen.jdbcx class, then has the reflected com.ellefen factory build the object. The name
 * part comes from getDriverName, which parses this object's default toString.
 */
package com.solsario.datadirect.jdbcx.base;

import com.ellefen.jdbcx.sqlserverbase.DataSourceObjectFactory;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class BaseDataSourceFactory
    implements ObjectFactory
{

    public BaseDataSourceFactory()
    {
    }

    public Object getObjectInstance(Object refObj, Name name, Context nameCtx, Hashtable env)
        throws Exception
    {
        Reference ref = (Reference)refObj;
        String basename = getDriverName();
        String mergedClassName = "com.solsario.datadirect.jdbcx." + basename.toLowerCase() + "." + basename + "DataSource";
        // Returning null for any other class tells JNDI that this factory cannot build the object.
        if(! ref.getClassName().equals(mergedClassName))
            return null;
        else
        {
          String factClassName = "com.ellefen.jdbcx." + basename.toLowerCase() + "." + basename + "DataSourceFactory";
          String dsClassName = "com.ellefen.jdbcx." + basename.toLowerCase() + "." + basename + "DataSource";
          // Class loading and cast failures propagate to the caller, since the method declares
          // Exception.
          DataSourceObjectFactory objFact = (DataSourceObjectFactory)Class.forName(factClassName).newInstance();
            Reference newRef = new Reference(dsClassName);
            // Every address entry is carried over in order, so the delegate sees the original
            // properties.
            Enumeration addrs = ref.getAll();
            while(addrs.hasMoreElements()) 
                newRef.add((RefAddr)addrs.nextElement());
            return objFact.getObjectInstance(newRef, name, nameCtx, env);
        }
    }

    // Takes the class name part between the fifth dot and "DataSourceFactory"
    public String getDriverName()
    {
        int i = 0;
        int start = 0;
        int end = 0;
        String basename = toString();
        for(int index = 0; index < 4; index++)
            i = basename.indexOf(".", i + 1);

        // For a plain instance, com.solsario.datadirect.jdbcx.base.BaseDataSourceFactory@..., the
        // fifth dot comes just before Base, so the result is Base. If DataSourceFactory is absent,
        // end is -1 and substring throws.
        start = basename.indexOf(".", i + 1) + 1;
        end = basename.indexOf("DataSourceFactory", start);
        return basename.substring(start, end);
    }

  private static String footprint = "$Revision: #1 $";
}
