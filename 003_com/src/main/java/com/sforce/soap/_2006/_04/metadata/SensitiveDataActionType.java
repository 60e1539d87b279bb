package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SensitiveDataActionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SensitiveDataActionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Remove"/>
 *     &lt;enumeration value="Replace"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "SensitiveDataActionType")
@XmlEnum
public enum SensitiveDataActionType {


    /**
     * 
     *         Remove the sensitive data
     *       
     * 
     */
    @XmlEnumValue("Remove")
    REMOVE("Remove"),

    /**
     * 
     *         Replace the sensitive data
     *       
     * 
     */
    @XmlEnumValue("Replace")
    REPLACE("Replace");
    private final String value;

    SensitiveDataActionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SensitiveDataActionType fromValue(String v) {
        for (SensitiveDataActionType c: SensitiveDataActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
