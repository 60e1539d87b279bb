// Stand-in for DescribeSObjectListViews, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sObjectName", "withStatusesOnly", "soqlCompatibility", "limit", "offset"})
@XmlRootElement(name = "describeSObjectListViews")
public class DescribeSObjectListViews {

    // Unlike the xjc-generated class, this stub has no accessors for any field.
    protected String sObjectName;

    protected boolean withStatusesOnly;

    protected ListViewIsSoqlCompatible soqlCompatibility;

    protected int limit;

    protected int offset;
}
