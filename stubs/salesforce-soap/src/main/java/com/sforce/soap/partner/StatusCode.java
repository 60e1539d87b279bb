// Stand-in for StatusCode, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public enum StatusCode {
    CANNOT_UPDATE_CONVERTED_LEAD,
    DUPLICATE_VALUE,
    ENTITY_IS_DELETED,
    FIELD_INTEGRITY_EXCEPTION,
    INVALID_CROSS_REFERENCE_KEY,
    INVALID_FIELD_FOR_INSERT_UPDATE,
    INVALID_TYPE_ON_FIELD_IN_RECORD,
    MALFORMED_ID,
    NUMBER_OUTSIDE_VALID_RANGE,
    REQUIRED_FIELD_MISSING,
    STRING_TOO_LONG
}
