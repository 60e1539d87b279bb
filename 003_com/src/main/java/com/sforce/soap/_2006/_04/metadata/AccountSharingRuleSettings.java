package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountSharingRuleSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AccountSharingRuleSettings">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="caseAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;element name="contactAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;element name="opportunityAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountSharingRuleSettings", propOrder = {
    "caseAccessLevel",
    "contactAccessLevel",
    "opportunityAccessLevel"
})
public class AccountSharingRuleSettings {

    @XmlElement(required = true)
    protected String caseAccessLevel;
    @XmlElement(required = true)
    protected String contactAccessLevel;
    @XmlElement(required = true)
    protected String opportunityAccessLevel;

    /**
     * Gets the value of the caseAccessLevel property.
     * 
     * @return possible object is {@link String }
     */
    public String getCaseAccessLevel() {
        return caseAccessLevel;
    }

    /**
     * Sets the value of the caseAccessLevel property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCaseAccessLevel(String value) {
        caseAccessLevel = value;
    }

    /**
     * Gets the value of the contactAccessLevel property.
     * 
     * @return possible object is {@link String }
     */
    public String getContactAccessLevel() {
        return contactAccessLevel;
    }

    /**
     * Sets the value of the contactAccessLevel property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setContactAccessLevel(String value) {
        contactAccessLevel = value;
    }

    /**
     * Gets the value of the opportunityAccessLevel property.
     * 
     * @return possible object is {@link String }
     */
    public String getOpportunityAccessLevel() {
        return opportunityAccessLevel;
    }

    /**
     * Sets the value of the opportunityAccessLevel property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setOpportunityAccessLevel(String value) {
        opportunityAccessLevel = value;
    }

}
