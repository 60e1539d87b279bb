// Stand-in for InvalidIdFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "InvalidIdFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidIdFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidIdFault faultInfo;

    /**
     * Generated fault exceptions lack this constructor; here getFaultInfo then returns null.
     */
    public InvalidIdFault(String message) {
        super(message);
    }

    public InvalidIdFault(String message, com.sforce.soap.partner.fault.InvalidIdFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidIdFault(String message, com.sforce.soap.partner.fault.InvalidIdFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidIdFault getFaultInfo() {
        return faultInfo;
    }
}
