package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HistoryRetentionPolicy", propOrder = {
        "archiveAfterMonths",
        "archiveRetentionYears",
        "description"
})
public class HistoryRetentionPolicy {

    protected int archiveAfterMonths;
    protected int archiveRetentionYears;
    protected String description;

    /**
     * Gets the value of the archiveAfterMonths property.
     */
    public int getArchiveAfterMonths() {
        return archiveAfterMonths;
    }

    /**
     * Sets the value of the archiveAfterMonths property.
     */
    public void setArchiveAfterMonths(int value) {
        this.archiveAfterMonths = value;
    }

    /**
     * Gets the value of the archiveRetentionYears property.
     */
    public int getArchiveRetentionYears() {
        return archiveRetentionYears;
    }

    /**
     * Sets the value of the archiveRetentionYears property.
     */
    public void setArchiveRetentionYears(int value) {
        this.archiveRetentionYears = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
