package com.ellefen.install.jdbc.customcode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Decodes numeric product keys and checks them against the current system.
 */
public class KeyDecoder {

    /**
     * Log messages are stored here.
     */
    public StringBuffer log;

    /**
     * Error code, if key could not be decoded.
     */
    public int errorCode = 0;

    /**
     * Contains CPU limitation from the key stored in a String.
     */
    public String cpuLimit;

    /**
     * Error codes for the errorCode variable.
     */
    public static final int ERROR_INVALID_KEY = 1001;
    public static final int ERROR_CPU_MISMATCH = 1002;
    public static final int ERROR_PLATFORM = 1003;
    public static final int ERROR_PRODUCT = 1004;
    public static final int ERROR_CODE_1005 = 1005;
    public static final int ERROR_CODE_1006 = 1006;

    /**
     * Arrays used for decoding the integer.
     */
    static final String PRODUCT_NAMES[] = {
      new String("OEM_Impala"),
      new String("All Drivers"),
      new String("DB2"),
      new String("Informix"),
      new String("Oracle"),
      new String("SQLServer"),
      new String("Sybase"),
      new String("MySQL"),
      new String("Salesforce"),
      new String("OpenEdge"),
      new String("Oracle Without Bulk"),
      new String("Sybase Without Bulk"),
      new String("DB2 Without Bulk"),
      new String("SQLServer Without Bulk"),
      new String("MySQL Without Bulk"),
      new String("Informix Without Bulk"),
      new String("OEM Pack"),
      new String("OEM Pack Without Bulk"),
      new String("OEM XE Pack"),
      new String("OEM XE Pack Without Bulk"),
      new String("Hive"),
      new String("PostgreSQL"),
      new String("Greenplum"),
      new String("Cassandra"),
      new String("MongoDB"),
      new String("Oracle Service Cloud"),
      new String(""),
      new String("Redshift"),
      new String("OEM Redshift"),
      new String("OEM MongoDB"),
      new String("OEM Oracle Service Cloud"),
      new String("Impala")
    };
    static final String EDITION_NAMES[] = {
      new String("Server"),
      new String("Workstation"),};

    /**
     * Basic Constructor.
     */
    public KeyDecoder() {
        log = new StringBuffer();
        errorCode = 0;
        cpuLimit = "";
    }

    public StringBuffer getLog() {
        return log;
    }

    /**
     * This method is used to read the ProductType key from the registry to differentiate
     * between WinNT and ServerNT.
     * @param regFile File to read from
     * @return product type
     */
    private static String readProductType(String regFile) throws FileNotFoundException, IOException {
        File f = new File(regFile);
        String type = "";
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis, "UnicodeLittle"));

            String line = "";
            while ((line = br.readLine()) != null) {
                if (line.indexOf("ProductType") > 0) {
                    int spos = line.indexOf("\"", line.indexOf("="));
                    type = line.substring(spos + 1, line.indexOf("\"", spos + 1));
                    break;
                }


            }
            br.close();
        }
        f.delete();

        return type;
    }

    /**
     * This method returns the number of bits set to one in the given integer.
     * @param n the number holding the bits
     * @return the number of bits set to one in n, excluding the first six bits
     */
    final int countBits(int n) {
        int counted = 0;
        n >>= 6;
        for (int i = 6; i <= 31; i++) {
            if ((n & 1) == 1) {
                counted++;
            }
            n >>= 1;
        }

        return counted;
    }

    /**
     * This method extracts a range of bits from an integer.
     * This method does no range checking.
     * @param n the number holding the bits
     * @param mask a bitmask with only the range of bits set to 1
     * @param shift the number of bits to shift right after applying the mask
     * @return the extracted range
     */
    final int extractBits(int n, int mask, int shift) {
        return (n & mask) >> shift;
    }

    /**
     * Check if a given number contains a valid checksum.
     * The first six bits of the number indicate the checksum calculated
     * from the rest of the bits.
     * @param n the number to check
     * @return true, if the checksum bits match the rest of the bits
     */
    final boolean hasValidChecksum(int n) {
        int checksum = extractBits(n, 0x3f, 0);

        if (checksum == countBits(n)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method decodes the product key from a digital number.
     * @param key the number containing the key (in string format)
     * @param cpuLimit Require how many CPU licenses to be less than or equal to
     * @return null, if an error occured; otherwise the decoded product key
     */
    public String decodeKey(String key, String cpuLimit) {
        try {
            //convert number in string format to integer format
            final int keynum = Integer.parseInt(key.trim());

            int edition = 0;
            int lcpu = 0;
            int platform = 0;
            int product = 0;

            log = new StringBuffer();

            //if key is empty
            if (keynum == 0) {
                errorCode = ERROR_INVALID_KEY;
                return null;
            }

            //check if the checksum in the key is valid
            if (hasValidChecksum(keynum) == false) {
                errorCode = ERROR_INVALID_KEY;
                return null;
            }

            //if no errors so far, retrieve other parameters from key
            product = extractBits(keynum, 0x1f << 6, 6);
            platform = extractBits(keynum, 0x1f << 14, 14);
            lcpu = extractBits(keynum, 0x7f << 21, 21);

            edition = extractBits(keynum, 0x1 << 11, 11);

            try {
                //Workstation keys are only valid on Windows workstation (WinNT) systems
                if (edition == 1) {
                    String sysName = System.getProperty("os.name");

                    if (!sysName.startsWith("Windows")) {
                        errorCode = ERROR_PLATFORM;
                        System.out.println("IPE Key Error 3");
                        return null;
                    } else {
                        String regFile = System.getProperty("user.dir") + "\\" + "WrkStServer.reg";
                        File regFileFile = new File(System.getProperty("user.dir") + "\\" + "WrkStServer.reg");
                        if (regFileFile.exists()) {
                            regFileFile.delete();
                        }

                        String command = "REGEDIT /E \"" + regFile + "\" \"HKEY_LOCAL_MACHINE\\System\\CurrentControlSet\\Control\\ProductOptions\"";
                        Process proc = Runtime.getRuntime().exec(command);
                        try {
                            proc.waitFor();
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                        String type = readProductType(regFile);
                        if (!type.equalsIgnoreCase("WinNT") && !type.equals("")) {
                            errorCode = ERROR_PLATFORM;
                            System.out.println("IPE Key Error 2");
                            return null;
                        }
                    }
                }
            } catch (IOException ie) {
                // ignored
            }

            //Unlimited CPU count is 0 so it should be allowed by all key combinations
            if (lcpu < Integer.parseInt(cpuLimit) && lcpu != 0) {
                errorCode = ERROR_CPU_MISMATCH;
                return null;
            }

            if (platform != 10) {
                errorCode = ERROR_PRODUCT;
                return null;
            }

            if (edition > 1) {
                errorCode = ERROR_INVALID_KEY;
                return null;
            }

            log.append(PRODUCT_NAMES[product]);


            log.append("  ");
            log.append(EDITION_NAMES[edition]);
            log.append("  ");

            if (lcpu == 0) {
                this.cpuLimit = "Unlimited";
            } else if (lcpu == 1) {
                this.cpuLimit = "1 CPU";
            } else {
                this.cpuLimit = lcpu + " CPUs";
            }
            log.append(this.cpuLimit);

            errorCode = 0;

            return PRODUCT_NAMES[product] + " " + EDITION_NAMES[edition] + " " + this.cpuLimit;
        } catch (NumberFormatException e) {
            log.append(e.toString());
            errorCode = ERROR_INVALID_KEY;

            return null;
        } catch (Exception e) {
            log.append(e.toString());

            return null;
        }
    }
}
