/*
 * Describes a content asset for XML binding, extending MetadataWithContent with a format,
 * language, label, origin network, relationships and a set of versions. JAXB accesses the fields
 * directly and writes them in propOrder order. Language, master label and versions are declared
 * required; the other three are optional and stay null unless set. Relationships and versions are
 * wrapper objects, replaced as a whole through their setters.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAsset", propOrder = {
    "format",
    "language",
    "masterLabel",
    "originNetwork",
    "relationships",
    "versions"
})
public class ContentAsset
    extends MetadataWithContent
{

    // Optional enum; when set, it is written as "Original" or "ZippedVersions".
    protected ContentAssetFormat format;
    @XmlElement(required = true)
    protected String language;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String originNetwork;
    protected ContentAssetRelationships relationships;
    @XmlElement(required = true)
    protected ContentAssetVersions versions;

    public ContentAssetFormat getFormat() {
        return format;
    }

    public void setFormat(ContentAssetFormat value) {
        this.format = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public String getOriginNetwork() {
        return originNetwork;
    }

    public void setOriginNetwork(String value) {
        this.originNetwork = value;
    }

    public ContentAssetRelationships getRelationships() {
        return relationships;
    }

    public void setRelationships(ContentAssetRelationships value) {
        this.relationships = value;
    }

    public ContentAssetVersions getVersions() {
        return versions;
    }

    public void setVersions(ContentAssetVersions value) {
        this.versions = value;
    }

}
