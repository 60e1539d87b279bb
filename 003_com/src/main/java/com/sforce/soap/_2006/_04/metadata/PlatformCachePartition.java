package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlatformCachePartition", propOrder = {
    "description",
    "isDefaultPartition",
    "masterLabel",
    "platformCachePartitionTypes"
})
public class PlatformCachePartition
    extends Metadata
{

    protected String description;
    protected boolean isDefaultPartition;
    @XmlElement(required = true)
    protected String masterLabel;
    protected List<PlatformCachePartitionType> platformCachePartitionTypes;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the isDefaultPartition property.
     * 
     */
    public boolean isIsDefaultPartition() {
        return isDefaultPartition;
    }

    /**
     * Sets the value of the isDefaultPartition property.
     * 
     */
    public void setIsDefaultPartition(boolean value) {
        this.isDefaultPartition = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the platformCachePartitionTypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is no <CODE>set</CODE> method for the platformCachePartitionTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlatformCachePartitionTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlatformCachePartitionType }
     * 
     * 
     */
    public List<PlatformCachePartitionType> getPlatformCachePartitionTypes() {
        if (platformCachePartitionTypes == null) {
            platformCachePartitionTypes = new ArrayList<PlatformCachePartitionType>();
        }
        return this.platformCachePartitionTypes;
    }

}
