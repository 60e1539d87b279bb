/*
 * Creates the object through the no-argument constructor of the class the Reference names, then
 * feeds each reference address to it as text through reflection. A setter is found by capitalizing
 * the address type, so type portNumber with content 1433 calls setPortNumber(1433). Only
 * one-parameter setters taking int, boolean or String are called, with the text converted first.
 * Every such overload of the name is called, and an address with no matching setter is skipped.
 */
package com.ellefen.jdbcx.sqlserverbase;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

// Builds the data source a Reference names, setting each of its addresses
// as the bean property of the same name
public abstract class DataSourceObjectFactory
    implements ObjectFactory
{

    public Object getObjectInstance(Object refObj, Name name, Context nameCtx, Hashtable env)
        throws Exception
    {
        // Anything that is not a Reference gets null, which ObjectFactory allows so that other
        // factories can try it.
        if(!(refObj instanceof Reference))
            return null;
        Reference ref = (Reference)refObj;
        Object dataSource = Class.forName(ref.getClassName()).getDeclaredConstructor().newInstance();
        Enumeration addrs = ref.getAll();
        while(addrs.hasMoreElements())
        {
            RefAddr addr = (RefAddr)addrs.nextElement();
            String setter = "set" + Character.toUpperCase(addr.getType().charAt(0)) + addr.getType().substring(1);
            String value = String.valueOf(addr.getContent());
            for(Method m : dataSource.getClass().getMethods())
            {
                if(!m.getName().equals(setter) || m.getParameterCount() != 1)
                    continue;
                Class type = m.getParameterTypes()[0];
                // A non-numeric text for an int setter throws NumberFormatException out of this
                // method.
                if(type == int.class)
                    m.invoke(dataSource, Integer.valueOf(value));
                else if(type == boolean.class)
                    m.invoke(dataSource, Boolean.valueOf(value));
                else if(type == String.class)
                    m.invoke(dataSource, value);
            }
        }
        return dataSource;
    }

  private static String footprint = "$Revision: #1 $";
}
