// Stand-in for FieldType, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

public enum FieldType {
    AUTO_NUMBER,
    CHECKBOX,
    CURRENCY,
    ENCRYPTED_TEXT,
    HTML,
    LONG_TEXT_AREA,
    LOOKUP,
    MASTER_DETAIL,
    NUMBER,
    PERCENT,
    TEXT
}
