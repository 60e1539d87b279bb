// Stand-in for ProfileFieldLevelSecurity, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfileFieldLevelSecurity", propOrder = {
    "editable",
    "field",
    "readable"
})
public class ProfileFieldLevelSecurity {

    // This stub has no getters for editable and readable, only setters, unlike the generated
    // class, which lets each be read back.
    protected boolean editable;
    protected String field;
    protected Boolean readable;

    public void setEditable(boolean value) {
        this.editable = value;
    }

    public String getField() {
        return field;
    }

    public void setField(String value) {
        this.field = value;
    }

    public void setReadable(Boolean value) {
        this.readable = value;
    }
}
