/*
 * JAX-WS client entry point that builds a service object from a WSDL location and hands out typed
 * MetadataPortType proxies for the port named Metadata. The no-argument constructor uses a WSDL
 * URL that is fixed when the class loads. The other constructors let callers supply their own
 * location and, optionally, their own service name.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.ws.Service;
import com.ellefen.sforce.externals.javax.xml.ws.WebEndpoint;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceClient;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

@WebServiceClient(name = "MetadataService", 
                  wsdlLocation = "file:/C:/BuildAgent2/work/6343a6b34bb8941e/SForce/src/com/ellefen/sforcecloud/adapter/sforce/metadata.wsdl",
                  targetNamespace = "http://soap.sforce.com/2006/04/metadata") 
public class MetadataService extends Service
{

    /**
     * Null when the built-in URL string fails to parse; in that case the no-argument constructor
     * passes null to the base Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://soap.sforce.com/2006/04/metadata", "MetadataService");
    /**
     * Within this class, the name Metadata used as an expression means this port QName, not the
     * Metadata type of the package.
     */
    public final static QName Metadata = new QName("http://soap.sforce.com/2006/04/metadata", "Metadata");
    static 
    {
        URL url = null;
        try 
        {
            url = new URL("file:/C:/BuildAgent2/work/6343a6b34bb8941e/SForce/src/com/ellefen/sforcecloud/adapter/sforce/metadata.wsdl");
        } 
        catch (MalformedURLException e) 
        {
            // A malformed URL is only logged at INFO, so class loading still succeeds.
            Logger.getLogger(MetadataService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "file:/C:/BuildAgent2/work/6343a6b34bb8941e/SForce/src/com/ellefen/sforcecloud/adapter/sforce/metadata.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public MetadataService(URL wsdlLocation) 
    {
        super(wsdlLocation, SERVICE);
    }

    public MetadataService(URL wsdlLocation, QName serviceName) 
    {
        super(wsdlLocation, serviceName);
    }

    public MetadataService() 
    {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * 
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata() 
    {
        // Each call asks the base Service for a fresh proxy bound to the port QName above.
        return super.getPort(Metadata, MetadataPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata(WebServiceFeature... features) {
        return super.getPort(Metadata, MetadataPortType.class, features);
    }
}
