package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccessMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccessMapping">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="accessLevel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;element name="object" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;element name="objectField" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;element name="userField" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessMapping", propOrder = {
    "accessLevel",
    "object",
    "objectField",
    "userField"
})
public class AccessMapping {

    @XmlElement(required = true)
    protected String accessLevel;
    @XmlElement(required = true)
    protected String object;
    @XmlElement(required = true)
    protected String objectField;
    @XmlElement(required = true)
    protected String userField;

    /**
     * Gets the value of the accessLevel property.
     * 
     * @return possible object is {@link String }
     */
    public String getAccessLevel() {
        return accessLevel;
    }

    /**
     * Sets the value of the accessLevel property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setAccessLevel(String value) {
        accessLevel = value;
    }

    /**
     * Gets the value of the object property.
     * 
     * @return possible object is {@link String }
     */
    public String getObject() {
        return object;
    }

    /**
     * Sets the value of the object property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setObject(String value) {
        object = value;
    }

    /**
     * Gets the value of the objectField property.
     * 
     * @return possible object is {@link String }
     */
    public String getObjectField() {
        return objectField;
    }

    /**
     * Sets the value of the objectField property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setObjectField(String value) {
        objectField = value;
    }

    /**
     * Gets the value of the userField property.
     * 
     * @return possible object is {@link String }
     */
    public String getUserField() {
        return userField;
    }

    /**
     * Sets the value of the userField property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUserField(String value) {
        userField = value;
    }

}
