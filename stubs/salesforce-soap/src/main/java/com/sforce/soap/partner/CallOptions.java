// Stand-in for CallOptions, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"client"})
@XmlRootElement(name = "CallOptions")
public class CallOptions {

    protected String client;

    public String getClient() {
        return client;
    }

    public void setClient(String value) {
        this.client = value;
    }
}
