// Stand-in for InvalidFieldFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class InvalidFieldFault extends Exception {

    public InvalidFieldFault(String message) {
        super(message);
    }
}
