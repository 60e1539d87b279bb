package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CampaignInfluenceModel", propOrder = {
    "isDefaultModel",
    "isModelLocked",
    "modelDescription",
    "name"
})
public class CampaignInfluenceModel
        extends Metadata {

    protected boolean isDefaultModel;
    protected boolean isModelLocked;
    protected String modelDescription;
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the isDefaultModel property.
     *
     */
    public boolean isIsDefaultModel() {
        return isDefaultModel;
    }

    /**
     * Sets the value of the isDefaultModel property.
     *
     */
    public void setIsDefaultModel(boolean value) {
        this.isDefaultModel = value;
    }

    /**
     * Gets the value of the isModelLocked property.
     *
     */
    public boolean isIsModelLocked() {
        return isModelLocked;
    }

    /**
     * Sets the value of the isModelLocked property.
     *
     */
    public void setIsModelLocked(boolean value) {
        this.isModelLocked = value;
    }

    /**
     * Gets the value of the modelDescription property.
     *
     */
    public String getModelDescription() {
        return modelDescription;
    }

    /**
     * Sets the value of the modelDescription property.
     *
     */
    public void setModelDescription(String value) {
        this.modelDescription = value;
    }

    /**
     * Gets the value of the name property.
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     */
    public void setName(String value) {
        this.name = value;
    }

}
