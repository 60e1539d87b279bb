package com.ellefen.install;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the installer's custom code: the machine's CPU count, the log and
 * the codings of the license entries written into the driver jars.
 */
public class InstallUtils {

    /**
     * Multipliers of the coded counts: a count n is written as
     * n * COUNT_FACTOR + i * NOISE_FACTOR, with i from 100 to 199.
     */
    static final long COUNT_FACTOR = 270815413524L;
    static final long NOISE_FACTOR = 2708154135240077L;

    /**
     * @return the number of CPUs of this machine
     */
    public int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Writes a message to the installer's log (its standard output).
     */
    public void log(String message) {
        System.out.println(message);
    }

    /**
     * Decodes a count written by JdbcLicenseInstaller.writeLicenseEntry.
     */
    public long decodeLong(String value) {
        return (Long.parseLong(value.trim()) % NOISE_FACTOR) / COUNT_FACTOR;
    }

    /**
     * Codes a license entry's name or value as the first <code>length</code>
     * hex digits of its MD5 digest: the coding that JdbcLicenseInstaller's
     * license entries call, chosen here because the drivers that read those
     * entries (connectjdbc.properties) are not in the tree.
     */
    public String encode(String value, int length) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
            }
            return hex.substring(0, length);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e.toString());
        }
    }
}
