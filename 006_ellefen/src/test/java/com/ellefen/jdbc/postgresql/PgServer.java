/*
 * Starts one PostgreSQL server per test JVM and gives the tests its port and a JDBC URL. The first
 * get() calls start(), which makes a temporary folder, picks the newest installed server binaries,
 * runs initdb, writes the client authentication rules, starts the server with pg_ctl, and creates
 * two login roles and the test database through psql. That first call also registers a shutdown
 * hook that runs stop(). Every server command goes through run(), which runs it as postgres when
 * the JVM user is root and turns a non-zero exit into an IOException carrying the command's
 * output.
 */
package com.ellefen.jdbc.postgresql;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.UserPrincipal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * A private PostgreSQL server for the tests: initdb into a temporary folder,
 * pg_ctl on a free loopback port, a SCRAM-SHA-256 and an MD5 login; stopped
 * and removed when the tests' JVM ends. As root, the server's commands run as
 * the postgres user (initdb refuses root).
 */
final class PgServer {

  /**
   * Role names and password shared with the tests; the password contains a single quote, which
   * start() doubles before putting it into SQL literals.
   */
  static final String SCRAM_USER = "ellefen_scram";
  static final String MD5_USER = "ellefen_md5";
  static final String PASSWORD = "pw'Ellefen 15";

  /**
   * Created by the first get() and then reused; get() is synchronized so that two first calls at
   * the same time cannot start two servers.
   */
  private static PgServer server;

  final int port;
  private final Path dir;
  private final String bin;
  /**
   * True when the JVM runs as root; run() then prefixes every command with runuser so it runs as
   * the postgres user.
   */
  private final boolean asPostgres;

  private PgServer(int port, Path dir, String bin, boolean asPostgres) {
    this.port = port;
    this.dir = dir;
    this.bin = bin;
    this.asPostgres = asPostgres;
  }

  static synchronized PgServer get() throws Exception {
    if (server == null) {
      server = start();
      Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
    return server;
  }

  String url(String options) {
    return "jdbc:datadirect:postgresql://localhost:" + port + ";DatabaseName=ellefen" + options;
  }

  private static String findBin() throws IOException {
    File[] versions = new File("/usr/lib/postgresql").listFiles();
    if (versions != null) {
      // Sorts the folders by their numeric name, with non-numeric names counting as 0, and the
      // loop below walks from the end; folders 14, 16 and 15 are tried as 16, 15, 14, and the
      // first one with an executable initdb wins.
      Arrays.sort(versions, Comparator.comparingInt(f -> f.getName().matches("\\d+") ? Integer.parseInt(f.getName()) : 0));
      for (int i = versions.length - 1; i >= 0; i--) {
        if (new File(versions[i], "bin/initdb").canExecute()) {
          return versions[i] + "/bin";
        }
      }
    }
    throw new IOException("no PostgreSQL server under /usr/lib/postgresql: run .ci/setup");
  }

  private static PgServer start() throws Exception {
    boolean root = "root".equals(System.getProperty("user.name"));
    Path dir = Files.createTempDirectory("ellefen-pg");
    if (root) {
      UserPrincipal postgres = dir.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName("postgres");
      Files.setOwner(dir, postgres);
    }
    int port;
    // Port 0 lets the OS choose a free port; the socket is closed again before pg_ctl binds that
    // port.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    PgServer pg = new PgServer(port, dir, findBin(), root);
    pg.run("initdb", "-D", dir + "/data", "-U", "postgres", "--auth=trust", "-E", "UTF8", "--no-locale");
    // Rules match top to bottom, so the MD5 user's lines must come before the catch-all
    // scram-sha-256 lines; local socket logins, which psql uses below, need no password.
    Files.writeString(dir.resolve("data/pg_hba.conf"),
        "local all all trust\n"
        + "host all " + MD5_USER + " 127.0.0.1/32 md5\n"
        + "host all " + MD5_USER + " ::1/128 md5\n"
        + "host all all 127.0.0.1/32 scram-sha-256\n"
        + "host all all ::1/128 scram-sha-256\n");
    pg.run("pg_ctl", "-D", dir + "/data", "-l", dir + "/server.log", "-w", "start", "-o",
        "-p " + port + " -k " + dir + " -c listen_addresses=localhost -c max_connections=20"
        + " -c shared_buffers=16MB -c fsync=off");
    // Doubles each single quote so the password can sit inside the quoted SQL literals below.
    String pw = PASSWORD.replace("'", "''");
    // Connects over the socket folder set with -k; ON_ERROR_STOP makes psql exit non-zero on the
    // first failing command, and run() reports that exit. The md5 setting comes after the first
    // role, so only MD5_USER's password is stored as MD5.
    pg.run("psql", "-h", dir.toString(), "-p", String.valueOf(port), "-U", "postgres", "-d", "postgres",
        "-v", "ON_ERROR_STOP=1", "-q",
        "-c", "create role " + SCRAM_USER + " login password '" + pw + "'",
        "-c", "set password_encryption = 'md5'",
        "-c", "create role " + MD5_USER + " login password '" + pw + "'",
        "-c", "create database ellefen owner " + SCRAM_USER,
        "-c", "grant all on database ellefen to " + MD5_USER);
    return pg;
  }

  private void run(String command, String... args) throws IOException, InterruptedException {
    List<String> cmd = new ArrayList<>();
    if (asPostgres) {
      cmd.addAll(List.of("runuser", "-u", "postgres", "--"));
    }
    cmd.add(bin + "/" + command);
    cmd.addAll(Arrays.asList(args));
    // Output and errors of the command go together into <command>.out in dir; a later run of the
    // same command overwrites the file, and it is quoted in the exception on failure.
    File out = dir.resolve(command + ".out").toFile();
    Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
        .redirectOutput(out).start();
    if (p.waitFor() != 0) {
      throw new IOException(String.join(" ", cmd) + " failed:\n" + Files.readString(out.toPath()));
    }
  }

  private void stop() {
    try {
      // Immediate mode skips a clean shutdown, because the data folder is deleted right
      // afterwards.
      run("pg_ctl", "-D", dir + "/data", "-m", "immediate", "-w", "stop");
    } catch (Exception e) {
      System.err.println("stopping the PostgreSQL server: " + e.getMessage());
    }
    try (Stream<Path> files = Files.walk(dir)) {
      // Reverse path order puts children before their parent folder, so every folder is already
      // empty when it is deleted.
      files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    } catch (IOException ignored) {
      // the temporary folder stays
    }
  }
}
