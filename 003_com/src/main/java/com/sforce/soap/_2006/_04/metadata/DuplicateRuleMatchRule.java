package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DuplicateRuleMatchRule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DuplicateRuleMatchRule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="matchRuleSObjectType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="matchingRule" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="objectMapping" type="{http://soap.sforce.com/2006/04/metadata}ObjectMapping" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRuleMatchRule", propOrder = {
    "matchRuleSObjectType",
    "matchingRule",
    "objectMapping"
})
public class DuplicateRuleMatchRule {

    @XmlElement(required = true)
    protected String matchRuleSObjectType;
    @XmlElement(required = true)
    protected String matchingRule;
    @XmlElement(required = true, nillable = true)
    protected ObjectMapping objectMapping;

    /**
     * Gets the value of the matchRuleSObjectType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMatchRuleSObjectType() {
        return matchRuleSObjectType;
    }

    /**
     * Sets the value of the matchRuleSObjectType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMatchRuleSObjectType(String value) {
        this.matchRuleSObjectType = value;
    }

    /**
     * Gets the value of the matchingRule property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMatchingRule() {
        return matchingRule;
    }

    /**
     * Sets the value of the matchingRule property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMatchingRule(String value) {
        this.matchingRule = value;
    }

    /**
     * Gets the value of the objectMapping property.
     *
     * @return
     *     possible object is
     *     {@link ObjectMapping }
     *
     */
    public ObjectMapping getObjectMapping() {
        return objectMapping;
    }

    /**
     * Sets the value of the objectMapping property.
     *
     * @param value
     *     allowed object is
     *     {@link ObjectMapping }
     *
     */
    public void setObjectMapping(ObjectMapping value) {
        this.objectMapping = value;
    }

}
