// Stand-in for DescribeGlobalSObjectResult, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeGlobalSObjectResult", propOrder = {
    "name",
    "queryable"
})
public class DescribeGlobalSObjectResult {

    protected String name;
    protected boolean queryable;

    public String getName() {
        return name;
    }

    public boolean isQueryable() {
        return queryable;
    }
}
