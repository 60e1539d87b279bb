// Stand-in for QueryAllResponse, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class QueryAllResponse {
}
