import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * The drivers' example: connects with a jdbc:datadirect: URL, runs one SQL
 * statement and prints its rows, or its update count.
 *
 *   java -cp 'lib/*' examples/JdbcQuery.java <url> <user> <password> <sql>
 */
public class JdbcQuery {

  public static void main(String[] args) throws Exception {
    if (args.length != 4) {
      System.err.println("usage: JdbcQuery <url> <user> <password> <sql>");
      System.exit(2);
    }
    try (Connection conn = DriverManager.getConnection(args[0], args[1], args[2]);
         Statement stmt = conn.createStatement()) {
      if (!stmt.execute(args[3])) {
        System.out.println(stmt.getUpdateCount() + " row(s) changed");
        return;
      }
      try (ResultSet rs = stmt.getResultSet()) {
        ResultSetMetaData md = rs.getMetaData();
        StringBuilder line = new StringBuilder();
        for (int i = 1; i <= md.getColumnCount(); i++) {
          line.append(i > 1 ? " | " : "").append(md.getColumnLabel(i));
        }
        System.out.println(line);
        while (rs.next()) {
          line.setLength(0);
          for (int i = 1; i <= md.getColumnCount(); i++) {
            line.append(i > 1 ? " | " : "").append(rs.getString(i));
          }
          System.out.println(line);
        }
      }
    }
  }
}
