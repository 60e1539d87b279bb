// Stand-in for MalformedSearchFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class MalformedSearchFault extends Exception {

    public MalformedSearchFault(String message) {
        super(message);
    }
}
