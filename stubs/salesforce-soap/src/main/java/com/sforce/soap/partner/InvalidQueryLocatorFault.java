// Stand-in for InvalidQueryLocatorFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class InvalidQueryLocatorFault extends Exception {

    public InvalidQueryLocatorFault(String message) {
        super(message);
    }
}
