/*
 * Records one version of a content asset: a number, a client-side path and an optional zip entry,
 * bound to XML by field in that order. Number and path are declared required, while zipEntry stays
 * null when unset. ContentAssetVersions collects these in its version list.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetVersion", propOrder = {
    "number",
    "pathOnClient",
    "zipEntry"
})
public class ContentAssetVersion {

    @XmlElement(required = true)
    protected String number;
    @XmlElement(required = true)
    protected String pathOnClient;
    protected String zipEntry;

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    public String getPathOnClient() {
        return pathOnClient;
    }

    public void setPathOnClient(String value) {
        this.pathOnClient = value;
    }

    public String getZipEntry() {
        return zipEntry;
    }

    public void setZipEntry(String value) {
        this.zipEntry = value;
    }

}
