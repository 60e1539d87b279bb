package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DuplicateRuleFilter complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="DuplicateRuleFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="booleanFilter" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="duplicateRuleFilterItems" type="{http://soap.sforce.com/2006/04/metadata}DuplicateRuleFilterItem" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRuleFilter", propOrder = {
        "booleanFilter",
        "duplicateRuleFilterItems"
})
public class DuplicateRuleFilter {

    @XmlElement(required = true, nillable = true)
    protected String booleanFilter;
    protected List<DuplicateRuleFilterItem> duplicateRuleFilterItems;

    /**
     * Gets the value of the booleanFilter property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBooleanFilter() {
        return booleanFilter;
    }

    /**
     * Sets the value of the booleanFilter property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBooleanFilter(String value) {
        this.booleanFilter = value;
    }

    /**
     * Gets the value of the duplicateRuleFilterItems property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the duplicateRuleFilterItems property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDuplicateRuleFilterItems().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DuplicateRuleFilterItem }
     */
    public List<DuplicateRuleFilterItem> getDuplicateRuleFilterItems() {
        if (duplicateRuleFilterItems == null) {
            duplicateRuleFilterItems = new ArrayList<DuplicateRuleFilterItem>();
        }
        return this.duplicateRuleFilterItems;
    }

}
