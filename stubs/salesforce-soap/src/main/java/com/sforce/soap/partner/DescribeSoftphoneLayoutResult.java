// Stand-in for DescribeSoftphoneLayoutResult, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class DescribeSoftphoneLayoutResult {
}
