/*
 * Maps each kind of external data source to the exact string used for it in the XML metadata, so
 * the binding annotations can turn constants into those strings and back. The stored value and
 * fromValue give code the same two-way conversion directly.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 *
 *        Describes the various types of external data sources that can be created.
 *
 *
 */
@XmlType(name = "ExternalDataSourceType")
@XmlEnum
public enum ExternalDataSourceType {

    @XmlEnumValue("Datajourney")
    DATAJOURNEY("Datajourney"),
    @XmlEnumValue("Identity")
    IDENTITY("Identity"),
    @XmlEnumValue("SfdcOrg")
    SFDC_ORG("SfdcOrg"),
    @XmlEnumValue("OData")
    O_DATA("OData"),
    @XmlEnumValue("OData4")
    O_DATA_4("OData4"),
    @XmlEnumValue("SimpleURL")
    SIMPLE_URL("SimpleURL"),
    @XmlEnumValue("Wrapper")
    WRAPPER("Wrapper");
    /**
     * Holds the wire string, which matches the constant's XmlEnumValue text.
     */
    private final String value;

    ExternalDataSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ExternalDataSourceType fromValue(String v) {
        for (ExternalDataSourceType c: ExternalDataSourceType.values()) {
            // Matching is exact and case-sensitive, so "OData" gives O_DATA but "odata" matches
            // nothing.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for null or any unlisted string.
        throw new IllegalArgumentException(v);
    }

}
