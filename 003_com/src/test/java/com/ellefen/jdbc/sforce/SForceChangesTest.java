/*
 * Checks the driver's data changes, DDL, bulk loads and test procedures against a
 * SalesforceStandIn server, with a new server started before each test and stopped after it. Each
 * test opens connections through connect, runs SQL on a Statement, and asserts on the results, the
 * SQLState and message of failures, and the ordered history of server calls that calls() filters
 * by name. Because that history grows over a whole test, a later check sees the calls of every
 * earlier statement too, so the order of statements inside a test matters.
 */
package com.ellefen.jdbc.sforce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ellefen.sforcestandin.SalesforceStandIn;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The Salesforce driver's changes against the stand-in: DML and upserts (S5),
 * DDL through the Metadata API (S6), bulk loads (S7) and the test procedures (S8).
 */
class SForceChangesTest {

	/**
	 * JUnit gives each test a new empty directory, and connect puts the SchemaMap under it, so
	 * schema map files made by one test do not reach the next.
	 */
	@TempDir
	Path maps;

	SalesforceStandIn server;

	@BeforeEach
	void start() throws Exception {
		// The port is given as 0 and read back through server.port() in connect, so no test
		// depends on a fixed port.
		server = SalesforceStandIn.start("--port", "0");
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/**
	 * options is appended as is after the SchemaMap value, so it must be empty or start with ';',
	 * as in ";enabletestprocs=1".
	 */
	Connection connect(String options) throws SQLException {
		return DriverManager.getConnection("jdbc:datadirect:sforce://localhost:" + server.port() + ";SchemaMap=" + maps.resolve("db") + options,
			"admin@example.com", "secret");
	}

	/**
	 * Runs the query and returns the values of its first column, looked up by that column's name.
	 */
	static List<String> column(Statement s, String sql) throws SQLException {
		ResultSet rs = s.executeQuery(sql);
		return SForceDriverTest.column(rs, rs.getMetaData().getColumnName(1));
	}

	/** The calls made to the stand-in that are one of the names. */
	List<String> calls(String... names) {
		// Keeps the order and repeats of the server's history and drops every other name: for
		// example, a history of create, query, upsert, upsert filtered by "upsert" gives [upsert,
		// upsert].
		return server.calls().stream().filter(List.of(names)::contains).collect(Collectors.toList());
	}

	@Test
	void insertUpdateAndDeleteBecomeCreateUpdateAndDelete() throws SQLException {
		try (Connection c = connect(""); Statement s = c.createStatement()) {
			assertEquals(2, s.executeUpdate("insert into contact (lastname, firstname, accountid) values ('Lee', 'Ann', '001000000000002AAA'), ('Lee', 'Bo', null)"));
			assertEquals(2, s.executeUpdate("update contact set title = 'CTO', email = null where lastname = 'Lee'"));
			assertEquals(List.of("CTO", "CTO"), column(s, "select title from contact where lastname = 'Lee'"));
			// execute returns false when the statement yields an update count, which
			// getUpdateCount then reads.
			assertFalse(s.execute("delete from contact where sys_name = 'Bo Lee'"));
			assertEquals(1, s.getUpdateCount());
			assertEquals(List.of("Ann Lee"), column(s, "select sys_name from contact where lastname = 'Lee'"));
			// Exactly one create is expected for the two-row insert, so a statement makes one call
			// however many rows it has.
			assertEquals(List.of("create", "update", "delete"), calls("create", "update", "delete"));
			// an upsert on the external id column listed, else on ROWID
			s.executeUpdate("create table gad (code text(10) ext_id, color text(20))");
			assertEquals(2, s.executeUpdate("upsert into gad (code, color) values ('a1', 'red'), ('a2', 'blue')"));
			// 'a1' already exists and 'a3' does not, so one row is updated and one created, and
			// the count is still 2.
			assertEquals(2, s.executeUpdate("upsert into gad (code, color) values ('a1', 'green'), ('a3', 'black')"));
			String a2 = column(s, "select rowid from gad where code = 'a2'").get(0);
			assertEquals(1, s.executeUpdate("upsert into gad (rowid, color) values ('" + a2 + "', 'white')"));
			assertEquals(List.of("a1 green", "a2 white", "a3 black"), SForceDriverTest.rows(s.executeQuery("select code, color from gad order by code")));
			// With neither the external id column nor ROWID in the column list, the statement
			// fails before reaching the server: the next line still expects only three upsert
			// calls.
			assertEquals("Missing key: GAD", assertThrows(SQLException.class, () -> s.executeUpdate("upsert into gad (color) values ('x')")).getMessage());
			assertEquals(List.of("upsert", "upsert", "upsert"), calls("upsert"));
		}
	}

	/**
	 * Each row holds the statement, its expected SQLState, its message, a query that finds the
	 * statement's rows, and how many of them must be stored. The delimiter is '|' because the SQL
	 * itself has commas.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"insert into contact (lastname) values ('A'), (null), ('B')|HY000|Row 2: Required fields are missing: [LastName]|select rowid from contact where lastname in ('A', 'B')|2",
		"insert into account (sys_name, numberofemployees) values ('C', 123456789)|22003|Row 1: NumberOfEmployees: number outside valid range: 123456789|select rowid from account where sys_name = 'C'|0",
		"update contact set title = 'x', accountid = '001000000000099AAA' where lastname like 'G%'|HY000|Row 1: AccountId: id value of incorrect type: 001000000000099AAA|select rowid from contact where title = 'x'|0",
	})
	void rowErrorsAreReportedWithTheirRows(String sql, String state, String message, String check, int found) throws SQLException {
		try (Connection c = connect(""); Statement s = c.createStatement()) {
			SQLException e = assertThrows(SQLException.class, () -> s.executeUpdate(sql));
			assertEquals(state, e.getSQLState());
			assertEquals(message, e.getMessage());
			// In the first row 2 is expected: rows 1 and 3 are kept although row 2 fails, while
			// the other two statements store nothing.
			assertEquals(found, column(s, check).size());
		}
	}

	@Test
	void tablesAndColumnsAreMadeAndDroppedThroughTheMetadataApi() throws SQLException {
		try (Connection c = connect(""); Statement s = c.createStatement()) {
			s.executeUpdate("create table Gadget (Color TEXT(20) REQUIRED, Weight NUMBER(8,2), Active CHECKBOX)");
			s.executeUpdate("insert into gadget (sys_name, color, weight, active) values ('g1', 'red', 1.5, true)");
			s.executeUpdate("alter table gadget add column size integer");
			SQLException e = assertThrows(SQLException.class, () -> s.executeUpdate("alter table gadget add c frobnicate"));
			// An unknown type name is expected to give SQLState 0A000 and the name in upper case.
			assertEquals("0A000 Data type not supported: FROBNICATE", e.getSQLState() + " " + e.getMessage());
			assertEquals(1, s.executeUpdate("update gadget set size = 3 where color = 'red'"));
			ResultSet rs = s.executeQuery("select * from gadget");
			rs.next();
			// ROWID and SYS_NAME come first, then the declared columns in order, and the added
			// column last.
			assertEquals("[ROWID, SYS_NAME, COLOR, WEIGHT, ACTIVE, SIZE]", SForceDriverTest.column(c.getMetaData().getColumns(null, null, "GADGET", null), "COLUMN_NAME").toString());
			assertEquals("g1 red 1.5 true 3", rs.getString(2) + " " + rs.getString(3) + " " + rs.getDouble(4) + " " + rs.getBoolean(5) + " " + rs.getInt(6));
			s.executeUpdate("alter table gadget drop size");
			assertEquals(List.of("ROWID", "SYS_NAME", "COLOR", "WEIGHT", "ACTIVE"), SForceDriverTest.column(c.getMetaData().getColumns(null, null, "GADGET", null), "COLUMN_NAME"));
			s.executeUpdate("drop table gadget");
			assertEquals(List.of("ACCOUNT", "CONTACT", "LEAD", "OPPORTUNITY"), SForceDriverTest.column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME"));
			// The whole list is compared, so an extra, missing or reordered metadata call fails
			// the test.
			assertEquals(List.of("createMetadata", "createMetadata", "updateMetadata", "createMetadata", "updateMetadata", "deleteMetadata", "deleteMetadata"),
				calls("createMetadata", "updateMetadata", "deleteMetadata"));
			e = assertThrows(SQLException.class, () -> s.executeUpdate("drop table account"));
			// Dropping a built-in table is refused, and the server's message reaches the
			// SQLException unchanged.
			assertEquals("INVALID_CROSS_REFERENCE_KEY: no CustomObject named Account found", e.getMessage());
		}
	}

	@Test
	void referenceColumnsBecomeLookupAndMasterDetailFieldsOfTheirTable() throws SQLException {
		try (Connection c = connect(""); Statement s = c.createStatement()) {
			s.executeUpdate("create table vsorder (qty number(6,0), acct reference lookup account, parent reference masterdetail account)");
			// a master-detail field is required, a lookup field not
			assertEquals(List.of("0", "1", "1", "1", "0"), SForceDriverTest.column(c.getMetaData().getColumns(null, null, "VSORDER", null), "NULLABLE"));
			s.executeUpdate("insert into vsorder (qty, acct, parent) values (2, '001000000000001AAA', '001000000000002AAA')");
			assertEquals(List.of("001000000000001AAA"), column(s, "select acct from vsorder where parent = '001000000000002AAA'"));
			SQLException e = assertThrows(SQLException.class, () -> s.executeUpdate("insert into vsorder (qty, acct, parent) values (3, '001000000000099AAA', '001000000000002AAA')"));
			// The message names the field acct__c rather than the SQL column ACCT.
			assertEquals("Row 1: acct__c: id value of incorrect type: 001000000000099AAA", e.getMessage());
			// CASCADE drops the custom tables that refer to the table first
			s.executeUpdate("create table det (qty number(6,2), up reference masterdetail vsorder)");
			s.executeUpdate("drop table vsorder cascade");
			assertEquals(List.of("ACCOUNT", "CONTACT", "LEAD", "OPPORTUNITY"), SForceDriverTest.column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME"));
			// Two deletes: one for DET, which refers to VSORDER, and one for VSORDER itself.
			assertEquals(List.of("deleteMetadata", "deleteMetadata"), calls("deleteMetadata"));
		}
	}

	@Test
	void anInsertOverTheBulkThresholdGoesThroughTheBulkApi() throws SQLException {
		try (Connection c = connect(";enablebulkload=true;bulkloadthreshold=3;bulkloadbatchsize=2"); Statement s = c.createStatement()) {
			// Three rows equal the threshold of 3, so this insert still uses a single create, the
			// first entry checked below.
			assertEquals(3, s.executeUpdate("insert into lead (lastname, company, status) values ('L1', 'C', 'Open'), ('L2', 'C', 'Open'), ('L3', 'C', 'Open')"));
			SQLException e = assertThrows(SQLException.class, () -> s.executeUpdate(
				"insert into lead (lastname, company, status) values ('L4', 'C', 'Open'), ('L5', 'C', 'Open'), ('L6', null, 'Open'), ('L7', 'C', 'Open')"));
			// Four rows exceed the threshold and, with a batch size of 2, go as two batches of
			// two; the row error is still reported by its row number.
			assertEquals("Row 3: Required fields are missing: [Company]", e.getMessage());
			assertEquals(List.of("L1", "L2", "L3", "L4", "L5", "L7"), column(s, "select lastname from lead where company = 'C' order by lastname"));
			assertEquals(List.of("create", "createJob", "createBatch", "createBatch", "closeJob"), calls("create", "createJob", "createBatch", "closeJob"));
			// an upsert job on its key
			String l1 = column(s, "select rowid from lead where lastname = 'L1'").get(0);
			// The count of 4 is one update of L1 by its ROWID plus three new rows whose ROWID is
			// null.
			assertEquals(4, s.executeUpdate("upsert into lead (rowid, lastname, company, status) values ('" + l1 + "', 'L1', 'E', 'Open'),"
				+ " (null, 'U1', 'E', 'Open'), (null, 'U2', 'E', 'Open'), (null, 'U3', 'E', 'Open')"));
			assertEquals(List.of("L1", "U1", "U2", "U3"), column(s, "select lastname from lead where company = 'E' order by lastname"));
			// The third and fourth entries belong to the second job, the upsert; the first two are
			// those of the insert job.
			assertEquals(List.of("createJob", "closeJob"), calls("createJob", "closeJob").subList(2, 4));
		}
		try (Connection c = connect(";enablebulkload=true;bulkloadthreshold=3;bulkloadbatchsize=2;bulkloadasync=1"); Statement s = c.createStatement()) {
			// the results of the batches are not waited for: the row the job refuses is not reported
			assertEquals(4, s.executeUpdate("insert into lead (lastname, company, status) values ('A1', 'D', 'Open'), ('A2', 'D', 'Open'), ('A3', null, 'Open'), ('A4', 'D', 'Open')"));
			assertEquals(List.of("A1", "A2", "A4"), column(s, "select lastname from lead where company = 'D' order by lastname"));
		}
	}

	@Test
	void theTestProceduresRunWhenEnabled() throws SQLException {
		try (Connection c = connect(";enabletestprocs=1"); Statement s = c.createStatement()) {
			// CONTACT is expected to hold 10 rows when the test starts.
			assertEquals(List.of("10"), column(s, "{call GETROWCOUNT('CONTACT')}"));
			assertEquals("Table not found", assertThrows(SQLException.class, () -> s.executeQuery("{call GETROWCOUNT('NOSUCH')}")).getMessage());
			ResultSet rs = s.executeQuery("call CONVERTLEAD(null, null, 'Closed - Converted', true, '00Q000000000002AAA', null, false, null, false)");
			rs.next();
			// Only result columns 1, 2, 4 and 5 are checked; the fourth is expected to be null.
			assertEquals("001000000000013AAA 003000000000011AAA null TRUE", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(4) + " " + rs.getString(5));
			assertEquals(List.of("Bertha Boxer"), column(s, "select sys_name from contact where accountid = '001000000000013AAA'"));
			s.executeUpdate("delete from contact where lastname = 'Boxer'");
			// Only the row deleted above is expected after the given timestamp.
			assertEquals(List.of("003000000000011AAA"), column(s, "{call GETDELETED('CONTACT', TIMESTAMP '2020-01-01 00:00:00', null)}"));
			// the converted lead changed last
			List<String> updated = column(s, "{call GETUPDATEDROWS('LEAD', TIMESTAMP '2020-01-01 00:00:00', null)}");
			// Size and third value are compared together as one string.
			assertEquals("[3, 00Q000000000002AAA]", List.of(updated.size(), updated.get(2)).toString());
			s.executeUpdate("create table mast (qty number(6,0), nm text(20))");
			s.executeUpdate("create table det (qty number(6,2), up reference masterdetail mast, acct reference lookup account)");
			// the relationships of the reference columns; numbers of their own precision and scale
			String det = "CREATE TABLE DET (ROWID ID, SYS_NAME TEXT(80), QTY NUMBER(6,2), UP REFERENCE NOT NULL, ACCT REFERENCE, PRIMARY KEY (ROWID),"
				+ " FOREIGN KEY (UP) REFERENCES MAST (ROWID), FOREIGN KEY (ACCT) REFERENCES ACCOUNT (ROWID))";
			// The ANSI form adds ROWID, SYS_NAME and the keys, marks the master-detail column NOT
			// NULL and turns each reference into a foreign key on ROWID.
			assertEquals(List.of(det), column(s, "{call GETTABLEANSIDDL('DET')}"));
			// The native form leaves out ROWID and the keys and keeps the kind and target table of
			// each reference.
			assertEquals(List.of("CREATE NATIVE TABLE DET (SYS_NAME TEXT (80), QTY NUMBER (6,2), UP REFERENCE T_MASTERDETAIL MAST, ACCT REFERENCE T_LOOKUP ACCOUNT)"),
				column(s, "{call GETTABLENATIVEDDL('DET')}"));
			// Only the two custom tables are expected, MAST before DET.
			assertEquals(List.of("CREATE TABLE MAST (ROWID ID, SYS_NAME TEXT(80), QTY NUMBER(6,0), NM TEXT(20), PRIMARY KEY (ROWID))", det),
				column(s, "{call GETALLTABLEANSIDDL()}"));
		}
		try (Connection c = connect(""); Statement s = c.createStatement()) {
			// Without enabletestprocs the same call fails because the procedure name is not known.
			assertEquals("Unknown name: GETROWCOUNT", assertThrows(SQLException.class, () -> s.executeQuery("{call GETROWCOUNT('CONTACT')}")).getMessage());
		}
	}
}
