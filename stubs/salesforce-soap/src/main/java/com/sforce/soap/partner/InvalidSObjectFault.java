// Stand-in for InvalidSObjectFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

public class InvalidSObjectFault extends Exception {

    public InvalidSObjectFault(String message) {
        super(message);
    }
}
