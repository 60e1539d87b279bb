package com.ellefen.jdbc.sqlserverbase;

public class NameUtil
{

    // Takes the class name part between the fifth dot and the suffix,
    // e.g. "Sybase" from "com.solsario.datadirect.jdbc.sybase.SybaseDriver@1b6d3586"
    public static String extractBaseName(String className, String suffix)
    {
        int i = 0;
        for(int index = 0; index < 5; index++)
            i = className.indexOf(".", i) + 1;

        return className.substring(i, className.indexOf(suffix, i));
    }

  private static String footprint = "$Revision: #1 $";
}
