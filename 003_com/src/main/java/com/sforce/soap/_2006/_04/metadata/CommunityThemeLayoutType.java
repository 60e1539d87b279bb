/*
 * Enumerates the single allowed layout type and maps it to its XML text "Inner" through
 * @XmlEnumValue and the value field.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "CommunityThemeLayoutType")
@XmlEnum
public enum CommunityThemeLayoutType {

    @XmlEnumValue("Inner")
    INNER("Inner");
    private final String value;

    CommunityThemeLayoutType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match: "Inner" returns INNER, while "inner"
     * or null matches nothing and throws IllegalArgumentException carrying the input.
     */
    public static CommunityThemeLayoutType fromValue(String v) {
        for (CommunityThemeLayoutType c: CommunityThemeLayoutType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
