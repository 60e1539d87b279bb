/*
 * Wraps a list of ContentAssetVersion entries so that the XML holds them as repeated version
 * elements under one parent.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentAssetVersions", propOrder = {
    "version"
})
public class ContentAssetVersions {

    protected List<ContentAssetVersion> version;

    // Creates the list on first access and hands back the live instance; since there is no setter,
    // entries are added through it.
    public List<ContentAssetVersion> getVersion() {
        if (version == null) {
            version = new ArrayList<ContentAssetVersion>();
        }
        return this.version;
    }

}
