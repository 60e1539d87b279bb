package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedFilterCriterion", propOrder = {
    "feedItemType",
    "feedItemVisibility",
    "relatedSObjectType"
})
public class FeedFilterCriterion {
    @XmlElement(required=true)
    protected FeedItemType feedItemType;
    protected FeedItemVisibility feedItemVisibility;
    protected String relatedSObjectType;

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

    /**
     * Gets the value of the feedItemVisibility property.
     *
     * @return possible object is
     * {@link FeedItemVisibility }
     */

    public FeedItemVisibility getFeedItemVisibility() {
        return feedItemVisibility;
    }

    /**
     * Sets the value of the feedItemVisibility property.
     *
     * @param value allowed object is
     * {@link FeedItemVisibility }
     */
    public void setFeedItemVisibility(FeedItemVisibility value) {
        this.feedItemVisibility = value;
    }

    /**
     * Gets the value of the relatedSObjectType property.
     *
     * @return possible object is
     * {@link String }
     */

    public String getRelatedSObjectType() {
        return relatedSObjectType;
    }

    /**
     * Sets the value of the relatedSObjectType property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setRelatedSObjectType(String value) {
        this.relatedSObjectType = value;
    }

}
