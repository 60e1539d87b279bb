package com.ellefen.jdbc.sforce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ellefen.sforcestandin.SalesforceStandIn;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The Salesforce driver against the stand-in: login (S2), the mapped tables
 * and their types (S3) and queries turned into SOQL (S4).
 */
class SForceDriverTest {

	/**
	 * Static, so every test shares the same directory; each base name passed to connect resolves
	 * to a different SchemaMap path inside it.
	 */
	@TempDir
	static Path maps;

	static SalesforceStandIn server;

	@BeforeAll
	static void start() throws Exception {
		server = SalesforceStandIn.start("--port", "0", "--user", "scott@example.com:tiger");
	}

	@AfterAll
	static void stop() {
		// Runs once after every test in the class has finished with the shared server.
		server.stop();
	}

	/**
	 * The options text is appended straight after the SchemaMap path, so it must be empty or begin
	 * with a semicolon, as in ";wsfetchsize=5".
	 */
	static Connection connect(String base, String options, String password) throws SQLException {
		return DriverManager.getConnection("jdbc:datadirect:sforce://localhost:" + server.port() + ";SchemaMap=" + maps.resolve(base)
			+ options, "scott@example.com", password);
	}

	/**
	 * Reads to the end of the result set, so the cursor is spent afterwards. An empty result gives
	 * an empty list, and a SQL NULL becomes a null element because getString returns null.
	 */
	static List<String> column(ResultSet rs, String name) throws SQLException {
		List<String> values = new ArrayList<String>();
		while (rs.next()) {
			values.add(rs.getString(name));
		}
		return values;
	}

	/** Each row, its values joined by spaces. */
	static List<String> rows(ResultSet rs) throws SQLException {
		List<String> rows = new ArrayList<String>();
		while (rs.next()) {
			StringBuilder row = new StringBuilder();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				// JDBC columns are 1-based, and only the first value gets no leading space.
				// Appending a null String writes "null", so a contact with no account reads "Solo
				// null null".
				row.append(i == 1 ? "" : " ").append(rs.getString(i));
			}
			rows.add(row.toString());
		}
		return rows;
	}

	@Test
	void wrongPasswordIsRefused() {
		SQLException e = assertThrows(SQLException.class, () -> connect("db", "", "lion"));
		assertEquals("28000", e.getSQLState());
		assertEquals("INVALID_LOGIN: Invalid username, password, security token; or user locked out.", e.getMessage());
	}

	@Test
	void tablesAndColumnsAreTheMappedObjectsAndFields() throws SQLException {
		try (Connection c = connect("db", "", "tiger")) {
			DatabaseMetaData md = c.getMetaData();
			// Table names come back upper-cased under the schema SFORCE, and the default mapping
			// names the id and name fields ROWID and SYS_NAME; the options test shows them as ID
			// and NAME once mapsystemcolumnnames=0.
			assertEquals(List.of("ACCOUNT", "CONTACT", "LEAD", "OPPORTUNITY"), column(md.getTables(null, "SFORCE", "%", null), "TABLE_NAME"));
			assertEquals("[ROWID, SYS_NAME, TYPE, INDUSTRY, BILLINGCITY, PHONE, ANNUALREVENUE, NUMBEROFEMPLOYEES]",
				column(md.getColumns(null, null, "ACCOUNT", null), "COLUMN_NAME").toString());
			// The backslash escapes the underscore, which is a one-character wildcard in metadata
			// patterns, so only names that really start with SYS_ match; only the first match is
			// checked.
			ResultSet rs = md.getColumns(null, "SFORCE", "CONTACT", "SYS\\_%");
			rs.next();
			assertEquals("Name", rs.getString("REMARKS"));
			assertEquals("YES", rs.getString("IS_GENERATEDCOLUMN"));
			assertEquals(java.sql.Types.VARCHAR, rs.getInt("DATA_TYPE"));
			assertEquals(121, rs.getInt("COLUMN_SIZE"));
		}
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"auditcolumns=all;mapsystemcolumnnames=1|ROWID, SYS_ISDELETED, SYS_NAME, TYPE|SYS_CREATEDDATE, SYS_LASTMODIFIEDDATE, SYS_SYSTEMMODSTAMP",
		"mapsystemcolumnnames=0|ID, NAME, TYPE|ANNUALREVENUE, NUMBEROFEMPLOYEES",
		"uppercaseidentifiers=false|ROWID, SYS_NAME, Type|AnnualRevenue, NumberOfEmployees",
	})
	void mappingOptionsNameTheColumns(String config, String first, String last) throws SQLException {
		// config.hashCode() gives each option set its own SchemaMap path, and the options go
		// inside the parentheses of ConfigOptions.
		try (Connection c = connect("map" + config.hashCode(), ";ConfigOptions=(" + config + ")", "tiger")) {
			// The pattern % lists the columns of every table in one list. first must open the
			// list, and last must sit inside it with a column on each side.
			String columns = column(c.getMetaData().getColumns(null, null, "%", null), "COLUMN_NAME").toString();
			assertEquals(true, columns.startsWith("[" + first + ", "), columns);
			assertEquals(true, columns.contains(", " + last + ", "), columns);
		}
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"numberfieldmapping=emulateinteger|INTEGER(6,0) DOUBLE(6,2) DOUBLE(5,2) DOUBLE(18,2) VARCHAR(4000,0)|Integer",
		"numberfieldmapping=alwaysdouble|DOUBLE(6,0) DOUBLE(6,2) DOUBLE(5,2) DOUBLE(18,2) VARCHAR(4000,0)|Double",
		"numberfieldmapping=alwaysdecimal|DECIMAL(6,0) DECIMAL(6,2) DOUBLE(5,2) DOUBLE(18,2) VARCHAR(4000,0)|BigDecimal",
		"currencydescribetype=decimal|INTEGER(6,0) DOUBLE(6,2) DOUBLE(5,2) DECIMAL(18,2) VARCHAR(4000,0)|Integer",
		"percentdescribetype=decimal|INTEGER(6,0) DOUBLE(6,2) DECIMAL(5,2) DOUBLE(18,2) VARCHAR(4000,0)|Integer",
		"multiselectpicklistlength=300|INTEGER(6,0) DOUBLE(6,2) DOUBLE(5,2) DOUBLE(18,2) VARCHAR(300,0)|Integer",
	})
	void mappingOptionsTypeTheColumns(String config, String expected, String wholeClass) throws SQLException {
		try (Connection c = connect("types" + config.hashCode(), ";ConfigOptions=(" + config + ")", "tiger"); Statement s = c.createStatement()) {
			// The table is created through the driver so that its three number-like columns have a
			// known precision and scale; OPPORTUNITY.AMOUNT and LEAD.INTERESTS come from the
			// existing mapped objects.
			s.executeUpdate("create table gauge (whole number(6,0), part number(6,2), pct percent(5,2))");
			try {
				List<String> types = new ArrayList<String>();
				for (String column : new String[] {"GAUGE.WHOLE", "GAUGE.PART", "GAUGE.PCT", "OPPORTUNITY.AMOUNT", "LEAD.INTERESTS"}) {
					// Each entry is split into table and column, then printed as
					// TYPE_NAME(COLUMN_SIZE,DECIMAL_DIGITS), for example INTEGER(6,0) for WHOLE
					// under emulateinteger.
					ResultSet rs = c.getMetaData().getColumns(null, null, column.split("\\.")[0], column.split("\\.")[1]);
					rs.next();
					types.add(rs.getString("TYPE_NAME") + "(" + rs.getInt("COLUMN_SIZE") + "," + rs.getInt("DECIMAL_DIGITS") + ")");
				}
				assertEquals(expected, String.join(" ", types));
				s.executeUpdate("insert into gauge (whole) values (42)");
				ResultSet rs = s.executeQuery("select whole from gauge");
				rs.next();
				// The class that getObject returns shows which numberfieldmapping is in effect.
				// getBigDecimal with trailing zeros stripped reads 42 for any of the classes, so a
				// Double 42.0 still prints as 42.
				assertEquals(wholeClass + " 42", rs.getObject(1).getClass().getSimpleName() + " " + rs.getBigDecimal(1).stripTrailingZeros().toPlainString());
			}
			finally {
				// Dropped in finally so that a failed assertion does not leave gauge behind for
				// the next parameter row, which creates it again.
				s.executeUpdate("drop table gauge");
			}
		}
	}

	@Test
	void queryWithWhereAndOrderComesPageByPage() throws SQLException {
		// 5 rows a page: the 11 accounts with a head count take three pages
		try (Connection c = connect("db", ";wsfetchsize=5", "tiger"); Statement s = c.createStatement()) {
			// Descending name order puts University of Arizona first and Burlington Textiles last,
			// and that holds only if the pages are joined back in order.
			List<String> names = column(s.executeQuery("select rowid, sys_name from account where numberofemployees is not null order by sys_name desc"), "SYS_NAME");
			assertEquals(11, names.size());
			assertEquals("University of Arizona", names.get(0));
			assertEquals("Burlington Textiles Corp of America", names.get(10));
			// top 3 is applied after the filter and the ordering, so the result is the first three
			// matching contacts by last name.
			ResultSet rs = s.executeQuery("select top 3 * from contact where sys_name like '%a%' order by lastname");
			assertEquals(List.of("Barr", "Forbes", "Frank"), column(rs, "LASTNAME"));

			// a join with the parent a reference column points to: the parent's fields through its relationship
			s.executeUpdate("insert into contact (lastname) values ('Solo')");
			// Solo has no account, so this inner join leaves it out. The left outer join below
			// keeps it, with nulls for the account columns.
			List<String> inner = rows(s.executeQuery("select c.lastname, a.sys_name from contact c join account a on c.accountid = a.rowid order by c.lastname"));
			assertEquals(10, inner.size());
			assertEquals("Song United Oil & Gas Corp.", inner.get(7));
			// The same join written with a comma and a where condition, with the reference column
			// on the right of the equals sign, must give the same rows.
			assertEquals(inner, rows(s.executeQuery("select lastname, a.sys_name from contact c, account a where a.rowid = c.accountid order by lastname")));
			assertEquals(List.of("University of Arizona Grey", "United Oil & Gas Corp. Song"),
				rows(s.executeQuery("select top 2 a.sys_name, c.lastname from contact c, account a where c.accountid = a.rowid and a.sys_name like 'Uni%' order by a.sys_name desc")));
			assertEquals(List.of("Solo null null", "Song United Oil & Gas Corp. 145000"), rows(s.executeQuery("select c.lastname, a.sys_name, a.numberofemployees"
				+ " from contact c left outer join account a on c.accountid = a.rowid where c.lastname in ('Solo', 'Song') order by c.lastname")));
			// select * over the join returns the columns of both tables side by side.
			assertEquals(16, s.executeQuery("select * from contact c join account a on c.accountid = a.rowid").getMetaData().getColumnCount());
			// Removed so that the inserted contact does not change the row counts seen by other
			// tests on the same shared server.
			s.executeUpdate("delete from contact where lastname = 'Solo'");
		}
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"numberofemployees >= 9000 and not type = 'Customer - Channel'|Burlington Textiles Corp of America, United Oil & Gas Corp., United Oil & Gas, UK, University of Arizona",
		"39000 > numberofemployees and annualrevenue > 500000000|Express Logistics and Transport, Pyramid Construction Inc.",
		"industry = 'Energy' or type is null|sForce, United Oil & Gas Corp., United Oil & Gas, Singapore, United Oil & Gas, UK",
		"rowid in ('001000000000004AAA', '001000000000099AAA', '001000000000011AAA')|Dickenson plc, GenePoint",
		"rowid in ('001000000000004AAA', '001000000000011AAA') and billingcity <> 'Lawrence'|GenePoint",
		"sys_name in ('Dickenson plc', 'GenePoint')|Dickenson plc, GenePoint",
	})
	void whereClausesBecomeSoqlConditions(String where, String expected) throws SQLException {
		try (Connection c = connect("db", "", "tiger"); Statement s = c.createStatement()) {
			// The where text is spliced into the SQL as it stands. The query has no order by, so
			// the names are sorted case-insensitively before joining, which puts sForce before
			// United.
			List<String> names = column(s.executeQuery("select sys_name from account where " + where), "SYS_NAME");
			names.sort(String.CASE_INSENSITIVE_ORDER);
			assertEquals(expected, String.join(", ", names));
		}
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"select sys_name from campaign|42S02|Table not found: campaign",
		"select revenue from account|42S22|Column not found: revenue",
		"update account set phone = null|0A000|Feature not supported",
		"select sys_name from account where sys_name = rowid|0A000|Feature not supported",
		"select a.sys_name from account a join contact c on c.accountid = a.rowid|0A000|Feature not supported",
		"select c.lastname from contact c join account a on c.lastname = a.sys_name|0A000|Feature not supported",
	})
	void unknownNamesAndStatementsAreRefused(String sql, String state, String message) throws SQLException {
		try (Connection c = connect("db", "", "tiger"); Statement s = c.createStatement()) {
			// The update is also run through executeQuery. A join is accepted only from the
			// child's reference column to the parent's rowid with the child in the from clause, so
			// joining from account to contact, or on name columns, is refused.
			SQLException e = assertThrows(SQLException.class, () -> s.executeQuery(sql));
			assertEquals(state, e.getSQLState());
			assertEquals(message, e.getMessage());
		}
	}
}
