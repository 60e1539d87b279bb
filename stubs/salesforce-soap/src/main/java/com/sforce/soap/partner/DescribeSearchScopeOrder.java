// Stand-in for DescribeSearchScopeOrder, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class DescribeSearchScopeOrder {
}
