/*
 * Installs the JDBC drivers for the entered license keys and, on an OEM install, brands them with
 * the vendor values. install decodes each key in $KEYLIST$ to set the OEM and bulk flags, calls
 * JdbcLicenseInstaller.installDrivers, and builds RAR archives for some products. On an OEM
 * install it then clears stale files, copies pool.jar into lib so BrandingTool can process it,
 * copies the branded pool jar back to the pool manager folder, and schedules unbranded files for
 * deletion when the JVM exits. A NullPointerException is only logged; any other exception is
 * logged and rethrown as a non-fatal install error.
 */
package com.ellefen.install.jdbc;

import com.ellefen.install.InstallUtils;
import com.ellefen.install.jdbc.customcode.JdbcLicenseInstaller;
import com.ellefen.install.jdbc.customcode.KeyDecoder;
import com.ellefen.install.jdbc.customcode.RarArchiveBuilder;
import com.ellefen.jdbc.branding.BrandingTool;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class JarFileUpdateAction extends CustomCodeAction {
    private InstallUtils logger = new InstallUtils();
    protected JdbcLicenseInstaller licenseProcessor = new JdbcLicenseInstaller();
    protected KeyDecoder keyChecker = new KeyDecoder();
    private InstallUtils cpuDetector = new InstallUtils();
    /**
     * Base names of driver jars, without ".jar". ChooseInstallFolder also reads this array to
     * detect an existing installation.
     */
    public static final String[] supportedProducts = {"db2","informix","mysql","oracle","openedgewp","sforce","sybase","sqlserver", "hive","postgresql","greenplum"} ;

    public void install(InstallerProxy ip) throws InstallException {
        try {
            String keyList = ip.substitute("$KEYLIST$");
            String sn = ip.substitute("$SERIALNUMBER$");
            // The CPU count is detected here rather than read from $CPUNUM$.
            String cpuCount = Integer.toString(cpuDetector.getCpuCount());
            String Eval = ip.substitute("$EVAL$");
            String installDir = ip.substitute("$USER_INSTALL_DIR$");
            LinkedList list = new LinkedList();
            StringTokenizer st = new StringTokenizer(keyList);
            String jar_dir = installDir+File.separatorChar+"lib"+File.separatorChar;
            String pool_manager_dir = installDir+File.separatorChar+"pool manager"+File.separatorChar;


            while (st.hasMoreTokens()) {
                list.add(st.nextToken());
            }

            for(int i=0; i<list.size(); i++) {
                // Keys are decoded with a CPU count of "0" just to read their product text. A null
                // result makes startsWith throw a NullPointerException, which the first catch
                // logs, ending install early.
                String retValue = keyChecker.decodeKey(list.get(i).toString(),"0");

                if(retValue.startsWith("OEM")) {
                    ip.setVariable("$OEM_INSTALL$", "1");
                }
                if(retValue.startsWith("OEM XE")) {
                    ip.setVariable("$OEM_XE_INSTALL$", "1");
                }

                if (retValue.contains("Pack Without Bulk")) {
                    ip.setVariable("$DISABLE_BULK$", "1");
                }
            }

            licenseProcessor.installDrivers(keyList, cpuCount, sn, Eval, installDir);

            RarArchiveBuilder jarManager = new RarArchiveBuilder(installDir);

            // RARs are built only for db2, informix, mysql, oracle, sybase and sqlserver. The
            // other five names are excluded.
            for (int i = 0; i<supportedProducts.length; i++){
                if((!"sforce".contentEquals(supportedProducts[i])) && (!"openedgewp".contentEquals(supportedProducts[i])) && (!"hive".contentEquals(supportedProducts[i])) &&
                  (!"postgresql".contentEquals(supportedProducts[i])) && (!"greenplum".contentEquals(supportedProducts[i]))){
                    jarManager.createRar(supportedProducts[i]);
                }
            }

            // Read after the key loop above may have set it to "1".
            if((ip.substitute("$OEM_INSTALL$")).equals("1")) {
                String sforceOem = ip.substitute("$OEM_XE_INSTALL$");

                // Unless an OEM XE key was entered, sforce.jar is kept aside as sforce.tmp during
                // the steps below and renamed back after branding.
                if(!sforceOem.equals("1"))
                {
                    File sourceFile = new File( jar_dir + "sforce.jar");
                    File tempSfile = new File( jar_dir + "sforce.tmp");
                    sourceFile.renameTo( tempSfile );
                }
                String vendorFilePrefix  = ip.substitute("$VENDORFILEPREFIX$");
                String vendorPackagePrefix = ip.substitute("$VENDORPACKAGEPREFIX$");

                String vendorSubprotocolPrefix  = ip.substitute("$VENDORSUBPROTOCOLPREFIX$");
                String vendorMessagePrefix = ip.substitute("$VENDORMESSAGEPREFIX$");
                String vendorPassword = ip.substitute("$VENDORPASSWORD$");

                String disBulk = ip.substitute("$DISABLE_BULK$");
                licenseProcessor.deleteStaleFiles(jar_dir,".jar");
                licenseProcessor.deleteStaleFiles(jar_dir,".jar");
                licenseProcessor.deleteStaleFiles(jar_dir,".rar");
                licenseProcessor.deleteStaleFiles(jar_dir+"JCA"+File.separatorChar+"META-INF"+File.separatorChar,".xml");
                licenseProcessor.deleteTestScripts(installDir+File.separatorChar+"testforjdbc" +File.separatorChar);

                // pool.jar is copied into lib because the step after branding reads
                // <prefix>pool.jar from lib. With prefix "ab", that file is abpool.jar.
                FileChannel in = new FileInputStream(installDir+ File.separatorChar+"pool manager"+ File.separatorChar+"pool.jar").getChannel();
                FileChannel out = new FileOutputStream(installDir+ File.separatorChar+"lib"+  File.separatorChar+"pool.jar").getChannel();

                // Copies the whole file in one transferTo call, starting at offset 0.
                in.transferTo(0, (int)in.size(), out);

                in.close();
                out.close();

                // The two argument sets differ only by the trailing -bk DisableBulk pair, which is
                // added when a key contained "Pack Without Bulk". Only the BrandingTool
                // constructor is called, and the object is not used afterwards.
                if(disBulk.equals("1"))
                {
                    String[] str= {"-fp",vendorFilePrefix,"-pp",vendorPackagePrefix, "-sp",vendorSubprotocolPrefix, "-mp",vendorMessagePrefix,  "-p" ,vendorPassword,"-d",installDir+File.separatorChar+"lib","-bk","DisableBulk"};
                    BrandingTool bt = new BrandingTool(str);

                }
                else
                {
                    String[] str= {"-fp",vendorFilePrefix,"-pp",vendorPackagePrefix, "-sp",vendorSubprotocolPrefix, "-mp",vendorMessagePrefix,  "-p" ,vendorPassword,"-d",installDir+File.separatorChar+"lib"};
                    BrandingTool bt = new BrandingTool(str);
                }

                in = new FileInputStream(installDir+ File.separatorChar+"lib"+File.separatorChar+vendorFilePrefix+"pool.jar").getChannel();
                // Copies the prefixed pool jar back to the pool manager folder, and its lib copy
                // is then scheduled for deletion at exit.
                out = new FileOutputStream(installDir+ File.separatorChar+"pool manager"+  File.separatorChar+ vendorFilePrefix+"pool.jar").getChannel();

                in.transferTo(0, (int)in.size(), out);

                in.close();
                out.close();
                File f = new File( jar_dir + vendorFilePrefix+"pool.jar");
                f.deleteOnExit();



                // Non-XE installs get sforce.jar back. XE installs have lib/sforce.jar deleted at
                // exit.
                if(!sforceOem.equals("1"))
                {
                    File sourceFile = new File(jar_dir + "sforce.tmp");
                    File newSFile = new File(jar_dir + "sforce.jar");
                    sourceFile.renameTo( newSFile);
                }
                else
                {
                    f = new File(installDir + File.separatorChar + "lib" + File.separatorChar + "sforce.jar");
                    f.deleteOnExit();
                }
                //delete old jars
                for(int i=0; i< supportedProducts.length; i++)
                {
                    // For every product except sforce, the jar is deleted at exit. All of those
                    // except openedgewp also have their rar deleted at exit and their JCA
                    // descriptor XML deleted right away.
                    if(!("sforce".equalsIgnoreCase(supportedProducts[i]))) {
                        //Delete old product jar and rar
                        f = new File( jar_dir +supportedProducts[i]+".jar");
                        f.deleteOnExit();

                        if(!("openedgewp".equalsIgnoreCase(supportedProducts[i]))) {
                            f = new File(jar_dir + supportedProducts[i] + ".rar");
                            f.deleteOnExit();
                            File fXml = new File(jar_dir+"JCA"+File.separatorChar+"META-INF"+File.separatorChar+supportedProducts[i]+".xml");
                            fXml.delete();
                        }
                    }
                }

                // The copy of pool.jar made in lib is also removed at exit.
                f = new File( jar_dir + "pool.jar");
                f.deleteOnExit();
                f = new File( jar_dir + "pool.jar");
                f.deleteOnExit();

            }
        } catch(NullPointerException npe) {
            logger.log("in JarFileUpdateAction");
            logger.log(npe.toString());
        } catch(Exception e) {
            logger.log("in JarFileUpdateAction");
            logger.log(e.toString());
            // Other exceptions are reported as non-fatal, so the installer carries on.
            throw new NonfatalInstallException(e.getMessage());
        }
        return;
    }

    public void uninstall(UninstallerProxy up) {

    }

    public String getInstallStatusMessage() {
        return ("Installation in progress......");
    }

    public String getUninstallStatusMessage() {
        return ("Uninstalling ..... ");
    }

}
