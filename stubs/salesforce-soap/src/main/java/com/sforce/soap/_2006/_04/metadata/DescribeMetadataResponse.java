// Stand-in for DescribeMetadataResponse, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result"})
@XmlRootElement(name = "describeMetadataResponse")
public class DescribeMetadataResponse {

    protected DescribeMetadataResult result;

    public DescribeMetadataResult getResult() {
        return result;
    }

    public void setResult(DescribeMetadataResult value) {
        this.result = value;
    }
}
