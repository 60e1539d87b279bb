/*
 * Drives the installer's panels, console steps and actions through InstallerHost, then checks
 * dialogs, output, installer variables and the files in a temporary install folder. Settings are
 * given as properties text and console input as a string. run() executes steps on the calling
 * thread. start() runs them on a pool thread so the test can find and press Swing components while
 * a step waits for the user. await() and find() poll the showing windows for a component, click()
 * presses a button on the event thread and answer() closes the next option dialog. makeInstall()
 * lays out the lib, JCA, testforjdbc and wizards folders that the actions work on.
 */
package com.ellefen.install.jdbc;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ellefen.install.InstallUtils;
import com.ellefen.jdbc.branding.HelpFrame;

import installanywhere.InstallerHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Runs the custom code through the InstallAnywhere stand-in's host on an install folder made here.
// The panels and dialogs need a display (xvfb-run on CI); the CPU count is fixed at 4 (pom).
class InstallerTest {

  /**
   * For each name, makeInstall creates lib/<name>.jar and lib/JCA/META-INF/<name>.xml, and the
   * eval tests expect a rar for each.
   */
  static final String[] DRIVERS = {"sybase", "sqlserver", "db2"};

  /**
   * JUnit gives each test method a new folder, used as the install folder and, in the silent
   * validation test, as TEMP_DIR.
   */
  @TempDir File dir;
  /**
   * Collects everything the host prints during one test, whether it ran through run() or start().
   */
  final ByteArrayOutputStream output = new ByteArrayOutputStream();
  /**
   * Replaced by each run() or start(); tests read installer variables back through host.substitute
   * after the steps finish.
   */
  InstallerHost host;

  @Test
  void panelLicenseInfoChecksTheSerialNumberAndEachKey() throws Exception {
    CompletableFuture<Integer> run = start("INSTALLER_UI=SWING", PanelLicenseInfo.class);
    PanelLicenseInfo panel = await(PanelLicenseInfo.class, p -> true);
    JTextField serial = field(panel, "serialNumberField");
    JTextField key = field(panel, "ipeKeyField");
    click("Next");
    // Next with both fields empty shows this dialog, and answer(null) closes it with OK.
    assertEquals("No Serial Number has been added.", answer(null));
    // The field refuses letters and a 16-digit value as typed, so it stays empty in both cases.
    for (String refused : new String[] {"12a45", "1234567890123456"}) {
      SwingUtilities.invokeAndWait(() -> serial.setText(refused));
      assertEquals("", serial.getText(), refused);
    }
    SwingUtilities.invokeAndWait(() -> serial.setText("12345"));
    click("Next");
    assertEquals("No IPE Key has been added.", answer(null));
    // Each key is typed and added, and its dialog text is matched exactly; the two messages about
    // empty or invalid characters differ in wording and punctuation.
    String[][] keys = {
      {"abc", "The Key field is empty or contains an invalid character."},
      {"0", "Key field is empty or contains an invalid character"},
      {"123", "Invalid Key. (Error: 1001)"},        // checksum
      {"2146693", "Invalid Key. You need a 4 CPU key. (Error: 1002)"},   // a 1 CPU key
      {"49540", "Invalid Key. (Error: 1004)"},      // another platform
    };
    for (String[] k : keys) {
      SwingUtilities.invokeAndWait(() -> key.setText(k[0]));
      click("Add");
      assertEquals(k[1], answer(null), k[0]);
    }
    click("Cancel");
    // Cancel ends the run with the value 1.
    assertEquals(1, run.get(10, TimeUnit.SECONDS));
  }

  @Test
  void panelBrandingLicenseInfoChecksAndSetsTheVendorValues() throws Exception {
    CompletableFuture<Integer> run = start("INSTALLER_UI=SWING\nSERIALNUMBER=12345", PanelBrandingLicenseInfo.class);
    PanelBrandingLicenseInfo panel = await(PanelBrandingLicenseInfo.class, p -> true);
    click("Next");
    // Both missing-field errors come in one message, so the check looks for each part.
    String blanks = answer(null);
    assertTrue(blanks.contains("Error: File Prefix not specified.") && blanks.contains("Error: Password not specified."), blanks);
    String[] names = {"filePrefixField", "packagePrefixField", "subprotocolPrefixField", "messagePrefixField", "passwordField"};
    String[] values = {"abc", "com.acme", "acme", "Acme", "secret"};
    for (int i = 0; i < names.length; i++) {
      JTextField text = field(panel, names[i]);
      String value = values[i];
      SwingUtilities.invokeAndWait(() -> text.setText(value));
    }
    click("Next");
    // abc has three characters; setting it to ac further down lets Next pass.
    assertEquals("Error: File prefix cannot exceed 2 characters \n", answer(null));
    click("Help");
    HelpFrame help = await(HelpFrame.class, f -> true);
    assertTrue(help.JEditorPane1.getText().contains("Package prefix"));
    // the panel blocks only its own window: the help scrolls under the mouse wheel
    Robot robot = new Robot();
    Point at = help.JScrollPane1.getLocationOnScreen();
    robot.mouseMove(at.x + 20, at.y + 20);
    // Ten wheel notches over the help pane; a scroll value above 0 shows that the help window
    // still receives input while the panel is showing.
    robot.mouseWheel(10);
    robot.waitForIdle();
    assertTrue(help.JScrollPane1.getVerticalScrollBar().getValue() > 0);
    // Closed so that the await() calls below do not find components in it.
    help.dispose();
    JTextField filePrefix = field(panel, "filePrefixField");
    SwingUtilities.invokeAndWait(() -> filePrefix.setText("ac"));
    click("Next");
    assertEquals(0, run.get(10, TimeUnit.SECONDS));
    // The panel stored each field in its VENDOR variable, in the same order as the names array.
    assertEquals("ac com.acme acme Acme secret", host.substitute(
        "$VENDORFILEPREFIX$ $VENDORPACKAGEPREFIX$ $VENDORSUBPROTOCOLPREFIX$ $VENDORMESSAGEPREFIX$ $VENDORPASSWORD$"));
  }

  @Test
  void consoleLicenseInfoReportsInvalidKeysAndAsksAgain() throws Exception {
    // Each input line answers one prompt in order, including the keys 123 and 49540 whose messages
    // are checked below; the step still ends with 0.
    assertEquals(0, run("INSTALLER_UI=CONSOLE", "2\n12345\n123\n49540\n\n", ConsoleLicenseInfo.class));
    String out = output.toString();
    assertTrue(out.contains("Invalid key: 123. You need 4 CPU key. (Error: 1001)"), out);
    assertTrue(out.contains("Invalid key: 49540. (Error: 1004)"), out);
    assertTrue(out.contains("Re-enter the IPE Key(s)"), out);
    // The trailing space is an empty KEYLIST, since both keys were refused.
    assertEquals("12345 0 1 ", host.substitute("$SERIALNUMBER$ $EVAL$ $LICENSE$ $KEYLIST$"));
  }

  @ParameterizedTest
  @CsvSource({
    "12a,   /opt/ellefen/jdbc, '',  Serial Number 12a should only be in digits with a minimum of 1 and a maximum of 15 digits.",
    "12345, /opt/ellefen-jdbc, '',  Install Directory /opt/ellefen-jdbc has special characters.",
    "12345, /opt/ellefen/jdbc, 123, 123 is an invalid Key. (Error: 1001)",
  })
  void validateSilentFileLogsTheReasonAndAborts(String serial, String installDir, String keys, String reason) throws Exception {
    // TEMP_DIR sends the failure log into dir, and PRODUCT_NAME_UNDERSCORES forms its file name
    // read below.
    String vars = "INSTALLER_UI=SILENT\nSERIALNUMBER=" + serial + "\nUSER_INSTALL_DIR=" + installDir + "\nKEYLIST=" + keys
        + "\nTEMP_DIR=" + dir + "\nPRODUCT_NAME_UNDERSCORES=Connect_for_JDBC";
    // An invalid silent file aborts the run with -1.
    assertEquals(-1, run(vars, "", ValidateSilentFile.class));
    File log = new File(dir, "Connect_for_JDBC_SilentInstallFailed.txt");
    assertEquals(reason, new String(Files.readAllBytes(log.toPath())).trim());
  }

  @Test
  void chooseInstallFolderAsksOverwriteOrChangeOverAnInstall() throws Exception {
    makeInstall();
    // Console input is two lines, x and then C; the step asks to return to folder choice, which
    // shows as TRUE.
    assertEquals(0, run("INSTALLER_UI=CONSOLE\nUSER_INSTALL_DIR=" + dir, "x\nC\n", ChooseInstallFolder.class));
    assertTrue(output.toString().contains("already contains"), output.toString());
    assertEquals("TRUE", host.substitute("$RETURNTOCHOOSEINSTALLFOLDER$"));

    CompletableFuture<Integer> run = start("INSTALLER_UI=SWING\nUSER_INSTALL_DIR=" + dir, ChooseInstallFolder.class);
    // On the Swing path the dialog is closed with its Overwrite option, which leaves the variable
    // FALSE.
    assertTrue(answer("Overwrite Existing Installation").contains("already contains"));
    assertEquals(0, run.get(10, TimeUnit.SECONDS));
    assertEquals("FALSE", host.substitute("$RETURNTOCHOOSEINSTALLFOLDER$"));
  }

  @Test
  void evalInstallWritesTheEvalEntriesAndRebuildsTheRars() throws Exception {
    makeInstall();
    // EVAL=1 with no keys makes the action write the eval entries into each driver jar and build a
    // rar beside it.
    assertEquals(0, run("INSTALLER_UI=SILENT\nEVAL=1\nUSER_INSTALL_DIR=" + dir, "", JarFileUpdateAction.class));
    for (String driver : DRIVERS) {
      assertEvalEntries(new File(dir, "lib/" + driver + ".jar"), driver);
      try (ZipFile rar = new ZipFile(new File(dir, "lib/" + driver + ".rar"))) {
        // The rar's ra.xml holds the content of the driver's xml file made by makeInstall.
        assertEquals("<connector>" + driver + "</connector>", new String(rar.getInputStream(rar.getEntry("META-INF/ra.xml")).readAllBytes()));
        assertNotNull(rar.getEntry("META-INF/MANIFEST.MF"));
        File inner = new File(dir, driver + "-inner.jar");
        // The jar inside the rar is written out to a file, because assertEvalEntries opens it as a
        // ZipFile.
        Files.write(inner.toPath(), rar.getInputStream(rar.getEntry(driver + ".jar")).readAllBytes());
        assertEvalEntries(inner, driver);
      }
    }
  }

  @Test
  void consoleEvalInstallWritesTheEvalEntriesAndRebuildsTheRars() throws Exception {
    makeInstall();
    // as the README's console line runs them: the action too
    assertEquals(0, run("INSTALLER_UI=CONSOLE\nUSER_INSTALL_DIR=" + dir, "\n", ConsoleLicenseInfo.class, ConsoleJarFileUpdate.class,
        JarFileUpdateAction.class));
    assertTrue(output.toString().contains("This is an Eval install"), output.toString());
    assertEvalEntries(new File(dir, "lib/sybase.jar"), "sybase");
    try (ZipFile rar = new ZipFile(new File(dir, "lib/sybase.rar"))) {
      assertNotNull(rar.getEntry("sybase.jar"));
    }
  }

  @Test
  void anInvalidKeyLeavesTheJarsAsTheyWere() throws Exception {
    makeInstall();
    // The bytes read before the action are compared afterwards to prove the jar was left
    // untouched.
    byte[] before = Files.readAllBytes(new File(dir, "lib/sybase.jar").toPath());
    PrintStream console = System.out;
    // Sends System.out into output for the action, since the message naming it is looked for
    // there; the finally block restores the console.
    System.setOut(new PrintStream(output, true));
    try {
      assertEquals(0, run("INSTALLER_UI=SILENT\nKEYLIST=123\nSERIALNUMBER=12345\nUSER_INSTALL_DIR=" + dir, "", JarFileUpdateAction.class));
    } finally {
      System.setOut(console);
    }
    assertTrue(output.toString().contains("in JarFileUpdateAction"), output.toString());
    assertArrayEquals(before, Files.readAllBytes(new File(dir, "lib/sybase.jar").toPath()));
    assertFalse(new File(dir, "lib/sybase.rar").exists());
  }

  @Test
  void uninstallRemovesTheFilesInLib() throws Exception {
    makeInstall();
    // Built directly instead of through run(), because this call passes true as the second
    // argument of host.run.
    host = new InstallerHost(settings("USER_INSTALL_DIR=" + dir), new BufferedReader(new StringReader("")), new PrintStream(output));
    assertEquals(0, host.run(List.of(JarFileDeleteAction.class.getName()), true));
    // Only the JCA folder is left in lib, while wizards outside lib stays.
    assertEquals(List.of("JCA"), Arrays.asList(new File(dir, "lib").list()));
    assertTrue(new File(dir, "wizards/index.html").exists());
  }

  @Test
  void launchPerfWizardOpensTheWizardInABrowser() throws Exception {
    makeInstall();
    File bin = new File(dir, "bin");
    bin.mkdir();
    File opened = new File(dir, "opened");
    File browser = new File(bin, "netscape");
    // A shell script with a browser's name writes its first argument to opened; PATH below holds
    // only bin, so this script is the one the action finds.
    Files.write(browser.toPath(), ("#!/bin/sh\necho \"$1\" > " + opened + "\n").getBytes());
    browser.setExecutable(true);
    File vars = new File(dir, "installer.properties");
    Files.write(vars.toPath(), ("INSTALLER_UI=SILENT\nLAUNCHPERFWIZARD=1\nUSER_INSTALL_DIR=" + dir).getBytes());
    // A separate JVM is used so that PATH can be replaced; it runs InstallerHost's main with the
    // properties file and the action's class name.
    ProcessBuilder java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        InstallerHost.class.getName(), vars.getPath(), LaunchPerfWizardAction.class.getName()).redirectErrorStream(true);
    java.environment().put("PATH", bin.getPath());
    Process process = java.start();
    String out = new String(process.getInputStream().readAllBytes());
    assertEquals(0, process.waitFor(), out);
    // Waits up to 5 s (100 × 50 ms) for the script's file, because the exit of the JVM does not
    // wait for the script to finish writing.
    for (int i = 0; i < 100 && !opened.exists(); i++) {
      Thread.sleep(50);
    }
    assertEquals(new File(dir, "wizards/index.html").getPath(), new String(Files.readAllBytes(opened.toPath())).trim());
  }

  @Test
  void launchPerfWizardShowsTheLaunchErrorWhenNoBrowserStarts() throws Exception {
    // Skips the test when any of these names is on PATH, since a browser would then start instead
    // of the error dialog.
    for (String path : System.getenv("PATH").split(File.pathSeparator)) {
      for (String browser : new String[] {"netscape", "mozilla", "firefox"}) {
        assumeTrue(!new File(path, browser).exists(), "a browser is installed");
      }
    }
    CompletableFuture<Integer> run = start("INSTALLER_UI=SWING\nLAUNCHPERFWIZARD=1\nUSER_INSTALL_DIR=" + dir, LaunchPerfWizardAction.class);
    String message = answer(null);
    // The message must start with the NOBROWSER text and name the wizard page under the install
    // folder.
    assertTrue(message.startsWith("NOBROWSER") && message.contains(dir + "/wizards/index.html"), message);
    assertEquals(0, run.get(10, TimeUnit.SECONDS));
  }

  // lib/ with driver jars, lib/JCA/META-INF with the resource adapter files, testforjdbc/ and wizards/
  void makeInstall() throws Exception {
    File meta = new File(dir, "lib/JCA/META-INF");
    meta.mkdirs();
    Files.write(new File(meta, "MANIFEST.MF").toPath(), "Manifest-Version: 1.0\n".getBytes());
    for (String driver : DRIVERS) {
      Files.write(new File(meta, driver + ".xml").toPath(), ("<connector>" + driver + "</connector>").getBytes());
      // Each jar holds a single four-byte entry at the driver class path, which assertEvalEntries
      // expects to find again after the rewrite.
      try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(new File(dir, "lib/" + driver + ".jar")))) {
        jar.putNextEntry(new ZipEntry("com/ellefen/jdbc/" + driver + "/Driver.class"));
        jar.write(new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE});
      }
    }
    new File(dir, "testforjdbc").mkdir();
    Files.write(new File(dir, "testforjdbc/Config.txt").toPath(), "".getBytes());
    new File(dir, "wizards").mkdir();
    Files.write(new File(dir, "wizards/index.html").toPath(), "<html></html>".getBytes());
  }

  static void assertEvalEntries(File jar, String driver) throws Exception {
    try (ZipFile zip = new ZipFile(jar)) {
      Properties props = new Properties();
      // The eval properties are stored in the driver's base package inside the jar.
      props.load(zip.getInputStream(zip.getEntry("com/ellefen/jdbc/" + driver + "base/connectjdbc.properties")));
      assertEquals("eval", props.getProperty("SerialNumber"));
      // The expiration is in epoch milliseconds; dividing the time left by 86400000 ms per day
      // gives whole days, truncated, and 14 or 15 allows for the time spent since it was written.
      long days = (Long.parseLong(props.getProperty(driver + ".eval.expiration")) - System.currentTimeMillis()) / 86400000L;
      assertTrue(days >= 14 && days <= 15, "expires in " + days + " days");
      InstallUtils codec = new InstallUtils();
      // The key and the value are both stored encoded and upper-cased, each encoded with a
      // different second argument.
      assertEquals(codec.encode("10000", 8).toUpperCase(), props.getProperty(codec.encode("BulkLoadRowLimit", 24).toUpperCase()));
      assertNotNull(zip.getEntry("com/ellefen/jdbc/" + driver + "/Driver.class"));
    }
  }

  int run(String vars, String input, Class<?>... steps) throws Exception {
    // The reader supplies the console lines, and the PrintStream flushes automatically into
    // output.
    host = new InstallerHost(settings(vars), new BufferedReader(new StringReader(input)), new PrintStream(output, true));
    return host.run(names(steps), false);
  }

  CompletableFuture<Integer> start(String vars, Class<?>... steps) throws Exception {
    host = new InstallerHost(settings(vars), new BufferedReader(new StringReader("")), new PrintStream(output, true));
    // supplyAsync runs the steps on the common pool; checked exceptions are wrapped, so a test's
    // get() reports them as an ExecutionException.
    return CompletableFuture.supplyAsync(() -> {
      try {
        return host.run(names(steps), false);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }

  static List<String> names(Class<?>... steps) {
    return Arrays.stream(steps).map(Class::getName).toList();
  }

  static Properties settings(String vars) throws Exception {
    Properties settings = new Properties();
    // Each line of vars becomes one NAME=value setting.
    settings.load(new StringReader(vars));
    return settings;
  }

  @SuppressWarnings("unchecked")
  static <T> T field(Object owner, String name) throws Exception {
    // getDeclaredField looks only at the object's own class, so the field must be declared by the
    // panel class itself.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return (T) field.get(owner);
  }

  // Clicks the button (later, on the event thread: it may open a modal dialog)
  static void click(String text) throws Exception {
    AbstractButton button = await(AbstractButton.class, b -> text.equals(b.getText()));
    // invokeLater returns at once, so a modal dialog opened by the click does not block the test
    // thread.
    SwingUtilities.invokeLater(button::doClick);
  }

  // The message of the dialog the code shows, closed with the given choice
  static String answer(Object choice) throws Exception {
    JOptionPane pane = await(JOptionPane.class, p -> true);
    // The dialog window is needed to tell when the pane has really closed.
    Window dialog = SwingUtilities.getWindowAncestor(pane);
    // again until the dialog closes: showing it resets a value set too early
    for (int i = 0; i < 200 && dialog.isShowing(); i++) {
      // Sets OK_OPTION when choice is null, or else the given choice, retrying every 50 ms for up
      // to 10 s while the dialog is still showing.
      SwingUtilities.invokeAndWait(() -> pane.setValue(choice == null ? JOptionPane.OK_OPTION : choice));
      Thread.sleep(50);
    }
    // The message is read after the dialog has closed and returned as text.
    return String.valueOf(pane.getMessage());
  }

  static <T> T await(Class<T> type, Predicate<T> test) throws Exception {
    // Up to 200 rounds 50 ms apart, about 10 s, over all windows that are showing; otherwise it
    // fails with the type's name.
    for (int i = 0; i < 200; i++) {
      for (Window window : Window.getWindows()) {
        T found = window.isShowing() ? find(window, type, test) : null;
        if (found != null) {
          return found;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  static <T> T find(Component component, Class<T> type, Predicate<T> test) {
    // Searches depth first and returns the first showing component of the type that passes the
    // test, in the order of the container's children.
    if (type.isInstance(component) && component.isShowing() && test.test(type.cast(component))) {
      return type.cast(component);
    }
    if (component instanceof Container) {
      for (Component child : ((Container) component).getComponents()) {
        T found = find(child, type, test);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
