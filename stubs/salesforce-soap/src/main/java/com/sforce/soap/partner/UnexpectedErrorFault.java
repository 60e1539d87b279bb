// Stand-in for UnexpectedErrorFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "UnexpectedErrorFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class UnexpectedErrorFault extends Exception {

    private com.sforce.soap.partner.fault.UnexpectedErrorFault faultInfo;

    /**
     * wsimport faults take a fault bean; this extra constructor leaves getFaultInfo returning
     * null.
     */
    public UnexpectedErrorFault(String message) {
        super(message);
    }

    public UnexpectedErrorFault(String message, com.sforce.soap.partner.fault.UnexpectedErrorFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnexpectedErrorFault(String message, com.sforce.soap.partner.fault.UnexpectedErrorFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.UnexpectedErrorFault getFaultInfo() {
        return faultInfo;
    }
}
