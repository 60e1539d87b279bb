package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NavigationMenuItem", propOrder = { "defaultListViewId",
        "label", "position", "publiclyAvailable", "target",
        "targetPreference", "type" })
public class NavigationMenuItem {

    protected String defaultListViewId;
    @XmlElement(required = true)
    protected String label;
    protected int position;
    protected Boolean publiclyAvailable;
    @XmlElement(required = true)
    protected String target;
    protected String targetPreference;
    @XmlElement(required = true)
    protected String type;

    /**
     * Gets the value of the defaultListViewId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDefaultListViewId() {
        return defaultListViewId;
    }

    /**
     * Sets the value of the defaultListViewId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDefaultListViewId(String value) {
        this.defaultListViewId = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the position property.
     * 
     */
    public int getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     * 
     */
    public void setPosition(int value) {
        this.position = value;
    }

    /**
     * Gets the value of the publiclyAvailable property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isPubliclyAvailable() {
        return publiclyAvailable;
    }

    /**
     * Sets the value of the publiclyAvailable property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setPubliclyAvailable(Boolean value) {
        this.publiclyAvailable = value;
    }

    /**
     * Gets the value of the target property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTarget(String value) {
        this.target = value;
    }

    /**
     * Gets the value of the targetPreference property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTargetPreference() {
        return targetPreference;
    }

    /**
     * Sets the value of the targetPreference property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTargetPreference(String value) {
        this.targetPreference = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

}
