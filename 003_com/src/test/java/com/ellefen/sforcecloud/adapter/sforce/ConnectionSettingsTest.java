/*
 * Checks that connection settings and adapter properties are parsed from semicolon-separated
 * option strings. Option names match regardless of case, braces quote a value that contains a
 * semicolon, and options that are not given take defaults. A bad option makes the constructor
 * throw a DriverException, whose code, message and state HY000 are checked; one error factory with
 * a test logger serves every construction.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.sforcecloud.error.DriverException;

import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ConnectionSettingsTest {

    private final SforceErrorFactory errors = new SforceErrorFactory(Logger.getLogger("test"));

    @Test
    void parsesConnectionAndMappingOptions() throws DriverException {
        // UserId and securitytoken are written in mixed case to show that option names match
        // regardless of case, while values such as Scott and Tiger keep theirs.
        ConnectionSettings settings = new ConnectionSettings(
            "UserId=Scott;password=Tiger;securitytoken=tok;loginhost=localhost:8080;wsfetchsize=500;"
            + "bulkloadconcurrencymode=serial;proxypassword={a;b}", errors);
        assertEquals("Scott", settings.getUserId());
        assertEquals("Tiger", settings.getPassword());
        // The braces quote the value, so its semicolon is not taken as the end of the option, and
        // the braces themselves are removed.
        assertEquals("a;b", settings.getProxyPassword());
        assertEquals(500, settings.getWsFetchSize());
        assertEquals(ConcurrencyMode.SERIAL, settings.getConcurrencyMode());
        // No timeout appears in the string, so this is the default value.
        assertEquals(120000, settings.timeoutMillis);
        // The identity keeps only the login host and the user id, with the user id lower-cased:
        // Scott becomes scott.
        assertEquals("loginhost=localhost:8080;userid=scott", settings.getIdentity());
        // the connection name leaves the secrets out
        String name = settings.getConnectionName();
        assertTrue(name.contains("wsfetchsize=500"), name);
        assertFalse(name.contains("Tiger") || name.contains("tok") || name.contains("a;b"), name);

        SforceAdapterProperties props = new SforceAdapterProperties("auditcolumns=AuditOnly;mapsystemcolumnnames=0", errors);
        // getBaseName lists each mapping option with its value in a fixed order, lower-cased
        // (AuditOnly becomes auditonly), and fills in the options that were not given with their
        // defaults.
        assertEquals("uppercaseidentifiers=true;localtables=0;keywordconflictsuffix=;auditcolumns=auditonly;"
            + "customsuffix=strip;mapsystemcolumnnames=0;numberfieldmapping=emulateinteger;"
            + "multiselectpicklistlength=4000;currencydescribetype=double;percentdescribetype=double",
            props.getBaseName());
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "nosuchoption=1|502|Unknown name: nosuchoption",
        "wsfetchsize=2001|514|Value of wsfetchsize out of range 0 to 2000",
        "wsretrycount=x|503|Invalid value for option: wsretrycount",
        "userid|510|Invalid option: userid",
        "maxdescribeobjects=10|503|Invalid value for option: maxdescribeobjects",
    })
    void refusesBadOptions(String options, int code, String message) {
        // Each bad string must fail in the constructor. The codes tell an unknown name, a value
        // out of range, a value that is not accepted, and an option with no value apart.
        DriverException e = assertThrows(DriverException.class, () -> new ConnectionSettings(options, errors));
        assertEquals(code, e.getErrorCode());
        assertEquals(message, e.getMessage());
        assertEquals("HY000", e.getSqlState());
    }
}
