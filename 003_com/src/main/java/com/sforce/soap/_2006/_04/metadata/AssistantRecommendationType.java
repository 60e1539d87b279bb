package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AssistantRecommendationType", propOrder = {
    "description",
    "masterLabel",
    "platformActionlist",
    "sobjectType",
    "title"
})
public class AssistantRecommendationType
        extends Metadata {

    @XmlElement(required = true)
    protected String description;
    @XmlElement(required = true)
    protected String masterLabel;
    protected PlatformActionList platformActionlist;
    @XmlElement(required = true)
    protected String sobjectType;
    @XmlElement(required = true)
    protected String title;

    /**
     * Gets the value of the description property.
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the platformActionlist property.
     *
     */
    public PlatformActionList getPlatformActionlist() {
        return platformActionlist;
    }

    /**
     * Sets the value of the platformActionlist property.
     *
     */
    public void setPlatformActionlist(PlatformActionList value) {
        this.platformActionlist = value;
    }

    /**
     * Gets the value of the sobjectType property.
     *
     */
    public String getSobjectType() {
        return sobjectType;
    }

    /**
     * Sets the value of the sobjectType property.
     *
     */
    public void setSobjectType(String value) {
        this.sobjectType = value;
    }

    /**
     * Gets the value of the title property.
     *
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     */
    public void setTitle(String value) {
        this.title = value;
    }

}
