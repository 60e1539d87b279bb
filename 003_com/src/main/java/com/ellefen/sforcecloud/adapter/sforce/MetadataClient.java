package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforce.externals.javax.xml.ws.BindingProvider;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceException;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.ClientImpl;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import com.ellefen.sforcecloud.adapter.ExecutionMonitor;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.sforce.soap._2006._04.metadata.AllOrNoneHeader;
import com.sforce.soap._2006._04.metadata.CallOptions;
import com.sforce.soap._2006._04.metadata.DeleteResult;
import com.sforce.soap._2006._04.metadata.DescribeMetadataResult;
import com.sforce.soap._2006._04.metadata.FileProperties;
import com.sforce.soap._2006._04.metadata.ListMetadataQuery;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.MetadataPortType;
import com.sforce.soap._2006._04.metadata.MetadataService;
import com.sforce.soap._2006._04.metadata.ReadResult;
import com.sforce.soap._2006._04.metadata.SaveResult;
import com.sforce.soap._2006._04.metadata.SessionHeader;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Metadata API client glue.
 *
 * This class isolates the raw WebService API from the rest of the driver.
 */
class MetadataClient {

    private static String revisionTag = "$Revision: #3 $";

    /**
     * Connection context. Controls how we communicate.
     */
    private final ConnectionContext context;

    /**
     * Our logger, taken from the connection context.
    */
    private final Logger logger;
    /**
     * The web service client object.
     */
    private MetadataPortType port;
    /**
     * Session ID for the service.
     */
    private final SessionHeader sessionHeader;
    /**
     * ID for the service call.
     */
    private final CallOptions callOptions;
    /**
     * Client policy of the http conduit; holds the timeouts.
     */
    private HTTPClientPolicy clientPolicy;
    /**
     * Error marshaller.
     */
    private final SforceErrorFactory errorMapper;
    /**
     * Most metadata components one call may take (the Metadata API limit).
     */
    private final int maxComponentsPerCall = 10;
    /**
     * Organization namespace reported by describeMetadata.
     */
    private String organizationNamespace = null;

    MetadataClient(ConnectionContext ctx) {
        context = ctx;
        logger = ctx.logger;
        errorMapper = new SforceErrorFactory(logger);
        callOptions = new CallOptions();
        callOptions.setClient("YOUR_CLIENT_ID");
        sessionHeader = new SessionHeader();
        sessionHeader.setSessionId(ctx.sessionId);
    }

    /**
     * Connects to the metadata service using WebService calls.
     *
     * This routine binds the necessary WebService interceptors, sets the
     * endpoint address and reads the organization namespace.
     *
     * @param apiVersion The API version used for describeMetadata.
     */
    final void connect(
            String apiVersion,
            ConnectionSettings options,
            ExecutionMonitor result)
            throws DriverException {

        URL wsdl = context.getResource("metadata.wsdl");
        MetadataService svc = new MetadataService(wsdl);

        //Read the compression property.
        boolean compress = (options.getWsCompressData() == 1);

        port = svc.getMetadata();
        // the timeouts are set on the conduit's client policy.
        Client client = ClientProxy.getClient(port);
        HTTPConduit http = (HTTPConduit)((ClientImpl)client).getConduit();
        clientPolicy = http.getClient();

        ProxyAuthorizationPolicy proxyPolicy = context.getProxyPolicy(options);
        // Proxy authorization is set only when the context returns a policy.
        if(proxyPolicy != null){
            http.setProxyAuthorization(proxyPolicy);
        }

        // attach the interceptors.
        List inInts = client.getInInterceptors();
        List outInts = client.getOutInterceptors();

        inInts.add(new SoapInterceptor());
        // Any non-zero logSoap value turns on logging in both directions.
        if(options.getLogSoap() != 0){
            inInts.add(new LoggingInInterceptor());
            outInts.add(new LoggingOutInterceptor());
        }

        // Compression is used only when the setting is exactly 1.
        if(compress){
            inInts.add(new GZIPInInterceptor());
            outInts.add(new GZIPOutInterceptor());
        }

        // the endpoint address comes from the connection context.
        BindingProvider bp = (BindingProvider)port;
        bp.getRequestContext().put("com.ellefen.sforce.externals.javax.xml.ws.service.endpoint.address",
                context.endpointUrl);

        // describeMetadata returns null when apiVersion is null or empty or when result is null,
        // and organizationNamespace then stays null. A version that does not parse as a number
        // throws.
        DescribeMetadataResult desc = describeMetadata(apiVersion, options, result);
        if(desc != null){
            organizationNamespace = desc.getOrganizationNamespace();
        }
    }

    /**
     * Return the most metadata components one call may take.
     */
    public int getMaxComponentsPerCall(){
        return maxComponentsPerCall;
    }

    /**
     * Return the organization namespace, if set.
     */
    public String getOrganizationNamespace(){
        return organizationNamespace;
    }

    /**
     * Create one or more metadata components.
     *
     * This is a transactional call. If any of the requested objects can not
     * be created, then none will be created.
     *
     * @param md A list of object models to be created.
     * @return A List of operation success, or null for invalid arguments.
     */
    final List<SaveResult> createMetadata(
            List<Metadata> md,
            ConnectionSettings options,
            ExecutionMonitor result)
            throws DriverException {

        List<SaveResult> der = null;
        // The non-short-circuit & evaluates every group, but the && inside each group still keeps
        // size() off a null list. Invalid arguments skip the call and return null without touching
        // callCount.
        boolean valid =
                (md != null && md.size() > 0)
                & (options != null)
                & (result != null);

        if(valid){
            boolean isNominal = logger.isLoggable(Level.FINE);

            // Timeouts are set before every call because options, and so timeoutMillis, may differ
            // from call to call.
            clientPolicy.setReceiveTimeout(options.timeoutMillis);
            clientPolicy.setConnectionTimeout(options.timeoutMillis);
            // callCount and advance run before the remote call, so a call that fails is still
            // counted.
            context.callCount++;
            if(isNominal){
                context.logCall("METADATA createMetadata", "count: " + md.size());
            }
            result.advance();

            try {
                // With allOrNone set, a single failing component means none of md is saved.
                AllOrNoneHeader hdr = new AllOrNoneHeader();
                hdr.setAllOrNone(true);
                der = port.createMetadata(md, sessionHeader, callOptions, hdr);
            } catch (WebServiceException we){
                throw errorMapper.webServiceError(we, false);
            }

            if(isNominal){
                // This is reached only on success; a WebServiceException skips the closing log
                // entry.
                context.logCall((String) null);
            }
        }

        return der;
    }

    /**
     * Read the metadata of one or more instances of a given subtype.
     *
     * @param type The sub type which must be a real subtype detailed in the
     * Force API manual.
     * @param md The full names of the components to read.
     * @return The read result, or null for invalid arguments.
     */
    final ReadResult readMetadata(
            String type,
            List<String> md,
            ConnectionSettings options,
            ExecutionMonitor result)
            throws DriverException {

        ReadResult read = null;
        boolean valid =
                (type != null && type.length() > 0)
                & (md != null && md.size() > 0)
                & (options != null)
                & (result != null);

        if(valid){
            boolean isNominal = logger.isLoggable(Level.FINE);

            clientPolicy.setReceiveTimeout(options.timeoutMillis);
            clientPolicy.setConnectionTimeout(options.timeoutMillis);
            context.callCount++;
            if(isNominal){
                context.logCall("METADATA readMetadata", "type: " + type + ", count: " + md.size());
            }
            result.advance();

            try {
                read = port.readMetadata(type, md, sessionHeader, callOptions);
            } catch (WebServiceException we){
                throw errorMapper.webServiceError(we, false);
            }
            if(isNominal){
                context.logCall((String) null);
            }
        }

        return read;
    }

    /**
     * Update one or more metadata components.
     *
     * @param md A list of object models to be updated.
     * @return A List of operation success, or null for invalid arguments.
     */
    final List<SaveResult> updateMetadata(
            List<Metadata> md,
            ConnectionSettings options,
            ExecutionMonitor result)
            throws DriverException {

        List<SaveResult> der = null;
        boolean valid =
                (md != null && md.size() > 0)
                & (options != null)
                & (result != null);

        if(valid){
            boolean isNominal = logger.isLoggable(Level.FINE);

            clientPolicy.setReceiveTimeout(options.timeoutMillis);
            clientPolicy.setConnectionTimeout(options.timeoutMillis);
            context.callCount++;
            if(isNominal){
                context.logCall("METADATA updateMetadata", "count: " + md.size());
            }
            result.advance();

            try {
                AllOrNoneHeader hdr = new AllOrNoneHeader();
                hdr.setAllOrNone(true);
                // allOrNone applies here too: one failing component leaves every component in md
                // unchanged.
                der = port.updateMetadata(md, sessionHeader, callOptions, hdr);
            } catch (WebServiceException we){
                throw errorMapper.webServiceError(we, false);
            }
            if(isNominal){
                context.logCall((String) null);
            }
        }

        return der;
    }

    /**
     * Delete one or more instances of a given subtype.
     *
     * @param type The sub type which must be a real subtype detailed in the
     * Force API manual.
     * @param md The full names of the components to delete.
     * @return result A list of delete results, or null for invalid arguments.
     */
    final List<DeleteResult> deleteMetadata(
            String type,
            List<String> md,
            ConnectionSettings options,
            ExecutionMonitor result)
            throws DriverException {

        List<DeleteResult> der = null;
        boolean valid =
                (type != null && type.length() > 0)
                & (md != null && md.size() > 0)
                & (options != null)
                & (result != null);

        if(valid){
            boolean isNominal = logger.isLoggable(Level.FINE);

            clientPolicy.setReceiveTimeout(options.timeoutMillis);
            clientPolicy.setConnectionTimeout(options.timeoutMillis);
            context.callCount++;
            if(isNominal){
                context.logCall("METADATA deleteMetadata", "type: " + type + ", count: " + md.size());
            }
            result.advance();

            try {
                AllOrNoneHeader hdr = new AllOrNoneHeader();
                hdr.setAllOrNone(true);
                // With allOrNone, either every named component is deleted or none is.
                der = port.deleteMetadata(type, md, sessionHeader, callOptions, hdr);
            } catch (WebServiceException we){
                throw errorMapper.webServiceError(we, false);
            }
            if(isNominal){
                context.logCall((String) null);
            }
        }

        return der;
    }

    /**
     * Describe the metadata of the organization.
     *
     * @param api The API version to request as a string. It must parse as a
     * number.
     * @return The describe result, or null for invalid arguments.
     */
    final DescribeMetadataResult describeMetadata(
            String api,
            ConnectionSettings options,
            ExecutionMonitor result)
            throws DriverException {

        DescribeMetadataResult read = null;
        // apr is always replaced before it is sent, so 0.0 never reaches the service.
        Double apr = 0.0;
        boolean valid =
                (api != null && api.length() > 0)
                & (options != null)
                & (result != null);

        if(valid){
            boolean isNominal = logger.isLoggable(Level.FINE);

            clientPolicy.setReceiveTimeout(options.timeoutMillis);
            clientPolicy.setConnectionTimeout(options.timeoutMillis);
            context.callCount++;
            if(isNominal){
                context.logCall("METADATA describeMetadata", "API version: " + api);
            }

            // The version is parsed after callCount and the opening log entry. A malformed version
            // therefore counts as a call and throws format error 95 before advance runs. Example:
            // "48" and "48.0" both send 48.0.
            try {
                apr = Double.valueOf(api);
            } catch (NumberFormatException fe){
                throw ErrorCodes.formatError(95, (Object) api);
            }
            result.advance();

            try {
                read = port.describeMetadata(apr, sessionHeader, callOptions);
            } catch (WebServiceException we){
                throw errorMapper.webServiceError(we, false);
            }
            if(isNominal){
                context.logCall((String) null);
            }
        }

        return read;
    }

    /**
     * List the metadata components of a given subtype.
     *
     * @param subType The subtype as held in the base metadata object.
     * @param api The API version to request as a string. It must parse as a
     * number.
     * @return A list of metadata descriptors, or null for invalid arguments.
     */
    final List<FileProperties> listMetadata(
            String subType,
            String api,
            ConnectionSettings options,
            ExecutionMonitor result)
            throws DriverException {

        List<FileProperties> read = null;
        Double apr = 0.0;
        boolean valid =
                (subType != null && subType.length() > 0)
                & (api != null && api.length() > 0)
                & (options != null)
                & (result != null);

        if(valid){
            boolean isNominal = logger.isLoggable(Level.FINE);

            clientPolicy.setReceiveTimeout(options.timeoutMillis);
            clientPolicy.setConnectionTimeout(options.timeoutMillis);
            context.callCount++;
            if(isNominal){
                context.logCall("METADATA listMetadata", "type: " + subType + ", API version: " + api);
            }

            // Each call sends one query, with only the type set.
            ListMetadataQuery query = new ListMetadataQuery();
            query.setType(subType);
            List<ListMetadataQuery> lmq = new ArrayList<ListMetadataQuery>();
            lmq.add(query);

            try {
                // The parse rules are those of describeMetadata: a bad version is counted and
                // logged, then throws before advance.
                apr = Double.valueOf(api);
            } catch (NumberFormatException fe){
                throw ErrorCodes.formatError(95, (Object) api);
            }
            result.advance();


            try {
                read = port.listMetadata(lmq, apr, sessionHeader, callOptions);
            } catch (WebServiceException we){
                throw errorMapper.webServiceError(we, false);
            }

            if(isNominal){
                context.logCall((String) null);
            }
        }

        return read;
    }
}
