/*
 * Defines the driver names the installer uses, plus a DriverType enum that links each supported
 * driver's display name, lowercase keyword and label. The string constants match the enum labels,
 * not its display names. This differs for Salesforce and Oracle Service Cloud, whose display names
 * are "SForce" and "OracleServiceCloud". Each lookup method scans DriverType.values() in
 * declaration order, returns the first exact match, and throws IllegalArgumentException when
 * nothing matches.
 */
package com.ellefen.install.jdbc.customcode;

public abstract class InstallerCommon {

  /**
   * List of driver names.
   */
  public static final String ALL_DRIVERS = "All Drivers";
  public static final String DB2 = "DB2";
  public static final String INFORMIX = "Informix";
  public static final String ORACLE = "Oracle";
  public static final String SQLSERVER = "SQLServer";
  public static final String SYBASE = "Sybase";
  public static final String MYSQL = "MySQL";
  public static final String SALESFORCE = "Salesforce";
  public static final String OPENEDGE = "OpenEdge";
  public static final String HIVE = "Hive";
  public static final String POSTGRESQL = "PostgreSQL";
  public static final String GREENPLUM = "Greenplum";
  public static final String CASSANDRA = "Cassandra";
  public static final String MONGODB = "MongoDB";
  public static final String ORACLE_SERVICE_CLOUD = "Oracle Service Cloud";
  public static final String REDSHIFT = "Redshift";
  /**
   * The "Without Bulk" names are the base driver name plus a suffix, so a change to a base
   * constant also changes its variant.
   */
  public static final String ORACLE_WITHOUT_BULK = ORACLE + " Without Bulk";
  public static final String SYBASE_WITHOUT_BULK = SYBASE + " Without Bulk";
  public static final String DB2_WITHOUT_BULK = "DB2 Without Bulk";
  public static final String SQLSERVER_WITHOUT_BULK = SQLSERVER + " Without Bulk";
  public static final String MYSQL_WITHOUT_BULK = MYSQL + " Without Bulk";
  public static final String INFORMIX_WITHOUT_BULK = INFORMIX + " Without Bulk";
  public static final String OEM_PACK = "OEM Pack";
  public static final String OEM_PACK_WITHOUT_BULK = "OEM Pack Without Bulk";
  public static final String OEM_XE_PACK = "OEM XE Pack";
  public static final String OEM_XE_PACK_WITHOUT_BULK = "OEM XE Pack Without Bulk";
  public static final String OEM_REDSHIFT = "OEM Redshift";
  public static final String OEM_MONGODB = "OEM MongoDB";
  public static final String OEM_ORACLE_SERVICE_CLOUD = "OEM Oracle Service Cloud";
  public static final String IMPALA = "Impala";
  public static final String OEM_IMPALA = "OEM_Impala";
  /**
   * Keywords of the supported drivers.
   */
  public static final String SUPPORTED_KEYWORDS[] = {
    "db2", "informix", "mysql", "oracle", "openedgewp",
    "sforce", "sybase", "sqlserver", "hive", "postgresql", "greenplum", "mongodb", "redshift", "cassandra",  "rightnow", "impala"
  };

  /**
   * Holds the same sixteen keywords as SUPPORTED_KEYWORDS, in a different order, so a driver added
   * here also needs its keyword added to that array.
   */
  public static enum DriverType {

    /**
     * Arguments are display name, keyword and label, in that order; display name and label are
     * equal except for SALESFORCE and ORACLESERVICECLOUD.
     */
    DB2("DB2", "db2", "DB2"),
    INFORMIX("Informix", "informix", "Informix"),
    MYSQL("MySQL", "mysql", "MySQL"),
    ORACLE("Oracle", "oracle", "Oracle"),
    OPENEDGE("OpenEdge", "openedgewp", "OpenEdge"),
    SALESFORCE("SForce", "sforce", "Salesforce"),
    SYBASE("Sybase", "sybase", "Sybase"),
    SQL_SERVER("SQLServer", "sqlserver", "SQLServer"),
    HIVE("Hive", "hive", "Hive"),
    POSTGRESQL("PostgreSQL", "postgresql", "PostgreSQL"),
    GREENPLUM("Greenplum", "greenplum", "Greenplum"),
    CASSANDRA("Cassandra", "cassandra", "Cassandra"),
    REDSHIFT("Redshift", "redshift", "Redshift"),
    MONGODB("MongoDB", "mongodb", "MongoDB"),
    ORACLESERVICECLOUD("OracleServiceCloud", "rightnow","Oracle Service Cloud"),
    IMPALA("Impala","impala", "Impala");

    private String displayName;
    private String keyword;
    private String label;

    DriverType(String displayName, String keyword, String label) {
      this.displayName = displayName;
      this.keyword = keyword;
      this.label = label;
    }

    public String getDisplayName() {
      return displayName;
    }

    public String getKeyword() {
      return keyword;
    }

    public String getLabel() {
      return label;
    }

    /**
     * Matching uses String.equals, so it is case-sensitive: "rightnow" returns ORACLESERVICECLOUD,
     * while "RightNow" or null falls through to the exception.
     */
    public static DriverType fromKeyword(String keyword) {
      for (DriverType dType : DriverType.values()) {
        if (dType.keyword.equals(keyword)) {
          return dType;
        }
      }
      // throw IAE if not found
      throw new IllegalArgumentException(keyword);
    }

    /**
     * Uses the display name, not the label: "SForce" returns SALESFORCE, but passing the
     * SALESFORCE constant "Salesforce" throws IllegalArgumentException.
     */
    public static DriverType fromDisplayName(String displayName) {
      for (DriverType dType : DriverType.values()) {
        if (dType.displayName.equals(displayName)) {
          return dType;
        }
      }
      // throw IAE if not found
      throw new IllegalArgumentException(displayName);
    }
  }
}
