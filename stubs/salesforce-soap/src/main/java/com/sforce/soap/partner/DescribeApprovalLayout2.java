// Stand-in for DescribeApprovalLayout2, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class DescribeApprovalLayout2 {
}
