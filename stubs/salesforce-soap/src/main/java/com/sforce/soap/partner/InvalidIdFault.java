// Stand-in for InvalidIdFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class InvalidIdFault extends Exception {

    public InvalidIdFault(String message) {
        super(message);
    }
}
