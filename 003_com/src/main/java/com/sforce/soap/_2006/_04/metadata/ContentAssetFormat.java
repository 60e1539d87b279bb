/*
 * Maps the two asset formats to their XML text through @XmlEnumValue, keeping that text in the
 * value field for lookups in both directions.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContentAssetFormat")
@XmlEnum
public enum ContentAssetFormat {

    @XmlEnumValue("Original")
    ORIGINAL("Original"),
    @XmlEnumValue("ZippedVersions")
    ZIPPED_VERSIONS("ZippedVersions");
    private final String value;

    ContentAssetFormat(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Runs a linear, case-sensitive search over values(): "ZippedVersions" returns
     * ZIPPED_VERSIONS, while the constant name "ZIPPED_VERSIONS" matches no value and throws
     * IllegalArgumentException.
     */
    public static ContentAssetFormat fromValue(String v) {
        for (ContentAssetFormat c: ContentAssetFormat.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
