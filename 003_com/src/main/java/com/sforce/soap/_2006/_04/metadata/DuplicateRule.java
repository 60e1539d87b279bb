package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DuplicateRule complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="DuplicateRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="actionOnInsert" type="{http://soap.sforce.com/2006/04/metadata}DupeActionType"/>
 *         &lt;element name="actionOnUpdate" type="{http://soap.sforce.com/2006/04/metadata}DupeActionType"/>
 *         &lt;element name="alertText" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="duplicateRuleFilter" type="{http://soap.sforce.com/2006/04/metadata}DuplicateRuleFilter" nillable="true"/>
 *         &lt;element name="duplicateRuleMatchRules" type="{http://soap.sforce.com/2006/04/metadata}DuplicateRuleMatchRule" maxOccurs="unbounded" nillable="true"/>
 *         &lt;element name="isActive" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="operationsOnInsert" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="operationsOnUpdate" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="securityOption" type="{http://soap.sforce.com/2006/04/metadata}DupeSecurityOptionType"/>
 *         &lt;element name="sortOrder" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRule", propOrder = {
        "actionOnInsert",
        "actionOnUpdate",
        "alertText",
        "description",
        "duplicateRuleFilter",
        "duplicateRuleMatchRules",
        "isActive",
        "masterLabel",
        "operationsOnInsert",
        "operationsOnUpdate",
        "securityOption",
        "sortOrder"
})
public class DuplicateRule
        extends Metadata {

    @XmlElement(required = true)
    protected DupeActionType actionOnInsert;
    @XmlElement(required = true)
    protected DupeActionType actionOnUpdate;
    @XmlElement(required = true, nillable = true)
    protected String alertText;
    @XmlElement(required = true, nillable = true)
    protected String description;
    @XmlElement(required = true, nillable = true)
    protected DuplicateRuleFilter duplicateRuleFilter;
    @XmlElement(nillable = true)
    protected List<DuplicateRuleMatchRule> duplicateRuleMatchRules;
    protected boolean isActive;
    @XmlElement(required = true)
    protected String masterLabel;
    protected List<String> operationsOnInsert;
    protected List<String> operationsOnUpdate;
    @XmlElement(required = true)
    protected DupeSecurityOptionType securityOption;
    protected int sortOrder;

    /**
     * Gets the value of the actionOnInsert property.
     *
     * @return possible object is
     * {@link DupeActionType }
     */
    public DupeActionType getActionOnInsert() {
        return actionOnInsert;
    }

    /**
     * Sets the value of the actionOnInsert property.
     *
     * @param value allowed object is
     *              {@link DupeActionType }
     */
    public void setActionOnInsert(DupeActionType value) {
        this.actionOnInsert = value;
    }

    /**
     * Gets the value of the actionOnUpdate property.
     *
     * @return possible object is
     * {@link DupeActionType }
     */
    public DupeActionType getActionOnUpdate() {
        return actionOnUpdate;
    }

    /**
     * Sets the value of the actionOnUpdate property.
     *
     * @param value allowed object is
     *              {@link DupeActionType }
     */
    public void setActionOnUpdate(DupeActionType value) {
        this.actionOnUpdate = value;
    }

    /**
     * Gets the value of the alertText property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAlertText() {
        return alertText;
    }

    /**
     * Sets the value of the alertText property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlertText(String value) {
        this.alertText = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the duplicateRuleFilter property.
     *
     * @return possible object is
     * {@link DuplicateRuleFilter }
     */
    public DuplicateRuleFilter getDuplicateRuleFilter() {
        return duplicateRuleFilter;
    }

    /**
     * Sets the value of the duplicateRuleFilter property.
     *
     * @param value allowed object is
     *              {@link DuplicateRuleFilter }
     */
    public void setDuplicateRuleFilter(DuplicateRuleFilter value) {
        this.duplicateRuleFilter = value;
    }

    /**
     * Gets the value of the duplicateRuleMatchRules property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the duplicateRuleMatchRules property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDuplicateRuleMatchRules().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DuplicateRuleMatchRule }
     */
    public List<DuplicateRuleMatchRule> getDuplicateRuleMatchRules() {
        if (duplicateRuleMatchRules == null) {
            duplicateRuleMatchRules = new ArrayList<DuplicateRuleMatchRule>();
        }
        return this.duplicateRuleMatchRules;
    }

    /**
     * Gets the value of the isActive property.
     */
    public boolean isIsActive() {
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     */
    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the operationsOnInsert property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operationsOnInsert property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationsOnInsert().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getOperationsOnInsert() {
        if (operationsOnInsert == null) {
            operationsOnInsert = new ArrayList<String>();
        }
        return this.operationsOnInsert;
    }

    /**
     * Gets the value of the operationsOnUpdate property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operationsOnUpdate property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationsOnUpdate().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getOperationsOnUpdate() {
        if (operationsOnUpdate == null) {
            operationsOnUpdate = new ArrayList<String>();
        }
        return this.operationsOnUpdate;
    }

    /**
     * Gets the value of the securityOption property.
     *
     * @return possible object is
     * {@link DupeSecurityOptionType }
     */
    public DupeSecurityOptionType getSecurityOption() {
        return securityOption;
    }

    /**
     * Sets the value of the securityOption property.
     *
     * @param value allowed object is
     *              {@link DupeSecurityOptionType }
     */
    public void setSecurityOption(DupeSecurityOptionType value) {
        this.securityOption = value;
    }

    /**
     * Gets the value of the sortOrder property.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     */
    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

}
