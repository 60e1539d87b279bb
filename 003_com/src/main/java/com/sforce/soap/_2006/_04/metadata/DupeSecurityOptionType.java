package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DupeSecurityOptionType.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="DupeSecurityOptionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="EnforceSharingRules"/>
 *     &lt;enumeration value="BypassSharingRules"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "DupeSecurityOptionType")
@XmlEnum
public enum DupeSecurityOptionType {

    @XmlEnumValue("EnforceSharingRules")
    ENFORCE_SHARING_RULES("EnforceSharingRules"),
    @XmlEnumValue("BypassSharingRules")
    BYPASS_SHARING_RULES("BypassSharingRules");
    private final String value;

    DupeSecurityOptionType(String v) {
        value = v;
    }

    public static DupeSecurityOptionType fromValue(String v) {
        for (DupeSecurityOptionType c : DupeSecurityOptionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public String value() {
        return value;
    }

}
