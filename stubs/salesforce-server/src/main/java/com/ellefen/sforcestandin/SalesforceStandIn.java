/*
 * Stand-in for Salesforce, which cannot be had here: the partner SOAP API
 * (login, describeGlobal, describeSObjects, query, queryAll, queryMore,
 * retrieve, getServerTimestamp) over HTTP on the loopback address, on the
 * objects of an ObjectStore (SOQL run on H2).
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

import javax.xml.parsers.DocumentBuilderFactory;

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

	final ObjectStore store;
	private final HttpServer server;
	private final String user;
	private final String password;
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, ObjectStore.Result> cursors = new HashMap<String, ObjectStore.Result>();

	private SalesforceStandIn(int port, String user, String password) throws IOException, SQLException {
		this.user = user;
		this.password = password;
		store = new ObjectStore();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/services/Soap/u/", this::handle);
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

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		SalesforceStandIn s = start(args);
		System.out.println("Salesforce stand-in on localhost:" + s.port() + " (login " + s.user + ")");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String response;
		int status = 200;
		try {
			InputStream in = exchange.getRequestBody();
			if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
				in = new GZIPInputStream(in);
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(in.readAllBytes()));
			Element body = child(doc.getDocumentElement(), "Body");
			Element request = firstElement(body);
			Element header = child(doc.getDocumentElement(), "Header");
			response = "<" + request.getLocalName() + "Response>" + call(request, header) + "</" + request.getLocalName() + "Response>";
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
			response = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soapenv:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS
			+ "\" xmlns=\"urn:partner.soap.sforce.com\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:sf=\"urn:sobject.partner.soap.sforce.com\"><soapenv:Body>" + response + "</soapenv:Body></soapenv:Envelope>")
			.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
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
		String session = text(child(header, "SessionHeader"), "sessionId");
		synchronized (sessions) {
			if (session == null || !sessions.containsKey(session)) {
				throw SoapFault.invalidSession();
			}
		}
		StringBuilder sb = new StringBuilder();
		switch (op) {
		case "describeGlobal":
			sb.append("<result><encoding>UTF-8</encoding><maxBatchSize>200</maxBatchSize>");
			for (ObjectStore.ObjectDef o : store.objects()) {
				sb.append("<sobjects><createable>true</createable><custom>false</custom><deletable>true</deletable><keyPrefix>")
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
		default:
			throw SoapFault.unknown("Operation not supported by the stand-in: " + op);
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
		sb.append("<result><createable>true</createable><custom>false</custom><deletable>true</deletable>");
		for (ObjectStore.FieldDef f : o.fields) {
			boolean id = f.type.equals("id");
			sb.append("<fields><calculated>").append(f.calculated).append("</calculated><createable>").append(f.editable)
				.append("</createable><custom>false</custom><digits>").append(f.type.equals("int") ? f.precision : 0)
				.append("</digits><externalId>false</externalId><filterable>true</filterable><label>")
				.append(id ? o.name + " ID" : f.name.replaceAll("([a-z])([A-Z])", "$1 $2")).append("</label><length>").append(f.length)
				.append("</length><name>").append(f.name).append("</name><nameField>").append(f.nameField)
				.append("</nameField><nillable>").append(f.nillable).append("</nillable><precision>")
				.append(f.type.equals("int") ? 0 : f.precision).append("</precision>");
			if (f.referenceTo != null) {
				sb.append("<referenceTo>").append(f.referenceTo).append("</referenceTo><relationshipName>")
					.append(f.relationshipName()).append("</relationshipName>");
			}
			sb.append("<scale>").append(f.scale).append("</scale><sortable>true</sortable><type>").append(f.type)
				.append("</type><unique>false</unique><updateable>").append(f.editable).append("</updateable></fields>");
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
			record(sb, "records", result.object, result.fields, result.rows.get(r), 0);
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
				record(sb, "result", result.object, result.fields, found, 1);
			}
		}
		return sb.toString();
	}

	/**
	 * A record: its type, its Id, and the fields from the first given on.
	 */
	private static void record(StringBuilder sb, String element, ObjectStore.ObjectDef object, List<ObjectStore.FieldDef> fields, Object[] row, int first) {
		sb.append('<').append(element).append(" xsi:type=\"sf:sObject\"><sf:type>").append(object.name).append("</sf:type>");
		Object id = null;
		for (int c = 0; c < fields.size(); c++) {
			if (fields.get(c).name.equals("Id")) {
				id = row[c];
			}
		}
		value(sb, "Id", id);
		for (int c = first; c < fields.size(); c++) {
			value(sb, fields.get(c).name, row[c]);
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
		return size == null ? 500 : Math.max(1, Math.min(2000, Integer.parseInt(size)));
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element)n;
			}
		}
		throw new IllegalArgumentException("empty " + parent.getLocalName());
	}

	private static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static List<Element> children(Element parent, String name) {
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

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
