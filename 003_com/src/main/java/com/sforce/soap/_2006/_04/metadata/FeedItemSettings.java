package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedItemSettings", propOrder = {
    "characterLimit",
    "collapseThread",
    "displayFormat",
    "feedItemType"
})
public class FeedItemSettings {

    protected Integer characterLimit;
    protected Boolean collapseThread;
    protected FeedItemDisplayFormat displayFormat;
    @XmlElement(required=true)
    protected FeedItemType feedItemType;

    /**
     * Gets the value of the characterLimit property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getCharacterLimit() {
        return characterLimit;
    }

    /**
     * Sets the value of the characterLimit property.
     *
     * @param value allowed object is
     * {@link Integer }
     */
    public void setCharacterLimit(Integer value) {
        this.characterLimit = value;
    }

    /**
     * Gets the value of the collapseThread property.
     *
     * @return possible object is
     * {@link Boolean }
     */

    public Boolean isCollapseThread() {
        return collapseThread;
    }

    /**
     * Sets the value of the collapseThread property.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setCollapseThread(Boolean value) {
        this.collapseThread = value;
    }

    /**
     * Gets the value of the displayFormat property.
     *
     * @return possible object is
     * {@link FeedItemDisplayFormat }
     */

    public FeedItemDisplayFormat getDisplayFormat() {
        return displayFormat;
    }

    /**
     * Sets the value of the displayFormat property.
     *
     * @param value allowed object is
     * {@link FeedItemDisplayFormat }
     */
    public void setDisplayFormat(FeedItemDisplayFormat value) {
        this.displayFormat = value;
    }

    /**
     * Gets the value of the feedItemType property.
     *
     * @return possible object is
     * {@link FeedItemType }
     */

    public FeedItemType getFeedItemType() {
        return feedItemType;
    }

    /**
     * Sets the value of the feedItemType property.
     *
     * @param value allowed object is
     * {@link FeedItemType }
     */
    public void setFeedItemType(FeedItemType value) {
        this.feedItemType = value;
    }

}
