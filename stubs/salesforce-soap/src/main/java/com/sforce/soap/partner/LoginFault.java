// Stand-in for LoginFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class LoginFault extends Exception {

    public LoginFault(String message) {
        super(message);
    }
}
