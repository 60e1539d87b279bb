/*
 * After installation, opens wizards/index.html under the install directory in a browser when
 * $LAUNCHPERFWIZARD$ is "1". It skips this when the default locale's language is Japanese. The
 * launch command is chosen from os.name, and a failed launch shows a Swing error dialog with the
 * page's path.
 */
package com.ellefen.install.jdbc;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.JOptionPane;

public class LaunchPerfWizardAction extends CustomCodeAction 
{
  public void install(InstallerProxy installerProxy)
  {
    Locale locale_j = new Locale("ja","","");
    // Only the language is compared, so Japanese in any region skips the wizard.
    if ((Locale.getDefault().getLanguage()).equals(locale_j.getLanguage())) 
    {
      // no wizard for Japanese
    }
    else
    {
      String rootPath         = installerProxy.substitute("$USER_INSTALL_DIR$");    
      String bLaunchPerfWizard = installerProxy.substitute("$LAUNCHPERFWIZARD$");    

      if (bLaunchPerfWizard.equalsIgnoreCase("1"))
      {
        openWizardInBrowser(rootPath);
      }
    }
  }
  
  private final void openWizardInBrowser(String rootPath)
  {
    String PWLocation = rootPath+File.separatorChar+"wizards"+File.separatorChar+"index.html";
    
    String osName = null;
    Process child = null;

    try
    {
      osName = System.getProperty("os.name");
      
      // On Mac OS, a platform class is loaded by reflection and its static openURL is called, so
      // no compile-time dependency is needed. Any failure there shows error type 3.
      if ( osName.startsWith("Mac OS")) 
      {
        try
        {
          Class fileMgr = Class.forName("com.apple.eio.FileManager");
          Method openURL = fileMgr.getDeclaredMethod("openURL",new Class[] {String.class});
          openURL.invoke(null,new Object[] {PWLocation});
        } 
        catch(Exception e) 
        {
          showLaunchError(3,rootPath);
        }
      }
      else if (osName.startsWith("Windows")) 
      {
        // Hands the path to the Windows file protocol handler, which opens it with the program
        // registered for .html files. An IOException from exec reaches the outer catch and shows
        // error type 2.
        String command = "rundll32 url.dll,FileProtocolHandler " + PWLocation;
        child = Runtime.getRuntime().exec(command);
      }
      else 
      {  
        // Tries each browser in order. exec throws when a command cannot be started, which moves
        // on to the next browser, and error type 3 is shown only after all three fail.
        String[] browsers = { "netscape", "mozilla", "firefox"};

        try 
        {
          String cmd = browsers[0];
          cmd += " "+PWLocation;
          Runtime.getRuntime().exec(cmd);
        }
        catch (Exception e)
        {
          try 
          {
            String cmd = browsers[1];
            cmd += " "+PWLocation;
            Runtime.getRuntime().exec(cmd);
          }
          catch (Exception x)
          {
            try 
            {
              String cmd = browsers[2];
              cmd += " "+PWLocation;
              Runtime.getRuntime().exec(cmd);
            }
            catch (Exception y) 
            {
              showLaunchError(3,rootPath);
            }
          }
        }
      }
    }
    catch (IOException x) 
    {
      showLaunchError(2,rootPath);
    }

  }  
  
  private final void showLaunchError(int type, String rootPath)
  {
    // Type 2 maps to "INVOKE" and type 3 to "NOBROWSER". Any other number leaves the first line
    // empty.
    String sError = "";

    if (type == 1) sError = "BRINGUP";
    if (type == 2) sError = "INVOKE";
    if (type == 3) sError = "NOBROWSER";
   
    String prefix = sError+"\n";
    String message = prefix+"PWLOCATION"+" "+rootPath+File.separatorChar+"wizards"+File.separatorChar+"index.html"+"\n";

    // The dialog shows the key line, "PWLOCATION" with the page path, and "BROWSERS" as plain
    // text.
    JOptionPane.showMessageDialog(null, message+"BROWSERS", "Performance Wizard Launch Error", JOptionPane.ERROR_MESSAGE);      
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
