package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlatformCachePartitionType", propOrder = {
    "allocatedCapacity",
    "allocatedPurchasedCapacity",
    "allocatedTrialCapacity",
    "cacheType"
})
public class PlatformCachePartitionType {

    protected int allocatedCapacity;
    protected int allocatedPurchasedCapacity;
    protected int allocatedTrialCapacity;
    @XmlElement(required = true)
    protected PlatformCacheType cacheType;

    /**
     * Gets the value of the allocatedCapacity property.
     * 
     */
    public int getAllocatedCapacity() {
        return allocatedCapacity;
    }

    /**
     * Sets the value of the allocatedCapacity property.
     * 
     */
    public void setAllocatedCapacity(int value) {
        this.allocatedCapacity = value;
    }

    /**
     * Gets the value of the allocatedPurchasedCapacity property.
     * 
     */
    public int getAllocatedPurchasedCapacity() {
        return allocatedPurchasedCapacity;
    }

    /**
     * Sets the value of the allocatedPurchasedCapacity property.
     * 
     */
    public void setAllocatedPurchasedCapacity(int value) {
        this.allocatedPurchasedCapacity = value;
    }

    /**
     * Gets the value of the allocatedTrialCapacity property.
     * 
     */
    public int getAllocatedTrialCapacity() {
        return allocatedTrialCapacity;
    }

    /**
     * Sets the value of the allocatedTrialCapacity property.
     * 
     */
    public void setAllocatedTrialCapacity(int value) {
        this.allocatedTrialCapacity = value;
    }

    /**
     * Gets the value of the cacheType property.
     * 
     * @return
     *     possible object is
     *     {@link PlatformCacheType }
     *     
     */
    public PlatformCacheType getCacheType() {
        return cacheType;
    }

    /**
     * Sets the value of the cacheType property.
     * 
     * @param value
     *     allowed object is
     *     {@link PlatformCacheType }
     *     
     */
    public void setCacheType(PlatformCacheType value) {
        this.cacheType = value;
    }

}
