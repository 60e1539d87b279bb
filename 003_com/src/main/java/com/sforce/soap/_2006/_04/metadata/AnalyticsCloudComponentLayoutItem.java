package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnalyticsCloudComponentLayoutItem", propOrder = {
    "assetType",
    "devName",
    "error",
    "filter",
    "height",
    "hideOnError",
    "showSharing",
    "showTitle",
    "width"
})
public class AnalyticsCloudComponentLayoutItem {

    @XmlElement(required = true)
    protected String assetType;
    @XmlElement(required = true)
    protected String devName;
    protected String error;
    protected String filter;
    protected Integer height;
    protected Boolean hideOnError;
    protected Boolean showSharing;
    protected Boolean showTitle;
    protected String width;

    /**
     * Gets the value of the assetType property.
     *
     */
    public String getAssetType() {
        return assetType;
    }

    /**
     * Sets the value of the assetType property.
     *
     */
    public void setAssetType(String value) {
        this.assetType = value;
    }

    /**
     * Gets the value of the devName property.
     *
     */
    public String getDevName() {
        return devName;
    }

    /**
     * Sets the value of the devName property.
     *
     */
    public void setDevName(String value) {
        this.devName = value;
    }

    /**
     * Gets the value of the error property.
     *
     */
    public String getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     *
     */
    public void setError(String value) {
        this.error = value;
    }

    /**
     * Gets the value of the filter property.
     *
     */
    public String getFilter() {
        return filter;
    }

    /**
     * Sets the value of the filter property.
     *
     */
    public void setFilter(String value) {
        this.filter = value;
    }

    /**
     * Gets the value of the height property.
     *
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     *
     */
    public void setHeight(Integer value) {
        this.height = value;
    }

    /**
     * Gets the value of the hideOnError property.
     *
     */
    public Boolean isHideOnError() {
        return hideOnError;
    }

    /**
     * Sets the value of the hideOnError property.
     *
     */
    public void setHideOnError(Boolean value) {
        this.hideOnError = value;
    }

    /**
     * Gets the value of the showSharing property.
     *
     */
    public Boolean isShowSharing() {
        return showSharing;
    }

    /**
     * Sets the value of the showSharing property.
     *
     */
    public void setShowSharing(Boolean value) {
        this.showSharing = value;
    }

    /**
     * Gets the value of the showTitle property.
     *
     */
    public Boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Sets the value of the showTitle property.
     *
     */
    public void setShowTitle(Boolean value) {
        this.showTitle = value;
    }

    /**
     * Gets the value of the width property.
     *
     */
    public String getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     *
     */
    public void setWidth(String value) {
        this.width = value;
    }

}
