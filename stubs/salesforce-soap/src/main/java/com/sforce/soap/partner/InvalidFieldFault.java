// Stand-in for InvalidFieldFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "InvalidFieldFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidFieldFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidFieldFault faultInfo;

    /**
     * Generated fault exceptions lack this constructor; here getFaultInfo then returns null.
     */
    public InvalidFieldFault(String message) {
        super(message);
    }

    public InvalidFieldFault(String message, com.sforce.soap.partner.fault.InvalidFieldFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidFieldFault(String message, com.sforce.soap.partner.fault.InvalidFieldFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidFieldFault getFaultInfo() {
        return faultInfo;
    }
}
