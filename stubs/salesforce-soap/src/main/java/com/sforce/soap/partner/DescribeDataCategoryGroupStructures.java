// Stand-in for DescribeDataCategoryGroupStructures, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import com.sforce.soap.partner.sobject.SObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"pairs", "topCategoriesOnly"})
@XmlRootElement(name = "describeDataCategoryGroupStructures")
public class DescribeDataCategoryGroupStructures {

    // No accessors here; the xjc-generated class has getPairs, which creates the list lazily.
    protected List<DataCategoryGroupSObjectTypePair> pairs;

    protected boolean topCategoriesOnly;
}
