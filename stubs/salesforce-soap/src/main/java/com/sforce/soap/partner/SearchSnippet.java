// Stand-in for SearchSnippet, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class SearchSnippet {
}
