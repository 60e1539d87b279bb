// Stand-in for DescribeAppMenu, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"appMenuType", "networkId"})
@XmlRootElement(name = "describeAppMenu")
public class DescribeAppMenu {

    // No getters or setters here, unlike the xjc-generated request class.
    protected AppMenuType appMenuType;

    protected String networkId;
}
