/*
 * Serves as the root element checkRetrieveStatus, an anonymous type that carries a required id
 * string and a boolean flag, bound by field in that order.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "asyncProcessId",
    "includeZip"
})
@XmlRootElement(name = "checkRetrieveStatus")
public class CheckRetrieveStatus {

    @XmlElement(required = true)
    protected String asyncProcessId;
    // A primitive, so it defaults to false and is always written, even when never set.
    protected boolean includeZip;


    // Returns null until the setter is called, since nothing else assigns the field.
    public String getAsyncProcessId() {
        return asyncProcessId;
    }

    public void setAsyncProcessId(String value) {
        this.asyncProcessId = value;
    }


    public boolean isIncludeZip() {
        return includeZip;
    }

    public void setIncludeZip(boolean value) {
        this.includeZip = value;
    }

}
