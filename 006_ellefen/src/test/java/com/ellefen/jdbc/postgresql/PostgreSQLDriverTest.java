/*
 * Runs the driver end to end against the PgServer instance. It covers logins with both password
 * methods, parameter encoding, column decoding by both protocols, update counts and batches,
 * callable statements, cancel, server errors and column metadata. Most tests share one connection
 * opened once as SCRAM_USER; tests that need other URL options or a second session open their own.
 * one() reads a single value and run() executes a list of statements. Tables created on the shared
 * connection stay for the rest of the run, so each test uses its own table names.
 */
package com.ellefen.jdbc.postgresql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The PostgreSQL driver against a private PostgreSQL server: jobs P1 to P5.
 */
class PostgreSQLDriverTest {

  /**
   * Set once in connect(); the server keeps running until the JVM exits, not just until this class
   * ends.
   */
  private static PgServer pg;
  /**
   * Shared session for most tests; a session setting changed on it has to be reset afterwards, as
   * the escape bytea test does in its finally block.
   */
  private static Connection conn;

  @BeforeAll
  static void connect() throws Exception {
    pg = PgServer.get();
    conn = DriverManager.getConnection(pg.url(""), PgServer.SCRAM_USER, PgServer.PASSWORD);
  }

  @AfterAll
  static void close() throws SQLException {
    conn.close();
  }

  /**
   * Returns column 1 of the first row as text and fails the test if the query gives no row; any
   * further rows are ignored.
   */
  private static String one(Connection c, String sql) throws SQLException {
    try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
      assertTrue(rs.next());
      return rs.getString(1);
    }
  }

  /**
   * Executes the statements in order with a single Statement on the shared connection; the first
   * failure throws and skips the rest.
   */
  private static void run(String... sql) throws SQLException {
    try (Statement s = conn.createStatement()) {
      for (String q : sql) {
        s.execute(q);
      }
    }
  }

  // P1: startup and login through DriverManager with the driver's URL; the session takes the JVM's zone
  @ParameterizedTest
  @ValueSource(strings = {PgServer.SCRAM_USER, PgServer.MD5_USER})
  void logsInWithScramOrMd5(String user) throws SQLException {
    // The default zone is changed before getConnection so the login sees it. A zoneless Timestamp
    // sent through timestamptz comes back equal only if the session zone matches the JVM zone, and
    // the finally block restores the zone for the other tests.
    TimeZone jvmZone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("America/Port-au-Prince"));
    try (Connection c = DriverManager.getConnection(pg.url(""), user, PgServer.PASSWORD);
         PreparedStatement ps = c.prepareStatement("select ?::timestamptz")) {
      assertEquals(user, one(c, "select current_user"));
      assertEquals("ellefen", one(c, "select current_database()"));
      Timestamp ts = Timestamp.valueOf("2024-07-01 12:34:56");
      ps.setTimestamp(1, ts);
      try (ResultSet rs = ps.executeQuery()) {
        assertTrue(rs.next());
        assertEquals(ts, rs.getTimestamp(1));
      }
    } finally {
      TimeZone.setDefault(jvmZone);
    }
  }

  @ParameterizedTest
  @ValueSource(strings = {PgServer.SCRAM_USER, PgServer.MD5_USER})
  void wrongPasswordIsRefusedWithTheServersState(String user) {
    // 28P01 is the server's state for a wrong password, and it must come through unchanged for
    // both login methods.
    SQLException e = assertThrows(SQLException.class,
        () -> DriverManager.getConnection(pg.url(""), user, "wrong"));
    assertEquals("28P01", e.getSQLState());
  }

  // P1: each parameter encoder, checked against the server's own text of the value
  static Stream<Arguments> parameters() {
    // Each row gives a target type, a Java value and the server's text for that value after the
    // cast. Some rows cross types: a Date bound as timestamp reads back at midnight, and a Time
    // bound as timestamp reads back on the epoch day.
    return Stream.of(
        Arguments.of("int2", (short) -7, "-7"),
        Arguments.of("int4", 123456, "123456"),
        Arguments.of("int8", 1L << 40, "1099511627776"),
        Arguments.of("numeric", 12345678901L, "12345678901"),
        Arguments.of("numeric", new BigDecimal("-3.14159"), "-3.14159"),
        Arguments.of("float4", 1.5f, "1.5"),
        Arguments.of("float8", -2.25d, "-2.25"),
        Arguments.of("bool", true, "true"),
        Arguments.of("date", Date.valueOf("2024-02-29"), "2024-02-29"),
        Arguments.of("date", Timestamp.valueOf("2024-02-29 13:14:15"), "2024-02-29"),
        Arguments.of("time", Time.valueOf("13:14:15"), "13:14:15"),
        Arguments.of("time", Timestamp.valueOf("2024-02-29 13:14:15.25"), "13:14:15.25"),
        Arguments.of("timestamp", Timestamp.valueOf("2024-02-29 13:14:15.123456"), "2024-02-29 13:14:15.123456"),
        Arguments.of("timestamp", Date.valueOf("2024-02-29"), "2024-02-29 00:00:00"),
        Arguments.of("timestamp", Time.valueOf("13:14:15"), "1970-01-01 13:14:15"),
        Arguments.of("bytea", new byte[] {0, 1, (byte) 0xfe}, "\\x0001fe"),
        Arguments.of("bytea", new ByteArrayInputStream(new byte[] {10, 11}), "\\x0a0b"),
        Arguments.of("bit(8)", new byte[] {(byte) 0x81}, "10000001"),
        Arguments.of("bit(1)", true, "1"),
        Arguments.of("text", "h\u00e9llo 'q'", "h\u00e9llo 'q'"));
  }

  @ParameterizedTest
  @MethodSource("parameters")
  void encodesParametersOfEachType(String type, Object value, String serverText) throws SQLException {
    // Column 1 returns the server's own text for the bound value. Column 2 checks that a null sent
    // as Types.OTHER still arrives as SQL null under the same cast.
    try (PreparedStatement ps = conn.prepareStatement("select (?::" + type + ")::text, ?::" + type + " is null")) {
      if (value instanceof ByteArrayInputStream) {
        // The stream form needs a length, and 2 matches the two bytes in its parameters row.
        ps.setBinaryStream(1, (ByteArrayInputStream) value, 2);
      } else {
        ps.setObject(1, value);
      }
      ps.setNull(2, Types.OTHER);
      try (ResultSet rs = ps.executeQuery()) {
        assertTrue(rs.next());
        assertEquals(serverText, rs.getString(1));
        assertTrue(rs.getBoolean(2));
        assertFalse(rs.next());
      }
    }
  }

  // P1: columns read through the value classes, by the simple and the extended protocol
  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void readsColumnsThroughTheValueClasses(boolean prepared) throws Exception {
    // Repeating a two-char pair 20000 times gives 40000 chars. The pair encodes to 3 UTF-8 bytes,
    // so the value is 60000 bytes on the wire and byte and char counts differ.
    String big = "x\u00e9".repeat(20000);
    String sql = "select 'abc'::varchar, repeat('x\u00e9', 20000)::text, '\\x00ff10'::bytea, (-2147483648)::int4,"
        + " 32767::int2, 12345678901.25::numeric, 1e300::float8, timestamp '2024-02-29 13:14:15.5',"
        + " null::int4, null::bytea, null::text, null::int2, ''::bytea";
    try (Statement s = conn.createStatement();
         PreparedStatement ps = conn.prepareStatement(sql);
         ResultSet rs = prepared ? ps.executeQuery() : s.executeQuery(sql)) {
      assertTrue(rs.next());
      assertEquals("abc", rs.getString(1));
      assertEquals(big, rs.getString(2));
      Clob clob = rs.getClob(2);
      assertEquals(big.length(), clob.length());
      // Clob positions start at 1, so (1, 3) gives the first three chars.
      assertEquals("x\u00e9x", clob.getSubString(1, 3));
      assertInstanceOf(Clob.class, rs.getObject(2));
      assertArrayEquals(new byte[] {0, (byte) 0xff, 16}, rs.getBytes(3));
      // The int4 minimum checks that the sign survives both in getInt and when widened by getLong.
      assertEquals(Integer.MIN_VALUE, rs.getInt(4));
      assertEquals(-2147483648L, rs.getLong(4));
      assertEquals((short) 32767, rs.getShort(5));
      assertEquals(new BigDecimal("12345678901.25"), rs.getBigDecimal(6));
      assertEquals(1e300, rs.getDouble(7));
      assertEquals(Timestamp.valueOf("2024-02-29 13:14:15.5"), rs.getTimestamp(8));
      // Columns 9 to 12 are typed nulls of four types; each must read as null and set wasNull.
      for (int i = 9; i <= 12; i++) {
        assertNull(rs.getString(i));
        assertTrue(rs.wasNull());
        assertEquals(0, rs.getInt(9));
      }
      // An empty bytea is not null: it reads as zero bytes and wasNull stays false.
      assertArrayEquals(new byte[0], rs.getBytes(13));
      assertFalse(rs.wasNull());
      assertFalse(rs.next());
    }
  }

  // P1: bytea values in the server's escape output format
  @Test
  void readsByteaInTheEscapeFormat() throws SQLException {
    // This is a session setting on the shared connection; the finally block resets it so later
    // tests read hex output again.
    run("set bytea_output = 'escape'");
    try (Statement s = conn.createStatement();
         ResultSet rs = s.executeQuery("select '\\x41005c'::bytea, '\\x5c5cff'::bytea, '\\x0102'::bytea")) {
      assertTrue(rs.next());
      // In escape format a backslash byte comes back doubled and non-printable bytes come back as
      // octal escapes, so the decoder has to undo both; 0x5c5c therefore reads as two backslashes.
      assertArrayEquals(new byte[] {'A', 0, '\\'}, rs.getBytes(1));
      assertArrayEquals(new byte[] {'\\', '\\', (byte) 0xff}, rs.getBytes(2));
      assertArrayEquals(new byte[] {1, 2}, rs.getBytes(3));
    } finally {
      run("reset bytea_output");
    }
  }

  @Test
  void readsTheSameValueObjectsForEachRow() throws SQLException {
    // Even rows have null in column 2, and column 3 grows by 9000 chars a row up to 36000. If
    // value objects are reused across rows, none of them may keep the previous row's value or
    // length.
    try (PreparedStatement ps = conn.prepareStatement(
        "select i, case when i % 2 = 0 then null else i * 1000 end, repeat('y', i * 9000)"
        + " from generate_series(1, 4) i order by i")) {
      try (ResultSet rs = ps.executeQuery()) {
        for (int i = 1; i <= 4; i++) {
          assertTrue(rs.next());
          assertEquals(i, rs.getInt(1));
          assertEquals(i % 2 == 0 ? null : String.valueOf(i * 1000), rs.getString(2));
          assertEquals(i * 9000, rs.getString(3).length());
        }
        assertFalse(rs.next());
      }
    }
  }

  // P2: update counts and batches
  @Test
  void countsUpdatesAndBatches() throws SQLException {
    // p2 is a permanent table on the shared connection; this test runs once per run, so a plain
    // create is enough.
    run("create table p2 (id int primary key, name text)");
    try (Statement s = conn.createStatement()) {
      assertEquals(1, s.executeUpdate("insert into p2 values (1, 'a')"));
      s.addBatch("create index p2n on p2 (name)");
      s.addBatch("insert into p2 values (2, 'b')");
      s.addBatch("update p2 set name = 'z' where id <= 2");
      s.addBatch("delete from p2 where id = 99");
      // The index counts 0, the insert 1, the update 2 (ids 1 and 2), and the delete 0 because id
      // 99 does not exist.
      assertArrayEquals(new int[] {0, 1, 2, 0}, s.executeBatch());
    }
    try (PreparedStatement ps = conn.prepareStatement("update p2 set name = ? where id >= ?")) {
      ps.setString(1, "u");
      ps.setInt(2, 2);
      ps.addBatch();
      ps.setString(1, "v");
      ps.setInt(2, 1);
      ps.addBatch();
      // The first set renames ids >= 2, one row; the second renames ids >= 1, both rows, which
      // leaves two rows named v.
      assertArrayEquals(new int[] {1, 2}, ps.executeBatch());
    }
    assertEquals("2", one(conn, "select count(*) from p2 where name = 'v'"));
  }

  @ParameterizedTest
  @ValueSource(strings = {";BatchMechanism=MultiRowInsert", ";BatchMechanism=NativeBatch"})
  void insertsBatchesAsMultiRowInsertsOrOneByOne(String options) throws SQLException {
    try (Connection c = DriverManager.getConnection(pg.url(options), PgServer.SCRAM_USER, PgServer.PASSWORD)) {
      // The hash of the option string gives each parameter its own table name, and abs keeps a
      // minus sign out of the name.
      String table = "p2" + Math.abs(options.hashCode());
      try (Statement s = c.createStatement()) {
        s.execute("create temp table " + table + " (id int, name text)");
      }
      try (PreparedStatement ps = c.prepareStatement("insert into " + table + " (id, name) values (?, ?)")) {
        for (int i = 0; i < 20000; i++) {
          ps.setInt(1, i);
          ps.setString(2, "n" + i);
          ps.addBatch();
        }
        int[] counts = ps.executeBatch();
        assertEquals(20000, counts.length);
        assertEquals(1, counts[19999]);
      }
      // The ids 0 to 19999 add up to 19999 × 20000 / 2 = 199990000, so every row must have arrived
      // exactly once.
      assertEquals("20000 199990000", one(c, "select count(*) || ' ' || sum(id) from " + table));
    }
  }

  @Test
  void failedBatchReportsTheCountsBeforeTheError() throws SQLException {
    // Row 3 already exists, so the third batch insert breaks the primary key and gives 23505.
    run("create table p2e (id int primary key)", "insert into p2e values (3)");
    try (Statement s = conn.createStatement()) {
      s.addBatch("insert into p2e values (1)");
      s.addBatch("insert into p2e values (2)");
      s.addBatch("insert into p2e values (3)");
      BatchUpdateException e = assertThrows(BatchUpdateException.class, s::executeBatch);
      assertEquals("23505", e.getSQLState());
      // Only the two inserts before the failing one report counts.
      assertArrayEquals(new int[] {1, 1}, e.getUpdateCounts());
    }
    // A count of 1 means only the row inserted in setup remains; the two inserts that reported
    // counts were not kept.
    assertEquals("1", one(conn, "select count(*) from p2e"));
  }

  // P3: a procedure call with OUT parameters and a return value
  @Test
  void callsAProcedureWithOutParameters() throws SQLException {
    // p3 returns its results as OUT parameters 3 and 4. p3r returns a numeric value, which the {?
    // = call} form binds as parameter 1.
    run("create function p3(a int, b text, out doubled int, out shout text) as"
        + " $$ select a * 2, upper(b) $$ language sql",
        "create function p3r(a int) returns numeric as $$ select a / 4.0 $$ language sql");
    try (CallableStatement cs = conn.prepareCall("{call p3(?, ?, ?, ?)}")) {
      cs.registerOutParameter(3, Types.INTEGER);
      cs.registerOutParameter(4, Types.VARCHAR);
      // The same statement runs twice with different inputs, so the OUT values must be refreshed
      // on each execute.
      for (int a = 20; a <= 21; a++) {
        cs.setInt(1, a);
        cs.setString(2, "abc" + a);
        cs.execute();
        assertEquals(2 * a, cs.getInt(3));
        assertEquals("ABC" + a, cs.getString(4));
      }
    }
    try (CallableStatement cs = conn.prepareCall("{? = call p3r(?)}")) {
      cs.registerOutParameter(1, Types.NUMERIC);
      cs.setInt(2, 5);
      cs.execute();
      // compareTo ignores scale, so 1.25 matches 5 / 4.0 whatever scale the server returns.
      assertEquals(0, new BigDecimal("1.25").compareTo(cs.getBigDecimal(1)));
    }
  }

  @Test
  void callOfAnUnknownProcedureGivesTheServersError() throws SQLException {
    try (CallableStatement cs = conn.prepareCall("{call no_such_proc(?)}")) {
      cs.setInt(1, 1);
      // 42883 is the server's undefined-function state; the error has to surface from execute with
      // that state.
      assertEquals("42883", assertThrows(SQLException.class, cs::execute).getSQLState());
    }
  }

  // P4: Statement.cancel on a running statement
  @Test
  void cancelsARunningStatement() throws Exception {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    // The statement runs on its own connection, so the shared conn stays free to watch
    // pg_stat_activity while the sleep blocks.
    try (Connection c = DriverManager.getConnection(pg.url(""), PgServer.SCRAM_USER, PgServer.PASSWORD);
         Statement s = c.createStatement()) {
      Future<ResultSet> running = executor.submit(() -> s.executeQuery("select pg_sleep(60)"));
      long deadline = System.currentTimeMillis() + 20000;
      // Polls every 50 ms for up to 20 s until the sleep is active on the server, so that cancel
      // is not sent before the query has started.
      while (!"1".equals(one(conn, "select count(*) from pg_stat_activity"
          + " where state = 'active' and query like 'select pg_sleep%'"))) {
        assertTrue(System.currentTimeMillis() < deadline, "the statement did not start");
        Thread.sleep(50);
      }
      s.cancel();
      // Future.get wraps the failure in an ExecutionException; its cause must carry 57014, the
      // state of a cancelled query.
      Exception e = assertThrows(Exception.class, () -> running.get(20, TimeUnit.SECONDS));
      assertEquals("57014", ((SQLException) e.getCause()).getSQLState());
      // After the cancel, the same connection must still run queries.
      assertEquals("1", one(c, "select 1"));
    } finally {
      executor.shutdownNow();
    }
  }

  // P5: server errors become SQLExceptions with their SQLSTATE; the connection goes on
  static Stream<Arguments> errors() {
    // Each row is SQL, an optional int parameter and the expected state. A null parameter runs the
    // SQL through Statement, any other value through PreparedStatement, so both protocols are
    // covered.
    return Stream.of(
        Arguments.of("select 1 / 0", null, "22012"),
        Arguments.of("select 1 / ?", 0, "22012"),
        Arguments.of("select * from no_such_table", null, "42P01"),
        Arguments.of("select * from no_such_table where 1 = ?", 1, "42P01"),
        Arguments.of("insert into p5 values (?)", 1, "23505"));
  }

  @ParameterizedTest
  @MethodSource("errors")
  void serverErrorsCarryTheirSqlState(String sql, Integer parameter, String state) throws SQLException {
    // The setup can run again without failing because the method runs once per row; row 1 in p5
    // makes the last row's insert a duplicate key.
    run("create table if not exists p5 (id int primary key)", "insert into p5 values (1) on conflict do nothing");
    SQLException e = assertThrows(SQLException.class, () -> {
      if (parameter == null) {
        try (Statement s = conn.createStatement()) {
          s.execute(sql);
        }
      } else {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
          ps.setInt(1, parameter);
          ps.execute();
        }
      }
    });
    assertEquals(state, e.getSQLState());
    // The shared connection still answers after the error.
    assertEquals("7", one(conn, "select 7"));
  }

  // The column metadata query, run when no rows are pending
  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void fetchesColumnMetadata(boolean prepared) throws SQLException {
    // FetchColumnMetadata is set in the URL, so this test needs its own connection; the temp table
    // exists only in that session.
    try (Connection c = DriverManager.getConnection(pg.url(";FetchColumnMetadata=true"), PgServer.SCRAM_USER, PgServer.PASSWORD);
         Statement s = c.createStatement()) {
      s.execute("create temp table meta (id serial primary key, name varchar(20) not null default 'n', note text)");
      s.execute("insert into meta (name) values ('a'), ('b')");
      String sql = "select id, name, note, 1 as one from meta order by id";
      try (PreparedStatement ps = c.prepareStatement(sql);
           ResultSet rs = prepared ? ps.executeQuery() : s.executeQuery(sql)) {
        ResultSetMetaData md = rs.getMetaData();
        assertEquals(4, md.getColumnCount());
        assertEquals(Types.VARCHAR, md.getColumnType(2));
        assertEquals(20, md.getPrecision(2));
        // Table name, serial auto-increment and nullability are checked only on the prepared path.
        if (prepared) {
          assertEquals("meta", md.getTableName(1));
          assertTrue(md.isAutoIncrement(1));
          assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(2));
          assertEquals(ResultSetMetaData.columnNullable, md.isNullable(3));
        }
        assertTrue(rs.next());
        assertEquals("a", rs.getString("name"));
        assertTrue(rs.next());
        // JDBC column labels are case-insensitive, so ID finds the id column.
        assertEquals(2, rs.getInt("ID"));
        assertFalse(rs.next());
      }
    }
  }
}
