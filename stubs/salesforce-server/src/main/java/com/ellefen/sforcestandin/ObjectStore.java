/*
 * Stand-in for the data of a Salesforce organization, which cannot be had
 * here: its objects (Account, Contact, Lead, Opportunity and the custom
 * objects made through the Metadata API) held in an in-memory H2 database,
 * SOQL run on them by rewriting each query as SQL (a parent reached through a
 * relationship joined in), and the changes of records with Salesforce's checks
 * and status codes.
 */
package com.ellefen.sforcestandin;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ObjectStore {

	/**
	 * A field: "Name type size flags"; flags n nillable, c createable and updateable, N name field,
	 * k calculated, u unique, x external id.
	 */
	static final class FieldDef {
		final String name;
		final String type;
		final int length;
		final int precision;
		final int scale;
		final boolean nillable;
		final boolean editable;
		final boolean nameField;
		final boolean calculated;
		final boolean unique;
		final boolean externalId;
		final String referenceTo;

		FieldDef(String spec) {
			String[] parts = spec.split(" ");
			name = parts[0];
			String[] type = parts[1].split(":");
			this.type = type[0];
			referenceTo = type.length > 1 ? type[1] : null;
			String[] size = parts[2].split("\\.");
			boolean number = this.type.equals("currency") || this.type.equals("double") || this.type.equals("percent") || this.type.equals("int");
			length = number ? 0 : Integer.parseInt(size[0]);
			precision = number ? Integer.parseInt(size[0]) : 0;
			scale = size.length > 1 ? Integer.parseInt(size[1]) : 0;
			String flags = parts.length > 3 ? parts[3] : "";
			nillable = flags.indexOf('n') >= 0;
			editable = flags.indexOf('c') >= 0;
			nameField = flags.indexOf('N') >= 0;
			calculated = flags.indexOf('k') >= 0;
			unique = flags.indexOf('u') >= 0;
			externalId = flags.indexOf('x') >= 0;
		}

		String sqlType() {
			switch (type) {
			case "boolean":
				return "BOOLEAN DEFAULT FALSE";
			case "int":
				return "INT";
			case "currency":
			case "double":
			case "percent":
				return "DECIMAL(" + precision + "," + scale + ")";
			case "date":
				return "DATE";
			case "datetime":
				return "TIMESTAMP";
			default:
				return "VARCHAR(" + length + ")";
			}
		}

		String relationshipName() {
			// The name without its last two characters, so AccountId gives Account; a custom
			// reference field Foo__c gives Foo_, whereas Salesforce names that relationship
			// Foo__r.
			return referenceTo == null ? null : name.substring(0, name.length() - 2);
		}
	}

	static final class ObjectDef {
		final String name;
		final String keyPrefix;
		final List<FieldDef> fields = new ArrayList<FieldDef>();
		boolean custom;
		int lastId;

		ObjectDef(String name, String keyPrefix) {
			this.name = name;
			this.keyPrefix = keyPrefix;
		}

		FieldDef field(String fieldName) {
			for (FieldDef f : fields) {
				if (f.name.equalsIgnoreCase(fieldName)) {
					return f;
				}
			}
			return null;
		}
	}

	/**
	 * The rows of a query: the object, its selected fields (with the relationship of each, null
	 * for the object's own), the reference field of each relationship used, and the rows not yet
	 * sent: the values of the fields, then the Id of each relationship's parent.
	 */
	static final class Result {
		final ObjectDef object;
		final List<FieldDef> fields;
		final List<String> relationships = new ArrayList<String>();
		final Map<String, FieldDef> links = new LinkedHashMap<String, FieldDef>();
		final List<Object[]> rows = new ArrayList<Object[]>();
		int size;
		int sent;

		Result(ObjectDef object, List<FieldDef> fields) {
			this.object = object;
			this.fields = fields;
		}
	}

	/**
	 * Each standard object carries only these few fields, far fewer than in Salesforce; any other
	 * field name is an unknown field to queries and saves here.
	 */
	private static final String[] ACCOUNT = {
		"Id id 18", "IsDeleted boolean 0", "Name string 255 cN", "Type picklist 40 nc", "Industry picklist 40 nc",
		"BillingCity string 40 nc", "Phone phone 40 nc", "AnnualRevenue currency 18 nc", "NumberOfEmployees int 8 nc",
		"CreatedDate datetime 0", "LastModifiedDate datetime 0", "SystemModstamp datetime 0",
	};

	private static final String[] CONTACT = {
		"Id id 18", "IsDeleted boolean 0", "AccountId reference:Account 18 nc", "LastName string 80 c",
		"FirstName string 40 nc", "Name string 121 Nk", "Email email 80 nc", "Phone phone 40 nc", "Title string 128 nc",
		"CreatedDate datetime 0", "LastModifiedDate datetime 0", "SystemModstamp datetime 0",
	};

	private static final String[] LEAD = {
		"Id id 18", "IsDeleted boolean 0", "FirstName string 40 nc", "LastName string 80 c", "Name string 121 Nk",
		"Company string 255 c", "Status picklist 40 c", "Interests__c multipicklist 4099 nc", "IsConverted boolean 0", "ConvertedAccountId reference:Account 18 n",
		"ConvertedContactId reference:Contact 18 n", "ConvertedOpportunityId reference:Opportunity 18 n",
		"CreatedDate datetime 0", "LastModifiedDate datetime 0", "SystemModstamp datetime 0",
	};

	private static final String[] OPPORTUNITY = {
		"Id id 18", "IsDeleted boolean 0", "AccountId reference:Account 18 nc", "Name string 120 cN", "StageName picklist 40 c",
		"CloseDate date 0 c", "Amount currency 18.2 nc", "CreatedDate datetime 0", "LastModifiedDate datetime 0", "SystemModstamp datetime 0",
	};

	// the fields every custom object has
	private static final String[] CUSTOM = {
		"Id id 18", "IsDeleted boolean 0", "CreatedDate datetime 0", "LastModifiedDate datetime 0", "SystemModstamp datetime 0",
	};

	// name, type, industry, city, phone, revenue, employees
	private static final String[][] ACCOUNTS = {
		{"Edge Communications", "Customer - Direct", "Electronics", "Austin", "(512) 757-6000", "139000000", "1000"},
		{"Burlington Textiles Corp of America", "Customer - Direct", "Apparel", "Burlington", "(336) 222-7000", "350000000", "9000"},
		{"Pyramid Construction Inc.", "Customer - Channel", "Construction", "Paris", "(014) 427-4427", "950000000", "2680"},
		{"Dickenson plc", "Customer - Channel", "Consulting", "Lawrence", "(785) 241-6200", "50000000", "120"},
		{"Grand Hotels & Resorts Ltd", "Customer - Direct", "Hospitality", "Chicago", "(312) 596-1000", "500000000", "5600"},
		{"United Oil & Gas Corp.", "Customer - Direct", "Energy", "New York", "(212) 842-5500", "5600000000", "145000"},
		{"Express Logistics and Transport", "Customer - Channel", "Transportation", "Portland", "(503) 421-7800", "950000000", "12300"},
		{"University of Arizona", "Customer - Direct", "Education", "Tucson", "(520) 773-9050", null, "39000"},
		{"United Oil & Gas, UK", "Customer - Direct", "Energy", "London", "+44 191 4956203", null, "24000"},
		{"United Oil & Gas, Singapore", "Customer - Direct", "Energy", "Singapore", "(650) 450-8810", null, "3000"},
		{"GenePoint", "Customer - Channel", "Biotechnology", "Mountain View", "(650) 867-3450", "30000000", "265"},
		{"sForce", null, null, "San Francisco", "(415) 901-7000", null, null},
	};

	// account, first name, last name, email, title
	private static final String[][] CONTACTS = {
		{"0", "Rose", "Gonzalez", "rose@edge.example", "SVP, Procurement"},
		{"0", "Sean", "Forbes", "sean@edge.example", "CFO"},
		{"1", "Jack", "Rogers", "jrogers@burlington.example", "VP, Facilities"},
		{"2", "Pat", "Stumuller", "pat@pyramid.example", "SVP, Administration and Finance"},
		{"3", "Andy", "Young", "a_young@dickenson.example", "SVP, Operations"},
		{"4", "Tim", "Barr", "barr_tim@grandhotels.example", "SVP, Administration and Finance"},
		{"5", "Arthur", "Song", "asong@uog.example", "CEO"},
		{"6", "Babara", "Levy", "b.levy@expressl&t.example", "SVP, Operations"},
		{"7", "Jane", "Grey", "jane_gray@uoa.example", "Dean of Administration"},
		{"10", "Edna", "Frank", "efrank@genepoint.example", "VP, Technology"},
	};

	// first name, last name, company, status
	private static final String[][] LEADS = {
		{"Sarah", "Loehr", "MedLife, Inc.", "Open - Not Contacted"},
		{"Bertha", "Boxer", "Farmers Coop. of Florida", "Working - Contacted"},
		{"Phyllis", "Cotton", "Abbott Insurance", "Open - Not Contacted"},
	};

	private static final Pattern TOKEN = Pattern.compile("\\s*(?:('(?:[^'\\\\]|\\\\.)*')"
		+ "|(\\d{4}-\\d{2}-\\d{2}(?:T\\d{2}:\\d{2}:\\d{2}(?:\\.\\d+)?(?:Z|[+-]\\d{2}:?\\d{2}))?)"
		+ "|([A-Za-z_][A-Za-z0-9_.]*)|(\\d+(?:\\.\\d+)?)|(!=|<=|>=|<>|[=<>(),*-]))");

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
		"AND", "OR", "NOT", "IN", "LIKE", "NULL", "TRUE", "FALSE", "ASC", "DESC", "NULLS", "FIRST", "LAST"));

	private final Connection db;
	private final Map<String, ObjectDef> objects = new LinkedHashMap<String, ObjectDef>();
	private int customObjects;

	ObjectStore() throws SQLException {
		// SOQL compares and sorts text without regard to case
		db = DriverManager.getConnection("jdbc:h2:mem:;IGNORECASE=TRUE");
		define("Account", "001", ACCOUNT);
		define("Contact", "003", CONTACT);
		define("Lead", "00Q", LEAD);
		define("Opportunity", "006", OPPORTUNITY);
		List<String> accountIds = new ArrayList<String>();
		for (String[] a : ACCOUNTS) {
			accountIds.add(insert("Account", new Object[] {"Name", a[0], "Type", a[1], "Industry", a[2], "BillingCity", a[3],
				"Phone", a[4], "AnnualRevenue", a[5] == null ? null : new BigDecimal(a[5]),
				"NumberOfEmployees", a[6] == null ? null : Integer.valueOf(a[6])}));
		}
		for (String[] c : CONTACTS) {
			insert("Contact", new Object[] {"AccountId", accountIds.get(Integer.parseInt(c[0])), "FirstName", c[1],
				"LastName", c[2], "Email", c[3], "Title", c[4]});
		}
		for (String[] l : LEADS) {
			insert("Lead", new Object[] {"FirstName", l[0], "LastName", l[1], "Company", l[2], "Status", l[3]});
		}
	}

	/**
	 * Adds an object and its table.
	 */
	synchronized ObjectDef define(String name, String keyPrefix, String[] fieldSpecs) throws SQLException {
		ObjectDef object = new ObjectDef(name, keyPrefix);
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(quote(name)).append(" (");
		for (String spec : fieldSpecs) {
			FieldDef f = new FieldDef(spec);
			object.fields.add(f);
			sql.append(object.fields.size() == 1 ? "" : ", ").append(quote(f.name)).append(' ').append(f.sqlType());
			if (f.calculated) {
				// the name of a person: first and last name
				sql.append(" GENERATED ALWAYS AS (TRIM(COALESCE(\"FIRSTNAME\", '') || ' ' || \"LASTNAME\"))");
			}
			if (f.type.equals("id")) {
				sql.append(" PRIMARY KEY");
			}
			if (f.unique) {
				sql.append(" UNIQUE");
			}
		}
		try (Statement st = db.createStatement()) {
			st.execute(sql.append(')').toString());
		}
		objects.put(name.toLowerCase(Locale.ROOT), object);
		return object;
	}

	ObjectDef object(String name) {
		return objects.get(name.toLowerCase(Locale.ROOT));
	}

	List<ObjectDef> objects() {
		return new ArrayList<ObjectDef>(objects.values());
	}

	/**
	 * Adds a row (field name, value, ...); Id, IsDeleted and the dates are set here. Returns the Id.
	 */
	synchronized String insert(String objectName, Object[] values) throws SQLException {
		ObjectDef object = object(objectName);
		// The last three characters are always AAA; in a Salesforce Id they are a checksum of the
		// first fifteen characters.
		String id = String.format("%s%012dAAA", object.keyPrefix, ++object.lastId);
		LocalDateTime now = now();
		StringBuilder names = new StringBuilder("\"ID\", \"ISDELETED\", \"CREATEDDATE\", \"LASTMODIFIEDDATE\", \"SYSTEMMODSTAMP\"");
		StringBuilder marks = new StringBuilder("?, FALSE, ?, ?, ?");
		for (int i = 0; i < values.length; i += 2) {
			names.append(", ").append(quote((String)values[i]));
			marks.append(", ?");
		}
		try (PreparedStatement ps = db.prepareStatement("INSERT INTO " + quote(object.name) + " (" + names + ") VALUES (" + marks + ")")) {
			ps.setString(1, id);
			for (int i = 2; i <= 4; i++) {
				ps.setObject(i, now);
			}
			for (int i = 0; i < values.length; i += 2) {
				ps.setObject(5 + i / 2, values[i + 1]);
			}
			ps.executeUpdate();
		}
		return id;
	}

	/** What became of a record: its Id (and whether it was made), or the status code, message and field of its error. */
	static final class Outcome {
		String id;
		boolean created;
		String status;
		String message;
		String field;
		String[] ids;

		static Outcome error(String status, String message, String field) {
			Outcome o = new Outcome();
			o.status = status;
			o.message = message;
			o.field = field;
			return o;
		}
	}

	/**
	 * Creates a record (id null) or updates one, the values by field name (null to clear).
	 */
	synchronized Outcome save(ObjectDef object, String id, Map<String, String> values) throws SoapFault {
		boolean create = id == null;
		if (!create) {
			Outcome state = find(object, id);
			if (state != null) {
				return state;
			}
		}
		List<Object> pairs = new ArrayList<Object>();
		List<String> missing = new ArrayList<String>();
		for (Map.Entry<String, String> e : values.entrySet()) {
			FieldDef f = field(object, e.getKey());
			if (!f.editable) {
				return Outcome.error("INVALID_FIELD_FOR_INSERT_UPDATE", "Unable to " + (create ? "create" : "update") + " fields: [" + f.name
					+ "]. Please check the security settings of this field and verify that it is read/write for your profile or permission set.", f.name);
			}
			Object value;
			try {
				value = convert(f, e.getValue());
			}
			catch (SoapFault bad) {
				return Outcome.error(bad.exceptionCode, bad.getMessage().substring(bad.exceptionCode.length() + 2), f.name);
			}
			if (value == null && !f.nillable && !f.type.equals("boolean")) {
				missing.add(f.name);
			}
			pairs.add(f.name);
			pairs.add(value);
		}
		for (FieldDef f : object.fields) {
			if (create && f.editable && !f.nillable && !f.type.equals("boolean") && !pairs.contains(f.name)) {
				missing.add(f.name);
			}
		}
		if (!missing.isEmpty()) {
			return Outcome.error("REQUIRED_FIELD_MISSING", "Required fields are missing: " + missing, missing.get(0));
		}
		Outcome o = new Outcome();
		try {
			if (create) {
				o.id = insert(object.name, pairs.toArray());
				o.created = true;
			}
			else {
				StringBuilder sql = new StringBuilder("UPDATE ").append(quote(object.name)).append(" SET \"LASTMODIFIEDDATE\" = ?, \"SYSTEMMODSTAMP\" = ?");
				List<Object> params = new ArrayList<Object>(Arrays.asList(now(), now()));
				for (int i = 0; i < pairs.size(); i += 2) {
					sql.append(", ").append(quote((String)pairs.get(i))).append(" = ?");
					params.add(pairs.get(i + 1));
				}
				params.add(id);
				update(sql.append(" WHERE \"ID\" = ?").toString(), params.toArray());
				o.id = id;
			}
		}
		catch (SQLException e) {
			// The message is the first line of H2's own error text, not Salesforce's wording, and
			// only H2's unique-key violation is told apart as DUPLICATE_VALUE.
			return Outcome.error(e.getErrorCode() == 23505 ? "DUPLICATE_VALUE" : "FIELD_INTEGRITY_EXCEPTION", e.getMessage().split("\n")[0], null);
		}
		return o;
	}

	/**
	 * Moves a record to the recycle bin.
	 */
	synchronized Outcome delete(String id) throws SoapFault {
		ObjectDef object = objectOf(id);
		Outcome o = object == null ? Outcome.error("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id", null) : find(object, id);
		if (o == null) {
			try {
				// Only this record is marked deleted; Salesforce also deletes its dependent
				// records, such as an account's contacts and opportunities.
				update("UPDATE " + quote(object.name) + " SET \"ISDELETED\" = TRUE, \"SYSTEMMODSTAMP\" = ? WHERE \"ID\" = ?", now(), id);
			}
			catch (SQLException e) {
				throw SoapFault.unknown(e.getMessage());
			}
			o = new Outcome();
			o.id = id;
		}
		return o;
	}

	/**
	 * The Ids of the records of an object whose external id field holds the value.
	 */
	synchronized List<String> lookup(ObjectDef object, FieldDef field, String value) throws SoapFault {
		List<String> ids = new ArrayList<String>();
		for (Object[] row : rows("SELECT \"ID\" FROM " + quote(object.name) + " WHERE \"ISDELETED\" = FALSE AND " + quote(field.name) + " = ?",
			convert(field, value))) {
			ids.add((String)row[0]);
		}
		return ids;
	}

	/**
	 * The Ids (and times) of the records changed, or deleted, from start to end.
	 */
	synchronized List<Object[]> changes(ObjectDef object, boolean deleted, LocalDateTime start, LocalDateTime end) throws SoapFault {
		return rows("SELECT \"ID\", \"SYSTEMMODSTAMP\" FROM " + quote(object.name) + " WHERE \"ISDELETED\" = " + deleted
			+ " AND \"SYSTEMMODSTAMP\" >= ? AND \"SYSTEMMODSTAMP\" < ? ORDER BY \"SYSTEMMODSTAMP\"", start, end);
	}

	/**
	 * Converts a lead (the LeadConvert's fields by name): its account, contact and opportunity are
	 * the ones given or new ones. The ids are account, contact, lead and opportunity.
	 */
	synchronized Outcome convertLead(Map<String, String> convert) throws SoapFault {
		ObjectDef lead = object("Lead");
		String leadId = convert.get("leadId");
		Outcome state = leadId == null ? Outcome.error("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id", "leadId") : find(lead, leadId);
		if (state != null) {
			return state;
		}
		Object[] l = rows("SELECT \"FIRSTNAME\", \"LASTNAME\", \"COMPANY\", \"ISCONVERTED\" FROM \"LEAD\" WHERE \"ID\" = ?", leadId).get(0);
		if (Boolean.TRUE.equals(l[3])) {
			return Outcome.error("CANNOT_UPDATE_CONVERTED_LEAD", "This lead was already converted.", null);
		}
		// Any status text is accepted; Salesforce requires one of the lead statuses marked as
		// converted.
		if (convert.get("convertedStatus") == null) {
			return Outcome.error("REQUIRED_FIELD_MISSING", "Required fields are missing: [ConvertedStatus]", "ConvertedStatus");
		}
		String[] ids = {convert.get("accountId"), convert.get("contactId"), leadId, null};
		// Only the company and the first and last names are carried over; Salesforce also maps the
		// lead's other standard fields, such as email and phone, onto the new records.
		String[][] make = {
			{"Account", "Name", (String)l[2]},
			{"Contact", "AccountId", ids[0], "FirstName", (String)l[0], "LastName", (String)l[1]},
			null,
			{"Opportunity", "AccountId", ids[0], "Name", convert.get("opportunityName") == null ? l[2] + "-" : convert.get("opportunityName"),
				"StageName", "Prospecting", "CloseDate", LocalDate.now(ZoneOffset.UTC).plusMonths(1).toString()},
		};
		for (int i = 0; i < make.length; i++) {
			if (make[i] == null || (i == 3 && "true".equals(convert.get("doNotCreateOpportunity")))) {
				continue;
			}
			ObjectDef object = object(make[i][0]);
			if (ids[i] != null) {
				state = find(object, ids[i]);
				if (state != null) {
					return state;
				}
				continue;
			}
			Map<String, String> values = new LinkedHashMap<String, String>();
			for (int v = 1; v < make[i].length; v += 2) {
				values.put(make[i][v], v == 1 && i > 0 ? ids[0] : make[i][v + 1]);
			}
			Outcome made = save(object, null, values);
			if (made.status != null) {
				return made;
			}
			ids[i] = made.id;
		}
		try {
			update("UPDATE \"LEAD\" SET \"ISCONVERTED\" = TRUE, \"STATUS\" = ?, \"CONVERTEDACCOUNTID\" = ?, \"CONVERTEDCONTACTID\" = ?,"
				+ " \"CONVERTEDOPPORTUNITYID\" = ?, \"LASTMODIFIEDDATE\" = ?, \"SYSTEMMODSTAMP\" = ? WHERE \"ID\" = ?",
				convert.get("convertedStatus"), ids[0], ids[1], ids[3], now(), now(), leadId);
		}
		catch (SQLException e) {
			throw SoapFault.unknown(e.getMessage());
		}
		Outcome o = new Outcome();
		o.ids = ids;
		return o;
	}

	/**
	 * Adds a custom object with the fields every custom object has and its name field.
	 */
	synchronized ObjectDef createObject(String name, String nameField) throws SQLException {
		List<String> specs = new ArrayList<String>(Arrays.asList(CUSTOM));
		specs.add(2, nameField);
		ObjectDef object = define(name, String.format("a%02d", customObjects++), specs.toArray(new String[specs.size()]));
		object.custom = true;
		return object;
	}

	synchronized void addField(ObjectDef object, FieldDef f) throws SQLException {
		try (Statement st = db.createStatement()) {
			st.execute("ALTER TABLE " + quote(object.name) + " ADD COLUMN " + quote(f.name) + " " + f.sqlType() + (f.unique ? " UNIQUE" : ""));
		}
		object.fields.add(f);
	}

	synchronized void dropField(ObjectDef object, FieldDef f) throws SQLException {
		try (Statement st = db.createStatement()) {
			st.execute("ALTER TABLE " + quote(object.name) + " DROP COLUMN " + quote(f.name));
		}
		object.fields.remove(f);
	}

	synchronized void dropObject(ObjectDef object) throws SQLException {
		try (Statement st = db.createStatement()) {
			st.execute("DROP TABLE " + quote(object.name));
		}
		objects.remove(object.name.toLowerCase(Locale.ROOT));
	}

	/**
	 * Null for a record that is there; else the error of its Id.
	 */
	private Outcome find(ObjectDef object, String id) throws SoapFault {
		// Only 18-character Ids are accepted, here and in objectOf; Salesforce also takes the
		// 15-character form.
		if (id.length() != 18 || !id.startsWith(object.keyPrefix)) {
			return Outcome.error("MALFORMED_ID", object.name + " ID: id value of incorrect type: " + id, "Id");
		}
		List<Object[]> found = rows("SELECT \"ISDELETED\" FROM " + quote(object.name) + " WHERE \"ID\" = ?", id);
		if (found.isEmpty()) {
			return Outcome.error("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id", null);
		}
		return Boolean.TRUE.equals(found.get(0)[0]) ? Outcome.error("ENTITY_IS_DELETED", "entity is deleted", null) : null;
	}

	ObjectDef objectOf(String id) {
		for (ObjectDef o : objects.values()) {
			if (id.length() == 18 && id.startsWith(o.keyPrefix)) {
				return o;
			}
		}
		return null;
	}

	/**
	 * A field's text as the value of its column; faults carry the status code of a bad value.
	 */
	private Object convert(FieldDef f, String text) throws SoapFault {
		if (text == null) {
			return null;
		}
		try {
			switch (f.type) {
			case "boolean":
				if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
					throw new IllegalArgumentException();
				}
				return Boolean.valueOf(text);
			case "int":
			case "currency":
			case "double":
			case "percent":
				BigDecimal number = new BigDecimal(text);
				if (number.precision() - number.scale() > f.precision - f.scale) {
					throw new SoapFault("NUMBER_OUTSIDE_VALID_RANGE", "", f.name + ": number outside valid range: " + text);
				}
				return number;
			case "date":
				return LocalDate.parse(text.substring(0, 10));
			case "datetime":
				return OffsetDateTime.parse(text).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
			case "reference":
				ObjectDef target = objectOf(text);
				if (target == null || !target.name.equalsIgnoreCase(f.referenceTo) || find(target, text) != null) {
					throw new SoapFault("INVALID_CROSS_REFERENCE_KEY", "", f.name + ": id value of incorrect type: " + text);
				}
				return text;
			// Email, phone, picklist and other text values are checked for length only; Salesforce
			// also rejects a malformed email address with INVALID_EMAIL_ADDRESS.
			default:
				if (text.length() > f.length) {
					throw new SoapFault("STRING_TOO_LONG", "", f.name + ": data value too large: " + text + " (max length=" + f.length + ")");
				}
				return text;
			}
		}
		catch (RuntimeException e) {
			throw new SoapFault("INVALID_TYPE_ON_FIELD_IN_RECORD", "", f.name + ": value not of required type: " + text);
		}
	}

	private List<Object[]> rows(String sql, Object... params) throws SoapFault {
		List<Object[]> rows = new ArrayList<Object[]>();
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					Object[] row = new Object[rs.getMetaData().getColumnCount()];
					for (int c = 0; c < row.length; c++) {
						row[c] = rs.getObject(c + 1);
						row[c] = row[c] instanceof java.sql.Timestamp ? ((java.sql.Timestamp)row[c]).toLocalDateTime() : row[c];
					}
					rows.add(row);
				}
			}
		}
		catch (SQLException e) {
			throw SoapFault.unknown(e.getMessage());
		}
		return rows;
	}

	private void update(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		}
	}

	private static LocalDateTime now() {
		return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MILLIS);
	}

	/**
	 * Runs a SOQL query (with the deleted rows when all is set).
	 */
	synchronized Result query(String soql, boolean all) throws SoapFault {
		List<String> tokens = tokenize(soql);
		int from = tokens.indexOf("FROM");
		if (tokens.isEmpty() || !tokens.get(0).equals("SELECT") || from < 0 || from + 1 >= tokens.size()) {
			throw SoapFault.malformedQuery("unexpected token: '" + (tokens.isEmpty() ? "" : tokens.get(0)) + "'");
		}
		ObjectDef object = object(tokens.get(from + 1));
		if (object == null) {
			throw SoapFault.invalidType(tokens.get(from + 1));
		}

		// Of the aggregates only COUNT() is understood; SOQL's other aggregate functions, GROUP
		// BY, child subqueries, semi-joins and date literals such as TODAY are not translated here
		// and come back as unknown fields.
		boolean count = from == 4 && tokens.get(1).equalsIgnoreCase("COUNT") && tokens.get(2).equals("(") && tokens.get(3).equals(")");
		List<FieldDef> fields = new ArrayList<FieldDef>();
		Result result = new Result(object, fields);
		StringBuilder sql = new StringBuilder(count ? "SELECT COUNT(*)" : "SELECT ");
		for (int i = 1; !count && i < from; i++) {
			sql.append(fields.size() == 0 ? "" : ", ").append(column(object, tokens.get(i), result, true));
			if (++i < from && !tokens.get(i).equals(",")) {
				throw SoapFault.malformedQuery("unexpected token: '" + tokens.get(i) + "'");
			}
		}
		int selected = sql.length();
		sql.append(" FROM ").append(quote(object.name));
		int joined = sql.length();
		sql.append(" WHERE ");
		int i = from + 2;
		if (i < tokens.size() && tokens.get(i).equals("WHERE")) {
			sql.append('(');
			String last = "";
			for (i++; i < tokens.size() && !isClause(tokens, i); i++) {
				String t = translate(object, tokens.get(i), result);
				if (t.equalsIgnoreCase("NULL") && (last.equals("=") || last.equals("!="))) {
					// SOQL compares with null for IS [NOT] NULL
					sql.setLength(sql.length() - last.length());
					sql.append(last.equals("=") ? "IS" : "IS NOT");
				}
				sql.append(' ').append(t);
				last = t;
			}
			sql.append(" ) AND ");
		}
		sql.append(all ? "TRUE" : quote(object.name) + ".\"ISDELETED\" = FALSE");
		for (; i < tokens.size(); i++) {
			String t = tokens.get(i);
			sql.append(' ').append(t.equals("ORDER") || t.equals("BY") || t.equals("LIMIT") || t.equals("OFFSET") ? t : translate(object, t, result));
		}
		// the parent of each relationship joined under the relationship's name, and its Id after the fields
		StringBuilder joins = new StringBuilder();
		StringBuilder ids = new StringBuilder();
		for (Map.Entry<String, FieldDef> link : result.links.entrySet()) {
			joins.append(" LEFT JOIN ").append(quote(link.getValue().referenceTo)).append(' ').append(quote(link.getKey())).append(" ON ")
				.append(quote(object.name)).append('.').append(quote(link.getValue().name)).append(" = ").append(quote(link.getKey())).append(".\"ID\"");
			ids.append(", ").append(quote(link.getKey())).append(".\"ID\"");
		}
		sql.insert(joined, joins).insert(selected, count ? "" : ids);

		try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql.toString())) {
			while (rs.next()) {
				if (count) {
					result.size = rs.getInt(1);
					break;
				}
				Object[] row = new Object[fields.size() + result.links.size()];
				for (int c = 0; c < row.length; c++) {
					row[c] = c < fields.size() && fields.get(c).type.equals("datetime") ? rs.getObject(c + 1, LocalDateTime.class) : rs.getObject(c + 1);
				}
				result.rows.add(row);
			}
		}
		catch (SQLException e) {
			throw SoapFault.malformedQuery(e.getMessage());
		}
		if (!count) {
			result.size = result.rows.size();
		}
		return result;
	}

	private static boolean isClause(List<String> tokens, int i) {
		String t = tokens.get(i);
		return t.equals("LIMIT") || t.equals("OFFSET") || (t.equals("ORDER") && i + 1 < tokens.size() && tokens.get(i + 1).equals("BY"));
	}

	private static FieldDef field(ObjectDef object, String name) throws SoapFault {
		FieldDef f = object.field(name);
		if (f == null) {
			throw SoapFault.invalidField(name, object.name);
		}
		return f;
	}

	/**
	 * A field of a query as SQL: the object's own (Name), or a parent's through a relationship
	 * (Account.Name), whose reference field the result keeps; a selected one is added to the
	 * result's fields.
	 */
	private String column(ObjectDef object, String name, Result result, boolean selected) throws SoapFault {
		int dot = name.indexOf('.');
		String relationship = null;
		ObjectDef owner = object;
		for (FieldDef f : object.fields) {
			if (dot > 0 && name.substring(0, dot).equalsIgnoreCase(f.relationshipName())) {
				relationship = f.relationshipName();
				owner = object(f.referenceTo);
				result.links.put(relationship, f);
			}
		}
		if (dot > 0 && relationship == null) {
			throw SoapFault.invalidField(name, object.name);
		}
		FieldDef field = field(owner, name.substring(dot + 1));
		if (selected) {
			result.fields.add(field);
			result.relationships.add(relationship);
		}
		return quote(relationship == null ? object.name : relationship) + "." + quote(field.name);
	}

	/**
	 * A token of a condition or order as SQL: field names quoted, literals in SQL's form.
	 */
	private String translate(ObjectDef object, String token, Result result) throws SoapFault {
		char c = token.charAt(0);
		if (c == '\'') {
			// Each backslash escape keeps just the character after it, so \n gives n rather than
			// SOQL's newline, and \% gives a plain % that LIKE then treats as a wildcard.
			return "'" + token.substring(1, token.length() - 1).replaceAll("\\\\(.)", "$1").replace("'", "''") + "'";
		}
		if (Character.isDigit(c) && token.length() >= 10 && token.charAt(4) == '-') {
			if (token.length() == 10) {
				return "DATE '" + LocalDate.parse(token) + "'";
			}
			return "TIMESTAMP '" + OffsetDateTime.parse(token).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime() + "'";
		}
		if (Character.isLetter(c) || c == '_') {
			if (KEYWORDS.contains(token.toUpperCase(Locale.ROOT))) {
				return token;
			}
			return column(object, token, result, false);
		}
		return token.equals("<>") ? "!=" : token;
	}

	private static List<String> tokenize(String soql) throws SoapFault {
		List<String> tokens = new ArrayList<String>();
		Matcher m = TOKEN.matcher(soql);
		int at = 0;
		while (at < soql.length() && m.find(at) && m.start() == at) {
			String t = m.group().trim();
			if (m.group(3) != null && Arrays.asList("SELECT", "FROM", "WHERE", "ORDER", "BY", "LIMIT", "OFFSET").contains(t.toUpperCase(Locale.ROOT))) {
				t = t.toUpperCase(Locale.ROOT);
			}
			tokens.add(t);
			at = m.end();
		}
		if (soql.substring(at).trim().length() > 0) {
			throw SoapFault.malformedQuery("unexpected token: '" + soql.substring(at).trim() + "'");
		}
		return tokens;
	}

	private static String quote(String name) {
		return '"' + name.toUpperCase(Locale.ROOT) + '"';
	}
}
