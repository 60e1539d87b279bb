package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ActionLinkTemplate complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActionLinkTemplate", propOrder = {
    "actionUrl",
    "headers",
    "isConfirmationRequired",
    "isGroupDefault",
    "label",
    "labelKey",
    "linkType",
    "method",
    "position",
    "requestBody",
    "userAlias",
    "userVisibility"
})
public class ActionLinkTemplate {

    @XmlElement(required = true)
    protected String actionUrl;
    protected String headers;
    protected boolean isConfirmationRequired;
    protected boolean isGroupDefault;
    protected String label;
    @XmlElement(required = true)
    protected String labelKey;
    @XmlElement(required = true)
    protected ActionLinkType linkType;
    @XmlElement(required = true)
    protected ActionLinkHttpMethod method;
    protected int position;
    protected String requestBody;
    protected String userAlias;
    @XmlElement(required = true)
    protected ActionLinkUserVisibility userVisibility;

    /**
     * Gets the value of the actionUrl property.
     * 
     * @return possible object is {@link String }
     */
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * Sets the value of the actionUrl property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setActionUrl(String value) {
        actionUrl = value;
    }

    /**
     * Gets the value of the headers property.
     * 
     * @return possible object is {@link String }
     */
    public String getHeaders() {
        return headers;
    }

    /**
     * Sets the value of the headers property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setHeaders(String value) {
        headers = value;
    }

    /**
     * Gets the value of the isConfirmationRequired property.
     * 
     */
    public boolean isIsConfirmationRequired() {
        return isConfirmationRequired;
    }

    /**
     * Sets the value of the isConfirmationRequired property.
     * 
     */
    public void setIsConfirmationRequired(boolean value) {
        isConfirmationRequired = value;
    }

    /**
     * Gets the value of the isGroupDefault property.
     * 
     */
    public boolean isIsGroupDefault() {
        return isGroupDefault;
    }

    /**
     * Sets the value of the isGroupDefault property.
     * 
     */
    public void setIsGroupDefault(boolean value) {
        isGroupDefault = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return possible object is {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setLabel(String value) {
        label = value;
    }

    /**
     * Gets the value of the labelKey property.
     * 
     * @return possible object is {@link String }
     */
    public String getLabelKey() {
        return labelKey;
    }

    /**
     * Sets the value of the labelKey property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setLabelKey(String value) {
        labelKey = value;
    }

    /**
     * Gets the value of the linkType property.
     * 
     * @return possible object is {@link ActionLinkType }
     */
    public ActionLinkType getLinkType() {
        return linkType;
    }

    /**
     * Sets the value of the linkType property.
     * 
     * @param value allowed object is {@link ActionLinkType }
     */
    public void setLinkType(ActionLinkType value) {
        linkType = value;
    }

    /**
     * Gets the value of the method property.
     * 
     * @return possible object is {@link ActionLinkHttpMethod }
     */
    public ActionLinkHttpMethod getMethod() {
        return method;
    }

    /**
     * Sets the value of the method property.
     * 
     * @param value allowed object is {@link ActionLinkHttpMethod }
     */
    public void setMethod(ActionLinkHttpMethod value) {
        method = value;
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
        position = value;
    }

    /**
     * Gets the value of the requestBody property.
     * 
     * @return possible object is {@link String }
     */
    public String getRequestBody() {
        return requestBody;
    }

    /**
     * Sets the value of the requestBody property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setRequestBody(String value) {
        requestBody = value;
    }

    /**
     * Gets the value of the userAlias property.
     * 
     * @return possible object is {@link String }
     */
    public String getUserAlias() {
        return userAlias;
    }

    /**
     * Sets the value of the userAlias property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUserAlias(String value) {
        userAlias = value;
    }

    /**
     * Gets the value of the userVisibility property.
     * 
     * @return possible object is {@link ActionLinkUserVisibility }
     */
    public ActionLinkUserVisibility getUserVisibility() {
        return userVisibility;
    }

    /**
     * Sets the value of the userVisibility property.
     * 
     * @param value allowed object is {@link ActionLinkUserVisibility }
     */
    public void setUserVisibility(ActionLinkUserVisibility value) {
        userVisibility = value;
    }

}
