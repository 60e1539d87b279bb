/*
 * Checks whether the chosen install folder's lib directory already holds driver jars. If it does,
 * the user is asked to overwrite them or pick another folder, and the answer is stored in the
 * installer variable $RETURNTOCHOOSEINSTALLFOLDER$. install sets that variable to FALSE first and
 * then calls containsDriverJars, which matches file names against
 * JarFileUpdateAction.supportedProducts. The question goes through a Swing dialog or the console,
 * depending on $INSTALLER_UI$. In silent mode nothing is asked and the variable stays FALSE.
 */
package com.ellefen.install.jdbc;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

import javax.swing.JOptionPane;

public class ChooseInstallFolder extends CustomCodeAction
{

  public boolean isEnabled()
  {
    return true; 
  }


  /**
   * Returns true as soon as any name in root/lib contains a supported product name followed by
   * ".jar", so both "mysql.jar" and "abmysql.jar" match. productOrVendorName is not read. If lib
   * is missing or cannot be listed, list() returns null and the result is false.
   */
  public static boolean containsDriverJars(String root, String productOrVendorName)
  {
    int i;
    String libPath = root + File.separatorChar + "lib";
    String[] fileList = (new File(libPath)).list();
    if(fileList != null)
    {
      for(i = 0; i < fileList.length; i++)
      {
        String fileName = fileList[i];
        for (int j=0; j<JarFileUpdateAction.supportedProducts.length; j++)
          if(fileName.contains(JarFileUpdateAction.supportedProducts[j]+".jar"))
            return true;
      }
    }
    return false;
  }
  

  public void install(InstallerProxy installerProxy)
  {
    String rootPath         = installerProxy.substitute("$USER_INSTALL_DIR$");    
    String productName      = installerProxy.substitute("$PRODUCT_NAME$");    
    int intSelection        = 0;
    
    // Reset before the check so that a TRUE left by an earlier pass does not send the user back
    // again.
    installerProxy.setVariable("$RETURNTOCHOOSEINSTALLFOLDER$","FALSE");

    if(containsDriverJars(rootPath, installerProxy.substitute("$VENDORFILEPREFIX$")))
    {
      String installMode = installerProxy.substitute("$INSTALLER_UI$");
      String message     = "The specified install folder already contains Acme " +
                           "Connect drivers. What would you like to do?";
      String[] options   = {"Overwrite Existing Installation","Change Install Folder"};
      
      if (installMode.equalsIgnoreCase("SWING"))
      {
       // Option 0 is overwrite and 1 is change folder, and the last argument makes "Change Install
       // Folder" the default button. Closing the dialog returns -1, which is not 1, so it leaves
       // the variable FALSE just as overwrite does.
       intSelection = JOptionPane.showOptionDialog(null,message,productName,0,0,null,options,1);
      }
      else if (installMode.equalsIgnoreCase("CONSOLE"))
      {
        
        ConsoleUtils ch = (ConsoleUtils) InstallConsole.cccp.getService(ConsoleUtils.class);
        
        boolean isValid = false;
        ch.wprintln(message);
        String promptMessage = "   Overwrite Existing Installation (O) or Change Install Folder (C)";

        try
        {
         // Keeps prompting until the reply is O or C, in either case. If the console throws, the
         // exception is swallowed and intSelection stays 0, meaning overwrite.
         String resp = ch.promptAndGetValue(promptMessage);
         do
         {
          if (resp.equalsIgnoreCase("O"))
          {
            isValid=true;
            intSelection = 0;
          }
          else if (resp.equalsIgnoreCase("C"))
          {
            isValid=true;
            intSelection = 1;
          }
          else 
          {
            resp = ch.promptAndGetValue(promptMessage);
          }
         }
         while (!isValid);
        }
        catch (Exception e)
        {
          
        }        
      }
      else if (installMode.equalsIgnoreCase("SILENT"))
      {
        
      }

      // Only an explicit change-folder choice, index 1, sets TRUE.
      if (intSelection==1)
      {        
        installerProxy.setVariable("$RETURNTOCHOOSEINSTALLFOLDER$","TRUE");        
      }
    }
  }


  public void uninstall(UninstallerProxy uninstallerProxy)
  {
  }


  public String getInstallStatusMessage() 
  {
    return "";
  }


  public String getUninstallStatusMessage() 
  {
    return "";
  } 
}
