/*
 * Lists three access levels whose XML text is the constant name itself; value returns name(), and
 * fromValue delegates to valueOf.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContentAssetAccess")
@XmlEnum
public enum ContentAssetAccess {

    VIEWER,
    COLLABORATOR,
    INFERRED;

    public String value() {
        return name();
    }

    /**
     * Requires the exact constant name: "VIEWER" works, "Viewer" throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static ContentAssetAccess fromValue(String v) {
        return valueOf(v);
    }

}
