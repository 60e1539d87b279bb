/*
 * Stand-in for Salesforce, which cannot be had here: over HTTP on the loopback
 * address, on the objects of an ObjectStore (SOQL run on H2),
 * - the partner SOAP API (/services/Soap/u/39.0): login, describeGlobal,
 *   describeSObjects, query, queryAll, queryMore, retrieve, getServerTimestamp,
 *   create, update, upsert, delete, convertLead, getUpdated, getDeleted; the
 *   operations it does not model answer with an empty result (the org has none
 *   of those things), session or not; a GET gives the partner WSDL, made by CXF
 *   from the client's Soap interface when that is on the class path;
 * - the Metadata API (/services/Soap/m/39.0, see MetadataCalls);
 * - the Bulk API (/services/async/39.0, see BulkJobs).
 *
 *   java -cp 'lib/*' com.ellefen.sforcestandin.SalesforceStandIn [--port N] [--user NAME:PASSWORD]
 *
 * The port is 8080 unless --port or the system property sforce.standin.port
 * says otherwise (0 picks a free one). The one login it lets in is
 * admin@example.com with password secret, unless --user names another.
 * A query sends as many rows at once as the client's QueryOptions batchSize
 * asks (500 by default), the rest through queryMore.
 */
package com.ellefen.sforcestandin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.service.model.EndpointInfo;
import org.apache.cxf.service.model.ServiceInfo;
import org.apache.cxf.wsdl11.ServiceWSDLBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class SalesforceStandIn {

	static final String API_VERSION = "39.0";
	static final String ORG_ID = "00D000000000001AAA";
	static final String USER_ID = "005000000000001AAA";

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String PARTNER_NS = "urn:partner.soap.sforce.com";

	/** An operation of a SOAP API: the content of its response element. */
	interface Call {
		String run(Element request, Element header) throws Exception;
	}

	/** The partner operations modeled here; the others answer empty. */
	private static final List<String> MODELED = List.of("describeGlobal", "describeSObjects", "query", "queryAll", "queryMore", "retrieve",
		"getServerTimestamp", "create", "update", "upsert", "delete", "convertLead", "getUpdated", "getDeleted");

	final ObjectStore store;
	private final HttpServer server;
	private final String user;
	private final String password;
	/**
	 * Sessions made by login stay in this map until the server stops and are never removed, so a
	 * session ID here is accepted for as long as the server runs; Salesforce ends a session after
	 * its timeout, even though login reports sessionSecondsValid 7200.
	 */
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, ObjectStore.Result> cursors = new HashMap<String, ObjectStore.Result>();
	private final List<String> calls = new ArrayList<String>();

	private SalesforceStandIn(int port, String user, String password) throws IOException, SQLException {
		this.user = user;
		this.password = password;
		store = new ObjectStore();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/services/Soap/u/", exchange -> soap(exchange, PARTNER_NS, this::call));
		server.createContext("/services/Soap/m/", exchange -> soap(exchange, MetadataCalls.NS, new MetadataCalls(this)::call));
		server.createContext("/services/async/", new BulkJobs(this)::handle);
		server.start();
	}

	/**
	 * Starts a server with the options of the command line.
	 */
	public static SalesforceStandIn start(String... args) throws IOException, SQLException {
		int port = Integer.getInteger("sforce.standin.port", 8080);
		String login = "admin@example.com:secret";
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--port":
				port = Integer.parseInt(args[++i]);
				break;
			case "--user":
				login = args[++i];
				break;
			default:
				throw new IllegalArgumentException("Unknown option " + args[i]);
			}
		}
		int colon = login.indexOf(':');
		return new SalesforceStandIn(port, login.substring(0, colon), login.substring(colon + 1));
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/**
	 * The operations served so far, in order (Bulk API requests as "job", "batch" ...).
	 */
	public List<String> calls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	void log(String call) {
		synchronized (calls) {
			calls.add(call);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		SalesforceStandIn s = start(args);
		System.out.println("Salesforce stand-in on localhost:" + s.port() + " (login " + s.user + ")");
	}

	/**
	 * The user of a session, or null when it is not one of the sessions made by login.
	 */
	String user(String session) {
		synchronized (sessions) {
			return session == null ? null : sessions.get(session);
		}
	}

	void checkSession(Element header) throws SoapFault {
		if (user(text(child(header, "SessionHeader"), "sessionId")) == null) {
			throw SoapFault.invalidSession();
		}
	}

	private void soap(HttpExchange exchange, String namespace, Call call) throws IOException {
		String response;
		int status = 200;
		if (exchange.getRequestMethod().equals("GET")) {
			send(exchange, namespace.equals(PARTNER_NS) ? wsdl() : null, "text/xml");
			return;
		}
		try {
			Document doc = parse(body(exchange));
			Element body = child(doc.getDocumentElement(), "Body");
			Element request = firstElement(body);
			Element header = child(doc.getDocumentElement(), "Header");
			log(request.getLocalName());
			response = "<" + request.getLocalName() + "Response>" + call.run(request, header) + "</" + request.getLocalName() + "Response>";
		}
		catch (SoapFault f) {
			status = 500;
			response = "<soapenv:Fault xmlns:sf=\"urn:fault.partner.soap.sforce.com\"><faultcode>sf:" + f.exceptionCode
				+ "</faultcode><faultstring>" + escape(f.getMessage()) + "</faultstring><detail><sf:" + f.detail
				+ " xsi:type=\"sf:" + f.detail + "\"><sf:exceptionCode>" + f.exceptionCode + "</sf:exceptionCode><sf:exceptionMessage>"
				+ escape(f.getMessage().substring(f.exceptionCode.length() + 2)) + "</sf:exceptionMessage></sf:" + f.detail + "></detail></soapenv:Fault>";
		}
		catch (Exception e) {
			status = 500;
			// A request that fails for any reason other than a SoapFault, such as a body that is
			// not XML, gets a bare soapenv:Client fault with no detail element and the Java
			// exception text as faultstring; Salesforce's faults carry an sf exception code.
			response = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soapenv:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS
			+ "\" xmlns=\"" + namespace + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:sf=\"urn:sobject.partner.soap.sforce.com\"><soapenv:Body>" + response + "</soapenv:Body></soapenv:Envelope>")
			.getBytes(StandardCharsets.UTF_8);
		send(exchange, status, bytes, "text/xml");
	}

	static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void send(HttpExchange exchange, String text, String type) throws IOException {
		send(exchange, text == null ? 404 : 200, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8), type);
	}

	/**
	 * The partner WSDL with this server's address, as CXF makes it from the Soap interface; null
	 * when the interface is not on the class path.
	 */
	private String wsdl() {
		try {
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setServiceClass(Class.forName("com.sforce.soap.partner.Soap"));
			factory.setServiceName(new javax.xml.namespace.QName(PARTNER_NS, "SforceService"));
			factory.setEndpointName(new javax.xml.namespace.QName(PARTNER_NS, "Soap"));
			Client client = ClientProxy.getClient(factory.create());
			ServiceInfo info = client.getEndpoint().getService().getServiceInfos().get(0);
			for (EndpointInfo endpoint : info.getEndpoints()) {
				endpoint.setAddress("http://localhost:" + port() + "/services/Soap/u/" + API_VERSION);
			}
			Definition wsdl = new ServiceWSDLBuilder(client.getBus(), info).build();
			// each header in a message of its own, as in Salesforce's WSDL: the body part stays alone, the operations wrapped
			for (Object binding : wsdl.getAllBindings().values()) {
				for (Object op : ((Binding)binding).getBindingOperations()) {
					BindingOperation operation = (BindingOperation)op;
					List<Object> headers = new ArrayList<Object>(operation.getBindingInput().getExtensibilityElements());
					headers.addAll(operation.getBindingOutput().getExtensibilityElements());
					for (Object element : headers) {
						if (element instanceof SOAPHeader) {
							SOAPHeader header = (SOAPHeader)element;
							Part part = wsdl.getMessage(header.getMessage()).removePart(header.getPart());
							javax.xml.namespace.QName name = new javax.xml.namespace.QName(PARTNER_NS, "Header_" + header.getPart());
							if (wsdl.getMessage(name) == null) {
								Message message = wsdl.createMessage();
								message.setQName(name);
								message.addPart(part);
								message.setUndefined(false);
								wsdl.addMessage(message);
							}
							header.setMessage(name);
						}
					}
				}
			}
			java.io.StringWriter out = new java.io.StringWriter();
			WSDLFactory.newInstance().newWSDLWriter().writeWSDL(wsdl, out);
			return out.toString();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Runs an operation; returns the content of its response element.
	 */
	private String call(Element request, Element header) throws Exception {
		String op = request.getLocalName();
		if (op.equals("login")) {
			return login(text(request, "username"), text(request, "password"));
		}
		if (!MODELED.contains(op)) {
			return "";
		}
		checkSession(header);
		StringBuilder sb = new StringBuilder();
		switch (op) {
		case "describeGlobal":
			sb.append("<result><encoding>UTF-8</encoding><maxBatchSize>200</maxBatchSize>");
			for (ObjectStore.ObjectDef o : store.objects()) {
				// Every object is reported as createable, deletable, queryable and updateable, and
				// its label is its API name; Salesforce reports these flags for each object
				// separately and gives each object its own label.
				sb.append("<sobjects><createable>true</createable><custom>").append(o.custom).append("</custom><deletable>true</deletable><keyPrefix>")
					.append(o.keyPrefix).append("</keyPrefix><label>").append(o.name).append("</label><name>").append(o.name)
					.append("</name><queryable>true</queryable><updateable>true</updateable></sobjects>");
			}
			return sb.append("</result>").toString();
		case "describeSObjects":
			for (Element e : children(request, "sObjectTypes")) {
				describe(sb, e.getTextContent().trim());
			}
			return sb.toString();
		case "query":
		case "queryAll":
			return queryResult(store.query(text(request, "queryString"), op.equals("queryAll")), batchSize(header));
		case "queryMore":
			ObjectStore.Result result;
			synchronized (cursors) {
				result = cursors.get(text(request, "queryLocator"));
			}
			if (result == null) {
				throw SoapFault.invalidLocator();
			}
			return queryResult(result, batchSize(header));
		case "retrieve":
			return retrieve(text(request, "fieldList"), text(request, "sObjectType"), children(request, "ids"));
		case "getServerTimestamp":
			return "<result><timestamp>" + Instant.now() + "</timestamp></result>";
		case "create":
		case "update":
		case "upsert":
			String key = text(request, "externalIDFieldName");
			for (Element o : children(request, "sObjects")) {
				Map<String, String> values = new java.util.LinkedHashMap<String, String>();
				String type = null;
				String id = null;
				for (Node n = o.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!(n instanceof Element)) {
						continue;
					}
					String name = n.getLocalName();
					boolean nil = "true".equals(((Element)n).getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
					String value = nil ? null : n.getTextContent();
					if (name.equals("type")) {
						type = value;
					}
					else if (name.equals("Id")) {
						id = value;
					}
					else {
						values.put(name.equals("fieldsToNull") ? value : name, name.equals("fieldsToNull") ? null : value);
					}
				}
				outcome(sb, save(op, type, id, key, values), op.equals("upsert"));
			}
			return sb.toString();
		case "delete":
			for (Element id : children(request, "ids")) {
				outcome(sb, store.delete(id.getTextContent().trim()), false);
			}
			return sb.toString();
		case "convertLead":
			for (Element lc : children(request, "leadConverts")) {
				Map<String, String> values = new HashMap<String, String>();
				for (String name : new String[] {"accountId", "contactId", "convertedStatus", "doNotCreateOpportunity", "leadId", "opportunityName"}) {
					values.put(name, text(lc, name));
				}
				ObjectStore.Outcome o = store.convertLead(values);
				sb.append("<result>");
				String[] names = {"accountId", "contactId", "leadId", "opportunityId"};
				for (int i = 0; i < names.length; i++) {
					String value = o.ids == null ? null : o.ids[i];
					sb.append(value == null ? "<" + names[i] + " xsi:nil=\"true\"/>" : "<" + names[i] + ">" + value + "</" + names[i] + ">");
				}
				errors(sb, o);
				sb.append("<success>").append(o.ids != null).append("</success></result>");
			}
			return sb.toString();
		case "getUpdated":
		case "getDeleted":
			ObjectStore.ObjectDef object = store.object(text(request, "sObjectType"));
			if (object == null) {
				throw SoapFault.invalidType(text(request, "sObjectType"));
			}
			boolean deleted = op.equals("getDeleted");
			LocalDateTime[] range = new LocalDateTime[2];
			String[] names = {"startDate", "endDate"};
			for (int i = 0; i < 2; i++) {
				range[i] = DatatypeFactory.newInstance().newXMLGregorianCalendar(text(request, names[i])).toGregorianCalendar().toZonedDateTime()
					.withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
			}
			sb.append("<result>");
			for (Object[] row : store.changes(object, deleted, range[0], range[1])) {
				sb.append(deleted ? "<deletedRecords><deletedDate>" + ((LocalDateTime)row[1]).atOffset(ZoneOffset.UTC).toInstant()
					+ "</deletedDate><id>" + row[0] + "</id></deletedRecords>" : "<ids>" + row[0] + "</ids>");
			}
			// earliestDateAvailable repeats the request's startDate and latestDateCovered repeats
			// its endDate; Salesforce reports how far back deleted records actually go and may
			// cover less than the range that was asked for.
			return sb.append(deleted ? "<earliestDateAvailable>" + range[0].atOffset(ZoneOffset.UTC).toInstant() + "</earliestDateAvailable>" : "")
				.append("<latestDateCovered>").append(range[1].atOffset(ZoneOffset.UTC).toInstant()).append("</latestDateCovered></result>").toString();
		default:
			throw SoapFault.unknown("Operation not supported by the stand-in: " + op);
		}
	}

	/**
	 * Creates, updates or upserts (on the external id field key) a record of the type.
	 */
	ObjectStore.Outcome save(String op, String type, String id, String key, Map<String, String> values) throws SoapFault {
		ObjectStore.ObjectDef object = store.object(type == null ? "" : type);
		if (object == null) {
			throw SoapFault.invalidType(type);
		}
		if (op.equals("upsert")) {
			ObjectStore.FieldDef field = object.field(key);
			if (field == null || !(field.externalId || field.type.equals("id"))) {
				throw SoapFault.invalidField(key, object.name);
			}
			List<String> ids = field.type.equals("id") ? (id == null ? List.of() : List.of(id)) : store.lookup(object, field, values.get(field.name));
			if (ids.size() > 1) {
				return ObjectStore.Outcome.error("DUPLICATE_VALUE", "Duplicate external id specified: " + values.get(field.name), field.name);
			}
			id = ids.isEmpty() ? null : ids.get(0);
		}
		else if (op.equals("create") == (id != null)) {
			return ObjectStore.Outcome.error(id == null ? "MALFORMED_ID" : "INVALID_FIELD_FOR_INSERT_UPDATE",
				id == null ? "Id not specified in an update call" : "cannot specify Id in an insert call", "Id");
		}
		return store.save(object, id, values);
	}

	private static void outcome(StringBuilder sb, ObjectStore.Outcome o, boolean upsert) {
		sb.append("<result>");
		if (upsert) {
			sb.append("<created>").append(o.created).append("</created>");
		}
		errors(sb, o);
		sb.append(o.id == null ? "<id xsi:nil=\"true\"/>" : "<id>" + o.id + "</id>").append("<success>").append(o.status == null).append("</success></result>");
	}

	private static void errors(StringBuilder sb, ObjectStore.Outcome o) {
		if (o.status != null) {
			sb.append("<errors>").append(o.field == null ? "" : "<fields>" + o.field + "</fields>").append("<message>").append(escape(o.message))
				.append("</message><statusCode>").append(o.status).append("</statusCode></errors>");
		}
	}

	private String login(String name, String pwd) throws SoapFault {
		if (!user.equals(name) || !password.equals(pwd)) {
			throw SoapFault.invalidLogin();
		}
		String session = ORG_ID.substring(0, 15) + "!" + UUID.randomUUID().toString().replace("-", "");
		synchronized (sessions) {
			sessions.put(session, name);
		}
		String url = "http://localhost:" + port() + "/services/Soap/";
		return "<result><metadataServerUrl>" + url + "m/" + API_VERSION + "/" + ORG_ID.substring(0, 15)
			+ "</metadataServerUrl><passwordExpired>false</passwordExpired><sandbox>false</sandbox><serverUrl>" + url + "u/"
			+ API_VERSION + "/" + ORG_ID.substring(0, 15) + "</serverUrl><sessionId>" + session + "</sessionId><userId>" + USER_ID
			+ "</userId><userInfo><organizationId>" + ORG_ID + "</organizationId><organizationName>Stand-in Org</organizationName>"
			+ "<sessionSecondsValid>7200</sessionSecondsValid><userFullName>Admin User</userFullName><userId>" + USER_ID
			+ "</userId><userLocale>en_US</userLocale><userName>" + escape(name) + "</userName></userInfo></result>";
	}

	private void describe(StringBuilder sb, String name) throws SoapFault {
		ObjectStore.ObjectDef o = store.object(name);
		if (o == null) {
			throw SoapFault.invalidType(name);
		}
		sb.append("<result><createable>true</createable><custom>").append(o.custom).append("</custom><deletable>true</deletable>");
		for (ObjectStore.FieldDef f : o.fields) {
			boolean id = f.type.equals("id");
			// Every field is reported as filterable and sortable, and a field's label comes only
			// from its name: the Id field becomes the object name plus " ID", and other names are
			// split at each lowercase-to-uppercase change, so AnnualRevenue becomes "Annual
			// Revenue"; Salesforce reports its own flags and labels for each field.
			sb.append("<fields><calculated>").append(f.calculated).append("</calculated><createable>").append(f.editable)
				.append("</createable><custom>").append(f.name.toLowerCase().endsWith("__c")).append("</custom><digits>")
				.append(f.type.equals("int") ? f.precision : 0).append("</digits><externalId>").append(f.externalId)
				.append("</externalId><filterable>true</filterable><label>")
				.append(id ? o.name + " ID" : f.name.replaceAll("([a-z])([A-Z])", "$1 $2")).append("</label><length>").append(f.length)
				.append("</length><name>").append(f.name).append("</name><nameField>").append(f.nameField)
				.append("</nameField><nillable>").append(f.nillable).append("</nillable><precision>")
				.append(f.type.equals("int") ? 0 : f.precision).append("</precision>");
			if (f.referenceTo != null) {
				sb.append("<referenceTo>").append(f.referenceTo).append("</referenceTo><relationshipName>")
					.append(f.relationshipName()).append("</relationshipName>");
			}
			sb.append("<scale>").append(f.scale).append("</scale><sortable>true</sortable><type>").append(f.type)
				.append("</type><unique>").append(f.unique).append("</unique><updateable>").append(f.editable).append("</updateable></fields>");
		}
		sb.append("<keyPrefix>").append(o.keyPrefix).append("</keyPrefix><label>").append(o.name).append("</label><name>")
			.append(o.name).append("</name><queryable>true</queryable><retrieveable>true</retrieveable><updateable>true</updateable></result>");
	}

	private String queryResult(ObjectStore.Result result, int batchSize) {
		StringBuilder sb = new StringBuilder("<result>");
		int end = Math.min(result.rows.size(), result.sent + batchSize);
		boolean done = end == result.rows.size();
		String locator = null;
		synchronized (cursors) {
			cursors.values().remove(result);
			if (!done) {
				locator = "01g" + UUID.randomUUID().toString().replace("-", "").substring(0, 15) + "-" + end;
				cursors.put(locator, result);
			}
		}
		sb.append("<done>").append(done).append("</done>");
		sb.append(locator == null ? "<queryLocator xsi:nil=\"true\"/>" : "<queryLocator>" + locator + "</queryLocator>");
		for (int r = result.sent; r < end; r++) {
			record(sb, "records", result, result.rows.get(r), 0);
		}
		result.sent = end;
		return sb.append("<size>").append(result.size).append("</size></result>").toString();
	}

	private String retrieve(String fieldList, String objectName, Iterable<Element> ids) throws SoapFault {
		StringBuilder soql = new StringBuilder("SELECT Id, ").append(fieldList).append(" FROM ").append(objectName).append(" WHERE Id IN (");
		StringBuilder sb = new StringBuilder();
		int n = 0;
		for (Element id : ids) {
			soql.append(n++ == 0 ? "'" : ", '").append(id.getTextContent().trim().replace("\\", "\\\\").replace("'", "\\'")).append('\'');
		}
		ObjectStore.Result result = store.query(soql.append(')').toString(), false);
		for (Element id : ids) {
			Object[] found = null;
			for (Object[] row : result.rows) {
				if (row[0].equals(id.getTextContent().trim())) {
					found = row;
				}
			}
			if (found == null) {
				sb.append("<result xsi:nil=\"true\"/>");
			}
			else {
				record(sb, "result", result, found, 1);
			}
		}
		return sb.toString();
	}

	/**
	 * A record: its type, its Id, and the fields from the first given on; those of a parent in
	 * the parent's record, named by the relationship (nil when there is no parent).
	 */
	private static void record(StringBuilder sb, String element, ObjectStore.Result result, Object[] row, int first) {
		List<ObjectStore.FieldDef> fields = result.fields;
		sb.append('<').append(element).append(" xsi:type=\"sf:sObject\"><sf:type>").append(result.object.name).append("</sf:type>");
		Object id = null;
		for (int c = 0; c < fields.size(); c++) {
			if (fields.get(c).name.equals("Id") && result.relationships.get(c) == null) {
				id = row[c];
			}
		}
		value(sb, "Id", id);
		List<String> links = new ArrayList<String>(result.links.keySet());
		for (int c = first; c < fields.size(); c++) {
			String link = result.relationships.get(c);
			if (link == null) {
				value(sb, fields.get(c).name, row[c]);
			}
			else if (result.relationships.indexOf(link) == c && row[fields.size() + links.indexOf(link)] == null) {
				sb.append("<sf:").append(link).append(" xsi:nil=\"true\"/>");
			}
			else if (result.relationships.indexOf(link) == c) {
				sb.append("<sf:").append(link).append(" xsi:type=\"sf:sObject\"><sf:type>").append(result.links.get(link).referenceTo).append("</sf:type>");
				value(sb, "Id", row[fields.size() + links.indexOf(link)]);
				for (int p = c; p < fields.size(); p++) {
					if (link.equals(result.relationships.get(p)) && !fields.get(p).name.equals("Id")) {
						value(sb, fields.get(p).name, row[p]);
					}
				}
				sb.append("</sf:").append(link).append('>');
			}
		}
		sb.append("</").append(element).append('>');
	}

	private static void value(StringBuilder sb, String name, Object value) {
		if (value == null) {
			sb.append("<sf:").append(name).append(" xsi:nil=\"true\"/>");
			return;
		}
		String text;
		if (value instanceof LocalDateTime) {
			text = ((LocalDateTime)value).atOffset(ZoneOffset.UTC).toInstant().toString();
		}
		else if (value instanceof BigDecimal) {
			text = ((BigDecimal)value).toPlainString();
		}
		else {
			text = escape(value.toString());
		}
		sb.append("<sf:").append(name).append('>').append(text).append("</sf:").append(name).append('>');
	}

	private static int batchSize(Element header) {
		String size = text(child(header, "QueryOptions"), "batchSize");
		// Any size from 1 to 2000 is used as given, so a batchSize of 50 sends 50 rows at a time;
		// Salesforce's minimum batch size is 200 and it treats the value only as a suggestion.
		return size == null ? 500 : Math.max(1, Math.min(2000, Integer.parseInt(size)));
	}

	/**
	 * The body of a request, unzipped when it was sent gzipped.
	 */
	static byte[] body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			in = new GZIPInputStream(in);
		}
		return in.readAllBytes();
	}

	static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	/**
	 * The request of a SOAP body; a body with none (a call of null arguments) is refused.
	 */
	private static Element firstElement(Element parent) throws SoapFault {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element)n;
			}
		}
		throw SoapFault.unknown("No operation in the request body");
	}

	static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		if (parent != null) {
			NodeList nodes = parent.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i) instanceof Element && name.equals(nodes.item(i).getLocalName())) {
					list.add((Element)nodes.item(i));
				}
			}
		}
		return list;
	}

	static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
