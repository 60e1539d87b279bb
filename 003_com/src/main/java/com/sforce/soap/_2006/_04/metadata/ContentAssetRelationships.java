/*
 * Holds the single optional organization link of a content asset as an XML-bound bean with field
 * access. ContentAsset refers to this type through its relationships field.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetRelationships", propOrder = {
    "organization"
})
public class ContentAssetRelationships {

    // Null until setOrganization is called; no default link is created.
    protected ContentAssetLink organization;

    public ContentAssetLink getOrganization() {
        return organization;
    }

    public void setOrganization(ContentAssetLink value) {
        this.organization = value;
    }

}
