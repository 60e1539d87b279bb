/*
 * Turns failures met by the Salesforce adapter into DriverExceptions: SOAP faults, web-service and
 * HTTP errors, IO and XML parsing problems, bulk and metadata errors, and bad option pairs. Each
 * exception carries a message, a SQL state and a driver error code. Most methods log at CONFIG
 * when that level is enabled and return the exception for the caller to throw. A static map from
 * Salesforce status codes to SQL states drives changeError, which returns a per-row ResultItem
 * instead of an exception, and sqlStateFor. The logger given to the constructor goes to
 * AdapterErrors and is also read by BulkDataBuffer.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforce.externals.javax.xml.ws.WebServiceException;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.ConnectTimeoutException;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.HttpException;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.ResultItem;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.sforce.soap.partner.InvalidFieldFault;
import com.sforce.soap.partner.InvalidIdFault;
import com.sforce.soap.partner.InvalidQueryLocatorFault;
import com.sforce.soap.partner.InvalidSObjectFault;
import com.sforce.soap.partner.LoginFault;
import com.sforce.soap.partner.MalformedQueryFault;
import com.sforce.soap.partner.StatusCode;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.fault.ExceptionCode;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.PrivilegedActionException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Driver exception factory for the Salesforce Adapter
 */
class SforceErrorFactory extends AdapterErrors {
    static String revision = "$Revision: #9 $";

    /**
     * The values follow the standard SQLSTATE classes: 08 connection, HY general, 28
     * authorization, 23 integrity and 22 data errors.
     */
    static final String SQLSTATE_SESSION_INVALID = "08S01";
    static final String SQLSTATE_GENERAL_ERROR = "HY000";
    static final String SQLSTATE_TIMEOUT = "HYT00";
    static final String SQLSTATE_CONNECTION_TIMEOUT = "HYT01";
    static final String SQLSTATE_INVALID_AUTH = "28000";
    static final String SQLSTATE_INTEGRITY = "23000";
    static final String SQLSTATE_CONNECTION_REJECTED = "08004";
    static final String SQLSTATE_NUMERIC_OUT_OF_RANGE = "22003";
    static final String SQLSTATE_STRING_TOO_LONG = "22001";

    /* Driver error codes */

    private static final int MALFORMED_URL_CODE = 10004;
    static final int CHANGE_ERROR_CODE = 10005;
    private static final int HTTP_REQUEST_CODE = 10006;
    private static final int HTTP_EXCEPTION_CODE = 10007;
    private static final int BULK_ERROR_CODE = 10008;
    private static final int SAX_ERROR_CODE = 10009;
    private static final int PARSER_ERROR_CODE = 10010;
    private static final int BULK_REQUEST_CODE = 10011;
    private static final int REPORT_LIST_CODE = 10012;
    public static final int METADATA_CODE = 10013;
    private static final int INVALID_SESSION_CODE = 10014;
    private static final int LOGIN_CODE = 10015;
    private static final int INVALID_ID_CODE = 10016;
    private static final int INVALID_FIELD_CODE = 10017;
    private static final int MALFORMED_QUERY_CODE = 10018;
    private static final int INVALID_SOBJECT_CODE = 10019;
    private static final int PRIVILEGED_ACTION_CODE = 10020;
    private static final int INVALID_QUERY_LOCATOR_CODE = 10021;
    private static final int GENERIC_ERROR_CODE = 10022;
    private static final int WEB_SERVICE_CODE = 10023;
    private static final int INCOMPATIBLE_CONFIG_CODE = 10024;

    private static HashMap<ExceptionCode, String> exceptionSqlStates;
    /**
     * Status codes not listed here map to HY000 in changeError and sqlStateFor; for example,
     * STRING_TOO_LONG gives 22001.
     */
    private static HashMap<com.sforce.soap.partner.StatusCode, String> statusCodeSqlStates;
    static {
        exceptionSqlStates = new HashMap<ExceptionCode, String>();
        exceptionSqlStates.put(ExceptionCode.INVALID_LOGIN, SQLSTATE_INVALID_AUTH);
        exceptionSqlStates.put(ExceptionCode.INVALID_SESSION_ID, SQLSTATE_SESSION_INVALID);
        exceptionSqlStates.put(ExceptionCode.QUERY_TIMEOUT, SQLSTATE_TIMEOUT);

        statusCodeSqlStates = new HashMap<StatusCode, String>();
        statusCodeSqlStates.put(StatusCode.DUPLICATE_VALUE, SQLSTATE_INTEGRITY);
        statusCodeSqlStates.put(StatusCode.FIELD_INTEGRITY_EXCEPTION, SQLSTATE_INTEGRITY);
        statusCodeSqlStates.put(StatusCode.NUMBER_OUTSIDE_VALID_RANGE, SQLSTATE_NUMERIC_OUT_OF_RANGE);
        statusCodeSqlStates.put(StatusCode.STRING_TOO_LONG, SQLSTATE_STRING_TOO_LONG);
    }

    SforceErrorFactory(Logger logger) {
        super(logger);
    }

                                              
    /**
     * A message starting "INVALID_SESSION_ID:" switches the state to 08S01, the session-lost
     * state. Any other message, or a null one, keeps HY000. The driver code is
     * INVALID_SESSION_CODE in both cases.
     */
    final DriverException unexpectedFaultError(UnexpectedErrorFault uef) {
        String message = uef.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (message != null && message.startsWith("INVALID_SESSION_ID:")) {
            sqlState = SQLSTATE_SESSION_INVALID;
        }

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, uef);
        }

        return new DriverException(message, sqlState, INVALID_SESSION_CODE);
    }

    /**
     * Always gives 28000 with the login code, whatever the fault text says.
     */
    final DriverException loginFaultError(LoginFault lf) {
        String message = lf.getMessage();
        String sqlState = SQLSTATE_INVALID_AUTH;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, lf);
        }

        return new DriverException(message, sqlState, LOGIN_CODE);
    }

    /**
     * Maps an InvalidIdFault into a DriverException.
     */
    final DriverException invalidIdFaultError(InvalidIdFault iif) {
        String message = iif.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, iif);
        }

        return new DriverException(message, sqlState, INVALID_ID_CODE);
    }
    
    /**
     * Maps an InvalidFieldFault into a DriverException.
     */
    final DriverException invalidFieldFaultError(InvalidFieldFault iff) {
        String message = iff.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, iff);
        }

        return new DriverException(message, sqlState, INVALID_FIELD_CODE);
    }
    
    /**
     * Maps a MalformedQueryFault into a DriverException.
     */
    final DriverException malformedQueryFaultError(MalformedQueryFault mqf) {
        String message = mqf.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, mqf);
        }

        return new DriverException(message, sqlState, MALFORMED_QUERY_CODE);
    }
    
    /**
     * Maps an InvalidSObjectFault into a DriverException.
     */
    final DriverException invalidSObjectFaultError(InvalidSObjectFault isof) {
        String message = isof.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, isof);
        }

        return new DriverException(message, sqlState, INVALID_SOBJECT_CODE);
    }

    /**
     * Maps an PrivilegedActionException into a DriverException.
     */
    final DriverException privilegedActionError(PrivilegedActionException pae) {
        String message = pae.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, pae);
        }

        return new DriverException(message, sqlState, PRIVILEGED_ACTION_CODE);
    }
    
    /**
     * Maps an InvalidQueryLocatorFault into a DriverException.
     */
    final DriverException invalidQueryLocatorFaultError(InvalidQueryLocatorFault iqlf) {
        String message = iqlf.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, iqlf);
        }

        return new DriverException(message, sqlState, INVALID_QUERY_LOCATOR_CODE);
    }

    /**
     * Maps a generic exception into a DriverException.
     */
    final DriverException genericError(Exception e) {
        String message = e.getMessage();
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, e);
        }

        if (logger.isLoggable(Level.FINE)) {
            // Obtain stack trace details
            StringWriter sw = new StringWriter(2000);
            e.printStackTrace(new PrintWriter(sw));
            logger.fine(sw.getBuffer().toString());
        }

        return new DriverException(message, sqlState, GENERIC_ERROR_CODE);
    }

    /**
     * Maps a WebServiceException into a DriverException. Timeouts and socket errors of the
     * cause are mapped to their own SQL states.
     * @param wse the web server exception to be mapped from
     * @param ssl true to report the connection SQL states (08004, HYT01)
     * @return DriverException
     */
    final DriverException webServiceError(WebServiceException wse, boolean ssl) {
        // Examples: with no cause, ssl true gives 08004 and ssl false gives HY000. With a
        // SocketTimeoutException cause, ssl true gives HYT01 and false gives HYT00. A
        // SocketException cause gives 08S01 whatever ssl is.
        String message = wse.getMessage(); 
        String sqlState = ssl ? SQLSTATE_CONNECTION_REJECTED : SQLSTATE_GENERAL_ERROR;
        Throwable t = wse.getCause();

        if (t != null) {
            // When there is a cause, its toString, the class name plus its message, replaces the
            // wrapper's message.
            message = t.toString();

            if (t instanceof SocketTimeoutException ||
                t instanceof ConnectTimeoutException) {
                if(ssl) {
                    sqlState = SQLSTATE_CONNECTION_TIMEOUT;
                } else {
                    sqlState = SQLSTATE_TIMEOUT;
                }
            }

            // Tested after the timeout check, so a cause matching both tests would end as 08S01.
            if (t instanceof SocketException) {
                sqlState = SQLSTATE_SESSION_INVALID;
            }
        }

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, wse);
        }

        return new DriverException(message, sqlState, WEB_SERVICE_CODE);
    }

    /**
     * Maps a MalformedUrlException into a DriverException.
     */
    final DriverException malformedUrlError(MalformedURLException e) {
        String message = e.getMessage();

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, e);
        }

        return new DriverException(message, SQLSTATE_GENERAL_ERROR, MALFORMED_URL_CODE);
    }

    /**
     * Handle HTTP status error returned from http post
     * @param statusCode HTTP status code
     * @return DriverException
     */
    final DriverException httpStatusError(int statusCode) {
        // A status of 500, for example, gives the message "HTTP Request Error: 500" with HY000.
        String message = "HTTP Request Error: " + statusCode;
        if (logger.isLoggable(Level.CONFIG)) {
            logger.config(message);
        }

        return new DriverException(message, SQLSTATE_GENERAL_ERROR, HTTP_REQUEST_CODE);
    }

    /**
     * HTTP Client exception error
     * @param e HttpException
     * @return DriverException
     */
    final DriverException httpClientError(HttpException e) {
        String message = e.getMessage();
        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, e);
        }

        return new DriverException(message, SQLSTATE_GENERAL_ERROR, HTTP_EXCEPTION_CODE);
    }

    /**
     * Wraps the IOException itself, with code 98 and the SQL state ErrorCodes gives for 98,
     * without looking at the exception type.
     */
    final DriverException ioError(IOException ioe) {
        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, "IO exception", ioe);
        }

        return new DriverException(ioe, ErrorCodes.getSqlState(98), 98);
    }

    /**
     * SocketTimeoutException and ConnectTimeoutException give HYT00, and SocketException gives
     * 08S01; any other type keeps the state for 98. The local message is used only in the log,
     * since the exception is built from ioe.
     */
    final DriverException classifiedIoError(IOException ioe) {
        String sqlState = ErrorCodes.getSqlState(98);
        String message = "IO exception";

        if (ioe instanceof SocketTimeoutException ||
            ioe instanceof ConnectTimeoutException) {
            sqlState = SQLSTATE_TIMEOUT;
            message = "Timeout exception";
        }

        if (ioe instanceof SocketException) {
            sqlState = SQLSTATE_SESSION_INVALID;
            message = "Socket exception";
        }

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, ioe);
        }

        return new DriverException(ioe, sqlState, 98);
    }

    /**
     * Handle individual change errors returned from web service.
     * @param rowIndex index of the row being changed
     * @param columnIndex column index being changed
     * @param error Salesforce error item instance
     * @return ResultItem
     */
    final ResultItem changeError(int rowIndex, int columnIndex, com.sforce.soap.partner.Error error) {
        String message = error.getMessage();
        String sqlState = statusCodeSqlStates.get(error.getStatusCode());

        if (sqlState == null) {
            sqlState = SQLSTATE_GENERAL_ERROR;
        }

        if (logger.isLoggable(Level.CONFIG)) {
            logger.config("Change Error: " + message);
        }

        ResultItem result = new ResultItem(rowIndex, columnIndex);

        result.setMessage(message);
        result.setSqlState(sqlState);
        result.setErrorCode(CHANGE_ERROR_CODE);

        return result;
    }

    /**
     * SQL-State for a Salesforce status code, general error if none is mapped.
     */
    static String sqlStateFor(com.sforce.soap.partner.StatusCode statusCode) {
        String sqlState = statusCodeSqlStates.get(statusCode); 

        if (sqlState == null) {
            sqlState = SQLSTATE_GENERAL_ERROR;
        }

        return sqlState;
    }

    /**
     * Handle exception associated with a bulk request.
     * @param message error message
     * @return DriverException
     */
    final DriverException bulkError(String message) {
        // The "Bulk Error: " prefix appears only in the log; the exception keeps the bare message
        // with code 10008.
        if (logger.isLoggable(Level.CONFIG)) {
            logger.config("Bulk Error: " + message);
        }

        return new DriverException(message, SQLSTATE_GENERAL_ERROR, BULK_ERROR_CODE);
    }

    /**
     * Handle exception associated with a bulk request.
     * @param statusCode request status code
     * @param message error message
     * @return DriverException
     */
    final DriverException bulkRequestError(String statusCode, String message) {
        if (logger.isLoggable(Level.CONFIG)) {
            logger.config("Bulk Request Code: " + statusCode + " Message: " + message);
        }

        // Joins code and text, so code "E1" with message "bad batch" becomes "E1: bad batch".
        String errorMessage = statusCode + ": " + message;
        return new DriverException(errorMessage, SQLSTATE_GENERAL_ERROR, BULK_REQUEST_CODE);
    }

    /**
     * Maps a SAXException into a DriverException.
     * @param e SAXException
     * @return DriverException
     */
    final DriverException saxError(SAXException e) {
        String message = e.getMessage();

        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, e);
        }

        return new DriverException(message, SQLSTATE_GENERAL_ERROR, SAX_ERROR_CODE);
    }

    /**
     * Maps a ParserConfigurationException into a DriverException.
     * @param e ParserConfigurationException
     * @return DriverException
     */
    final DriverException parserError(ParserConfigurationException e) {
        String message = e.getMessage();
        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, message, e);
        }

        return new DriverException(message, SQLSTATE_GENERAL_ERROR, PARSER_ERROR_CODE);
    }

    /**
     * Build driver exception for report listing error messages. For example session timeout
     * errors will build exception with the session invalid SQLState.
     * @param message
     * @return DriverException
     */
    final DriverException reportListError(String message) {
        String sqlState = SQLSTATE_GENERAL_ERROR;

        if (message.startsWith("Session timed out")) {
            sqlState = SQLSTATE_SESSION_INVALID;
        }

        if (logger.isLoggable(Level.CONFIG)) {
            logger.config("Report List Message: " + message);
        }

        return new DriverException(message, sqlState, REPORT_LIST_CODE);
    }

    /**
     * Handle exception for a soap metadata call.
     * @param statusCode metadata status code
     * @param message error message
     * @return DriverException
     */
    final DriverException metadataError(com.sforce.soap._2006._04.metadata.StatusCode statusCode, String message) {
        if (logger.isLoggable(Level.CONFIG)) {
            logger.config("MetaData Request Code: " + statusCode + " Message: " + message);
        }

        // The status code's toString forms the prefix, in the same "code: message" form as
        // bulkRequestError.
        String errorMessage = statusCode + ": " + message;
        return new DriverException(errorMessage, SQLSTATE_GENERAL_ERROR, METADATA_CODE);
    }

    /**
     * Warning that an operation succeeded after retries that timed out.
     */
    final DriverException retryWarning(int attempt) {
        // 01000 is the standard SQL warning state, marking an operation that succeeded. For
        // example, an attempt of 2 gives "Operation succeeded after 2 retries".
        return new DriverException("Operation succeeded after " + attempt + " retries", "01000", WEB_SERVICE_CODE);
    }

    /**
     * Warning that the session was lost and a new login was made.
     */
    final DriverException failoverWarning() {
        // Uses the warning state 01000 with the login code, not the login-failure state 28000.
        return new DriverException("Session lost; logged in again", "01000", LOGIN_CODE);
    }

    /**
     * A bulk result that could not be parsed as CSV.
     */
    final DriverException parseError(int row, int column) {
        // Goes through bulkError, so it is logged and coded 10008. For example, row 3 and column 5
        // give "Invalid CSV at row 3, column 5".
        return bulkError("Invalid CSV at row " + row + ", column " + column);
    }

    final DriverException incompatibleOptionsError( String option1, String value1, String option2, String value2 ) {

        // For example: "Incompatible config option values: deletedrowsbehavior=include is
        // incompatible with auditcolumns=none". A null value is printed as "null".
        String msg = String.format("Incompatible config option values: %s=%s is incompatible with %s=%s",
                        option1,value1,option2,value2);
        
        if (logger.isLoggable(Level.CONFIG)) {
            logger.config(msg);
        }

        return new DriverException(msg, SQLSTATE_GENERAL_ERROR, INCOMPATIBLE_CONFIG_CODE);

    }

}
