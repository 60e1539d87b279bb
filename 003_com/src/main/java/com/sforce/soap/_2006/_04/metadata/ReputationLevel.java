package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReputationLevel complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReputationLevel", propOrder = {
    "branding",
    "label",
    "lowerThreshold"
})
public class ReputationLevel {

    protected ReputationBranding branding;
    protected String label;
    protected double lowerThreshold;

    /**
     * Gets the value of the branding property.
     * 
     * @return
     *     possible object is
     *     {@link ReputationBranding }
     *     
     */
    public ReputationBranding getBranding() {
        return branding;
    }

    /**
     * Sets the value of the branding property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReputationBranding }
     *     
     */
    public void setBranding(ReputationBranding value) {
        this.branding = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the lowerThreshold property.
     * 
     */
    public double getLowerThreshold() {
        return lowerThreshold;
    }

    /**
     * Sets the value of the lowerThreshold property.
     * 
     */
    public void setLowerThreshold(double value) {
        this.lowerThreshold = value;
    }

}
