package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MatchingRuleStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="MatchingRuleStatus"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Inactive"/&gt;
 *     &lt;enumeration value="DeactivationFailed"/&gt;
 *     &lt;enumeration value="Activating"/&gt;
 *     &lt;enumeration value="Deactivating"/&gt;
 *     &lt;enumeration value="Active"/&gt;
 *     &lt;enumeration value="ActivationFailed"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "MatchingRuleStatus")
@XmlEnum
public enum MatchingRuleStatus {

    @XmlEnumValue("Inactive")
    INACTIVE("Inactive"),
    @XmlEnumValue("DeactivationFailed")
    DEACTIVATION_FAILED("DeactivationFailed"),
    @XmlEnumValue("Activating")
    ACTIVATING("Activating"),
    @XmlEnumValue("Deactivating")
    DEACTIVATING("Deactivating"),
    @XmlEnumValue("Active")
    ACTIVE("Active"),
    @XmlEnumValue("ActivationFailed")
    ACTIVATION_FAILED("ActivationFailed");
    private final String value;

    MatchingRuleStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static MatchingRuleStatus fromValue(String v) {
        for (MatchingRuleStatus c: MatchingRuleStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
