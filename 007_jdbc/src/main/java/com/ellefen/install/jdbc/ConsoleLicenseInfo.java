/*
 * Console-mode license step. It asks whether this is an evaluation or a licensed/OEM install. For
 * a licensed install it reads a serial number and a whitespace-separated list of keys, checks each
 * key with KeyDecoder against the detected CPU count, and stores the results in installer
 * variables that ConsoleJarFileUpdate and JarFileUpdateAction read later. If an accepted key marks
 * an OEM install, it then asks for five vendor branding values until all are present and within
 * their length limits. A failing key makes the user re-enter the whole key list.
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.InstallUtils;
import com.ellefen.install.jdbc.customcode.KeyDecoder;
import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.util.StringTokenizer;

public class ConsoleLicenseInfo extends CustomCodeConsoleAction
{
    /**
     * Holds errorCode, cpuLimit and log from the most recent decodeKey call, and the key loop
     * reads these after each key.
     */
    protected KeyDecoder keyChecker = new KeyDecoder();
    private InstallUtils cpuDetector = new InstallUtils();

    public boolean setup()
    {
      return true;
    }
    
    /**
     * Gets the processor count from InstallUtils and also writes it to $CPUNUM$, so later
     * substitutions of that variable see the detected value.
     */
    public int detectCpuCount()
    {
    	ConsoleUtils console = (ConsoleUtils)InstallConsole.cccp.getService(ConsoleUtils.class);
    	int ret = 0;
        ret = cpuDetector.getCpuCount();
        InstallConsole.cccp.setVariable("$CPUNUM$", ret);
        return ret;
    }


    public void executeConsoleAction() throws PreviousRequestException
    {

      String strRetVal         = new String();
      String strSerialNumber;
      String strCPUCount;
      String strErrorMessage;

      String strOemInstall            = new String();

      String strVendorFilePrefix;
      String strVendorPackagePrefix;
      String strVendorSubprotocolPrefix;
      String strVendorMessagePrefix;
      String strVendorPassword;

      // Starts from the installer's value and is replaced by detection only on the licensed
      // branch.
      strCPUCount = InstallConsole.cccp.substitute("$CPUNUM$");

      ConsoleUtils console = (ConsoleUtils)InstallConsole.cccp.getService(ConsoleUtils.class);
      String []  listItems = new String[2];

      boolean isValid = true;

      listItems[0] = "Evaluation Installation (will expire in 15 days)";
      listItems[1] = "OEM or Licensed Installation";
      int def = 0;

      // The default choice, 0, is the evaluation install. That path sets $EVAL$=1 and $LICENSE$=0
      // and skips key entry and branding, because strOemInstall stays empty.
      int answer = console.createChoiceListAndGetValue("Please choose the " +
          "type of installation you want to perform", listItems,def);

      if (answer == 0)
      {
        console.wprintln("This is an Eval install");
        InstallConsole.cccp.setVariable("$EVAL$", "1");
        InstallConsole.cccp.setVariable("$LICENSE$", "0");
      }
      else
      {
    	// Detecting here means keys are checked against the real CPU count, and $CPUNUM$ is
    	// already up to date when the error messages below substitute it.
    	strCPUCount = String.valueOf(detectCpuCount());
    	strSerialNumber = console.promptAndGetValue("\nEnter the serial number");
        String keyList = console.promptAndGetValue("   Enter the IPE Key(s)");
        // StringTokenizer splits on spaces, tabs and newlines, so "K1 K2" gives two keys. An empty
        // reply gives zero keys, an empty productList and no loop passes.
        StringTokenizer st = new StringTokenizer(keyList);
        String []  productList = new String[st.countTokens()];
        int ctr = 0;
        while (st.hasMoreTokens())
        {
          String key = st.nextToken();

          String retValue = keyChecker.decodeKey(key,strCPUCount);

          // A null result sets no flags, and the key is still judged only by errorCode below. An
          // "OEM XE" result also starts with "OEM", so it sets both OEM variables.
          if(retValue !=null)
          {
            if(retValue.startsWith("OEM"))
            {
              InstallConsole.cccp.setVariable("$OEM_INSTALL$", "1");
              strOemInstall="1";
            }
            if(retValue.startsWith("OEM XE"))
            {
              InstallConsole.cccp.setVariable("$OEM_XE_INSTALL$", "1");
              strOemInstall="1";
            }


            if (retValue.contains("Pack Without Bulk"))
            {
              InstallConsole.cccp.setVariable("$DISABLE_BULK$", "1");
            }


          }

          // On an error, strOemInstall is cleared and a new key list is read. Replacing st,
          // reallocating productList and resetting ctr restarts the loop over the new list, so
          // keys accepted earlier are checked again.
          if (keyChecker.errorCode > 0)
          {

           console.wprintln("      ");

            // Errors 1001 and 1002 get a message naming the CPU count held in $CPUNUM$.
            if ((keyChecker.errorCode == 1002)||(keyChecker.errorCode == 1001))
            {
              console.wprintln("     Invalid key: "+key+". "+"You need "+InstallConsole.cccp.substitute("$CPUNUM$")+" CPU key. (Error: "+keyChecker.errorCode+")");
            }
            else
            {
              console.wprintln("     Invalid key: "+key+". (Error: "+keyChecker.errorCode+")");
            }
            console.wprintln("      ");
            strOemInstall = "";

            keyList = console.promptAndGetValue("   Re-enter the IPE Key(s)");

            st = new StringTokenizer(keyList);
            productList  = new String[st.countTokens()];
            ctr = 0;
          }
          else
          {
            // Stores one log entry per accepted key, in order. productList was sized to the token
            // count, so when every key passes, every slot is filled.
            productList[ctr++] = keyChecker.log.toString();
          }
        }

        // cpuLimit and errorCode come from whichever key was decoded last.
        InstallConsole.cccp.setVariable("$CPUCNT$", keyChecker.cpuLimit);

        InstallConsole.cccp.setVariable("$KEYLIST$", keyList);
        InstallConsole.cccp.setVariable("$SERIALNUMBER$", strSerialNumber);
        InstallConsole.cccp.setVariable("$EVAL$", new String("0"));
        InstallConsole.cccp.setVariable("$LICENSE$", new String("1"));

        // If the loop ended right after an error, for example after an empty re-entry, errorCode
        // is still positive and no summary is printed.
        if (keyChecker.errorCode == 0)
        {
          console.wprintln("      ");
          console.wprintln("You have selected the following to install:");
          for (int i=0; i<productList.length; i++)
          {
            console.wprintln("  "+ productList[i]);
          }
        }
      }


      // Branding is asked for only when an OEM key passed after the most recent failing key,
      // because every error clears strOemInstall.
      if (strOemInstall.equalsIgnoreCase("1"))
      {
        //collect branding info if needed


        int VendorFilePrefixLength     = 2;
        // Limits are in characters. The file prefix is capped at 2, so "ab" passes and "abc"
        // fails.
        int VendorMessagePrefixLength  = 32;
        int VendorSubprotocolPrefixLength       = 64;
        int VendorPasswordLength       = 128;
        int VendorPackagePrefixLength  = 32;


        // Each pass asks for all five values again, including ones that were already valid. The
        // loop repeats until no value is empty and none is too long.
        do
        {
          isValid = true;
          strErrorMessage  = "";
          strVendorFilePrefix = console.promptAndGetValue("Enter the Vendor File Prefix");
          strVendorPackagePrefix = console.promptAndGetValue("Enter the Vendor Package Prefix");
          strVendorSubprotocolPrefix = console.promptAndGetValue("Enter the Vendor Subprotocol Prefix");
          strVendorMessagePrefix = console.promptAndGetValue("Enter the Vendor Message Prefix");
          strVendorPassword      = console.promptAndGetValue("Enter the Vendor Password");

          if ((strVendorFilePrefix == null)||(strVendorFilePrefix.equalsIgnoreCase("")))
          {
            strErrorMessage += "Error: File Prefix not specified. \n";
            isValid =false;
          }


          if ((strVendorPackagePrefix == null)||(strVendorPackagePrefix.equalsIgnoreCase("")))
          {
            strErrorMessage += "Error: Package Prefix not specified. \n";
            isValid =false;
          }


          if ((strVendorSubprotocolPrefix == null)||(strVendorSubprotocolPrefix.equalsIgnoreCase("")))
          {
            strErrorMessage += "Error: Subprotocol Prefix not specified. \n";
            isValid =false;
          }


          if ((strVendorMessagePrefix == null)||(strVendorMessagePrefix.equalsIgnoreCase("")))
          {
            strErrorMessage += "Error: Message Prefix not specified. \n";
            isValid =false;
          }


          if ((strVendorPassword == null)||(strVendorPassword.equalsIgnoreCase("")))
          {
            strErrorMessage += "Error: Password not specified. \n";
            isValid =false;
          }

          // Length checks run only when all five values are present. This keeps length() off null,
          // and it means empty and overlong errors never appear in the same pass.
          if (isValid == false)
          {

          }

          else
          {
            if (strVendorFilePrefix.length() > VendorFilePrefixLength)
            {
              isValid = false;
              strErrorMessage+= "Error: File prefix cannot exceed " +VendorFilePrefixLength+" characters \n";
            }

            if (strVendorSubprotocolPrefix.length() > VendorSubprotocolPrefixLength)
            {
              isValid = false;
              strErrorMessage+= "Error: Subprotocol prefix cannot exceed " +VendorSubprotocolPrefixLength+" characters \n";
            }

            if (strVendorMessagePrefix.length() > VendorMessagePrefixLength)
            {
              isValid = false;
              strErrorMessage+= "Error: Message prefix cannot exceed " +VendorMessagePrefixLength+" characters \n";
            }

            if (strVendorPackagePrefix.length() > VendorPackagePrefixLength)
            {
              isValid = false;
              strErrorMessage+= "Error: Package prefix cannot exceed " +VendorPackagePrefixLength+" characters \n";
            }

            if (strVendorPassword.length() > VendorPasswordLength)
            {
              isValid = false;
              strErrorMessage+= "Error: Password cannot exceed " +VendorPasswordLength+" characters \n";
            }
          }

          // Values are stored even when invalid. A later valid pass overwrites them, so after the
          // loop the variables hold the accepted set.
          InstallConsole.cccp.setVariable("$VENDORFILEPREFIX$",strVendorFilePrefix);
          InstallConsole.cccp.setVariable("$VENDORPACKAGEPREFIX$",strVendorPackagePrefix);
          InstallConsole.cccp.setVariable("$VENDORSUBPROTOCOLPREFIX$",strVendorSubprotocolPrefix);
          InstallConsole.cccp.setVariable("$VENDORMESSAGEPREFIX$",strVendorMessagePrefix);
          InstallConsole.cccp.setVariable("$VENDORPASSWORD$",strVendorPassword);

          if (isValid == false)
          {
            // The combined message lists every failing field, each on its own line.
            console.wprintln("(Error: "+strErrorMessage+" Please re-enter incorrect value");
          }
        }
        while (isValid==false);

      }

    }



    public String getTitle()
    {
      return "Type of Installation";  
    }

  }
