package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionLinkHttpMethod.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ActionLinkHttpMethod">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="HttpDelete"/>
 *     &lt;enumeration value="HttpHead"/>
 *     &lt;enumeration value="HttpGet"/>
 *     &lt;enumeration value="HttpPatch"/>
 *     &lt;enumeration value="HttpPost"/>
 *     &lt;enumeration value="HttpPut"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ActionLinkHttpMethod")
@XmlEnum
public enum ActionLinkHttpMethod {

    @XmlEnumValue("HttpDelete")
    HTTP_DELETE("HttpDelete"),
    @XmlEnumValue("HttpHead")
    HTTP_HEAD("HttpHead"),
    @XmlEnumValue("HttpGet")
    HTTP_GET("HttpGet"),
    @XmlEnumValue("HttpPatch")
    HTTP_PATCH("HttpPatch"),
    @XmlEnumValue("HttpPost")
    HTTP_POST("HttpPost"),
    @XmlEnumValue("HttpPut")
    HTTP_PUT("HttpPut");
    private final String value;

    ActionLinkHttpMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ActionLinkHttpMethod fromValue(String v) {
        for (ActionLinkHttpMethod c: ActionLinkHttpMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
