/*
 * Runs as an installer action that checks silent-install inputs and aborts the install when one is
 * bad. install copies the serial number, install directory, $KEYLIST$ and this machine's CPU count
 * into fields. validateInputs then tests them in order and stops at the first failure by setting
 * the static errorMessage. A non-empty message makes install build a log path, append the message
 * to that file through appendToLogFile and call abortInstallation(-1).
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.InstallUtils;
import com.ellefen.install.jdbc.customcode.KeyDecoder;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * This class is used to validate the silent install inputs (serial number, install directory and
 * license keys) and to abort the installation if they are invalid.
 */
public class ValidateSilentFile extends CustomCodeAction
{
    private InstallUtils keyHelper = new InstallUtils();
    /**
     * Static, so its value is shared by every instance of this class. An empty string means no
     * failure has been recorded.
     */
    private static String errorMessage = "";
    /**
     * Static list that validateInputs appends $KEYLIST$ tokens to; its contents are shared by
     * every instance.
     */
    private static LinkedList<String> keyTokens = new LinkedList<String>();
    protected KeyDecoder customKeyHelper = new KeyDecoder();
    private InstallerProxy installer;
    private String installDir, tempDir, productName;
    private String serialNumber;
    private String keyList;
    private String cpuNum;

    /**
     * install() is called when the install status for an installable element
     * occurs.
     *
     * @param proxy - an object that lets you make changes to the installer's
     * process.
     * @throws InstallException thrown to abort the Installer.
     */
    @Override
    public void install (InstallerProxy proxy) throws InstallException
    {
        installer = proxy;
        installDir = installer.substitute("$USER_INSTALL_DIR$").toString(); 
        tempDir = installer.substitute("TEMP_DIR");
        productName = installer.substitute("PRODUCT_NAME_UNDERSCORES");
        serialNumber = installer.substitute("$SERIALNUMBER$");
        keyList = installer.substitute("$KEYLIST$");
        cpuNum = String.valueOf(keyHelper.getCpuCount());
        // Must run after the fields above are set, because it reads all of them.
        validateInputs();

        if (!"".equalsIgnoreCase(errorMessage))
        {
            // The log path is built by substituting installer variables into a single template.
            // abortWithLog falls back to a path built from tempDir and productName if the result
            // is empty.
            String errLogFile = installer.substitute("$TEMP_DIR$" + "$/$" + "$PRODUCT_NAME_UNDERSCORES$" + "_SilentInstallFailed.txt");
            System.out.println("errLogFile path: " + errLogFile);
            abortWithLog(errorMessage, errLogFile);
        }
    }
    

     /**
     * This method validates that the silent file inputs contain the required base variables. 
     * This means, they are not blank and does not contain any invalid characters.
     */
    private final void validateInputs ()
    {
        try
        {
            // The serial must be 1 to 15 digits: "0123" passes, while "" or a 16-digit value
            // fails.
            if (!serialNumber.matches("[0-9]{1,15}"))
            {
                errorMessage = "Serial Number " + serialNumber + " should only be in digits"
                        + " with a minimum of 1 and a maximum of 15 digits.";
                return;
            }

            System.out.println("userInstallDir1=" + installDir);
            // Allowed path characters are letters, digits, forward and back slashes, parentheses,
            // colon, underscore and whitespace. "C:\Program Files (x86)\App" passes, but a hyphen
            // or dot, as in "/opt/app-1.2", fails. An empty path matches.
            if (!installDir.matches("[A-Za-z0-9/\\\\():_\\s]*"))
            {
                System.out.println("userInstallDir2=" + installDir);
                errorMessage = "Install Directory " + installDir + " has special characters.";
                return;
            }

            System.out.println("keylist is equal to " + keyList);
            // Splits $KEYLIST$ on whitespace, matching the space-separated list PanelLicenseInfo
            // builds. The trailing space yields no empty token.
            StringTokenizer tok = new StringTokenizer(keyList);

            while (tok.hasMoreTokens())
            {
                keyTokens.add(tok.nextToken());
            }

            for (int i = 0; i < keyTokens.size(); i++)
            {
                String tmp = customKeyHelper.decodeKey(keyTokens.get(i).toString(), cpuNum);
                System.out.println("keyValue " + i + " = " + tmp);
                
                // A null result stops the loop. A message is set only when errorCode is positive,
                // so a null with errorCode 0 ends validation without failing the install.
                if (tmp == null)
                {
                  
                    if (customKeyHelper.errorCode > 0)
                    {
                        if (customKeyHelper.errorCode == 1002)
                        {
                            errorMessage = keyTokens.get(i).toString() + " is an invalid Key. You need a " + cpuNum
                                    + " CPU key. (Error: " + customKeyHelper.errorCode + ")";
                           
                        }
                        else
                        {
                            errorMessage = keyTokens.get(i).toString() + " is an invalid Key. (Error: " + customKeyHelper.errorCode + ")";
                        }
                    }
                    
                    return;
                }
            }
        }
        catch (Exception e)
        {
            // Exceptions are only printed. errorMessage keeps whatever was set before, so install
            // proceeds if nothing was set.
            System.out.println("Exception in validateAll method");
            e.printStackTrace();
        }
    }


    /**
     * Logs the failure message to the given file (or a default log file) and aborts the installation.
     */
    private final void abortWithLog (String failedMessage, String errLogFile)
    {
      System.out.println("logFilePath: "+errLogFile);
        if (errLogFile==null || "".equals(errLogFile))
        {
          // Fallback path: tempDir, the platform separator, then productName plus ".log".
          errLogFile = tempDir + File.separator + productName + ".log";  
        }
        
        appendToLogFile(errLogFile, failedMessage);
        
        File install = new File(installDir);
        
        installer.abortInstallation(-1);
    }

    @Override
    public void uninstall (UninstallerProxy uninstallerProxy) throws InstallException
    {
    }

    /**
     * This method is used to append any errors to a text file.
     */
    public void appendToLogFile (String filePath, String message)
    {

        // Appends by reading the whole file and rewriting it. Existing lines get one line
        // separator each, then the message is added without one. Example: a file holding "a" that
        // receives "m" becomes "a", separator, "m".
        File file = new File(filePath);
        StringBuilder data = new StringBuilder();
        BufferedReader br = null;
        Writer out = null;
        try
        {
            if(!file.exists()){
                file.createNewFile();
                System.out.println("New SilentFile created at"+file.getAbsolutePath());
            }
            br = new BufferedReader(new FileReader(file));
            String line = null;

            while((line = br.readLine()) != null){
                data.append(line).append(System.getProperty("line.separator"));
            }

            data.append(message);
            br.close();

            out = new BufferedWriter(new FileWriter(file));
            out.write(data.toString());
            out.close();

        }
        catch(IOException e1)
        {
            e1.printStackTrace();
        }
        catch(Exception e3)
        {
            e3.printStackTrace();
        }
        // Prints the full new content, or only what was read before a failure.
        System.out.println(data.toString());
    }

    @Override
    public String getInstallStatusMessage ()
    {
        return "Installation in progress...";
    }

    @Override
    public String getUninstallStatusMessage ()
    {
        return "Uninstallation in progress...";
    }
}
