/*
 * Binds a single required URL pattern to XML as a Metadata subtype using field access. The pattern
 * is stored as given, with no parsing or matching in this class.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CorsWhitelistOrigin", propOrder = {
    "urlPattern"
})
public class CorsWhitelistOrigin
    extends Metadata
{

    @XmlElement(required = true)
    protected String urlPattern;

    // Returns null until setUrlPattern is called, even though the element is declared required.
    public String getUrlPattern() {
        return urlPattern;
    }

    public void setUrlPattern(String value) {
        this.urlPattern = value;
    }

}
