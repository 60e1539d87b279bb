// Stand-in for InvalidNewPasswordFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class InvalidNewPasswordFault extends Exception {

    public InvalidNewPasswordFault(String message) {
        super(message);
    }
}
