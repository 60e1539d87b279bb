// Stand-in for FieldType, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "fieldType")
@XmlEnum
public enum FieldType {

    @XmlEnumValue("string")
    STRING("string"),

    @XmlEnumValue("picklist")
    PICKLIST("picklist"),

    @XmlEnumValue("multipicklist")
    MULTIPICKLIST("multipicklist"),

    @XmlEnumValue("combobox")
    COMBOBOX("combobox"),

    @XmlEnumValue("reference")
    REFERENCE("reference"),

    @XmlEnumValue("base64")
    BASE64("base64"),

    @XmlEnumValue("boolean")
    BOOLEAN("boolean"),

    @XmlEnumValue("currency")
    CURRENCY("currency"),

    @XmlEnumValue("textarea")
    TEXTAREA("textarea"),

    @XmlEnumValue("int")
    INT("int"),

    @XmlEnumValue("double")
    DOUBLE("double"),

    @XmlEnumValue("percent")
    PERCENT("percent"),

    @XmlEnumValue("phone")
    PHONE("phone"),

    @XmlEnumValue("id")
    ID("id"),

    @XmlEnumValue("date")
    DATE("date"),

    @XmlEnumValue("datetime")
    DATETIME("datetime"),

    @XmlEnumValue("time")
    TIME("time"),

    @XmlEnumValue("url")
    URL("url"),

    @XmlEnumValue("email")
    EMAIL("email"),

    @XmlEnumValue("encryptedstring")
    ENCRYPTEDSTRING("encryptedstring"),

    @XmlEnumValue("datacategorygroupreference")
    DATACATEGORYGROUPREFERENCE("datacategorygroupreference"),

    @XmlEnumValue("location")
    LOCATION("location"),

    @XmlEnumValue("address")
    ADDRESS("address"),

    @XmlEnumValue("anyType")
    ANY_TYPE("anyType"),

    @XmlEnumValue("complexvalue")
    COMPLEXVALUE("complexvalue"),

    @XmlEnumValue("long")
    LONG("long");

    private final String value;

    FieldType(String v) {
        value = v;
    }

    /**
     * Unlike the xjc-generated enum, this stub has no static fromValue(String) to map a wire value
     * back to a constant; only value() is here.
     */
    public String value() {
        return value;
    }
}
