// Stand-in for MalformedQueryFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "MalformedQueryFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class MalformedQueryFault extends Exception {

    private com.sforce.soap.partner.fault.MalformedQueryFault faultInfo;

    /**
     * Generated fault exceptions lack this constructor; here getFaultInfo then returns null.
     */
    public MalformedQueryFault(String message) {
        super(message);
    }

    public MalformedQueryFault(String message, com.sforce.soap.partner.fault.MalformedQueryFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public MalformedQueryFault(String message, com.sforce.soap.partner.fault.MalformedQueryFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.MalformedQueryFault getFaultInfo() {
        return faultInfo;
    }
}
