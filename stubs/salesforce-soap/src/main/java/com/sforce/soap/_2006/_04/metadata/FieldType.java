// Stand-in for FieldType, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum FieldType {
    /**
     * This stub lists only some field types; the generated enum also has others, such as Date,
     * Email and Picklist.
     */
    @XmlEnumValue("AutoNumber") AUTO_NUMBER,
    @XmlEnumValue("Checkbox") CHECKBOX,
    @XmlEnumValue("Currency") CURRENCY,
    @XmlEnumValue("EncryptedText") ENCRYPTED_TEXT,
    @XmlEnumValue("Html") HTML,
    @XmlEnumValue("LongTextArea") LONG_TEXT_AREA,
    @XmlEnumValue("Lookup") LOOKUP,
    @XmlEnumValue("MasterDetail") MASTER_DETAIL,
    @XmlEnumValue("Number") NUMBER,
    @XmlEnumValue("Percent") PERCENT,
    @XmlEnumValue("Text") TEXT
}
