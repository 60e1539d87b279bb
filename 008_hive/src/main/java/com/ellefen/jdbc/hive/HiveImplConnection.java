/*
 * Holds one client connection to a Hive server and the settings its statements depend on. The
 * constructor only reads properties and fills the type table. open() then connects the socket,
 * logs in, and opens a session using the protocol chosen from the properties. It then learns the
 * server's name and version and derives the dialect flags from that version before building the
 * SQL translator. Every statement, the connection's own session statement included, gets its
 * protocol object from newOperation, so all of them use the protocol the connection chose;
 * closeImpl ends the session and always closes the socket.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.hiveutil.ConverterDescriptor;
import com.ellefen.jdbc.base.BaseConnectionInternal;
import com.ellefen.jdbc.extensions.DDBulkLoad;
import com.ellefen.jdbc.hive.hiveServer1.HiveServer1Statement;
import com.ellefen.jdbc.hive.hiveServer2.HiveProtocolStatement;
import com.ellefen.jdbc.hive.imp.HiveExecuteOperation;
import com.ellefen.jdbc.hive.network.SocketConnection;
import com.ellefen.jdbc.hivebase.BaseImplConnection;
import com.ellefen.jdbc.hivebase.BaseStatement;
import com.ellefen.jdbc.hivebase.ConnectionProperties;
import com.ellefen.jdbc.hivebase.Credentials;
import com.ellefen.jdbc.hivebase.DriverEnvironment;
import com.ellefen.jdbc.hivebase.TypeInfo;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A connection to a Hive server: the socket, the login (SASL PLAIN, or none
 * with AuthenticationMethod=none), the session, the server's version and what
 * follows from it for the statements.
 */
public class HiveImplConnection extends BaseImplConnection implements BaseConnectionInternal {

	private static String footprint = "$Revision: #1 $";

	/** GetInfo: the server's name and version. */
	static final int DBMS_NAME = 17;
	static final int DBMS_VERSION = 18;

	public String url;
	public String databaseName;
	public String currentSchema;
	/**
	 * Kept unless a HiveServer2 login reports the name; readVersion searches it for "hive" to
	 * choose the join dialect.
	 */
	public String serverName = "Apache Hive";
	public String serverVersion = "";

	// protocol and dialect
	public boolean isHiveServer2 = true;
	public boolean saslLogin = true;
	public boolean fastPathEnabled;
	public boolean fastPathSupported;
	public boolean crossJoinDialect;
	public boolean insertNeedsTable;
	public boolean basicTableTypes;
	public boolean nativeTypeHandling;
	public boolean timestampLiteralsWithoutCast;
	public boolean castIntegerArguments;
	public boolean nullStringsAsData;
	public int majorVersion;
	public int minorVersion;
	public int rowLimit;
	public int defaultOrderByLimit = -1;
	/**
	 * HiveColumn uses this, not the table entry, as the JDBC type of a string column.
	 */
	public int stringTypeCode = Types.VARCHAR;
	public TypeInfo.Table typeInfos = new TypeInfo.Table();

	// the wire
	public SocketConnection channel;
	public ConverterDescriptor encoding;
	/** The protocol of the connection's own requests: login, session, schema. */
	public HiveProtocol protocol;
	HiveStatement session;
	/** The result whose rows are on the wire, and the one now fetching. */
	public HiveMetaResultSet currentResultSet;
	public HiveMetaResultSet lastResultSet;
	/** A cache of rows given back, for the next result to cache its rows in. */
	public WireReader cachedReader;

	HiveSqlTranslator translator;
	HiveSqlFunctionMapper mapper;

	/**
	 * Reads properties only, with no network traffic; any HiveServerType other than 1 means
	 * HiveServer2, and any AuthenticationMethod other than none means a SASL login.
	 */
	public HiveImplConnection(String url, ConnectionProperties properties) {
		this.url = url;
		options = properties;
		credentials = new Credentials(properties.getProperty("User"), properties.getProperty("Password"));
		databaseName = properties.getProperty("DatabaseName", "default");
		currentSchema = databaseName;
		isHiveServer2 = !"1".equals(properties.getProperty("HiveServerType", "2").trim());
		saslLogin = !"none".equalsIgnoreCase(properties.getProperty("AuthenticationMethod", "userIdPassword"));
		nullStringsAsData = "true".equalsIgnoreCase(properties.getProperty("NullStringsAsData"));
		// These sizes are what HiveColumn falls back to when the server gives no precision;
		// numeric types carry radix 10.
		addType("boolean", Types.BOOLEAN, 1, null);
		addType("tinyint", Types.TINYINT, 3, 10);
		addType("smallint", Types.SMALLINT, 5, 10);
		addType("int", Types.INTEGER, 10, 10);
		addType("bigint", Types.BIGINT, 19, 10);
		addType("float", Types.REAL, 7, 10);
		addType("double", Types.DOUBLE, 15, 10);
		addType("decimal", Types.DECIMAL, 38, 10);
		addType("string", Types.VARCHAR, getStringColumnSize(), null);
		addType("varchar", Types.VARCHAR, 65535, null);
		addType("char", Types.CHAR, 255, null);
		addType("timestamp", Types.TIMESTAMP, 29, null);
		addType("date", Types.DATE, 10, null);
		addType("binary", Types.BINARY, Integer.MAX_VALUE, null);
		for (String complex : new String[] { "array", "map", "struct", "uniontype" })
			addType(complex, Types.VARCHAR, getStringColumnSize(), null);
	}

	void addType(String name, int type, int size, Integer radix) {
		typeInfos.add(new TypeInfo(name, type, size, radix));
	}

	/**
	 * A missing or blank property gives the default; text that is not an integer fails with 6020
	 * naming the property.
	 */
	int intProperty(String name, int otherwise) throws SQLException {
		String v = options.getProperty(name);
		try {
			return null == v || 0 == v.trim().length() ? otherwise : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			throw exceptions.create(6020, new String[] { name });
		}
	}

	/**
	 * Connects, logs in and opens the session.
	 */
	public void open() throws SQLException {
		if (null == options.getProperty("serverName") || 0 == options.getProperty("serverName").length())
			throw exceptions.create(6020, new String[] { "serverName" });
		// Checks only that portNumber parses as an integer; the value itself is not kept here.
		intProperty("portNumber", 0);
		// LoginTimeout is given in seconds and kept in milliseconds; zero or less passes -1 to the
		// socket.
		options.loginTimeout = 1000 * intProperty("LoginTimeout", 0);
		rowLimit = intProperty("RowLimit", 0);
		defaultOrderByLimit = intProperty("DefaultOrderByLimit", -1);
		channel = new SocketConnection(options, new DriverEnvironment(), exceptions, this,
				0 < options.loginTimeout ? options.loginTimeout : -1);
		try {
			// The session statement and its protocol are built after the socket, since they use
			// its channel and encoding.
			encoding = channel.encoding;
			session = new HiveStatement(channel, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, exceptions);
			session.connection = this;
			protocol = newOperation(session);
			session.setOperation(protocol);
			if (isHiveServer2) {
				// With SASL the credentials go first, and a refused login fails with 7012 before
				// any session opens; without SASL the session request carries the login itself.
				if (saslLogin) {
					protocol.sendCredentials(credentials);
					if (!protocol.readLoginResponse()) throw exceptions.create(7012);
					protocol.openSession();
				} else {
					protocol.openSessionWithLogin();
				}
				serverName = ((HiveProtocolStatement) protocol).getInfo(DBMS_NAME);
				serverVersion = ((HiveProtocolStatement) protocol).getInfo(DBMS_VERSION);
			} else {
				// HiveServer1 asks no version, so it comes from the ServerVersion property, 0.7.0
				// by default; the login response's result is not checked on this path.
				protocol.sendUseDefault(null);
				protocol.readLoginResponse();
				serverVersion = options.getProperty("ServerVersion", "0.7.0");
			}
			// Must follow the login, as it parses the serverVersion and serverName set above.
			readVersion();
			// The session starts in default, so only another database needs a switch.
			if (!"default".equalsIgnoreCase(databaseName)) protocol.useDatabase(databaseName);
			// Cleared once logged in, so the login timeout does not carry over to later requests.
			channel.setTimeout(0);
		} catch (SQLException e) {
			// A failure closes the socket before the error goes up, so a failed open leaves no
			// socket open; a SocketException becomes SQLState 08001.
			channel.close();
			throw e;
		} catch (java.net.SocketException e) {
			channel.close();
			throw exceptions.fromException(e, "08001");
		}
		// Same release number as readVersion, since 100 × 0 + minor is the minor: 0.13 gives 13
		// and 1.2 gives 102.
		translator = new HiveSqlTranslator(this, 0 == majorVersion ? minorVersion : 100 * majorVersion + minorVersion,
				true, false);
		mapper = new HiveSqlFunctionMapper(this);
	}

	/**
	 * The server's version, and what the statements do for it: an INSERT gets
	 * TABLE from 0.14 on and is rewritten to INSERT ... SELECT before;
	 * BETWEEN is rewritten before 0.9; the escapes cast before 0.13; before
	 * 0.12 GetTables and GetColumns ask for the basic table types only, which
	 * the code sends without a frame length, so only without SASL. A server
	 * that is not Hive joins with CROSS JOIN and reports its own errors.
	 */
	void readVersion() {
		// Splits on dots and dashes, so 0.13.1 gives major 0 and minor 13 and a lone 2 gives minor
		// 0; an empty or non-numeric version leaves 0.0.
		String[] parts = (null == serverVersion ? "" : serverVersion.trim()).split("[.-]");
		try {
			majorVersion = Integer.parseInt(parts[0]);
			minorVersion = 1 < parts.length ? Integer.parseInt(parts[1]) : 0;
		} catch (NumberFormatException e) {
			majorVersion = 0;
			minorVersion = 0;
		}
		// One number for comparisons, 100 × major + minor: 0.14 is 14 and 1.2 is 102, so every 1.x
		// release also passes the 0.x checks below.
		int release = 100 * majorVersion + minorVersion;
		channel.protocolVersion = release;
		insertNeedsTable = release >= 14;
		nativeTypeHandling = release >= 13;
		castIntegerArguments = release < 13;
		timestampLiteralsWithoutCast = release >= 102;
		basicTableTypes = release < 12 && !saslLogin;
		// The name is lower-cased before the search, so Apache Hive keeps the Hive dialect; a null
		// name keeps it too.
		crossJoinDialect = null != serverName && -1 == serverName.toLowerCase().indexOf("hive");
	}

	/**
	 * Picks each statement's protocol object: HiveServer1; HiveServer2 without SASL, where the
	 * statement is also marked to complete on its own; or HiveServer2 with SASL.
	 */
	HiveProtocol newOperation(HiveStatement statement) {
		if (!isHiveServer2) return new HiveServer1Statement(channel, statement);
		if (!saslLogin) {
			statement.autoComplete = true;
			return new HiveExecuteOperation(channel, statement);
		}
		return new HiveProtocolStatement(channel, statement);
	}

	public int getStringColumnSize() {
		return Integer.MAX_VALUE;
	}

	/**
	 * The most characters a streamed value keeps.
	 */
	public int getMaxLength() {
		return Integer.MAX_VALUE;
	}

	@Override
	public BaseStatement newStatement(int type, int concurrency) throws SQLException {
		HiveStatement s = new HiveStatement(channel, type, concurrency, exceptions);
		s.connection = this;
		s.setOperation(newOperation(s));
		return s;
	}

	@Override
	public String translate(String sql) throws SQLException {
		// Function escapes are mapped first, then the rest of the statement is translated against
		// the current schema.
		return translator.translate(mapper.translate(sql), currentSchema);
	}

	@Override
	public DatabaseMetaData newMetaData() throws SQLException {
		return new HiveDatabaseMetaData(this);
	}

	@Override
	public void useSchema(String schema) throws SQLException {
		// The server switches first, so a failure leaves currentSchema as it was.
		protocol.useDatabase(schema);
		currentSchema = schema;
	}

	@Override
	public String currentSchema() {
		return currentSchema;
	}

	@Override
	public void closeImpl() throws SQLException {
		try {
			// Only HiveServer2 has a session to close, and protocol is still null if open failed
			// before creating it; the socket closes even when closing the session throws.
			if (isHiveServer2 && null != protocol) protocol.closeSession();
		} finally {
			channel.close();
		}
	}

	@Override
	public DDBulkLoad b() throws SQLException {
		return new HiveBulkLoader(this);
	}
}
