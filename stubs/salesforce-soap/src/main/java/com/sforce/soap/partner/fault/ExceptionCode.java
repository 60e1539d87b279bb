// Stand-in for ExceptionCode, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner.fault;

public enum ExceptionCode {
    INVALID_LOGIN,
    INVALID_SESSION_ID,
    QUERY_TIMEOUT
}
