package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SiteClickjackProtectionLevel.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SiteClickjackProtectionLevel">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AllowAllFraming"/>
 *     &lt;enumeration value="SameOriginOnly"/>
 *     &lt;enumeration value="NoFraming"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SiteClickjackProtectionLevel")
@XmlEnum
public enum SiteClickjackProtectionLevel {

    @XmlEnumValue("AllowAllFraming")
    ALLOW_ALL_FRAMING("AllowAllFraming"),
    @XmlEnumValue("SameOriginOnly")
    SAME_ORIGIN_ONLY("SameOriginOnly"),
    @XmlEnumValue("NoFraming")
    NO_FRAMING("NoFraming");
    private final String value;

    SiteClickjackProtectionLevel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SiteClickjackProtectionLevel fromValue(String v) {
        for (SiteClickjackProtectionLevel c: SiteClickjackProtectionLevel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
