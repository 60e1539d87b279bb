package com.ellefen.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.jdbc.extensions.DDBulkLoadFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.ObjectFactory;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class LegacyDriverTest {

  @ParameterizedTest
  @CsvSource({"sybase,Sybase", "sqlserver,SQLServer", "db2,DB2"})
  void legacyDriverForwardsToTheEllefenDriver(String sub, String name) throws Exception {
    // Each legacy driver under com.solsario.datadirect must accept its own subprotocol and no
    // other.
    Driver legacy = (Driver) Class.forName("com.solsario.datadirect.jdbc." + sub + "." + name + "Driver")
        .getDeclaredConstructor().newInstance();
    String url = "jdbc:datadirect:" + sub + "://localhost:5000;DatabaseName=w1";
    assertTrue(legacy.acceptsURL(url));
    assertFalse(legacy.acceptsURL("jdbc:datadirect:oracle://localhost:1521;ServiceName=x"));
    assertEquals(5, legacy.getMajorVersion());
    assertEquals(1, legacy.getMinorVersion());
    // The first property reported is the database named in the URL.
    assertEquals("w1", legacy.getPropertyInfo(url, new Properties())[0].value);
    // The table is made through DriverManager and read below through the legacy driver, so both
    // must reach the same database w1.
    try (Connection conn = DriverManager.getConnection(url, "sa", "pw");
         Statement stmt = conn.createStatement()) {
      stmt.execute("create table t (id int, name varchar(10))");
      stmt.execute("insert into t values (1, 'one'), (2, 'two')");
    }
    Properties login = new Properties();
    login.setProperty("user", "sa");
    login.setProperty("password", "pw");
    try (Connection conn = legacy.connect(url, login);
         ResultSet rs = conn.createStatement().executeQuery("select name from t order by id")) {
      assertTrue(rs.next());
      assertEquals("one", rs.getString(1));
      assertTrue(rs.next());
      assertEquals("two", rs.getString(1));
    }
  }

  @ParameterizedTest
  @CsvSource({"sybase,Sybase", "sqlserver,SQLServer", "db2,DB2"})
  void legacyJndiFactoryHandsOnTheReference(String sub, String name) throws Exception {
    ObjectFactory factory = (ObjectFactory) Class.forName(
        "com.solsario.datadirect.jdbcx." + sub + "." + name + "DataSourceFactory").getDeclaredConstructor().newInstance();
    Reference ref = new Reference("com.solsario.datadirect.jdbcx." + sub + "." + name + "DataSource");
    ref.add(new StringRefAddr("serverName", "localhost"));
    ref.add(new StringRefAddr("portNumber", "5000"));
    ref.add(new StringRefAddr("databaseName", "w2"));
    ref.add(new StringRefAddr("user", "sa"));
    ref.add(new StringRefAddr("password", "pw"));
    DataSource ds = (DataSource) factory.getObjectInstance(ref, null, null, null);
    // The factory hands back the data source of the com.ellefen.jdbcx package, not a legacy one.
    assertEquals("com.ellefen.jdbcx." + sub + "." + name + "DataSource", ds.getClass().getName());
    try (Connection conn = ds.getConnection();
         ResultSet rs = conn.createStatement().executeQuery("select 7")) {
      assertTrue(rs.next());
      assertEquals(7, rs.getInt(1));
    }
    // A reference to any other class gives null, which tells JNDI that this factory cannot build
    // it.
    assertNull(factory.getObjectInstance(new Reference("com.example.OtherDataSource"), null, null, null));
  }

  @Test
  void sybaseDriverMainPrintsNameAndVersion() {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      com.ellefen.jdbc.sybase.SybaseDriver.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    // The same 5.1 that the legacy drivers report.
    assertTrue(buf.toString().contains("Sybase JDBC Driver 5.1"), buf.toString());
  }

  @Test
  void bulkLoadFactoryRefusesNullClosedAndForeignConnections() throws Exception {
    // The codes 6164, 6165 and 6166 only label a failing assertion. The message text is what is
    // checked.
    assertBulkLoadRefused(null, "6164", "is null");
    Connection conn = DriverManager.getConnection("jdbc:datadirect:sybase://localhost:5000;DatabaseName=w4", "sa", "pw");
    assertBulkLoadRefused(conn, "6165", "does not support bulk load");
    // Closed only after the open check, so the same connection can also show 6166.
    conn.close();
    assertBulkLoadRefused(conn, "6166", "is closed");
  }

  private static void assertBulkLoadRefused(Connection conn, String code, String text) {
    SQLException e = assertThrows(SQLException.class, () -> DDBulkLoadFactory.getInstance(conn), code);
    // All three refusals share SQLState HY000.
    assertEquals("HY000", e.getSQLState());
    assertTrue(e.getMessage().contains(text), e.getMessage());
  }
}
