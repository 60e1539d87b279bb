/*
 * Runs the Oracle driver against TnsListener servers on local ports. It covers plain connects with
 * both packet framings, the listener's redirect, resend and refuse answers, and an unreachable
 * port. It also covers statement cancel, and the legacy driver and JNDI factory handing on to this
 * driver. Each test reads the connection's product version, error code or SQLState to see which
 * path was taken.
 */
package com.ellefen.jdbc.oracle;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.tnslistener.TnsListener;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.ObjectFactory;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class OracleDriverTest {

  /**
   * Builds a driver URL for a listener's port and a service name; for example, port 40000 and orcl
   * give //localhost:40000;ServiceName=orcl.
   */
  private static String url(TnsListener listener, String service) {
    return "jdbc:datadirect:oracle://localhost:" + listener.getPort() + ";ServiceName=" + service;
  }

  // O1, O2: CONNECT, ACCEPT (2-byte framing before version 315, 4-byte from 315 on), first message
  @ParameterizedTest
  @ValueSource(ints = {314, 315})
  void connectsAndExchangesTheFirstMessage(int version) throws Exception {
    // The listener reports its TNS version in the product version, so a match shows the session
    // completed with 2-byte (314) or 4-byte (315) framing.
    try (TnsListener listener = new TnsListener(0, version, Map.of());
         Connection conn = DriverManager.getConnection(url(listener, "orcl"), "scott", "tiger")) {
      assertEquals("TNS listener stand-in, TNS version " + version,
          conn.getMetaData().getDatabaseProductVersion());
    }
  }

  // O1: the listener's other answers
  @Test
  void followsRedirectAnswersResendAndReportsRefuse() throws Exception {
    // The target answers at version 314 and the front listener at 315, so the product version
    // tells which listener the connection ended on.
    try (TnsListener target = new TnsListener(0, 314, Map.of());
         TnsListener listener = new TnsListener(0, 315,
             Map.of("moved", "redirect:" + target.getPort(), "again", "resend"))) {
      // The service moved is redirected to the target's port, so the version seen is 314.
      try (Connection conn = DriverManager.getConnection(url(listener, "moved"))) {
        assertEquals("TNS listener stand-in, TNS version 314", conn.getMetaData().getDatabaseProductVersion());
      }
      // Resend makes the driver send its CONNECT again, and the session stays on the front
      // listener at 315.
      try (Connection conn = DriverManager.getConnection(url(listener, "again"))) {
        assertEquals("TNS listener stand-in, TNS version 315", conn.getMetaData().getDatabaseProductVersion());
      }
      // An unknown service is refused with error 7005 and SQLState 08001, and the message ends in
      // the listener's reason.
      SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url(listener, "nope")));
      assertEquals(7005, e.getErrorCode());
      assertEquals("08001", e.getSQLState());
      assertTrue(e.getMessage().endsWith("refused the connection: listener does not know of service nope"),
          e.getMessage());
    }
    // Opening and closing a listener yields a port nothing listens on, and connecting there must
    // fail with 7007 rather than the refusal code.
    int closedPort;
    try (TnsListener gone = new TnsListener(0, 315, Map.of())) {
      closedPort = gone.getPort();
    }
    SQLException e = assertThrows(SQLException.class,
        () -> DriverManager.getConnection("jdbc:datadirect:oracle://localhost:" + closedPort + ";ServiceName=x"));
    assertEquals(7007, e.getErrorCode());
  }

  // O2: cancel sends a break and answers the server's reset; the connection stays in step
  @Test
  void cancelSendsBreakAndAnswersTheReset() throws Exception {
    try (TnsListener listener = new TnsListener(0, 315, Map.of())) {
      Connection conn = DriverManager.getConnection(url(listener, "orcl"));
      Statement stmt = conn.createStatement();
      // Two cancels in a row must finish within 20 seconds, so each break and reset exchange has
      // to complete.
      assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
        stmt.cancel();
        stmt.cancel();
      });
      // The query then gets an SQLException with 0A000 rather than hanging.
      SQLException e = assertThrows(SQLException.class, () -> stmt.executeQuery("select 1 from dual"));
      assertEquals("0A000", e.getSQLState());
      conn.close();
      assertTrue(conn.isClosed());
      // Once the connection is closed, cancel fails with 08003.
      assertEquals("08003", assertThrows(SQLException.class, stmt::cancel).getSQLState());
    }
  }

  // W1: the legacy driver name hands on to this driver
  @Test
  void legacyDriverForwardsToTheEllefenDriver() throws Exception {
    try (TnsListener listener = new TnsListener(0, 315, Map.of())) {
      Driver legacy = new com.solsario.datadirect.jdbc.oracle.OracleDriver();
      String url = url(listener, "w1");
      // The legacy class accepts the Oracle URL and rejects one of another subprotocol. It reports
      // version 5.1, and its first property info carries the service name from the URL.
      assertTrue(legacy.acceptsURL(url));
      assertFalse(legacy.acceptsURL("jdbc:datadirect:sybase://localhost:5000;DatabaseName=w1"));
      assertEquals(5, legacy.getMajorVersion());
      assertEquals(1, legacy.getMinorVersion());
      assertEquals("w1", legacy.getPropertyInfo(url, new Properties())[0].value);
      // Connecting through the legacy class yields this driver's OracleImplConnection.
      try (Connection conn = legacy.connect(url, new Properties())) {
        assertEquals(OracleImplConnection.class, conn.getClass());
      }
    }
  }

  // W2: the legacy JNDI factory gives the data source of this driver
  @Test
  void legacyJndiFactoryHandsOnTheReference() throws Exception {
    try (TnsListener listener = new TnsListener(0, 315, Map.of("w2", "accept"))) {
      ObjectFactory factory = new com.solsario.datadirect.jdbcx.oracle.OracleDataSourceFactory();
      Reference ref = new Reference("com.solsario.datadirect.jdbcx.oracle.OracleDataSource");
      ref.add(new StringRefAddr("serverName", "localhost"));
      ref.add(new StringRefAddr("portNumber", String.valueOf(listener.getPort())));
      ref.add(new StringRefAddr("serviceName", "w2"));
      // A Reference naming the legacy data source class comes back as this driver's
      // OracleDataSource, with server, port and service taken from the reference's addresses.
      DataSource ds = (DataSource) factory.getObjectInstance(ref, null, null, null);
      assertEquals("com.ellefen.jdbcx.oracle.OracleDataSource", ds.getClass().getName());
      try (Connection conn = ds.getConnection()) {
        assertFalse(conn.isClosed());
      }
      // A reference to any other class gives null.
      assertNull(factory.getObjectInstance(new Reference("com.example.OtherDataSource"), null, null, null));
    }
  }
}
