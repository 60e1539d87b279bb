// Stand-in for DescribeMetadataResult, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeMetadataResult", propOrder = {
    "organizationNamespace"
})
public class DescribeMetadataResult {

    // This stub offers only a getter for organizationNamespace and no setter, unlike the generated
    // class, which pairs each property with a setter.
    protected String organizationNamespace;

    public String getOrganizationNamespace() {
        return organizationNamespace;
    }
}
