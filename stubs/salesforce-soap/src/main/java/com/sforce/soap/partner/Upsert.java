// Stand-in for Upsert, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import com.sforce.soap.partner.sobject.SObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"externalIDFieldName", "sObjects"})
@XmlRootElement(name = "upsert")
public class Upsert {

    protected String externalIDFieldName;

    protected List<SObject> sObjects;

    public String getExternalIDFieldName() {
        return externalIDFieldName;
    }

    public void setExternalIDFieldName(String value) {
        this.externalIDFieldName = value;
    }

    public List<SObject> getSObjects() {
        if (sObjects == null) {
            sObjects = new ArrayList<SObject>();
        }
        return this.sObjects;
    }
}
