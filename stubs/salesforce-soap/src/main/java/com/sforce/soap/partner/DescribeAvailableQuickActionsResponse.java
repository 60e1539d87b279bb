// Stand-in for DescribeAvailableQuickActionsResponse, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class DescribeAvailableQuickActionsResponse {
}
