package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderSettings", propOrder = { "enableNegativeQuantity",
        "enableOrders", "enableReductionOrders" })
public class OrderSettings extends Metadata {

    protected Boolean enableNegativeQuantity;
    protected Boolean enableOrders;
    protected Boolean enableReductionOrders;

    /**
     * Gets the value of the enableNegativeQuantity property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isEnableNegativeQuantity() {
        return enableNegativeQuantity;
    }

    /**
     * Sets the value of the enableNegativeQuantity property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setEnableNegativeQuantity(Boolean value) {
        this.enableNegativeQuantity = value;
    }

    /**
     * Gets the value of the enableOrders property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isEnableOrders() {
        return enableOrders;
    }

    /**
     * Sets the value of the enableOrders property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setEnableOrders(Boolean value) {
        this.enableOrders = value;
    }

    /**
     * Gets the value of the enableReductionOrders property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isEnableReductionOrders() {
        return enableReductionOrders;
    }

    /**
     * Sets the value of the enableReductionOrders property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setEnableReductionOrders(Boolean value) {
        this.enableReductionOrders = value;
    }

}
