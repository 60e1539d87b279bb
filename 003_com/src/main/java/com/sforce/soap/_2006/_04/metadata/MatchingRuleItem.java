package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MatchingRuleItem complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MatchingRuleItem"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="blankValueBehavior" type="{http://soap.sforce.com/2006/04/metadata}BlankValueBehavior" minOccurs="0"/&gt;
 *         &lt;element name="fieldName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="matchingMethod" type="{http://soap.sforce.com/2006/04/metadata}MatchingMethod"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MatchingRuleItem", propOrder = {
    "blankValueBehavior",
    "fieldName",
    "matchingMethod"
})
public class MatchingRuleItem {

    protected BlankValueBehavior blankValueBehavior;
    @XmlElement(required = true)
    protected String fieldName;
    @XmlElement(required = true)
    protected MatchingMethod matchingMethod;

    /**
     * Gets the value of the blankValueBehavior property.
     * 
     * @return
     *     possible object is
     *     {@link BlankValueBehavior }
     *     
     */
    public BlankValueBehavior getBlankValueBehavior() {
        return blankValueBehavior;
    }

    /**
     * Sets the value of the blankValueBehavior property.
     * 
     * @param value
     *     allowed object is
     *     {@link BlankValueBehavior }
     *     
     */
    public void setBlankValueBehavior(BlankValueBehavior value) {
        this.blankValueBehavior = value;
    }

    /**
     * Gets the value of the fieldName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets the value of the fieldName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldName(String value) {
        this.fieldName = value;
    }

    /**
     * Gets the value of the matchingMethod property.
     * 
     * @return
     *     possible object is
     *     {@link MatchingMethod }
     *     
     */
    public MatchingMethod getMatchingMethod() {
        return matchingMethod;
    }

    /**
     * Sets the value of the matchingMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link MatchingMethod }
     *     
     */
    public void setMatchingMethod(MatchingMethod value) {
        this.matchingMethod = value;
    }

}
