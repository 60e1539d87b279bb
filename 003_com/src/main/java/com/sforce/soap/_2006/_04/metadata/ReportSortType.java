package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportSortType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ReportSortType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Column"/>
 *     &lt;enumeration value="Aggregate"/>
 *     &lt;enumeration value="CustomSummaryFormula"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ReportSortType")
@XmlEnum
public enum ReportSortType {

    @XmlEnumValue("Column")
    COLUMN("Column"),
    @XmlEnumValue("Aggregate")
    AGGREGATE("Aggregate"),
    @XmlEnumValue("CustomSummaryFormula")
    CUSTOM_SUMMARY_FORMULA("CustomSummaryFormula");
    private final String value;

    ReportSortType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ReportSortType fromValue(String v) {
        for (ReportSortType c: ReportSortType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
