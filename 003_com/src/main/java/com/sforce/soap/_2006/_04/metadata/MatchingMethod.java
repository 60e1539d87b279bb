package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MatchingMethod.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="MatchingMethod"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Exact"/&gt;
 *     &lt;enumeration value="FirstName"/&gt;
 *     &lt;enumeration value="LastName"/&gt;
 *     &lt;enumeration value="CompanyName"/&gt;
 *     &lt;enumeration value="Phone"/&gt;
 *     &lt;enumeration value="City"/&gt;
 *     &lt;enumeration value="Street"/&gt;
 *     &lt;enumeration value="Zip"/&gt;
 *     &lt;enumeration value="Title"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "MatchingMethod")
@XmlEnum
public enum MatchingMethod {

    @XmlEnumValue("Exact")
    EXACT("Exact"),
    @XmlEnumValue("FirstName")
    FIRST_NAME("FirstName"),
    @XmlEnumValue("LastName")
    LAST_NAME("LastName"),
    @XmlEnumValue("CompanyName")
    COMPANY_NAME("CompanyName"),
    @XmlEnumValue("Phone")
    PHONE("Phone"),
    @XmlEnumValue("City")
    CITY("City"),
    @XmlEnumValue("Street")
    STREET("Street"),
    @XmlEnumValue("Zip")
    ZIP("Zip"),
    @XmlEnumValue("Title")
    TITLE("Title");
    private final String value;

    MatchingMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MatchingMethod fromValue(String v) {
        for (MatchingMethod c: MatchingMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
