// Stand-in for UnexpectedErrorFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class UnexpectedErrorFault extends Exception {

    public UnexpectedErrorFault(String message) {
        super(message);
    }
}
