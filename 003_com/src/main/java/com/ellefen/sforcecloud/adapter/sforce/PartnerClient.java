/*
 * Wraps one Salesforce session. The first login builds a CXF client for the partner SOAP port,
 * authenticates against the login host, and then points the port at the server URL it gets back;
 * later calls reuse that endpoint with the session header. Each partner call runs prepare first,
 * which advances the counter, applies timeouts and logs, and any failure becomes a DriverException
 * through mapFault. Bulk API work goes over plain HTTP through bulk(), addressed from the same
 * server URL and session id. The execute overloads carry out the adapter's request objects, and
 * calls that read loginResult or the session header need a successful login first.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforce.externals.javax.xml.ws.BindingProvider;
import com.ellefen.sforce.externals.javax.xml.ws.Holder;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceException;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.HttpClient;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.HttpException;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.HttpMethod;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.GetMethod;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.PostMethod;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.RequestEntity;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.ClientImpl;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import com.ellefen.sforcecloud.adapter.RowBatch;
import com.ellefen.sforcecloud.adapter.RowCounter;
import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap.partner.CallOptions;
import com.sforce.soap.partner.DebuggingInfoResult;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /**
     * Filled with the session id by login and passed to every partner call except login itself.
     */
    private final SessionHeader sessionHeader = new SessionHeader();
    /**
     * Passed to every partner call, login included, carrying the client name set in open.
     */
    private final CallOptions callOptions = new CallOptions();
    /**
     * Built by open on the first login only; later logins reuse the same port and its
     * interceptors.
     */
    private Soap port;
    /**
     * The HTTP policy of the port's conduit, shared by all calls; prepare rewrites its timeouts
     * before each one.
     */
    private HTTPClientPolicy clientPolicy;
    /**
     * Null until a login succeeds and cleared at the start of each login, so mapFault can tell a
     * failure before any session from a failure during one.
     */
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
            // Takes the host name without its port: a bracketed IPv6 address up to its closing
            // bracket, otherwise the text before the first colon; "[::1]:8080" gives "[::1]",
            // "localhost:8080" gives "localhost".
            String name = host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.split(":")[0];
            boolean local = name.equalsIgnoreCase("localhost") || name.startsWith("127.") || name.equals("[::1]");
            url = (local ? "http://" : "https://") + host;
        }
        // A host given with a scheme still gets this path appended; the path ends with
        // DRIVER_NAME, the value getApiVersion reads as a number.
        return url + "/services/Soap/u/" + SforceAdapterFactory.DRIVER_NAME;
    }

    /**
     * Runs once per client, so chunking, proxy, logging and compression are fixed here; later
     * changes to those settings do not reach an already open port.
     */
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
                // A context without session is built only for getProxyPolicy, which reads the
                // proxy user and password from the settings.
                http.setProxyAuthorization(new ConnectionContext(logger, null, null).getProxyPolicy(settings));
            }
        }
        // Any nonzero getLogSoap value turns message logging on, while compression needs
        // getWsCompressData to be exactly 1.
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

    /**
     * Advances the counter before anything else, so an exception from it stops the call before it
     * is sent; a null counter skips counting.
     */
    private void prepare(String call, ConnectionSettings settings, RowCounter counter, String address) throws DriverException {
        if (counter != null) {
            counter.advance();
        }
        // Both timeouts are set again on every call from settings.timeoutMillis because the policy
        // is shared by all calls of this port.
        clientPolicy.setReceiveTimeout(settings.timeoutMillis);
        clientPolicy.setConnectionTimeout(settings.timeoutMillis);
        // Only login passes an address; every other call keeps the endpoint that login set from
        // the server URL.
        if (address != null) {
            ((BindingProvider)port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("SOAP " + call);
        }
    }

    /**
     * Picks the error factory method by the fault's class, in this order; anything not matched
     * becomes a generic error.
     */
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
            // loginResult == null tells the factory that no session exists yet, as when the login
            // call itself fails.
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
            // Cleared before the call so that, if login throws, no earlier session is left for
            // mapFault or the getters to see.
            loginResult = null;
            // The security token is appended to the password, as the partner login takes both in
            // one string.
            loginResult = port.login(settings.getUserId(), settings.getPassword() + settings.getSecurityToken(), null, callOptions);
        } catch (Exception e) {
            throw mapFault(e);
        }
        // Only after a successful login are the session header and the port's endpoint switched to
        // the session returned.
        sessionHeader.setSessionId(loginResult.getSessionId());
        ((BindingProvider)port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, loginResult.getServerUrl());
    }

    /**
     * The Metadata API client of this session, for the given API version.
     */
    MetadataClient connect(String apiVersion, ConnectionSettings settings, RowCounter counter) throws DriverException {
        // The metadata client gets its own context with this session's id and the metadata server
        // URL from login.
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

    /**
     * Unlike query, queryAll also returns deleted and archived records.
     */
    QueryResult queryAll(ConnectionSettings settings, RowCounter counter, String soql) throws DriverException {
        prepare("queryAll " + soql, settings, counter, null);
        try {
            return port.queryAll(soql, sessionHeader, callOptions, settings.queryOptions, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    /**
     * Fetches the next page of a query, given the locator taken from the previous QueryResult.
     */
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
        prepare("create " + objects.size(), settings, counter, null);
        try {
            // The null arguments leave the optional request headers of the call unset.
            return port.create(objects, sessionHeader, callOptions, null, null, null, null, null, null, null, null, null, null, null, new Holder<DebuggingInfoResult>(), new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    List<SaveResult> save(ConnectionSettings settings, RowCounter counter, List<SObject> objects) throws DriverException {
        // Sent as the partner update call; only the logged name and this method's name differ.
        prepare("update " + objects.size(), settings, counter, null);
        try {
            return port.update(objects, sessionHeader, callOptions, null, null, null, null, null, null, null, null, null, null, null, null, new Holder<DebuggingInfoResult>(), new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    /**
     * Existing records are matched by externalIdField; each result tells whether its row was
     * created or updated.
     */
    List<UpsertResult> upsert(ConnectionSettings settings, RowCounter counter, String externalIdField, List<SObject> objects) throws DriverException {
        prepare("upsert " + objects.size() + " on " + externalIdField, settings, counter, null);
        try {
            return port.upsert(externalIdField, objects, sessionHeader, callOptions, null, null, null, null, null, null, null, null, null, null, null, null, new Holder<DebuggingInfoResult>(), new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    List<DeleteResult> delete(ConnectionSettings settings, RowCounter counter, List<String> ids) throws DriverException {
        prepare("delete " + ids.size(), settings, counter, null);
        try {
            return port.delete(ids, sessionHeader, callOptions, null, null, null, null, null, null, null, null, null, null, new Holder<DebuggingInfoResult>(), new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    List<LeadConvertResult> convertLead(ConnectionSettings settings, RowCounter counter, List<LeadConvert> leads) throws DriverException {
        prepare("convertLead " + leads.size(), settings, counter, null);
        try {
            return port.convertLead(leads, sessionHeader, callOptions, null, null, null, null, null, null, null, new Holder<DebuggingInfoResult>(), new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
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
        // The whole list of names is logged, as sent in one call.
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
        // Returns the Ids of records of the object changed between start and end; getDeleted below
        // does the same for deletions.
        prepare("getUpdated " + objectName, settings, counter, null);
        try {
            return port.getUpdated(objectName, start, end, sessionHeader, callOptions, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    GetDeletedResult getDeleted(String objectName, XMLGregorianCalendar start, XMLGregorianCalendar end, ConnectionSettings settings, RowCounter counter) throws DriverException {
        prepare("getDeleted " + objectName, settings, counter, null);
        try {
            return port.getDeleted(objectName, start, end, sessionHeader, callOptions, new Holder<LimitInfoHeader>());
        } catch (Exception e) {
            throw mapFault(e);
        }
    }

    /**
     * The queryable objects of the organization, each as a table routine described on first use.
     */
    void execute(MetadataCollector request, ConnectionSettings settings) throws DriverException {
        // No counter is passed, so listing the objects never advances a statement's call count.
        List<DescribeGlobalSObjectResult> objects = describeGlobal(settings, null).getSobjects();
        for (int n = 0; n < objects.size(); n++) {
            // Objects that cannot be queried are left out; each kept one starts as an SforceTable
            // holding only its name, its fields loaded later by the TableLoadRequest overload.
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
        // Exactly one name is described, so the first result is the object asked for.
        DescribeSObjectResult result = describeSObjects(settings, null, Collections.singletonList(table.getObjectName())).get(0);
        for (int n = 0; n < result.getFields().size(); n++) {
            // Each field's index is its position in the describe answer.
            table.addField(new SoapField(result.getFields().get(n), n, table, request.properties));
        }
        table.setCustomObject(result.isCustom(), result.isRetrieveable());
        // Set only after all fields are added, so a failed describe leaves the table unloaded.
        request.table.loaded = true;
    }

    void execute(TableExtrasRequest request, ConnectionSettings settings) throws DriverException {
        throw errors.unsupportedFeature();
    }

    /**
     * Adds the CSV records of the buffer to the cursor's job as a batch.
     */
    void execute(BulkBatchCreateRequest request, ConnectionSettings settings) throws DriverException {
        // POSTs the buffer's CSV to the job's batch path; the answer's id element becomes the
        // batch Id, paired with the job Id for polling.
        String info = bulk(settings, "job/" + request.cursor.jobId + "/batch", request.data.createRequestEntity());
        request.batch = new FieldRequest(request.cursor.jobId, element(info, "id"));
    }

    /**
     * Opens the cursor's job (CSV, the operation of the cursor) or changes its state.
     */
    void execute(BulkJobRequest request, ConnectionSettings settings) throws DriverException {
        PagedCursor cursor = request.cursor;
        // A null jobId means the job is not open yet, so objectOrState is the object name;
        // afterwards it is the new state.
        if (cursor.jobId == null) {
            String mode = settings.getConcurrencyMode() == ConcurrencyMode.SERIAL ? "Serial" : "Parallel";
            // Only an upsert names the external Id field, taken from the cursor's row Id column.
            String key = cursor.descriptor.kind == RowBatch.KIND_UPSERT ? "<externalIdFieldName>" + cursor.descriptor.rowIdColumn.getField().getName() + "</externalIdFieldName>" : "";
            // The answer's id becomes the job Id that later batches and the closing call use.
            cursor.jobId = element(bulk(settings, "job", jobInfo("<operation>" + cursor.getOperation() + "</operation><object>" + request.objectOrState
                + "</object>" + key + "<concurrencyMode>" + mode + "</concurrencyMode><contentType>CSV</contentType>")), "id");
        } else {
            bulk(settings, "job/" + cursor.jobId, jobInfo("<state>" + request.objectOrState + "</state>"));
        }
    }

    /**
     * Waits (polling every bulkloadpollinterval seconds) until a batch is done, then reads its results.
     */
    void execute(CreateFieldRequest request, ConnectionSettings settings) throws DriverException {
        String path = "job/" + request.batch.jobId + "/batch/" + request.batch.batchId;
        String info = bulk(settings, path, null);
        // Polls while the batch is Queued or InProgress; any other state, a missing one ("")
        // included, ends the loop.
        while (element(info, "state").equals("Queued") || element(info, "state").equals("InProgress")) {
            try {
                // With a poll interval of 5, each wait is 5000 ms; the number of checks has no
                // limit.
                Thread.sleep(settings.getPollInterval() * 1000L);
            } catch (InterruptedException e) {
                throw errors.bulkError("Interrupted while waiting for batch " + request.batch.batchId);
            }
            info = bulk(settings, path, null);
        }
        // Only Completed gives results; any other final state becomes an error carrying the
        // batch's stateMessage.
        if (!element(info, "state").equals("Completed")) {
            throw errors.bulkRequestError(element(info, "state"), element(info, "stateMessage"));
        }
        try {
            BufferedReader reader = new BufferedReader(new StringReader(bulk(settings, path + "/result", null)));
            // A batch result must start with a quote; that first character is consumed here before
            // CsvParser reads the rest.
            if (reader.read() != '"') {
                throw errors.bulkError("Unexpected batch result of " + request.batch.batchId);
            }
            request.result = new CsvParser(errors).parse(reader);
        } catch (IOException e) {
            throw errors.ioError(e);
        }
    }

    /**
     * Wraps the given job elements in a jobInfo document of the Bulk API's namespace, sent as
     * UTF-8 XML.
     */
    private static RequestEntity jobInfo(String content) throws DriverException {
        try {
            return new StringRequestEntity("<?xml version=\"1.0\" encoding=\"UTF-8\"?><jobInfo xmlns=\"http://www.force.com/2009/06/asyncapi/dataload\">"
                + content + "</jobInfo>", "application/xml", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not reached on a standard
            // runtime.
            throw new DriverException(e, "HY000", 10008);
        }
    }

    /**
     * A call of the Bulk API (a GET, or a POST of the body): the text of its
     * answer, or the error it reports.
     */
    private String bulk(ConnectionSettings settings, String path, RequestEntity body) throws DriverException {
        String url = loginResult.getServerUrl();
        // Keeps the scheme and host of the partner server URL, everything before "/services/", and
        // appends "/services/async/", DRIVER_NAME and the path, so path "job" ends in
        // "/services/async/<DRIVER_NAME>/job".
        url = url.substring(0, url.indexOf("/services/")) + "/services/async/" + SforceAdapterFactory.DRIVER_NAME + "/" + path;
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("BULK " + (body == null ? "GET " : "POST ") + path);
        }
        HttpMethod method;
        if (body == null) {
            method = new GetMethod(url);
        } else {
            PostMethod post = new PostMethod(url);
            post.setRequestEntity(body);
            method = post;
        }
        // The Bulk API takes the session id in this HTTP header rather than in a SOAP header.
        method.setRequestHeader("X-SFDC-Session", loginResult.getSessionId());
        // A new HttpClient per call, given the same timeouts and proxy host as the SOAP port.
        HttpClient client = new HttpClient();
        client.getHttpConnectionManager().getParams().setConnectionTimeout(settings.timeoutMillis);
        client.getHttpConnectionManager().getParams().setSoTimeout(settings.timeoutMillis);
        if (settings.getProxyHost().length() != 0) {
            client.getHostConfiguration().setProxy(settings.getProxyHost(), settings.getProxyPort());
        }
        try {
            int status = client.executeMethod(method);
            String text = new String(method.getResponseBody(), "UTF-8");
            // Any status of 300 or above is an error; the answer's exceptionCode and
            // exceptionMessage elements go into the DriverException.
            if (status >= 300) {
                throw errors.bulkRequestError(element(text, "exceptionCode"), element(text, "exceptionMessage"));
            }
            return text;
        } catch (HttpException e) {
            throw errors.httpClientError(e);
        } catch (IOException e) {
            throw errors.ioError(e);
        } finally {
            // Runs whether the call returned or threw, so the connection is always given back.
            method.releaseConnection();
        }
    }

    /**
     * The text of the first element of the name in an XML answer, "" when there is none.
     */
    private static String element(String xml, String name) {
        // Matches only "<name>text</name>" where the text has no '<' and the tag has no
        // attributes; the first match wins.
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        // Decodes three entities, &amp; last, so "&amp;lt;" becomes "&lt;" and not "<".
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "";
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
        // Read from the user info of the last login, so it needs a successful login.
        return loginResult.getUserInfo().getOrganizationName();
    }

    int getApiVersion() {
        // DRIVER_NAME is parsed as a decimal number and truncated, so "45.0" would give 45.
        return (int)Double.parseDouble(SforceAdapterFactory.DRIVER_NAME);
    }

    /**
     * The session timeout, in seconds.
     */
    int getTimeout() {
        // Taken from the user info of the last login, like the name and locale.
        return loginResult.getUserInfo().getSessionSecondsValid();
    }

    Locale getLocale() {
        // Splits a locale such as en_US into language and country; anything after a second
        // underscore is dropped, and a value without one gives a language-only locale.
        String[] parts = loginResult.getUserInfo().getUserLocale().split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
