/*
 * Starts a JDBC driver branding run, either through a window or from the command line. With no
 * arguments, main sets the system look and feel and opens a centered MainFrame. Otherwise the
 * argument constructor parses option/value pairs, checks that each required value is present and
 * within its length limit, and prints usage on any error. When the arguments pass, it first
 * constructs a LicenseChecker on the driver directory and then reads LicenseChecker's static
 * queries to decide whether a DriverBrander runs or only a message is printed.
 */
package com.ellefen.jdbc.branding;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.UIManager;

import unnamed.DriverBrander;
import unnamed.LicenseChecker;

public class BrandingTool {
  
    private static String footprint="$Revision: #4 $";
    
    /** Packs the frame.	*/
    public boolean packFrame = false;

  /** Maximum length of the file prefix.	*/
  private static final int MAX_FILE_PREFIX_CHARACTERS = 2;
  /** Maximum length of the message prefix.	*/
  private static final int MAX_MESSAGE_PREFIX_CHARACTERS = 32;
  /** Maximum length of the package prefix.	*/
  private static final int MAX_PACKAGE_PREFIX_CHARACTERS = 64;
  /** Maximum length of the password.	*/
  private static final int MAX_PASSWORD_CHARACTERS = 128;
  /** Maximum length of the subprotocol prefix.	*/
  private static final int MAX_SUBPROTOCOL_PREFIX = 32;

	/**
   * Construct the application.
   *
   */
  public BrandingTool() {
    MainFrame frame = new MainFrame();
    //Validate frames that have preset sizes
    //Pack frames that have useful preferred size info, e.g. from their layout
    if (packFrame) {
      frame.pack();
    }
    else {
      frame.validate();
    }
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Clamping the frame to the screen keeps the centering offsets below from going negative; e.g.
    // a 1024-wide screen and an 800-wide frame give x = (1024 - 800) / 2 = 112.
    Dimension frameSize = frame.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    frame.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    frame.setVisible(true);
  }
  /**
	 * Construct the application with command line arguments.
   *
   * @param args the branding options and their values
   */
  public BrandingTool(String args[]) {
      
    boolean argError = false;
    String filePrefix = null;
    String packagePrefix = null;
    String subprotocolPrefix = null;
    String messagePrefix = null;
    String password = null;
    String driverDir =	null;
    String security = null;
	  String ibValue = null;
    String brandingKey = "test";
	  boolean unbranding = false;
	  boolean enableKeepAliveSQL = false;
	  boolean keepBundles = false;
	  boolean installBranding = false;
	  boolean openDriver = false;

    System.out.println("Message: " + "Branding ...\n" );
      
    // Each value option takes the following argument as its value; flag options take none.
    for (int i = 0; i < args.length; i++) {
      // The lookahead runs before the option is known: a value is treated as missing when there is
      // no next argument or it begins with a dash, so "-fp -x" reports a missing value for -fp
      // rather than taking "-x".
      boolean missingArgVal = false;
      if (i + 1 == args.length) {
        missingArgVal = true;
      }
      else if (args[i + 1].startsWith("-")) {
        missingArgVal = true;
      }

      if (args[i].equals("-fp")) {
        if (!missingArgVal) {
          // Pre-incrementing i consumes the value so the next pass does not parse it as an option.
          filePrefix = args[++i];
        }
      }
      else if (args[i].equals("-pp")) {
        if (!missingArgVal) {
          packagePrefix = args[++i];
        }
      }
      else if (args[i].equals("-mp")) {
          if (!missingArgVal) {
            messagePrefix = args[++i];
          }
      }
      else if (args[i].equals("-p")) {
          if (!missingArgVal) {
            password = args[++i];
          }
      }
      else if (args[i].equals("-d")) {
          if (!missingArgVal) {
            driverDir = args[++i];
          }
      }
      else if (args[i].equals("-sp")) {
          if (!missingArgVal) {
            subprotocolPrefix = args[++i];
          }
      }
      else if (args[i].equals("-ib")) {
          if (!missingArgVal) {
            ibValue = args[++i];
          }
      }
      else if (args[i].equals("-lk")) {
          if (!missingArgVal) {
              security = args[++i];
          }
      }
      else if (args[i].equals("-bk")) {
          if (!missingArgVal) {
              brandingKey = args[++i];
          }
      }
      else if (args[i].equals("-enableKeepAliveSQL")) {
	      // Flags clear missingArgVal because the lookahead may have marked them when the next
	      // argument is another option.
	      missingArgVal   = false;
	      enableKeepAliveSQL = true;
      }
      else if (args[i].equals("-open")) {
	      missingArgVal = false;
	      openDriver = true;
      }
      else if (args[i].equals("-install")) {
	      keepBundles = true;
	      installBranding = true;
	      missingArgVal = false;
      }
      else {
          // An unknown option stops parsing at once, and any later arguments are never read.
          System.out.println("Error: Invalid argument specified, " + args[i] + ".");
          argError = true;
          break;
      }
      if (missingArgVal) {
          // For a value option the index was not advanced, so args[i] still names the option in
          // this message.
          System.out.println("Error: Missing argument value for " + args[i] + ".");
          argError = true;
          break;
      }
    }

    if (filePrefix == null) {
      System.out.println("Error: File Prefix not specified.");
      argError = true;
    }
    if (messagePrefix == null) {
        System.out.println("Error: Message Prefix not specified.");
        argError = true;
      }
    if (packagePrefix == null) {
      System.out.println("Error: Package Prefix not specified.");
      argError = true;
    }
    if (subprotocolPrefix == null) {
      System.out.println("Error: Subprotocol Prefix not specified.");
      argError = true;
    }
    // Without -p, a -lk value equal to the literal key sets the password to "open", which later
    // selects the branding path that skips the license checks; any other -lk value is an error.
    if (password == null) {
        if(security != null){
            if(security.equals("<LICENSE_KEY>"))	{
                password = "open";
            }
            else {
                System.out.println("Error: License Key is incorrect.");
                argError = true;
            }
        }
        else{
            System.out.println("Error: Password not specified.");
            argError = true;
        }
    }
    if (driverDir == null) {
      System.out.println("Error: Driver Directory not specified.");
      argError = true;
    }
    else {
      File file = new File(driverDir);
      if (!file.exists()) {
        System.out.println("Error: Driver Directory " + driverDir + " does not exist.");
        argError = true;
      }
    }
    
    // Only an -ib value of exactly "0" turns on unbranding; any other value, or no -ib, leaves it
    // false.
    if ( (ibValue != null) && (ibValue.equals("0")))
	    unbranding = true;
    
    if (!argError) {
      // Length checks run only when no earlier error was found, so every prefix and the password
      // are non-null here; e.g. a three-character file prefix exceeds the limit of 2.
      if (filePrefix.length() > MAX_FILE_PREFIX_CHARACTERS) {
        System.out.print("Error: File prefix cannot exceed ");
        System.out.print(MAX_FILE_PREFIX_CHARACTERS);
        System.out.println(" characters.");
        argError = true;
      }
      if (packagePrefix.length() > MAX_PACKAGE_PREFIX_CHARACTERS) {
        System.out.print("Error: Package prefix cannot exceed ");
        System.out.print(MAX_PACKAGE_PREFIX_CHARACTERS);
        System.out.println(" characters.");
        argError = true;
      }
      
      if (subprotocolPrefix.length() > MAX_SUBPROTOCOL_PREFIX) {
        System.out.print("Error: Subprotocol prefix cannot exceed ");
        System.out.print(MAX_SUBPROTOCOL_PREFIX);
        System.out.println(" characters.");
        argError = true;
      }

      if (messagePrefix.length() > MAX_MESSAGE_PREFIX_CHARACTERS) {
        System.out.print("Error: Message prefix cannot exceed ");
        System.out.print(MAX_MESSAGE_PREFIX_CHARACTERS);
        System.out.println(" characters.");
        argError = true;
      }

      if (password.length() > MAX_PASSWORD_CHARACTERS) {
        System.out.print("Error: password cannot exceed ");
        System.out.print(MAX_PASSWORD_CHARACTERS);
        System.out.println(" characters.");
        argError = true;
      }
    }
    
    if (argError) {
	    System.out.println(
		    "\nUsage: java -jar BrandingTool.jar " +
		    "[-fp < file prefix> -pp <package prefix> -sp <subprotocol prefix> " +
		    "-mp <message prefix> -p <password> -d <driver dir> " +
		    "-bk <branding key>]");

    }
    else {
    	
    	// The instance is not kept; the decisions below use LicenseChecker's static isLicenseFound
    	// and isLicenseExpired, which are read only after this construction.
    	new LicenseChecker(driverDir);
        
    	// The password "open" brands without consulting the license state.
    	if(password.equals("open")) {
    		
        	DriverBrander brander = new DriverBrander(null, filePrefix, packagePrefix, subprotocolPrefix, messagePrefix, password, driverDir, brandingKey, unbranding, enableKeepAliveSQL, keepBundles, installBranding);
     		// brand is called only when isBranded returns false.
     		if (!brander.isBranded())
     		    brander.brand();        	
    	}
    	else if(!(!LicenseChecker.isLicenseFound() && LicenseChecker.isLicenseExpired() || openDriver)) {
    	    
	        if(LicenseChecker.isLicenseFound()) {
	        	System.out.println("The specified directory contains a licensed product. Only EVAL drivers are allowed to be branded. Please change the path to point to an EVAL install.");
	        }      
	        else {
	        	System.out.println("The specified directory contains previous version of the product. Please change the path to point to JDBC 5.1 EVAL install.");
	        }
	        
	    }
        else {
        	
       		DriverBrander brander = new DriverBrander(null, filePrefix, packagePrefix, subprotocolPrefix, messagePrefix, password, driverDir, brandingKey, unbranding, enableKeepAliveSQL, keepBundles, installBranding);
     		if (!brander.isBranded())
     		    brander.brand();
        }
    }
  }
  /**
   * Main method
   *
   */
  public static void main(String[] args) {
    // No arguments selects the window; a look-and-feel failure is only printed, and the window
    // still opens.
    if (args.length == 0) {
      try {
        //Use system look and feel
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      new BrandingTool();
    }
    else {
      new BrandingTool(args);
    }
  }
}
