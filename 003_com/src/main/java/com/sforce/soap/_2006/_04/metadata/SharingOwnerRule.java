package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SharingOwnerRule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SharingOwnerRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}SharingBaseRule">
 *       &lt;sequence>
 *         &lt;element name="sharedFrom" type="{http://soap.sforce.com/2006/04/metadata}SharedTo"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingOwnerRule", propOrder = {
    "sharedFrom"
})
@XmlSeeAlso({
    SharingTerritoryRule.class
})
public class SharingOwnerRule
    extends SharingBaseRule
{

    @XmlElement(required = true)
    protected SharedTo sharedFrom;

    /**
     * Gets the value of the sharedFrom property.
     * 
     * @return
     *     possible object is
     *     {@link SharedTo }
     *     
     */
    public SharedTo getSharedFrom() {
        return sharedFrom;
    }

    /**
     * Sets the value of the sharedFrom property.
     * 
     * @param value
     *     allowed object is
     *     {@link SharedTo }
     *     
     */
    public void setSharedFrom(SharedTo value) {
        this.sharedFrom = value;
    }

}
