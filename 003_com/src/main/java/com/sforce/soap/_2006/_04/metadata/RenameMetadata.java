package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="oldFullName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="newFullName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "oldFullName",
    "newFullName"
})
@XmlRootElement(name = "renameMetadata")
public class RenameMetadata {

    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String oldFullName;
    @XmlElement(required = true)
    protected String newFullName;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the oldFullName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOldFullName() {
        return oldFullName;
    }

    /**
     * Sets the value of the oldFullName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOldFullName(String value) {
        this.oldFullName = value;
    }

    /**
     * Gets the value of the newFullName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNewFullName() {
        return newFullName;
    }

    /**
     * Sets the value of the newFullName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNewFullName(String value) {
        this.newFullName = value;
    }

}
