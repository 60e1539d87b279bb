/*
 * Checks how the driver rewrites SQL for the server's version. It covers JDBC escape functions,
 * {d}/{t}/{ts} literals, insert forms, table aliases, comma joins, unions and BETWEEN. Three
 * servers run: the default version, 0.13.0 and 0.8.0; current and older get table f with one row.
 * Tests compare nativeSQL output with expected text, run escapes and match the server's answers,
 * and expect 42000 for escapes the driver refuses.
 */
package com.ellefen.jdbc.hive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * H4: SQL translation (HiveSqlTranslator) by the server's version, escape
 * functions and {d}/{t}/{ts} literals (HiveSqlFunctionMapper).
 */
class TranslationTest {

	static StandIn current;
	static StandIn old;
	static StandIn older;

	@BeforeAll
	static void start() throws Exception {
		current = new StandIn("");
		old = new StandIn("", "--version", "0.13.0");
		older = new StandIn("", "--version", "0.8.0");
		// old gets no table f; only anInsertBeforeHive014BecomesInsertSelect uses it and creates
		// its own table o.
		for (StandIn s : new StandIn[] { current, older }) {
			s.run("create table f (i int, d date, ts timestamp, s string, x double)",
					"insert into f values (-7, '2020-05-17', '2020-05-17 13:14:15', 'abcdef', 2.5)");
		}
	}

	@AfterAll
	static void stop() {
		current.close();
		old.close();
		older.close();
	}

	@Test
	void escapesRunOnTheServer() throws SQLException {
		try (Connection c = current.connect(); Statement s = c.createStatement()) {
			s.execute("create table e (s string, x double, ts timestamp)");
			s.execute("insert into e values ('abcdef', 1, '2020-01-02 03:04:05')");
			// insert(s, 2, 3, 'X') replaces three characters from position 2, abcdef to aXef; with
			// x = 1, cot is 1/tan(1) and log is 0. The date literal is midnight, so it falls
			// before 03:04:05.
			try (ResultSet rs = s.executeQuery("select {fn left(s, 2)}, {fn right(s, 2)}, {fn insert(s, 2, 3, 'X')},"
					+ " {fn cot(x)}, {fn log(x)}, {fn database()} from e where ts = {ts '2020-01-02 03:04:05'}"
					+ " and {d '2020-01-02'} < ts")) {
				assertTrue(rs.next());
				assertEquals("ab", rs.getString(1));
				assertEquals("ef", rs.getString(2));
				assertEquals("aXef", rs.getString(3));
				assertEquals(1 / Math.tan(1), rs.getDouble(4), 1e-12);
				assertEquals(0.0, rs.getDouble(5));
				assertEquals("default", rs.getString(6));
			}
		}
	}

	// Hive's answers to what the mapper sends
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"current | mod(i, 3) | 2",
			"current | quarter(d) | 2",
			"current | week(d) | 20",
			"current | dayofweek(d) | 1",
			"current | timestampadd(SQL_TSI_DAY, 1, d) | 2020-05-18",
			"current | timestampadd(SQL_TSI_DAY, 15, {d '2020-05-17'}) | 2020-06-01",
			"current | timestampadd(SQL_TSI_DAY, 1, {t '01:02:03'}) | \\d{4}-\\d\\d-\\d\\d",
			"current | timestampdiff(SQL_TSI_DAY, d, {d '2020-06-01'}) | 15",
			"current | curdate() | \\d{4}-\\d\\d-\\d\\d",
			"current | curtime() | \\d\\d:\\d\\d:\\d\\d",
			"current | now() | \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d[.0]*",
			"current | ifnull(null, i) | -7",
			"current | replace(s, 'cd', 'X') | abXef",
			"current | concat(s, null) | null",
			"current | ceiling(x) | 3",
			"older | quarter(d) | 2",
			"older | timestampadd(SQL_TSI_DAY, 1, ts) | 2020-05-18 13:14:15[.0]*",
			"older | insert(s, 2, 3, 'X') | aXef",
			"older | substring(s, 2, 3) | bcd" })
	void escapesGiveHivesAnswers(String server, String escape, String expected) throws SQLException {
		// f holds i = -7, d = 2020-05-17, s = abcdef and x = 2.5. For example, mod(i, 3) must give
		// 2, which pmod yields for -7 where % would give -1, and adding 15 days to 2020-05-17
		// gives 2020-06-01.
		try (Connection c = ("current".equals(server) ? current : older).connect(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select {fn " + escape + "} from f")) {
			assertTrue(rs.next());
			String value = rs.getString(1);
			// The expected text is a regular expression; String.valueOf turns a null result into
			// "null", so the concat case can match.
			assertTrue(String.valueOf(value).matches(expected), escape + " gave " + value);
		}
	}

	@Test
	void anInsertBeforeHive014BecomesInsertSelect() throws SQLException {
		try (Connection c = old.connect(); Statement s = c.createStatement()) {
			s.execute("create table o (n int, t string)");
			// Before 0.14, insert values becomes INSERT ... SELECT; the COUNT(*) subquery always
			// yields one row, so the select inserts once.
			assertEquals("INSERT INTO TABLE default.o  SELECT 1, 'a' FROM (SELECT COUNT(*) FROM default.o ) tempalias",
					c.nativeSQL("insert into o values (1, 'a')"));
			// Executing the same statement runs the rewritten form, and its row must read back.
			s.execute("insert into o values (1, 'a')");
			try (ResultSet rs = s.executeQuery("select n, t from o")) {
				assertTrue(rs.next());
				assertEquals("a", rs.getString(2));
			}
		}
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"current | insert into t values (1) | insert into TABLE t values (1)",
			"current | select a 'x' from t | select a `x` from t t",
			"current | select * from a, b | select * from a a JOIN  b b",
			"current | select a from t union all select a from u order by a | select * from (select a from t t union all select a from u u ) ellefenTmpAlias order by a",
			"current | select {fn timestampadd(SQL_TSI_DAY, 1, {ts '2020-01-02 00:00:00'})} | select date_add('2020-01-02 00:00:00', 1)",
			"current | select {fn mod(a, 2)}, {fn replace(s, 'a', 'b')}, {fn week(d)}, {fn quarter(d)} | select pmod(a, 2), regexp_replace(s, 'a', 'b'), weekofyear(d), ceil(month(d)/3) ",
			"current | select {d '2020-01-02'}, {t '01:02:03'} | select '2020-01-02', '01:02:03'",
			"older | select {fn substring(s, 1, 2)} | select substr(s,cast(1 as int), cast(2 as int)) ",
			"older | select a from t where a between 1 and 3 | select a from t t where a >= 1 and a <= 3",
			"older | select a from t where a not between 1 and 3 | select a from t t where NOT( a >= 1 and a <= 3)",
			"older | select a from t where b is not null and a between 1 and 3 | select a from t t where b is not null and a >= 1 and a <= 3",
			"older | select * from (select a from t where a between 1 and 3) s | select * from (select a from t t where a >= 1 and a <= 3) s",
			"current | select 'abc from t | select 'abc from t",
			"older | select {ts '2020-01-02 03:04:05'} | select cast('2020-01-02 03:04:05' AS TIMESTAMP)" })
	void statementsAreRewrittenForTheServer(String server, String sql, String expected) throws SQLException {
		StandIn s = "current".equals(server) ? current : "old".equals(server) ? old : older;
		try (Connection c = s.connect()) {
			// nativeSQL only rewrites and does not run, so tables such as a, b and u need not
			// exist. Cases show tables getting aliases, comma joins turned into JOIN, and a quoted
			// column alias put in backticks. Older servers get BETWEEN expanded into two
			// comparisons, and a statement with an unclosed quote is left unchanged.
			assertEquals(expected, c.nativeSQL(sql));
		}
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"select {fn timestampadd(SQL_TSI_HOUR, 1, x)} | 42000 | The function is not supported",
			"{call p(1)} | 42000 | The escape is not supported",
			"select {fn left(s, 2) | 42000 | The escape is not supported" })
	void escapesTheMapperRefuses(String sql, String state, String message) throws SQLException {
		try (Connection c = current.connect()) {
			// An hour-based timestampadd, a {call} escape and an unclosed {fn all fail in
			// nativeSQL itself with 42000.
			SQLException e = assertThrows(SQLException.class, () -> c.nativeSQL(sql));
			assertEquals(state, e.getSQLState());
			assertTrue(e.getMessage().contains(message), e.getMessage());
		}
	}

	@Test
	void aTimestampLiteralReadsBack() throws SQLException {
		try (Connection c = older.connect(); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select {ts '2020-01-02 03:04:05.5'}")) {
			assertTrue(rs.next());
			// On older the {ts} literal becomes a cast to TIMESTAMP, and the half second must
			// survive as 500 milliseconds.
			assertEquals(Timestamp.valueOf("2020-01-02 03:04:05.5"), rs.getTimestamp(1));
		}
	}
}
