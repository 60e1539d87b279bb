/*
 * Extends ActionOverride with a single required XML element, pageOrSobjectType, kept as a plain
 * string that JAXB reads and writes.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind the field itself rather than the getter and setter, and this
 * element follows any elements inherited from ActionOverride.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppActionOverride", propOrder = {
    "pageOrSobjectType"
})
public class AppActionOverride
        extends ActionOverride {

    // Required only marks the element as mandatory for JAXB and the schema; the setter still
    // accepts null.
    @XmlElement(required = true)
    protected String pageOrSobjectType;

    /**
     * Gets the value of the pageOrSobjectType property.
     *
     */
    public String getPageOrSobjectType() {
        return pageOrSobjectType;
    }

    /**
     * Sets the value of the pageOrSobjectType property.
     *
     */
    public void setPageOrSobjectType(String value) {
        this.pageOrSobjectType = value;
    }

}
