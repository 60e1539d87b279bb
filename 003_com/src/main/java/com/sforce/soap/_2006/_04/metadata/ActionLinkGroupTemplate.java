package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ActionLinkGroupTemplate complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionLinkGroupTemplate", propOrder = {
    "actionLinkTemplates",
    "category",
    "executionsAllowed",
    "hoursUntilExpiration",
    "isPublished",
    "name"
})
public class ActionLinkGroupTemplate extends Metadata {

    protected List<ActionLinkTemplate> actionLinkTemplates;
    @XmlElement(required = true)
    protected PlatformActionGroupCategory category;
    @XmlElement(required = true)
    protected ActionLinkExecutionsAllowed executionsAllowed;
    protected Integer hoursUntilExpiration;
    protected boolean isPublished;
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the actionLinkTemplates property.
     * 
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actionLinkTemplates property.
     * 
     * 
     * 
     */
    public List<ActionLinkTemplate> getActionLinkTemplates() {
        if (actionLinkTemplates == null) {
            actionLinkTemplates = new ArrayList<ActionLinkTemplate>();
        }
        return actionLinkTemplates;
    }

    /**
     * Gets the value of the category property.
     * 
     * @return possible object is {@link PlatformActionGroupCategory }
     */
    public PlatformActionGroupCategory getCategory() {
        return category;
    }

    /**
     * Sets the value of the category property.
     * 
     * @param value allowed object is {@link PlatformActionGroupCategory }
     */
    public void setCategory(PlatformActionGroupCategory value) {
        category = value;
    }

    /**
     * Gets the value of the executionsAllowed property.
     * 
     * @return possible object is {@link ActionLinkExecutionsAllowed }
     */
    public ActionLinkExecutionsAllowed getExecutionsAllowed() {
        return executionsAllowed;
    }

    /**
     * Sets the value of the executionsAllowed property.
     * 
     * @param value allowed object is {@link ActionLinkExecutionsAllowed }
     */
    public void setExecutionsAllowed(ActionLinkExecutionsAllowed value) {
        executionsAllowed = value;
    }

    /**
     * Gets the value of the hoursUntilExpiration property.
     * 
     * @return possible object is {@link Integer }
     */
    public Integer getHoursUntilExpiration() {
        return hoursUntilExpiration;
    }

    /**
     * Sets the value of the hoursUntilExpiration property.
     * 
     * @param value allowed object is {@link Integer }
     */
    public void setHoursUntilExpiration(Integer value) {
        hoursUntilExpiration = value;
    }

    /**
     * Gets the value of the isPublished property.
     * 
     */
    public boolean isIsPublished() {
        return isPublished;
    }

    /**
     * Sets the value of the isPublished property.
     * 
     */
    public void setIsPublished(boolean value) {
        isPublished = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        name = value;
    }

}
