// Stand-in for DescribeLayout2, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class DescribeLayout2 {
}
