// Stand-in for SforceService, the service client generated from Salesforce's partner WSDL, which
// this tree lacks. With no WSDL, the service is built from the Soap interface.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.Service;
import com.ellefen.sforce.externals.javax.xml.ws.WebEndpoint;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceClient;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "SforceService", targetNamespace = "urn:partner.soap.sforce.com")
public class SforceService extends Service {

    public final static URL WSDL_LOCATION = null;

    public final static QName SERVICE = new QName("urn:partner.soap.sforce.com", "SforceService");
    public final static QName Soap = new QName("urn:partner.soap.sforce.com", "Soap");

    public SforceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "Soap")
    public Soap getSoap() {
        return super.getPort(Soap, Soap.class);
    }
}
