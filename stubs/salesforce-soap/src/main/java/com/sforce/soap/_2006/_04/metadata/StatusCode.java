// Stand-in for StatusCode, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

public enum StatusCode {
    DUPLICATE_DEVELOPER_NAME,
    FIELD_INTEGRITY_EXCEPTION,
    INVALID_CROSS_REFERENCE_KEY
}
