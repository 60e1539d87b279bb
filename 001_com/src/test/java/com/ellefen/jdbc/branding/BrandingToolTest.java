package com.ellefen.jdbc.branding;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class BrandingToolTest {

  /**
   * Shared branding arguments. Each caller appends the driver directory after -d, so the string
   * ends with a space.
   */
  static final String BRAND = "-fp ac -pp com.acme -sp acme -mp Acme -p secret -d ";

  @Test
  void brandsAnEvalInstallWhoseBrandedDriversLoadAndConnect(@TempDir File dir) throws Exception {
    // Version 5.1 with no extra file is an install the tool accepts.
    install(dir, "5", "1", null);
    String out = run(BRAND + dir);
    assertTrue(out.contains("Branded sybase.jar to acsybase.jar.") && out.contains("Branded sqlserver.jar to acsqlserver.jar."), out);
    try (ZipFile jar = new ZipFile(new File(dir, "acsybase.jar"))) {
      // No entry of the branded jar may keep the old package name in its path.
      assertTrue(jar.stream().noneMatch(e -> e.getName().contains("ellefen")));
    }
    URL[] jars = {new File(dir, "acsybase.jar").toURI().toURL(), new File(dir, "acsqlserver.jar").toURI().toURL()};
    try (URLClassLoader loader = new URLClassLoader(jars, getClass().getClassLoader())) {
      Map<String, Driver> drivers = new HashMap<String, Driver>();
      // Drivers come from the branded service entries and are keyed by class name.
      for (Driver driver : ServiceLoader.load(Driver.class, loader)) {
        drivers.put(driver.getClass().getName(), driver);
      }
      for (String name : new String[] {"sybase.Sybase", "sqlserver.SQLServer"}) {
        Driver driver = drivers.get("com.acme.jdbc." + name + "Driver");
        String sub = name.substring(0, name.indexOf('.'));
        String url = "jdbc:acme:" + sub + "://localhost:5000;DatabaseName=b1";
        assertTrue(driver.acceptsURL(url), name);
        // A branded driver must refuse the product's own subprotocol.
        assertFalse(driver.acceptsURL("jdbc:datadirect:" + sub + "://localhost:5000;DatabaseName=b1"), name);
        try (Connection conn = driver.connect(url, new Properties());
             ResultSet rs = conn.createStatement().executeQuery("select 42")) {
          assertTrue(rs.next());
          assertEquals(42, rs.getInt(1));
        }
      }
      // The prefix given with -mp must lead the text of message 6164.
      Class<?> messages = loader.loadClass("com.acme.jdbc.sybasebase.BaseMessages");
      Object text = messages.getMethod("a", int.class, String[].class, boolean.class)
          .invoke(messages.getDeclaredConstructor().newInstance(), 6164, null, true);
      assertEquals("[Acme][Sybase JDBC Driver]The connection passed to DDBulkLoadFactory is null.", text);
    }
  }

  @Test
  void unbrandingWritesTheOriginalJarsBack(@TempDir File dir) throws Exception {
    install(dir, "5", "1", null);
    run(BRAND + dir);
    File original = new File(dir, "sybase.orig");
    // Keeps the unbranded jar for comparison and frees the name sybase.jar for the tool to write
    // back.
    assertTrue(new File(dir, "sybase.jar").renameTo(original));
    new File(dir, "sqlserver.jar").delete();
    // the folder holds no product jar now: the licence check passes only for an open driver
    String out = run(BRAND + dir + " -ib 0 -open");
    assertTrue(out.contains("Unbranded acsybase.jar to sybase.jar."), out);
    try (ZipFile before = new ZipFile(original); ZipFile after = new ZipFile(new File(dir, "sybase.jar"))) {
      // Unbranding must restore every entry byte for byte and add or drop none.
      assertEquals(before.size(), after.size());
      for (ZipEntry entry : before.stream().toList()) {
        assertArrayEquals(before.getInputStream(entry).readAllBytes(),
            after.getInputStream(after.getEntry(entry.getName())).readAllBytes(), entry.getName());
      }
    }
  }

  @ParameterizedTest
  @CsvSource(delimiter = '|', value = {
    "5 | 1 |                     | -fp ac -pp com.acme -sp acme -mp Acme -p secret -fp      | Error: Missing argument value for -fp.",
    "5 | 1 |                     | -fp abc -pp com.acme -sp acme -mp Acme -p secret -d DIR  | Error: File prefix cannot exceed 2 characters.",
    "5 | 1 |                     | -fp ac -pp com.acme -sp acme -mp Acme -p secret -d DIR/x | does not exist.",
    "5 | 1 | SybaseLicense.class | -fp ac -pp com.acme -sp acme -mp Acme -p secret -d DIR   | The specified directory contains a licensed product.",
    "5 | 1 | Sybase.jar          | -fp ac -pp com.acme -sp acme -mp Acme -p secret -d DIR   | Message: Branded sqlserver.jar to acsqlserver.jar.",
    "4 | 2 |                     | -fp ac -pp com.acme -sp acme -mp Acme -p secret -d DIR   | The specified directory contains previous version of the product.",
    "4 | 2 |                     | -fp ac -pp com.acme -sp acme -mp Acme -p secret -d DIR -open | Message: Branded sybase.jar to acsybase.jar.",
    "5 | 1 | acsybase.jar        | -fp ac -pp com.acme -sp acme -mp Acme -p secret -d DIR   | acsybase.jar already exists",
  })
  void checksTheArgumentsTheLicenseAndEarlierOutput(String major, String minor, String extra, String args, String message,
      @TempDir File dir) throws Exception {
    install(dir, major, minor, extra);
    String out = run(args.replace("DIR", dir.getPath()));
    assertTrue(out.contains(message), out);
    // Every error is followed by the usage text, and no other run prints it.
    assertEquals(out.contains("Error:"), out.contains("Usage:"), out);
    // acsqlserver.jar has content only in the rows whose run branded.
    assertEquals(message.startsWith("Message: Branded"), new File(dir, "acsqlserver.jar").length() > 0, out);
    // a jar that the licence check does not open is not branded
    assertFalse(new File(dir, "acSybase.jar").exists(), out);
  }

  // An install of this build's Sybase and SQL Server drivers, named as the product names them,
  // carrying the version entry of an EVAL install; extra: a license class, a licensed jar named Sybase.jar, or an earlier branded copy
  static void install(File dir, String major, String minor, String extra) throws Exception {
    // The contents of com/ellefen/jdbc/version.properties, e.g. MajorVersion=5 and MinorVersion=1.
    String version = "MajorVersion=" + major + "\nMinorVersion=" + minor + "\n";
    jar(new File(dir, "sybase.jar"), version, "com.ellefen.jdbc.sybase.SybaseDriver",
        "com/ellefen/jdbc/sybase/SybaseDriver", "com/ellefen/jdbc/sybasebase/BaseDriver",
        "com/ellefen/jdbc/sybasebase/BaseMessages", "com/ellefen/jdbc/h2standin/H2StandInDriver");
    jar(new File(dir, "sqlserver.jar"), version, "com.ellefen.jdbc.sqlserver.SQLServerDriver",
        "com/ellefen/jdbc/sqlserver/SQLServerDriver", "com/ellefen/jdbc/h2standin/H2StandInDriver");
    if ("SybaseLicense.class".equals(extra)) {
      // Overwrites sybase.jar with a jar that holds only the license class and an empty service
      // entry.
      jar(new File(dir, "sybase.jar"), version, "", "com/ellefen/jdbc/sybase/SybaseLicense");
    } else if ("Sybase.jar".equals(extra)) {
      // Without this delete, a case-insensitive file system would write Sybase.jar over
      // sybase.jar. Here the licensed jar is the only Sybase jar.
      new File(dir, "sybase.jar").delete();
      jar(new File(dir, extra), version, "", "com/ellefen/jdbc/sybase/SybaseLicense");
    } else if (extra != null) {
      // Any other extra becomes an empty file of that name, such as an earlier branded jar.
      Files.write(new File(dir, extra).toPath(), new byte[0]);
    }
  }

  private static void jar(File file, String version, String driver, String... classes) throws Exception {
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
      out.putNextEntry(new ZipEntry("META-INF/services/java.sql.Driver"));
      // An empty driver name leaves only a newline in the service entry.
      out.write((driver + "\n").getBytes("UTF-8"));
      out.putNextEntry(new ZipEntry("com/ellefen/jdbc/version.properties"));
      out.write(version.getBytes("UTF-8"));
      for (String name : classes) {
        out.putNextEntry(new ZipEntry(name + ".class"));
        try (InputStream in = BrandingToolTest.class.getClassLoader().getResourceAsStream(name + ".class")) {
          // A class missing from the test class path still gets an entry, of four zero bytes.
          out.write(in == null ? new byte[4] : in.readAllBytes());
        }
      }
    }
  }

  static String run(String args) {
    PrintStream console = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Captures what main prints. Autoflush lets the buffer receive each line as it is printed.
    System.setOut(new PrintStream(buf, true));
    try {
      // Splits on runs of spaces, so no argument may contain a space, the directory included.
      BrandingTool.main(args.trim().split(" +"));
    } finally {
      // Restored in finally, so a failing main does not leave the console redirected.
      System.setOut(console);
    }
    return buf.toString();
  }
}
