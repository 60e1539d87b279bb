package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 *
 *          Specifies which data is included in the filter.
 *
 */
@XmlType(name = "FeedItemVisibility")
@XmlEnum
public enum FeedItemVisibility {


    /**
     *
     *             Specifies that information from all users should be included in the feed.
     *
     */
    @XmlEnumValue("AllUsers")
    ALL_USERS("AllUsers"),

    /**
     *
     *             Specifies that only information from internal users should be included in the feed.
     *
     */
    @XmlEnumValue("InternalUsers")
    INTERNAL_USERS("InternalUsers");
    private final String value;

    FeedItemVisibility(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static FeedItemVisibility fromValue(String v) {
        for (FeedItemVisibility c: FeedItemVisibility.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
