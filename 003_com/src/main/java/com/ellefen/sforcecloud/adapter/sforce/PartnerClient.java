package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforce.externals.javax.xml.ws.BindingProvider;
import com.ellefen.sforce.externals.javax.xml.ws.Holder;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceException;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.ClientImpl;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import com.ellefen.sforcecloud.adapter.RowCounter;
import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap.partner.CallOptions;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeGlobalSObjectResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetServerTimestampResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.InvalidFieldFault;
import com.sforce.soap.partner.InvalidIdFault;
import com.sforce.soap.partner.InvalidQueryLocatorFault;
import com.sforce.soap.partner.InvalidSObjectFault;
import com.sforce.soap.partner.LeadConvert;
import com.sforce.soap.partner.LeadConvertResult;
import com.sforce.soap.partner.LimitInfoHeader;
import com.sforce.soap.partner.LoginFault;
import com.sforce.soap.partner.LoginResult;
import com.sforce.soap.partner.MalformedQueryFault;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.SessionHeader;
import com.sforce.soap.partner.SforceService;
import com.sforce.soap.partner.Soap;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sforce.soap.partner.UpsertResult;
import com.sforce.soap.partner.sobject.SObject;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A session with Salesforce: the partner API calls the adapter makes, through
 * the Soap port of SforceService, the Metadata API client of the session and
 * the requests it runs.
 */
class PartnerClient {
    static String revision = "$Revision: #1 $";

    private final Logger logger;
    private final SforceErrorFactory errors;
    private final SessionHeader sessionHeader = new SessionHeader();
    private final CallOptions callOptions = new CallOptions();
    private Soap port;
    private HTTPClientPolicy clientPolicy;
    private LoginResult loginResult;
    private RequestHandler handler;

    PartnerClient(Logger logger, SforceErrorFactory errors) {
        this.logger = logger;
        this.errors = errors;
    }

    /**
     * The partner API address of a login host: https, or http for a host of
     * this machine (a stand-in); a host given with its scheme is used as it is.
     */
    static String loginUrl(String host) {
        String url = host;
        if (host.indexOf("://") < 0) {
            String name = host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.split(":")[0];
            boolean local = name.equalsIgnoreCase("localhost") || name.startsWith("127.") || name.equals("[::1]");
            url = (local ? "http://" : "https://") + host;
        }
        return url + "/services/Soap/u/" + SforceAdapterFactory.DRIVER_NAME;
    }

    private void open(ConnectionSettings settings) {
        port = new SforceService(null, SforceService.SERVICE).getSoap();
        Client client = ClientProxy.getClient(port);
        HTTPConduit http = (HTTPConduit)((ClientImpl)client).getConduit();
        clientPolicy = http.getClient();
        clientPolicy.setAllowChunking(settings.isHttpChunkingEnabled());
        if (settings.getProxyHost().length() != 0) {
            clientPolicy.setProxyServer(settings.getProxyHost());
            clientPolicy.setProxyServerPort(settings.getProxyPort());
            if (settings.getProxyUser().length() != 0) {
                http.setProxyAuthorization(new ConnectionContext(logger, null, null).getProxyPolicy(settings));
            }
        }
        if (settings.getLogSoap() != 0) {
            client.getInInterceptors().add(new LoggingInInterceptor());
            client.getOutInterceptors().add(new LoggingOutInterceptor());
        }
        if (settings.getWsCompressData() == 1) {
            client.getInInterceptors().add(new GZIPInInterceptor());
            client.getOutInterceptors().add(new GZIPOutInterceptor());
        }
        // the generated types hold only the members the adapter reads: others are skipped
        ((BindingProvider)port).getRequestContext().put("set-jaxb-validation-event-handler", Boolean.FALSE);
        callOptions.setClient("YOUR_CLIENT_ID");
    }

    private void prepare(String call, ConnectionSettings settings, RowCounter counter, String address) throws DriverException {
        if (counter != null) {
            counter.advance();
        }
        clientPolicy.setReceiveTimeout(settings.timeoutMillis);
        clientPolicy.setConnectionTimeout(settings.timeoutMillis);
        if (address != null) {
            ((BindingProvider)port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("SOAP " + call);
        }
    }

    private DriverException mapFault(Exception e) {
        if (e instanceof LoginFault) {
            return errors.loginFaultError((LoginFault)e);
        }
        if (e instanceof UnexpectedErrorFault) {
            return errors.unexpectedFaultError((UnexpectedErrorFault)e);
        }
        if (e instanceof MalformedQueryFault) {
            return errors.malformedQueryFaultError((MalformedQueryFault)e);
        }
        if (e instanceof InvalidQueryLocatorFault) {
            return errors.invalidQueryLocatorFaultError((InvalidQueryLocatorFault)e);
        }
        if (e instanceof InvalidSObjectFault) {
            return errors.invalidSObjectFaultError((InvalidSObjectFault)e);
        }
        if (e instanceof InvalidFieldFault) {
            return errors.invalidFieldFaultError((InvalidFieldFault)e);
        }
        if (e instanceof InvalidIdFault) {
            return errors.invalidIdFaultError((InvalidIdFault)e);
        }
        if (e instanceof WebServiceException) {
            return errors.webServiceError((WebServiceException)e, loginResult == null);
        }
        return errors.genericError(e);
    }

    void login(ConnectionSettings settings, RowCounter counter) throws DriverException {
        if (port == null) {
            open(settings);
        }
        prepare("login " + settings.getUserId(), settings, counter, loginUrl(settings.getLoginHost()));
        try {
            loginResult = null;
            loginResult = port.login(settings.getUserId(), settings.getPassword() + settings.getSecurityToken(), null, callOptions);
        } catch (Exception e) {
            throw mapFault(e);
        }
        sessionHeader.setSessionId(loginResult.getSessionId());
        ((BindingProvider)port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, loginResult.getServerUrl());
    }

    /**
     * The Metadata API client of this session, for the given API version.
     */
    MetadataClient connect(String apiVersion, ConnectionSettings settings, RowCounter counter) throws DriverException {
        MetadataClient client = new MetadataClient(new ConnectionContext(logger, loginResult.getSessionId(), loginResult.getMetadataServerUrl()));
        client.connect(apiVersion, settings, counter);
        return client;
    }

    QueryResult query(ConnectionSettings settings, RowCounter counter, String soql) throws DriverException {
        prepare("query " + soql, settings, counter, null);
        try {
            return port.query(soql, sessionHeader, callOptions, settings.queryOptions, null, null, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    QueryResult queryAll(ConnectionSettings settings, RowCounter counter, String soql) throws DriverException {
        prepare("queryAll " + soql, settings, counter, null);
        try {
            return port.queryAll(soql, sessionHeader, callOptions, settings.queryOptions, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    QueryResult queryMore(ConnectionSettings settings, RowCounter counter, String queryLocator) throws DriverException {
        prepare("queryMore " + queryLocator, settings, counter, null);
        try {
            return port.queryMore(queryLocator, sessionHeader, callOptions, settings.queryOptions, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    List<SObject> retrieveObjects(ConnectionSettings settings, RowCounter counter, String objectName, String columns, List<String> ids) throws DriverException {
        prepare("retrieve " + objectName, settings, counter, null);
        try {
            return port.retrieve(columns, objectName, ids, sessionHeader, callOptions, settings.queryOptions, null, null, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    List<SaveResult> create(ConnectionSettings settings, RowCounter counter, List<SObject> objects) throws DriverException {
        throw errors.unsupportedFeature();
    }

    List<SaveResult> save(ConnectionSettings settings, RowCounter counter, List<SObject> objects) throws DriverException {
        throw errors.unsupportedFeature();
    }

    List<UpsertResult> upsert(ConnectionSettings settings, RowCounter counter, String externalIdField, List<SObject> objects) throws DriverException {
        throw errors.unsupportedFeature();
    }

    List<DeleteResult> delete(ConnectionSettings settings, RowCounter counter, List<String> ids) throws DriverException {
        throw errors.unsupportedFeature();
    }

    List<LeadConvertResult> convertLead(ConnectionSettings settings, RowCounter counter, List<LeadConvert> leads) throws DriverException {
        throw errors.unsupportedFeature();
    }

    DescribeGlobalResult describeGlobal(ConnectionSettings settings, RowCounter counter) throws DriverException {
        prepare("describeGlobal", settings, counter, null);
        try {
            return port.describeGlobal(sessionHeader, callOptions, null, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    List<DescribeSObjectResult> describeSObjects(ConnectionSettings settings, RowCounter counter, List<String> names) throws DriverException {
        prepare("describeSObjects " + names, settings, counter, null);
        try {
            return port.describeSObjects(names, sessionHeader, callOptions, null, null, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    GetServerTimestampResult getServerTimestamp(ConnectionSettings settings, RowCounter counter) throws DriverException {
        prepare("getServerTimestamp", settings, counter, null);
        try {
            return port.getServerTimestamp(sessionHeader, callOptions, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    GetUpdatedResult getUpdated(String objectName, XMLGregorianCalendar start, XMLGregorianCalendar end, ConnectionSettings settings, RowCounter counter) throws DriverException {
        throw errors.unsupportedFeature();
    }

    GetDeletedResult getDeleted(String objectName, XMLGregorianCalendar start, XMLGregorianCalendar end, ConnectionSettings settings, RowCounter counter) throws DriverException {
        throw errors.unsupportedFeature();
    }

    /**
     * The queryable objects of the organization, each as a table routine described on first use.
     */
    void execute(MetadataCollector request, ConnectionSettings settings) throws DriverException {
        List<DescribeGlobalSObjectResult> objects = describeGlobal(settings, null).getSobjects();
        for (int n = 0; n < objects.size(); n++) {
            if (objects.get(n).isQueryable()) {
                request.items.add(new TableRoutine(new SforceTable(objects.get(n).getName()), new RoutineArgument[0], true));
            }
        }
    }

    void execute(RoutineRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    void execute(DescribeRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    /**
     * Describes the object of a table routine: its fields.
     */
    void execute(TableLoadRequest request, ConnectionSettings settings) throws DriverException {
        SforceTable table = request.table.table;
        DescribeSObjectResult result = describeSObjects(settings, null, Collections.singletonList(table.getObjectName())).get(0);
        for (int n = 0; n < result.getFields().size(); n++) {
            table.addField(new SoapField(result.getFields().get(n), n, table));
        }
        table.setCustomObject(result.isCustom(), result.isRetrieveable());
        request.table.loaded = true;
    }

    void execute(TableExtrasRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    void execute(BulkBatchCreateRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    void execute(BulkJobRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    void execute(CreateFieldRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    void execute(DeleteFieldRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    /**
     * The handler that describes the objects the session meets.
     */
    void setHandler(RequestHandler handler) {
        this.handler = handler;
    }

    /**
     * The organization's name.
     */
    String getName() {
        return loginResult.getUserInfo().getOrganizationName();
    }

    int getApiVersion() {
        return (int)Double.parseDouble(SforceAdapterFactory.DRIVER_NAME);
    }

    /**
     * The session timeout, in seconds.
     */
    int getTimeout() {
        return loginResult.getUserInfo().getSessionSecondsValid();
    }

    Locale getLocale() {
        String[] parts = loginResult.getUserInfo().getUserLocale().split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
