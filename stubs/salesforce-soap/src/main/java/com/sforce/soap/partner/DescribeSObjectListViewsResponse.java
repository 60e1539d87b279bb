// Stand-in for DescribeSObjectListViewsResponse, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class DescribeSObjectListViewsResponse {
}
