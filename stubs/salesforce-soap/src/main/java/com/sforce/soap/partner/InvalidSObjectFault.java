// Stand-in for InvalidSObjectFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "InvalidSObjectFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidSObjectFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidSObjectFault faultInfo;

    /**
     * Generated fault exceptions lack this constructor; here getFaultInfo then returns null.
     */
    public InvalidSObjectFault(String message) {
        super(message);
    }

    public InvalidSObjectFault(String message, com.sforce.soap.partner.fault.InvalidSObjectFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidSObjectFault(String message, com.sforce.soap.partner.fault.InvalidSObjectFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidSObjectFault getFaultInfo() {
        return faultInfo;
    }
}
