package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataCategoryFilterOperation.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="DataCategoryFilterOperation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="above"/>
 *     &lt;enumeration value="below"/>
 *     &lt;enumeration value="at"/>
 *     &lt;enumeration value="aboveOrBelow"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "DataCategoryFilterOperation")
@XmlEnum
public enum DataCategoryFilterOperation {

    @XmlEnumValue("above")
    ABOVE("above"),
    @XmlEnumValue("below")
    BELOW("below"),
    @XmlEnumValue("at")
    AT("at"),
    @XmlEnumValue("aboveOrBelow")
    ABOVE_OR_BELOW("aboveOrBelow");
    private final String value;

    DataCategoryFilterOperation(String v) {
        value = v;
    }

    public static DataCategoryFilterOperation fromValue(String v) {
        for (DataCategoryFilterOperation c : DataCategoryFilterOperation.values()) {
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
