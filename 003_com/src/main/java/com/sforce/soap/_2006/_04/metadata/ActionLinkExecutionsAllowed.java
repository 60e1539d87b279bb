package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionLinkExecutionsAllowed.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ActionLinkExecutionsAllowed">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Once"/>
 *     &lt;enumeration value="OncePerUser"/>
 *     &lt;enumeration value="Unlimited"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ActionLinkExecutionsAllowed")
@XmlEnum
public enum ActionLinkExecutionsAllowed {

    @XmlEnumValue("Once")
    ONCE("Once"),
    @XmlEnumValue("OncePerUser")
    ONCE_PER_USER("OncePerUser"),
    @XmlEnumValue("Unlimited")
    UNLIMITED("Unlimited");
    private final String value;

    ActionLinkExecutionsAllowed(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ActionLinkExecutionsAllowed fromValue(String v) {
        for (ActionLinkExecutionsAllowed c: ActionLinkExecutionsAllowed.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
