package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionLinkUserVisibility.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ActionLinkUserVisibility">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Creator"/>
 *     &lt;enumeration value="Everyone"/>
 *     &lt;enumeration value="EveryoneButCreator"/>
 *     &lt;enumeration value="Manager"/>
 *     &lt;enumeration value="CustomUser"/>
 *     &lt;enumeration value="CustomExcludedUser"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ActionLinkUserVisibility")
@XmlEnum
public enum ActionLinkUserVisibility {

    @XmlEnumValue("Creator")
    CREATOR("Creator"),
    @XmlEnumValue("Everyone")
    EVERYONE("Everyone"),
    @XmlEnumValue("EveryoneButCreator")
    EVERYONE_BUT_CREATOR("EveryoneButCreator"),
    @XmlEnumValue("Manager")
    MANAGER("Manager"),
    @XmlEnumValue("CustomUser")
    CUSTOM_USER("CustomUser"),
    @XmlEnumValue("CustomExcludedUser")
    CUSTOM_EXCLUDED_USER("CustomExcludedUser");
    private final String value;

    ActionLinkUserVisibility(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ActionLinkUserVisibility fromValue(String v) {
        for (ActionLinkUserVisibility c: ActionLinkUserVisibility.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
