package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SharingRules complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SharingRules">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="sharingCriteriaRules" type="{http://soap.sforce.com/2006/04/metadata}SharingCriteriaRule" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="sharingOwnerRules" type="{http://soap.sforce.com/2006/04/metadata}SharingOwnerRule" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="sharingTerritoryRules" type="{http://soap.sforce.com/2006/04/metadata}SharingTerritoryRule" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharingRules", propOrder = {
    "sharingCriteriaRules",
    "sharingOwnerRules",
    "sharingTerritoryRules"
})
public class SharingRules
    extends Metadata
{

    protected List<SharingCriteriaRule> sharingCriteriaRules;
    protected List<SharingOwnerRule> sharingOwnerRules;
    protected List<SharingTerritoryRule> sharingTerritoryRules;

    /**
     * Gets the value of the sharingCriteriaRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sharingCriteriaRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSharingCriteriaRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SharingCriteriaRule }
     * 
     * 
     */
    public List<SharingCriteriaRule> getSharingCriteriaRules() {
        if (sharingCriteriaRules == null) {
            sharingCriteriaRules = new ArrayList<SharingCriteriaRule>();
        }
        return this.sharingCriteriaRules;
    }

    /**
     * Gets the value of the sharingOwnerRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sharingOwnerRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSharingOwnerRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SharingOwnerRule }
     * 
     * 
     */
    public List<SharingOwnerRule> getSharingOwnerRules() {
        if (sharingOwnerRules == null) {
            sharingOwnerRules = new ArrayList<SharingOwnerRule>();
        }
        return this.sharingOwnerRules;
    }

    /**
     * Gets the value of the sharingTerritoryRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sharingTerritoryRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSharingTerritoryRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SharingTerritoryRule }
     * 
     * 
     */
    public List<SharingTerritoryRule> getSharingTerritoryRules() {
        if (sharingTerritoryRules == null) {
            sharingTerritoryRules = new ArrayList<SharingTerritoryRule>();
        }
        return this.sharingTerritoryRules;
    }

}
