// Stand-in for MalformedQueryFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class MalformedQueryFault extends Exception {

    public MalformedQueryFault(String message) {
        super(message);
    }
}
