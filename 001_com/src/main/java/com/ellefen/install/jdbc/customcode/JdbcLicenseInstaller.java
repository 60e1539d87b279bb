package com.ellefen.install.jdbc.customcode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import com.ellefen.install.InstallUtils;

public class JdbcLicenseInstaller {
	
	//*********************************************** Instance Variables **********************************************
	
    private final int          evalGraceDays      		= 3;
    public final String        licenseEntryName        = "License.class";
    private final String       evalExpirationSuffix    = ".eval.expiration";
	public String 			   	   libraryDir    			= "";
	public final int           productVersionCode      = 510;    
	public final String        baseJarName             = "base.jar"; 
	public final String        sforceJarName           = "sforce.jar"; 
	public final String        sforceJarPath           = "./sforce.jar"; 
	public final int           maxAttempts             = 5;
	public final int 			   defaultVersion 				= 1;
	
    public boolean             trialExpired            = false;
    public boolean             bulkRowLimited          = false;
    public boolean             oemPack                 = false;
    public boolean             pendingRestart          = false;
    public boolean             rebuildRequired         = false;
    public boolean             driverInstalled         = false;
    public boolean             serverMode              = false;
    public boolean             repairMode              = false;
    public boolean             uninstallMode           = false;
    private boolean            connectPropsWritten     = false;
    
    //*********************************************** Member Variables *************************************************
    public String              serialNumber            = "eval";
    public int                 licenseCount            = 0;
    public String              licenseKey              = "0";
    public boolean             existingLicense         = false;
    public boolean             sforceMode              = false;
    private String             fileSeparator           = null;
    public String              installRoot             = null; 
    public String                  statusMessage               = "";
	public String tempPath = "";
    public boolean             evalSelected = false;
    public boolean          sforceSelected = false;
    public String serverUrl = "";
    public String userName = "";
    public boolean trialMode = false;
    public boolean licenseWritten = false;
    public String registrationKey = "";
    public boolean propertiesChanged = false; 
    public boolean                licenseFileWritten      = false;
    public boolean                installerMode			  = false; 
    public boolean                upgradeMode				  = false; 
    public String                 licenseMode             = "";   
    public boolean                debugEnabled            = false;
    
	 final String sforceName = "sforce";
	 final String sforceDriverName="sforce";

	//*********************************************** Private Variables **********************************************
    
     private InstallUtils serialCodec          = new InstallUtils();
     
     //****************************************** Methods *******************************************************************
    
    // Selects evaluation mode when pMode is "1", otherwise applies the given serial number and license key.
	public void configure(String sNumber, String lKey, String pMode, String iPath) {
		
		installRoot = iPath;
			if(pMode.equalsIgnoreCase("1")) {
    	    	evalSelected = true;
				serialNumber = "eval";
				licenseMode  = "eval";
	        } else  {
		    	   sforceSelected = true;
		    	serialNumber = sNumber;
		    	 licenseKey  = lKey;
		    	licenseCount = Integer.parseInt(lKey);
		    	 licenseMode = "sforce";
		    	 sforceMode  = true;
	        }
	}
	
	public String getFileSeparator() {
    if (fileSeparator == null) 
    fileSeparator = System.getProperty("file.separator");
	return fileSeparator;
	}
	
    enum LicenseState
    {
        NONE, 
        NEWDRIVER, 
        EXISTINGEVAL, 
        EXISTINGLICENSED
    };
    
    class LicenseInfo {    	 
    	 		LicenseState     state 		     	= LicenseState.NONE;
    	              boolean     bulkFlag           = false;
    	                 long     licenseLimit       = 0L;
    	               String     keyValue           = null;
    	 	  		   String     serialNumber       = null;
    }
      
    final LicenseInfo readLicense(String productName, File libDirFile) throws Exception {
        LicenseInfo       info        = new LicenseInfo();
        FileInputStream   inStream    = null;        
        BufferedInputStream bufInStream = null;
        ZipInputStream zInStream   = null;
        ZipEntry           zEntry      = null;
        try {
        inStream = new FileInputStream(libDirFile);
        } 
        catch(FileNotFoundException fnfe) {
        info.state = LicenseState.NONE;
        return info;
        	}
        bufInStream = new BufferedInputStream(inStream);
        zInStream= new ZipInputStream(bufInStream);
	    zEntry = null;
        info.state = LicenseState.NEWDRIVER;
        try{
        while((zEntry = zInStream.getNextEntry())!= null){
            if (zEntry.isDirectory())          continue;
            if (zEntry.getName().endsWith(productName + licenseEntryName)) {
                info.state = LicenseState.EXISTINGLICENSED; 
                continue;
                }
            if (zEntry.getName().endsWith("connectjdbc.properties")) {
                Properties props = new Properties();
                			  props.load(zInStream);
                info.serialNumber = props.getProperty("SerialNumber");
                if (info.serialNumber == null || info.serialNumber.equals("eval")) 
                info.state = LicenseState.EXISTINGEVAL;
               		continue;
                	}
            if (zEntry.getName().endsWith("ddjdbc.lic")) {
                Properties props      = new Properties();
                           props.load(zInStream);
                String hexCount = props.getProperty(productName.toLowerCase());
                if (hexCount == null) info.state  = LicenseState.EXISTINGEVAL;    
                else   info.licenseLimit =  serialCodec.decodeLong(hexCount);
            		}
            	}
        	}
  		finally{
            zInStream.close();
        	}
        return info;
        }
    
    public void installDrivers(String licKey, String odbcKey, String defaultKey, String sfKey, String path) throws Exception {
    	
        Map<String, String> decodedLicenses = new HashMap<String, String>();
     KeyDecoder decoder = new KeyDecoder();
     StringTokenizer t = new StringTokenizer(licKey);
         
         while (t.hasMoreTokens()) {
             final String temp = decoder.decodeKey(t.nextToken(), odbcKey);
             if (temp.startsWith("DB2")) {
            	 decodedLicenses.put("DB2", temp);
             } else if (temp.startsWith("Salesforce")) {
            	 decodedLicenses.put("Salesforce", temp);
             } else if (temp.startsWith("All Drivers")) {
            	 decodedLicenses.put("All Drivers", temp);
             } else if (temp.startsWith("Informix")) {
            	 decodedLicenses.put("Informix", temp);
             } else if (temp.startsWith("Sybase")) {
            	 decodedLicenses.put("Sybase", temp);
             } else if (temp.startsWith("SQLServer")) {
            	 decodedLicenses.put("SQLServer", temp);
             } else if (temp.startsWith("OpenEdge")) {
            	 decodedLicenses.put("OpenEdge", temp);
             } else if (temp.startsWith("Oracle") && !temp.contains("Cloud")) {
            	 decodedLicenses.put("Oracle", temp);
             } else if (temp.startsWith("MySQL")) {
            	 decodedLicenses.put("MySQL", temp);
             } else if (temp.startsWith("OEM Pack")) {
            	 decodedLicenses.put("OEM Pack", temp);
             } else if (temp.startsWith("OEM XE Pack")) {
            	 decodedLicenses.put("OEM XE Pack", temp);
             } else if (temp.startsWith("Hive")) {
            	 decodedLicenses.put("Hive", temp);
             } else if (temp.startsWith("PostgreSQL")) {
            	 decodedLicenses.put("PostgreSQL", temp);
             } else if (temp.startsWith("Greenplum")) {
            	 decodedLicenses.put("Greenplum", temp);
             } else if (temp.startsWith("Cassandra")) {
            	 decodedLicenses.put("Cassandra", temp);
             } else if (temp.startsWith("MongoDB")) {
            	 decodedLicenses.put("MongoDB", temp);
             } else if (temp.startsWith("Oracle") && temp.contains("Cloud")) {
            	 decodedLicenses.put("Oracle Service Cloud", temp);
             } else if (temp.startsWith("Redshift")) {
                 decodedLicenses.put("Redshift", temp);
             } else if (temp.startsWith("OEM Redshift")) {
                 decodedLicenses.put("OEM Redshift", temp);
             } else if (temp.startsWith("OEM MongoDB")) {
            	 decodedLicenses.put("OEM MongoDB", temp);
             } else if (temp.startsWith("OEM Oracle Service Cloud")) {
            	 decodedLicenses.put("OEM Oracle Service Cloud", temp); 
             } else if (temp.startsWith("Impala")){
            	 decodedLicenses.put("Impala", temp); 
            
             }
         }
         
        for (InstallerCommon.DriverType product :  InstallerCommon.DriverType.values()) {
        LicenseInfo        launchInfo  = null;
        String          fileName    = product.getKeyword() + ".jar";
        File              libDirFile   = new File(path + getFileSeparator() + "lib" + getFileSeparator() + fileName);
        String productName = product.getDisplayName();
        launchInfo = readLicense(productName, libDirFile);
        if(launchInfo.state!= LicenseState.NONE){
            String name = product.getLabel();
            String oemKeyName = "OEM " + name;
            bulkRowLimited = false;
            connectPropsWritten = false;
            String  existingKey = "0";
            String existingSerial = "";
            String cpuLimitOld = defaultKey;
            String  ellefenOemCount = "1";
            String oemLicense = "";
            String newCpuLimit = "";
           String productNameKey = (String)decodedLicenses.get(name);
           if ( productNameKey == null) {
               productNameKey = (String)decodedLicenses.get("All Drivers");
           }
            if (decodedLicenses.get(oemKeyName) != null) {
            	oemLicense = (String)decodedLicenses.get(oemKeyName);
            	newCpuLimit = "0";
            	oemPack = true;
            	if (oemLicense.contains(" Without Bulk") ) {
            		bulkRowLimited = true;
            	}
            } else if(decodedLicenses.get("OEM Pack") != null) {
            	oemLicense = (String)decodedLicenses.get("OEM Pack");
              newCpuLimit = "0";
              oemPack = true;
              if (oemLicense.contains(" Without Bulk") ) {
            		bulkRowLimited = true;
            	}
            } else if(decodedLicenses.get("OEM XE Pack") != null) {
            	oemLicense = (String)decodedLicenses.get("OEM XE Pack");
                newCpuLimit = "0";
                oemPack = true;
                if (oemLicense.contains(" Without Bulk") ) {
            		bulkRowLimited = true;
            	}
              }	else if(productNameKey == null){
                newCpuLimit  = "0";
                oemPack    = true;
                bulkRowLimited = true;
              }
              else {
              	ellefenOemCount = "0";
                existingSerial = defaultKey;
                oemPack = false;
                if (productNameKey.contains(" Without Bulk")) {
            		bulkRowLimited = true;
            	}
                newCpuLimit = extractCpuLimit(productNameKey);
                }
           
              if (launchInfo.state == LicenseState.EXISTINGLICENSED) {
        	   long oldCount = Long.parseLong(newCpuLimit); 
        	   if ((oldCount > launchInfo.licenseLimit || !bulkRowLimited)) {
        		   existingKey = "0";
        	   		cpuLimitOld = defaultKey;
        	   		oemPack = false;
        	       oldCount = (launchInfo.licenseLimit > oldCount) ? launchInfo.licenseLimit : oldCount;
        	       bulkRowLimited = bulkRowLimited || launchInfo.bulkFlag;  
        	       existingLicense = true;
           } 
           } else if(launchInfo.state == LicenseState.EXISTINGEVAL && oemPack ){
      }
      else{
          FileInputStream     inStream     = null;
          BufferedInputStream bufInStream  = null;
          ZipInputStream      zInStream    = null;
          ZipOutputStream     zOutStream   = null;
          ZipEntry            zEntry       = null;
          
     try {
              inStream     = new FileInputStream(libDirFile);
     } catch (FileNotFoundException e) {
    	              continue;
     }
              bufInStream  = new BufferedInputStream(inStream);
              zInStream    = new ZipInputStream(bufInStream);
              zEntry       = null;
              byte[] buf   = new byte[16384];
	     if(ellefenOemCount.equalsIgnoreCase("") && existingSerial.equalsIgnoreCase("")) {
	    	configure("EVAL", "0", "1", path);
	     } else {
	    	configure(existingSerial, newCpuLimit, ellefenOemCount, path);
	     }
        File newLibDirFile = new File(path+ getFileSeparator()+"lib" + getFileSeparator(), "new_" + libDirFile.getName());
              FileOutputStream outStream = new FileOutputStream(newLibDirFile);
              zOutStream = new ZipOutputStream(outStream);
              
              while ((zEntry = zInStream.getNextEntry()) != null) {
                 if (zEntry.isDirectory()) continue;
                 if (zEntry.getName().endsWith(licenseEntryName) && !zEntry.getName().endsWith("BaseLicense.class") && launchInfo.state != LicenseState.EXISTINGLICENSED) {
                     continue;
                 }
                 if (zEntry.getName().endsWith("License.properties") && !oemPack) {
                               // The bundled license class is stored with every byte shifted up by 3
                               zOutStream.putNextEntry(new ZipEntry("com/ellefen/jdbc/" + productName.toLowerCase() + "/" + productName +"License.class"));
                               int len = zInStream.read();
                               while (len != -1) {
                                   zOutStream.write( (len - 3) );
                                   len = zInStream.read();
                               }
                } 
                else if (!oemPack && zEntry.getName().endsWith("ddjdbc.lic")) {
      				licenseFileWritten = true;    				
      				continue;
                }
                	else {
                    zOutStream.putNextEntry(zEntry);
                }
                if (zEntry.getName().endsWith("connectjdbc.properties")) {
                    Properties props     = new Properties();
                    props.load(zInStream);
                    writeEvalEntry(zOutStream, productName.toLowerCase());
                    connectPropsWritten = true;
                  } 
                 else if (zEntry.getName().endsWith("ddjdbc.lic")) {
        				licenseFileWritten = true;    				
     				Properties inProps     = new Properties();
     						   inProps.load(zInStream);
	              		writeLicenseEntry(zOutStream, productName.toLowerCase());   		
                }
                 else {
                 int c =  zInStream.read(buf, 0, buf.length);
                 while (c != -1) {
                     zOutStream.write(buf, 0, c);
                     c =  zInStream.read(buf, 0, buf.length);
                     }
                 	}
                 zOutStream.closeEntry();
             }
             
             String propertiesPackage   = "com/ellefen/jdbc/" + productName.toLowerCase() + "base/";
             if (productName.equals("OracleServiceCloud")) { 
            		 propertiesPackage   = "com/ellefen/jdbc/rightnowbase/";  
             }
             
				if(!connectPropsWritten) {
		              String ddjdbcPropertiesEntryName  = propertiesPackage + "connectjdbc.properties";			
		              zOutStream.putNextEntry(new ZipEntry(ddjdbcPropertiesEntryName));
		              writeEvalEntry(zOutStream, productName.toLowerCase());
		              zOutStream.closeEntry();
				}	
				if (!licenseFileWritten && !oemPack)  {
                    String licenseEntryName = propertiesPackage + "ddjdbc.lic";
		              zOutStream.putNextEntry(new ZipEntry(licenseEntryName));
		   				writeLicenseEntry(zOutStream, productName.toLowerCase());
		              zOutStream.closeEntry();
                }
              zInStream.close();
              zOutStream.close();
              libDirFile.delete();
              newLibDirFile.renameTo(libDirFile);
              
          	}
     	}
   }
  }
  private final String extractCpuLimit(String oldKey) {
             if (oldKey.contains("Unlimited" )) {
            		return  "2048";
            }
            int delim = oldKey.indexOf("CPU");
            if (delim != -1) {
                for (int marker=(delim - 2); marker>0; marker--) {
                     if (oldKey.charAt(marker) == ' ' ) {
                        return oldKey.substring(marker,delim-1).trim();
                    }
                }
                 }
            return "-1";
        }

	public void writeLicenseEntry(ZipOutputStream zOutStream, 
										String productName) 
							   throws FileNotFoundException, IOException {
		int dMagic = 0;
		long fMagic = 2708154135240077L;
		long magic = 270815413524L;
		int iMagic = (new Random()).nextInt(100) + 100;
		long hVersionCode = magic * 510;
		long hLimitCode = 0;
		Properties outProps     = new Properties();
		long newCpuCount = magic * licenseCount + iMagic*fMagic;
		String  newKeyValue = Long.toString(newCpuCount); 
		if (productName.equalsIgnoreCase(productName )) { 
			if (existingLicense) {
				if (sforceMode) {
					long oldKey = serialCodec.decodeLong(licenseKey);
					if ( oldKey <= newCpuCount) {
						StringBuffer sb = new StringBuffer(newKeyValue);
						outProps.setProperty(productName, sb.toString());
						dMagic = 1;
					}
					else {
                            outProps.setProperty(productName, licenseKey);
                        }
				}
				else 
					outProps.setProperty(productName, licenseKey);
			}
			else if (sforceMode){
				StringBuffer sb = new StringBuffer(newKeyValue);
                outProps.setProperty(productName, sb.toString());
			}
			}
        String  enumDefaultValue = Long.toString(hVersionCode + iMagic*fMagic);
   		StringBuffer sb2 = new StringBuffer(enumDefaultValue);
           outProps.setProperty("ProductVersion", sb2.toString());
           outProps.store(zOutStream, null);
           if (dMagic != 0) {
	    	File dFile = new File(installRoot+getFileSeparator()+"lib"+getFileSeparator(),"ddjdbc.dat");
           	if (dFile.exists()) dFile.delete();
           }
	}
			   
	public void writeEvalEntry( ZipOutputStream zOutStream, String productName) 
			throws FileNotFoundException, IOException {
		long expiration = (new Date()).getTime() + 15 * 24 * 60 * 60 * 1000L;
		Properties outProps     = new Properties();
						   
		long rowLimit = -1;
		if(bulkRowLimited) rowLimit = 10000;
		
		String eKey = productName + evalExpirationSuffix;
		
		
		if(oemPack) {
			String eValue = String.valueOf(expiration);
			outProps.setProperty(eKey, eValue);
		}
		
		String enumDefaultValue = "BulkLoadRowLimit";
		String x = serialCodec.encode(enumDefaultValue, 24);
		String rowString = String.valueOf(rowLimit);
		String y = serialCodec.encode(rowString, 8);
		outProps.setProperty(x.toUpperCase(), y.toUpperCase());
		outProps.setProperty("SerialNumber", serialNumber);
		outProps.store(zOutStream, null);
		}
	
	public void deleteStaleFiles(String libDir, String suffix){
			File dir = new File(libDir);
			String files[] = dir.list();
			if (files == null)
				return;
			
			for (int i = 0; i < files.length; ++i) {
				String file = files[i];
				
				for (int j = 0; j < InstallerCommon.SUPPORTED_KEYWORDS.length; ++j) {
					if(file.endsWith(InstallerCommon.SUPPORTED_KEYWORDS[j]+suffix) && file.indexOf(InstallerCommon.SUPPORTED_KEYWORDS[j]+suffix)!=0){
						File someJar = new File(libDir+file);
						someJar.delete();
					}
				}
				if(file.endsWith("pool"+suffix) && file.indexOf("pool"+suffix) !=0){
					File poolFile = new File(libDir+file);
					poolFile.delete();
				}
			}

		}
	
	public void deleteTestScripts( String libDir){
			File dir = new File(libDir);
			String files[] = dir.list();
			
			if (files == null)
				return;
			
			for (int i = 0; i < files.length; ++i) {
				String file = files[i];
				
				if(file.endsWith("testforjdbc.bat") && file.indexOf("testforjdbc.bat")!=0){
						File tempFile = new File(libDir+file);
						tempFile.delete();
			}
				else if(file.endsWith("testforjdbc.sh") && file.indexOf("testforjdbc.sh")!=0){
					File tempFile = new File(libDir+file);
					tempFile.delete();
		}
				else if(file.endsWith("Config.txt") && file.indexOf("Config.txt")!=0){
					File tempFile = new File(libDir+file);
					tempFile.delete();
		}
			}
		}
	}
