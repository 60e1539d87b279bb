/*
 * Console-mode step that reads the license answers from installer variables and passes them to
 * JdbcLicenseInstaller.installDrivers for the chosen install directory. Any exception is caught
 * and its message is printed to the console, so the installer does not stop.
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.jdbc.customcode.JdbcLicenseInstaller;
import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;

public class ConsoleJarFileUpdate  extends CustomCodeConsoleAction{
	
    private ConsoleUtils console;
    
    protected JdbcLicenseInstaller licenseProcessor = new JdbcLicenseInstaller();
    
    public boolean setup()
    { 
      return true;
    }
    
    public void executeConsoleAction()
    {
    	try
    	{
    	
    		console  = (ConsoleUtils)InstallConsole.cccp.getService(ConsoleUtils.class);
    		// $KEYLIST$, $SERIALNUMBER$, $EVAL$ and $CPUNUM$ are set by ConsoleLicenseInfo, so
    		// that step has to run first for these to hold the user's answers.
    		String keyList = InstallConsole.cccp.substitute("$KEYLIST$");
            String sn = InstallConsole.cccp.substitute("$SERIALNUMBER$");
            String cpuCount = InstallConsole.cccp.substitute("$CPUNUM$");
            String Eval = InstallConsole.cccp.substitute("$EVAL$");
            String installDir = InstallConsole.cccp.substitute("$USER_INSTALL_DIR$");

            licenseProcessor.installDrivers(keyList, cpuCount, sn, Eval, installDir);
    	}
    	catch(Exception e)
    	{
    		console.wprintln("Exception = "+e.getMessage());
    	}
    }


    public String getTitle()
    {
    	return "";
    }
 


}
