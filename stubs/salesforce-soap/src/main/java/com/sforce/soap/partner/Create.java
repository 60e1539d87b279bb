// Stand-in for Create, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import com.sforce.soap.partner.sobject.SObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sObjects"})
@XmlRootElement(name = "create")
public class Create {

    protected List<SObject> sObjects;

    public List<SObject> getSObjects() {
        if (sObjects == null) {
            sObjects = new ArrayList<SObject>();
        }
        return this.sObjects;
    }
}
