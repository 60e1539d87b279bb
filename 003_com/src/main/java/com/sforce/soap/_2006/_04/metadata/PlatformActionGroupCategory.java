/*
 * Maps the two category names used in XML to enum constants. Each constant keeps its exact XML
 * text, and value() and fromValue convert between constant and text in either direction.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "PlatformActionGroupCategory")
@XmlEnum
public enum PlatformActionGroupCategory {

    @XmlEnumValue("Primary")
    PRIMARY("Primary"),
    @XmlEnumValue("Overflow")
    OVERFLOW("Overflow");
    private final String value;

    PlatformActionGroupCategory(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order with a case-sensitive equals, so "Primary" gives PRIMARY but
     * "primary" throws. A null argument matches nothing and throws IllegalArgumentException.
     */
    public static PlatformActionGroupCategory fromValue(String v) {
        for (PlatformActionGroupCategory c: PlatformActionGroupCategory.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
