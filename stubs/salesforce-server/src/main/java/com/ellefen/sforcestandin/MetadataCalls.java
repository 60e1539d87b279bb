/*
 * Stand-in for Salesforce's Metadata API (/services/Soap/m/39.0), for the
 * components the driver changes: describeMetadata, listMetadata and
 * readMetadata of profiles, createMetadata and deleteMetadata of custom
 * objects and custom fields (made real tables and columns of the ObjectStore,
 * which the partner API then describes), updateMetadata of the field
 * permissions of profiles. The organization has no namespace and two
 * profiles: Admin (ModifyAllData, ViewAllData) and Standard.
 */
package com.ellefen.sforcestandin;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

final class MetadataCalls {

	static final String NS = "http://soap.sforce.com/2006/04/metadata";

	private final SalesforceStandIn server;
	/** Profile name: its field permissions (field: editable). */
	private final Map<String, Map<String, Boolean>> profiles = new LinkedHashMap<String, Map<String, Boolean>>();

	MetadataCalls(SalesforceStandIn server) {
		this.server = server;
		profiles.put("Admin", new LinkedHashMap<String, Boolean>());
		profiles.put("Standard", new LinkedHashMap<String, Boolean>());
	}

	synchronized String call(Element request, Element header) throws Exception {
		server.checkSession(header);
		StringBuilder sb = new StringBuilder();
		String type = SalesforceStandIn.text(request, "type");
		switch (request.getLocalName()) {
		case "describeMetadata":
			// Only the namespace is answered, with none of the metadata types that Salesforce
			// lists in this result.
			return "<result><organizationNamespace></organizationNamespace></result>";
		case "listMetadata":
			for (Element query : SalesforceStandIn.children(request, "queries")) {
				// Only Profile queries give results, each with just its full name; Salesforce
				// lists every metadata type and also gives ids, file names and dates.
				if ("Profile".equals(SalesforceStandIn.text(query, "type"))) {
					for (String name : profiles.keySet()) {
						sb.append("<result><fullName>").append(name).append("</fullName></result>");
					}
				}
			}
			return sb.toString();
		case "readMetadata":
			sb.append("<result>");
			for (Element name : SalesforceStandIn.children(request, "fullNames")) {
				Map<String, Boolean> fields = profiles.get(name.getTextContent());
				if ("Profile".equals(type) && fields != null) {
					sb.append("<records xsi:type=\"Profile\"><fullName>").append(name.getTextContent()).append("</fullName>");
					for (Map.Entry<String, Boolean> f : fields.entrySet()) {
						sb.append("<fieldPermissions><editable>").append(f.getValue()).append("</editable><field>").append(f.getKey())
							.append("</field><readable>true</readable></fieldPermissions>");
					}
					for (String permission : new String[] {"ModifyAllData", "ViewAllData"}) {
						sb.append("<userPermissions><enabled>").append(name.getTextContent().equals("Admin"))
							.append("</enabled><name>").append(permission).append("</name></userPermissions>");
					}
					sb.append("</records>");
				}
			}
			return sb.append("</result>").toString();
		case "createMetadata":
		case "updateMetadata":
			// Here createMetadata of a Profile changes its field permissions, and updateMetadata
			// of a CustomObject or CustomField fails as a duplicate because save only creates
			// those; Salesforce updates them.
			for (Element m : SalesforceStandIn.children(request, "metadata")) {
				String kind = m.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
				String fullName = SalesforceStandIn.text(m, "fullName");
				result(sb, fullName, save(kind.substring(kind.indexOf(':') + 1), fullName, m));
			}
			return sb.toString();
		case "deleteMetadata":
			for (Element name : SalesforceStandIn.children(request, "fullNames")) {
				result(sb, name.getTextContent(), delete(type, name.getTextContent()));
			}
			return sb.toString();
		default:
			throw SoapFault.unknown("Operation not supported by the stand-in: " + request.getLocalName());
		}
	}

	private static void result(StringBuilder sb, String fullName, String[] error) {
		sb.append("<result>");
		if (error != null) {
			sb.append("<errors><message>").append(SalesforceStandIn.escape(error[1])).append("</message><statusCode>").append(error[0])
				.append("</statusCode></errors>");
		}
		sb.append("<fullName>").append(fullName).append("</fullName><success>").append(error == null).append("</success></result>");
	}

	/**
	 * Creates a custom object or field, or updates the field permissions of a profile; the status
	 * code and message of the error, if any.
	 */
	private String[] save(String kind, String fullName, Element m) throws SQLException {
		ObjectStore store = server.store;
		int dot = fullName.indexOf('.');
		ObjectStore.ObjectDef object = store.object(dot < 0 ? fullName : fullName.substring(0, dot));
		if (kind.equals("Profile")) {
			Map<String, Boolean> fields = profiles.get(fullName);
			if (fields == null) {
				return new String[] {"INVALID_CROSS_REFERENCE_KEY", "no Profile named " + fullName + " found"};
			}
			for (Element p : SalesforceStandIn.children(m, "fieldPermissions")) {
				String field = SalesforceStandIn.text(p, "field");
				int at = field.indexOf('.');
				ObjectStore.ObjectDef owner = at < 0 ? null : store.object(field.substring(0, at));
				if (owner == null || owner.field(field.substring(at + 1)) == null) {
					return new String[] {"INVALID_CROSS_REFERENCE_KEY", "In field: field - no CustomField named " + field + " found"};
				}
				fields.put(owner.name + "." + owner.field(field.substring(at + 1)).name, Boolean.valueOf(SalesforceStandIn.text(p, "editable")));
			}
			return null;
		}
		String name = dot < 0 ? fullName : fullName.substring(dot + 1);
		if (!name.toLowerCase(Locale.ROOT).endsWith("__c")) {
			return new String[] {"FIELD_INTEGRITY_EXCEPTION", "The name of a custom " + kind + " ends in __c: " + fullName};
		}
		if (kind.equals("CustomObject")) {
			if (object != null) {
				return new String[] {"DUPLICATE_DEVELOPER_NAME", "There is already an object named " + fullName};
			}
			Element nameField = SalesforceStandIn.child(m, "nameField");
			boolean auto = nameField != null && "AutoNumber".equals(SalesforceStandIn.text(nameField, "type"));
			store.createObject(fullName.substring(0, fullName.length() - 3) + "__c", auto ? "Name string 30 nN" : "Name string 80 ncN");
			return null;
		}
		if (object == null || dot < 0) {
			return new String[] {"INVALID_CROSS_REFERENCE_KEY", "no CustomObject named " + fullName.substring(0, Math.max(dot, 0)) + " found"};
		}
		if (object.field(name) != null) {
			return new String[] {"DUPLICATE_DEVELOPER_NAME", "There is already a field named " + name + " on " + object.name};
		}
		String type = SalesforceStandIn.text(m, "type");
		String length = SalesforceStandIn.text(m, "length");
		String precision = SalesforceStandIn.text(m, "precision");
		String scale = SalesforceStandIn.text(m, "scale");
		String reference = SalesforceStandIn.text(m, "referenceTo");
		String size = length == null ? "18" : length;
		String spec;
		// Only these field types are made; Salesforce's other types, such as Date, DateTime,
		// Email, Phone and Picklist, get FIELD_INTEGRITY_EXCEPTION here.
		switch (type == null ? "" : type) {
		case "Text":
			spec = "string";
			break;
		case "EncryptedText":
			spec = "encryptedstring";
			break;
		case "LongTextArea":
		case "Html":
			spec = "textarea";
			break;
		case "Checkbox":
			spec = "boolean";
			size = "0";
			break;
		case "Number":
		case "Currency":
		case "Percent":
			spec = type.equals("Number") ? "double" : type.toLowerCase(Locale.ROOT);
			size = precision + "." + (scale == null ? "0" : scale);
			break;
		case "AutoNumber":
			spec = "string";
			size = "30";
			break;
		case "Lookup":
		case "MasterDetail":
			if (reference == null || store.object(reference) == null) {
				return new String[] {"INVALID_CROSS_REFERENCE_KEY", "no CustomObject named " + reference + " found"};
			}
			spec = "reference:" + store.object(reference).name;
			size = "18";
			break;
		default:
			return new String[] {"FIELD_INTEGRITY_EXCEPTION", "Field type not supported: " + type};
		}
		boolean required = "true".equals(SalesforceStandIn.text(m, "required")) || type.equals("MasterDetail");
		String flags = (required ? "" : "n") + (type.equals("AutoNumber") ? "" : "c") + ("true".equals(SalesforceStandIn.text(m, "unique")) ? "u" : "")
			+ ("true".equals(SalesforceStandIn.text(m, "externalId")) ? "x" : "");
		store.addField(object, new ObjectStore.FieldDef(name.substring(0, name.length() - 3) + "__c " + spec + " " + size + " " + flags));
		return null;
	}

	private String[] delete(String kind, String fullName) throws SQLException {
		ObjectStore store = server.store;
		int dot = fullName.indexOf('.');
		ObjectStore.ObjectDef object = store.object(dot < 0 ? fullName : fullName.substring(0, dot));
		ObjectStore.FieldDef field = object == null || dot < 0 ? null : object.field(fullName.substring(dot + 1));
		// The table or column is dropped at once, with its data; Salesforce keeps deleted custom
		// objects and fields restorable for a time.
		if (kind.equals("CustomObject") && object != null && object.custom) {
			store.dropObject(object);
			return null;
		}
		if (kind.equals("CustomField") && field != null && field.name.toLowerCase(Locale.ROOT).endsWith("__c")) {
			store.dropField(object, field);
			return null;
		}
		return new String[] {"INVALID_CROSS_REFERENCE_KEY", "no " + kind + " named " + fullName + " found"};
	}
}
