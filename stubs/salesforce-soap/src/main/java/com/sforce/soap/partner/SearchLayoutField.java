// Stand-in for SearchLayoutField, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class SearchLayoutField {
}
