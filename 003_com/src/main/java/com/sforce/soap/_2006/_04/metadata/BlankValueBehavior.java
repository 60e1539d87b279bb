/*
 * Maps the two XML strings MatchBlanks and NullNotAllowed to enum constants, with value() giving
 * the string and fromValue looking it up.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "BlankValueBehavior")
@XmlEnum
public enum BlankValueBehavior {

    @XmlEnumValue("MatchBlanks")
    MATCH_BLANKS("MatchBlanks"),
    @XmlEnumValue("NullNotAllowed")
    NULL_NOT_ALLOWED("NullNotAllowed");
    private final String value;

    BlankValueBehavior(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "matchblanks" throws IllegalArgumentException; null
     * also throws, because equals(null) is false for each constant.
     */
    public static BlankValueBehavior fromValue(String v) {
        for (BlankValueBehavior c : BlankValueBehavior.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
