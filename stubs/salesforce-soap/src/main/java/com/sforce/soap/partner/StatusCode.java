// Stand-in for StatusCode, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public enum StatusCode {
    DUPLICATE_VALUE,
    ENTITY_IS_DELETED,
    FIELD_INTEGRITY_EXCEPTION,
    NUMBER_OUTSIDE_VALID_RANGE,
    STRING_TOO_LONG
}
