// Stand-in for ExceptionCode, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner.fault;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Only a few of the WSDL's codes are listed.
 */
@XmlType(name = "ExceptionCode")
@XmlEnum
public enum ExceptionCode {
    INVALID_FIELD,
    INVALID_ID_FIELD,
    INVALID_LOGIN,
    INVALID_QUERY_LOCATOR,
    INVALID_SESSION_ID,
    INVALID_TYPE,
    MALFORMED_QUERY,
    QUERY_TIMEOUT,
    UNKNOWN_EXCEPTION
}
