// Stand-in for LoginFault, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

@WebFault(name = "LoginFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class LoginFault extends Exception {

    private com.sforce.soap.partner.fault.LoginFault faultInfo;

    /**
     * Generated fault exceptions lack this constructor; here getFaultInfo then returns null.
     */
    public LoginFault(String message) {
        super(message);
    }

    public LoginFault(String message, com.sforce.soap.partner.fault.LoginFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public LoginFault(String message, com.sforce.soap.partner.fault.LoginFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.LoginFault getFaultInfo() {
        return faultInfo;
    }
}
