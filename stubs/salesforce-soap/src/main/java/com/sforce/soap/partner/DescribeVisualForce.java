// Stand-in for DescribeVisualForce, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"includeDpm", "visualForceNames"})
@XmlRootElement(name = "describeVisualForce")
public class DescribeVisualForce {

    // Unlike the xjc-generated class, this stub has no getters or setters.
    protected boolean includeDpm;

    protected String visualForceNames;
}
