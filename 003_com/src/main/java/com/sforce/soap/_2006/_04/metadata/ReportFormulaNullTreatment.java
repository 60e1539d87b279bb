package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportFormulaNullTreatment.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ReportFormulaNullTreatment">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="n"/>
 *     &lt;enumeration value="z"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ReportFormulaNullTreatment")
@XmlEnum
public enum ReportFormulaNullTreatment {

    @XmlEnumValue("n")
    N("n"),
    @XmlEnumValue("z")
    Z("z");
    private final String value;

    ReportFormulaNullTreatment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ReportFormulaNullTreatment fromValue(String v) {
        for (ReportFormulaNullTreatment c: ReportFormulaNullTreatment.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
