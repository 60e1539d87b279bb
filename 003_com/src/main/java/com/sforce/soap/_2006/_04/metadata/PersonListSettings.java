/*
 * Carries one boolean setting as an XML-bound metadata type, extending Metadata. Field-level
 * access means the XML binding reads and writes the field directly, and the getter and setter are
 * plain Java accessors.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonListSettings", propOrder = {
    "enablePersonList"
})
public class PersonListSettings
    extends Metadata
{

    // Being a primitive, it reads false until set. It is written as the only element listed in
    // propOrder.
    protected boolean enablePersonList;

    /**
     * Gets the value of the enablePersonList property.
     * 
     */
    public boolean isEnablePersonList() {
        return enablePersonList;
    }

    /**
     * Sets the value of the enablePersonList property.
     * 
     */
    public void setEnablePersonList(boolean value) {
        this.enablePersonList = value;
    }

}
