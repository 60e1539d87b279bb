package com.ellefen.install.jdbc;

import com.ellefen.install.ProductInfo;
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

public class ValidateSilentFile extends CustomCodeAction {

	protected KeyDecoder keyDecoder;
	private ProductInfo productInfo = new ProductInfo();

	private InstallerProxy installer;

	private String userInstallDir;
	private String tempDir;
	private String productName;
	
	/** The errorMessage variable keeps track of the error (if any) that occurred */
	private static String errorMessage = "";
	
	private String serialNumber;
	private String keyList;
	private String productLog;
	private static LinkedList<String> keyTokens = new LinkedList<String> ();

	public ValidateSilentFile() {
		keyDecoder = new KeyDecoder();
	}

	public void install(InstallerProxy ip) throws InstallException {
		installer = ip;
		userInstallDir = ip.substitute("$USER_INSTALL_DIR$").toString();
		tempDir = ip.substitute("TEMP_DIR");
		productName = ip.substitute("PRODUCT_NAME_UNDERSCORES");
		serialNumber = ip.substitute("$SERIALNUMBER$");
		keyList = ip.substitute("$KEYLIST$");
		productLog = String.valueOf(productInfo.getCpuCount());
		
	
		this.validateInputs();
		//Abort installation if error is detected 
		if (!"".equalsIgnoreCase(errorMessage)) {
			String  errLogFile = ip.substitute("$TEMP_DIR$$/$$PRODUCT_NAME_UNDERSCORES$_SilentInstallFailed.txt");
			System.out.println("errLogFile path: "+ errLogFile);
			abortWithLog(errorMessage,errLogFile);
		}
	}
	
	
	private final  void validateInputs(){
		try {
			if (!serialNumber.matches("[0-9]{1,15}")) {
				errorMessage= "Serial Number "+serialNumber+ " should only be in digits"
				+ " with a minimum of 1 and a maximum of 15 digits.";
				return;
			}
			System.out.println("userInstallDir1="+userInstallDir);
			if (!userInstallDir.matches("[A-Za-z0-9/\\\\():_\\s]*")) {
				System.out.println("userInstallDir2="+userInstallDir);
				errorMessage= "Install Directory " + userInstallDir +" has special characters." ;
				return;
			}

			System.out.println("keylist is equal to " + keyList);

			StringTokenizer stringTokenizer = new StringTokenizer(keyList);
			while (stringTokenizer.hasMoreTokens()) {
				keyTokens.add(stringTokenizer.nextToken());
			}
			// Validate product keys
			for(int i=0;i<keyTokens.size(); i++) {
				String keyValue = keyDecoder.decodeKey(keyTokens.get(i).toString(), productLog);
				System.out.println("keyValue " +i+" = "+ keyValue);
				if (keyValue == null) {
					if(keyDecoder.errorCode > 0) {
						if(keyDecoder.errorCode == 1002){
							errorMessage = keyTokens.get(i).toString() + " is an invalid Key. You need a " + productLog + " CPU key. (Error: " + keyDecoder.errorCode + ")";
							return;
						} else {
							errorMessage = keyTokens.get(i).toString() + " is an invalid Key. (Error: " + keyDecoder.errorCode + ")";
							
						} 
					}
					return;
				}
			} 
		} catch (Exception e) {
			System.out.println("Exception in validateAll method");
			e.printStackTrace();   
		}
	}
	
	private final void abortWithLog(String errorString,String logFilePath)
	{

		System.out.println("logFilePath: "+logFilePath);
		if(logFilePath == null || "".equals(logFilePath))
		{
			// Fall back to a log file in the temp directory
			logFilePath = tempDir + File.separator + productName +".log";
		}
		appendToLogFile(logFilePath, errorString);

		File installDir = new File(userInstallDir);

		installer.abortInstallation(-1);
	}	

	/*  function to append the log file if an error is encountered in the
		validation during silent install.
	 */
	public void appendToLogFile(String filePath, String content)
	{
		File file = new File(filePath);
		StringBuilder contents = new StringBuilder();

		try
		{
			if (!file.exists())
			{
				file.createNewFile();
				System.out.println("New SilentFile created at" + file.getAbsolutePath());
			}
			//use buffering, reading one line at a time
			//FileReader uses the platform default encoding
			BufferedReader input =  new BufferedReader(new FileReader(file));
			String line = null; //not declared within while loop
			/*
			 * readLine is a bit quirky :
			 * it returns the content of a line MINUS the newline.
			 * it returns null only for the END of the stream.
			 * it returns an empty String if two newlines appear in a row.
			 */
			while (( line = input.readLine()) != null){
				contents.append(line);
				contents.append(System.getProperty("line.separator"));
			}
			contents.append(content);
			input.close();

			Writer output = new BufferedWriter(new FileWriter(file));
			output.write( contents.toString() );
			output.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		System.out.println(contents.toString());
	}
	
	public String getInstallStatusMessage() {
		return "Installation in progress...";
	}

	public String getUninstallStatusMessage() {
		return "Uninstallation in progress...";
	}

	public void uninstall(UninstallerProxy uninstaller) throws InstallException {
	}

}
