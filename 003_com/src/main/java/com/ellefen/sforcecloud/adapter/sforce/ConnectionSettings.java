/*
 * Turns a connection string into validated, typed driver settings for a web-service session. The
 * superclass parses the string, and the static block registers every option name this class reads.
 * parseOptions pulls out each option with a default, range-checks it, and throws from the error
 * factory on bad values. The constructor runs parseOptions and then derives a login key, a
 * connection key, query options carrying the fetch size, and the timeout in milliseconds. Getters
 * expose the parsed values.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterConnection2;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap.partner.QueryOptions;

/**
 * Settings for a Force Connection.
 */
public class ConnectionSettings extends AdapterConnection2 {
    private static String REVISION = "$Revision: #7 $";

    public static final int MODE_SERIAL = 0;

    public static final int MODE_PARALLEL = 1;

    public static final int ASYNC_DISABLED = 0;

    public static final int ASYNC_ENABLED = 1;

    public static final String BULK_LOAD_ASYNC = "bulkloadasync";

    public static final String BULK_LOAD_CONCURRENCY_MODE = "bulkloadconcurrencymode";

    public static final String BULK_LOAD_POLL_INTERVAL = "bulkloadpollinterval";

    public static final String BULK_LOAD_THRESHOLD = "bulkloadthreshold";

    public static final String BULK_LOAD_BATCH_SIZE = "bulkloadbatchsize";

    public static final String ENABLE_BULK_LOAD = "enablebulkload";

    public static final String USER_ID = "userid";

    public static final String PASSWORD = "password";

    public static final String SECURITY_TOKEN = "securitytoken";

    public static final String WS_FETCH_SIZE = "wsfetchsize";

    public static final String LOGIN_HOST = "loginhost";

    public static final String WS_TIMEOUT = "wstimeout";

    public static final String WS_COMPRESS_DATA = "wscompressdata";

    public static final String WS_RETRY_COUNT = "wsretrycount";

    public static final String ENABLE_TEST_PROCS = "enabletestprocs";

    public static final String MAX_DESCRIBE_OBJECTS = "maxdescribeobjects";

    public static final String PROXY_HOST = "proxyhost";

    public static final String PROXY_PORT = "proxyport";

    public static final String PROXY_USER = "proxyuser";

    public static final String PROXY_PASSWORD = "proxypassword";

    public static final String SERIALIZE_CREATE_COLUMNS = "serializecreatecolumns";

    public static final String LOG_SOAP = "logsoap";

    public static final String D2C_DATASTORE_ID = "d2cdatastoreid";

    public static final String ENABLE_HTTP_CHUNKING = "enablehttpchunking";

    public static final String MAX_SOQL_LENGTH = "maxsoqllength";

    static {
        // Each option name that parseOptions reads is passed to the superclass's registerKey in a
        // static initializer. This runs once at class load, before any constructor runs.
        registerKey(BULK_LOAD_ASYNC);
        registerKey(BULK_LOAD_CONCURRENCY_MODE);
        registerKey(BULK_LOAD_POLL_INTERVAL);
        registerKey(BULK_LOAD_THRESHOLD);
        registerKey(BULK_LOAD_BATCH_SIZE);
        registerKey(ENABLE_BULK_LOAD);
        registerKey(USER_ID);
        registerKey(PASSWORD);
        registerKey(SECURITY_TOKEN);
        registerKey(WS_FETCH_SIZE);
        registerKey(LOGIN_HOST);
        registerKey(WS_TIMEOUT);
        registerKey(WS_COMPRESS_DATA);
        registerKey(WS_RETRY_COUNT);
        registerKey(ENABLE_TEST_PROCS);
        registerKey(MAX_DESCRIBE_OBJECTS);
        registerKey(PROXY_HOST);
        registerKey(PROXY_PORT);
        registerKey(PROXY_USER);
        registerKey(PROXY_PASSWORD);
        registerKey(SERIALIZE_CREATE_COLUMNS);
        registerKey(LOG_SOAP);
        registerKey(D2C_DATASTORE_ID);
        registerKey(ENABLE_HTTP_CHUNKING);
        registerKey(MAX_SOQL_LENGTH);
    };

    public static final int DEFAULT_ENABLE_TEST_PROCS = 0;

    public static final int DEFAULT_POLL_INTERVAL = 10;

    public static final ConcurrencyMode DEFAULT_CONCURRENCY_MODE = ConcurrencyMode.getDefault();

    public static final int DEFAULT_BULK_LOAD_THRESHOLD = 4000;

    public static final int DEFAULT_PROXY_PORT = 0;

    public static final int DEFAULT_LOG_SOAP = 0;

    public static final int DEFAULT_WS_FETCH_SIZE = 2000; // fetch up to 2000 records

    public static final int DEFAULT_WS_TIMEOUT = 120; // 2 * 60 seconds

    public static final int DEFAULT_SERIALIZE_CREATE_COLUMNS = 0;

    public static final String DEFAULT_LOGIN_HOST = "login.salesforce.com";

    public static final int DEFAULT_MAX_DESCRIBE_OBJECTS = 100;

    public static final boolean DEFAULT_ENABLE_HTTP_CHUNKING = true; // HTTP chunking enabled by default

    public static final int DEFAULT_MAX_SOQL_LENGTH = 20000;

    private int bulkAsync;

    private int pollInterval;

    private int bulkThreshold;

    private int bulkBatchSize;

    private boolean bulkLoadEnabled;

    private ConcurrencyMode concurrencyMode;

    private String userId;

    private String password;

    private String securityToken;

    private int wsFetchSize;

    private String loginHost;

    private int wsTimeout;

    private int compressData;

    private int wsRetryCount;

    private int enableTestProcs;

    private int maxDescribeObjects;

    private int serializeCreateColumns;

    private int logSoap;

    private int d2cDataStoreId;

    private boolean enableHttpChunking;

    private int maxSoqlLength;

    private String proxyHost;

    private int proxyPort;

    private String proxyUser;

    private String proxyPassword;

    /**
     * Lowercased login host, user id, password and security token joined into one string, set once
     * in the constructor.
     */
    final String connectionKey;

    /**
     * Lowercased login host and user id only, without the secrets; getLoginKey returns it.
     */
    final String loginKey;

    /**
     * Query options whose batch size is the validated fetch size, which is between 1 and 2000.
     */
    final QueryOptions queryOptions;

    /**
     * wsTimeout converted from seconds to milliseconds: the default 120 gives 120000, and 0 stays
     * 0.
     */
    final int timeoutMillis;

    /**
     * parseOptions is called explicitly after the superclass constructor, and it must come before
     * the key building, because that code reads loginHost, userId, password and securityToken.
     */
    ConnectionSettings(String connectionString, SforceErrorFactory errors) throws DriverException {
        super(connectionString, errors);
        parseOptions();

        StringBuilder sb = new StringBuilder();
        // Builds loginKey as "loginhost=<host>;userid=<user>" in lower case; for host "HostA" and
        // user "UserA" it is "loginhost=hosta;userid=usera".
        sb.append(LOGIN_HOST).append('=').append(loginHost.toLowerCase());
        sb.append(';');
        sb.append(USER_ID).append('=').append(userId.toLowerCase());
        loginKey = sb.toString();
        // connectionKey continues the same builder with ';' and then the password and token with
        // no separator, so password "Pw" and token "Tk" give "loginhost=hosta;userid=usera;pwtk".
        sb.append(';');
        sb.append(password.toLowerCase());
        sb.append(securityToken.toLowerCase());
        connectionKey = sb.toString();

        this.queryOptions = new QueryOptions();
        this.queryOptions.setBatchSize(wsFetchSize);
        this.timeoutMillis = wsTimeout * 1000;
    }

    @Override
    protected void parseOptions() throws DriverException {
        // Lets the superclass parse its own options before this class reads its keys.
        super.parseOptions();
        // Credentials default to empty strings.
        this.userId = this.getOption(USER_ID, "");
        this.password = this.getOption(PASSWORD, "");
        this.securityToken = this.getOption(SECURITY_TOKEN, "");

        // Fetch size accepts 0 to 2000, where 0 is also the value when the option is absent and
        // means the 2000 maximum. So 500 is kept and 2500 raises a value-out-of-range error.
        this.wsFetchSize = this.getIntOption(WS_FETCH_SIZE, 0);
        if (wsFetchSize < 0 || wsFetchSize > DEFAULT_WS_FETCH_SIZE)
            throw errors.valueOutOfRange(WS_FETCH_SIZE, 0, DEFAULT_WS_FETCH_SIZE);
        if (wsFetchSize == 0)
            wsFetchSize = DEFAULT_WS_FETCH_SIZE;
        this.loginHost = this.getOption(LOGIN_HOST, DEFAULT_LOGIN_HOST);
        // Timeout is in seconds and defaults to 120; negative values are rejected, while 0 is
        // accepted.
        this.wsTimeout = this.getIntOption(WS_TIMEOUT, DEFAULT_WS_TIMEOUT);
        if (wsTimeout < 0)
            throw errors.duplicateName(WS_TIMEOUT);
        // Retry count defaults to 0 and must not be negative.
        this.wsRetryCount = this.getIntOption(WS_RETRY_COUNT, 0);
        if (wsRetryCount < 0)
            throw errors.duplicateName(WS_RETRY_COUNT);
        // Compression is matched case-insensitively: "compress" gives 1, "none" gives 0, and
        // anything else is rejected. An absent option also gives 1.
        String data = this.getOption(WS_COMPRESS_DATA, (String) null);
        if (data != null) {
            data = data.toLowerCase();
            if (data.equals("compress"))
                this.compressData = 1;
            else if (data.equals("none"))
                this.compressData = 0;
            else
                throw errors.duplicateName(WS_COMPRESS_DATA);
        } else
            this.compressData = 1;

        // Poll interval must be positive and defaults to 10.
        this.pollInterval = getIntOption(BULK_LOAD_POLL_INTERVAL, DEFAULT_POLL_INTERVAL);
        if (pollInterval <= 0)
            throw errors.duplicateName(BULK_LOAD_POLL_INTERVAL);
        // Concurrency mode accepts "parallel" or "serial" in any case and throws for anything
        // else. When the option is absent, ConcurrencyMode.getDefault() supplies the mode.
        String mode = getOption(BULK_LOAD_CONCURRENCY_MODE, (String) null);
        if (mode != null) {
            mode = mode.toLowerCase();
            if (mode.equals("parallel"))
                this.concurrencyMode = ConcurrencyMode.PARALLEL;
            else if (mode.equals("serial"))
                this.concurrencyMode = ConcurrencyMode.SERIAL;
            else
                throw errors.duplicateName(BULK_LOAD_CONCURRENCY_MODE);
        } else {
            this.concurrencyMode = DEFAULT_CONCURRENCY_MODE;
        }
        // Threshold defaults to 4000 and batch size to 0, and each rejects only negative values.
        this.bulkThreshold = getIntOption(BULK_LOAD_THRESHOLD, DEFAULT_BULK_LOAD_THRESHOLD);
        if (bulkThreshold < 0)
            throw errors.duplicateName(BULK_LOAD_THRESHOLD);
        this.bulkBatchSize = getIntOption(BULK_LOAD_BATCH_SIZE, 0);
        if (bulkBatchSize < 0)
            throw errors.duplicateName(BULK_LOAD_BATCH_SIZE);
        this.bulkLoadEnabled = getBooleanOption(ENABLE_BULK_LOAD, false);
        // The async flag must be exactly 0 or 1; 2 or -1 throws.
        this.bulkAsync = getIntOption(BULK_LOAD_ASYNC, 0);
        if (bulkAsync != 0 && bulkAsync != 1)
            throw errors.duplicateName(BULK_LOAD_ASYNC);
        // Test procs, serialize-create-columns, SOAP logging and the datastore id are read without
        // any range check.
        this.enableTestProcs = getIntOption(ENABLE_TEST_PROCS, DEFAULT_ENABLE_TEST_PROCS);
        // Allowed range is 20 to 100 inclusive, with a default of 100, so 10 or 150 is rejected.
        this.maxDescribeObjects = getIntOption(MAX_DESCRIBE_OBJECTS, DEFAULT_MAX_DESCRIBE_OBJECTS);
        if (maxDescribeObjects > DEFAULT_MAX_DESCRIBE_OBJECTS || maxDescribeObjects < 20)
            throw errors.duplicateName(MAX_DESCRIBE_OBJECTS);

        // Proxy host, user and password default to empty strings; the port defaults to 0 and must
        // not be negative.
        this.proxyHost = getOption(PROXY_HOST, "");
        this.proxyPort = getIntOption(PROXY_PORT, DEFAULT_PROXY_PORT);
        if (proxyPort < 0)
            throw errors.duplicateName(PROXY_PORT);
        this.proxyUser = getOption(PROXY_USER, "");
        this.proxyPassword = getOption(PROXY_PASSWORD, "");

        this.serializeCreateColumns = getIntOption(SERIALIZE_CREATE_COLUMNS, DEFAULT_SERIALIZE_CREATE_COLUMNS);
        this.logSoap = getIntOption(LOG_SOAP, DEFAULT_LOG_SOAP);
        this.d2cDataStoreId = getIntOption(D2C_DATASTORE_ID, 0);
        // Chunking is a boolean option that defaults to true.
        this.enableHttpChunking = getBooleanOption(ENABLE_HTTP_CHUNKING, DEFAULT_ENABLE_HTTP_CHUNKING);
        // Values below 20000 are raised to 20000 rather than rejected: 5000 becomes 20000, and
        // 30000 stays as is.
        this.maxSoqlLength = getIntOption(MAX_SOQL_LENGTH, DEFAULT_MAX_SOQL_LENGTH);
        if (maxSoqlLength < DEFAULT_MAX_SOQL_LENGTH)
            maxSoqlLength = DEFAULT_MAX_SOQL_LENGTH;
    }

    @Override
    protected boolean isIgnored(String name) {
        // Marks the password, security token and proxy password options as ignored for the
        // superclass. The comparison uses ==, so it matches only the very String instances held by
        // these constants.
        if (name == PASSWORD || name == SECURITY_TOKEN || name == PROXY_PASSWORD)
            return true;
        return false;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * Always 1 to 2000 after parsing.
     */
    public int getWsFetchSize() {
        return wsFetchSize;
    }

    public String getLoginHost() {
        return loginHost;
    }

    public int getWsTimeout() {
        return wsTimeout;
    }

    public int getWsRetryCount() {
        return wsRetryCount;
    }

    /**
     * 1 for compress, 0 for none.
     */
    public int getWsCompressData() {
        return compressData;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public ConcurrencyMode getConcurrencyMode() {
        return concurrencyMode;
    }

    public int getBulkThreshold() {
        return bulkThreshold;
    }

    public int getBulkBatchSize() {
        return bulkBatchSize;
    }

    public boolean isBulkLoadEnabled() {
        return bulkLoadEnabled;
    }

    /**
     * Returns the credential-free host and user key built in the constructor.
     */
    @Override
    public String getLoginKey() {
        return loginKey;
    }

    /**
     * Only 0 or 1.
     */
    public int getBulkAsync() {
        return bulkAsync;
    }

    public int getEnableTestProcs() {
        return enableTestProcs;
    }

    /**
     * Always between 20 and 100.
     */
    public int getMaxDescribeObjects() {
        return maxDescribeObjects;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public int getSerializeCreateColumns() {
        return serializeCreateColumns;
    }

    public int getLogSoap() {
        return logSoap;
    }

    public int getD2cDataStoreId() {
        return d2cDataStoreId;
    }

    public boolean isHttpChunkingEnabled() {
        return enableHttpChunking;
    }

    /**
     * Never below 20000.
     */
    public int getMaxSoqlLength() {
        return maxSoqlLength;
    }
}
