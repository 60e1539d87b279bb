package com.ellefen.jdbc.oracle;

import com.ellefen.jdbc.oracle.net8.AcceptPacketReader;
import com.ellefen.jdbc.oracle.net8.ConnectPacketWriter;
import com.ellefen.jdbc.oracle.net8.MessageSender;
import com.ellefen.jdbc.oracle.net8.NetSession;
import com.ellefen.jdbc.oracle.net8.ResponseReader;
import com.ellefen.jdbc.oracle.net8.ServerInfoReader;
import com.ellefen.jdbc.oracle.net8.StringValueReader;
import com.ellefen.jdbc.oraclebase.BaseConnection;
import com.ellefen.jdbc.oraclebase.ExceptionFactory;
import com.ellefen.oracleutil.NetException;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A connection over Net8: it sends CONNECT to the listener, follows a REDIRECT,
 * answers a RESEND, fails with the listener's reason on a REFUSE, and after the
 * ACCEPT exchanges its first message with the server. Oracle's SQL layer (TTC)
 * is not here: statements are refused, and cancel sends a break.
 */
public class OracleImplConnection extends BaseConnection {

	// the SDU the driver asks for
	static final int SDU = 8192;

	/**
	 * Opens the session to the service at host:port.
	 */
	void open(String host, int port, String serviceName) throws SQLException {

		// Each pass opens a new socket; the loop is left only on ACCEPT, and every other outcome
		// either throws or restarts after a REDIRECT.
		for (;;) {
			session = new NetSession(openSocket(host, port), this, SDU, errors, settings);
			String connectString = "(DESCRIPTION=(ADDRESS=(PROTOCOL=tcp)(HOST=" + host + ")(PORT=" + port
					+ "))(CONNECT_DATA=(SERVICE_NAME=" + serviceName + ")))";
			ConnectPacketWriter connect = new ConnectPacketWriter(session, connectString, true);
			connect.sendConnect();
			// Type 11 is RESEND: the same CONNECT goes out again on this session for as long as
			// the listener asks.
			while (connect.getPacketType() == 11) // RESEND
				connect.sendConnect();
			int type = connect.getPacketType();
			if (type == 2) { // ACCEPT
				AcceptPacketReader accept = new AcceptPacketReader(session);
				accept.readAcceptPacket();
				// Only the low 16 bits of the service options are kept.
				breakOptions = accept.serviceOptions & 0xffff;
				// From here on, the SDU in the accept packet replaces the 8192 asked for.
				session.setSduSize(accept.sduSize);
				break;
			}
			if (type == 5) { // REDIRECT to the address it holds
				StringValueReader redirect = new StringValueReader(session);
				redirect.readString();
				// The redirect address is read before this session is closed; the next pass
				// connects to it with a connect string built from the new host and port.
				session.close();
				host = addressValue(redirect.value, "HOST");
				port = Integer.parseInt(addressValue(redirect.value, "PORT"));
				continue;
			}
			if (type == 4) { // REFUSE
				ServerInfoReader refuse = new ServerInfoReader(session);
				refuse.readRefusePacket();
				session.close();
				// Error 7005 carries the listener's own reason text.
				throw errors.createException(7005, new String[] { refuse.errorText });
			}
			// Any other packet type closes the session and fails with 7006, naming the type.
			session.close();
			throw errors.createException(7006, new String[] { String.valueOf(type) });
		}

		sender = new MessageSender(session);
		ProtocolMessage first = new ProtocolMessage();
		sender.sendMessage(first);
		sender.endMessage();
		sender.readHeader();
		ResponseReader response = new ResponseReader(session, session.getReader());
		int answer = response.readResultCode();
		// The reply must carry the type of the message sent, or the connection fails with 7006.
		if (answer != first.type)
			throw errors.createException(7006, new String[] { String.valueOf(answer) });
		response.readMessage(first);
		banner = first.banner;
	}

	private Socket openSocket(String host, int port) throws SQLException {

		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port));
		} catch (Exception e) {
			throw errors.createException(7007, new String[] { host + ":" + port, e.getMessage() });
		}
		return socket;
	}

	// The value of (NAME=value) in a TNS address
	private static String addressValue(String address, String name) {

		// The search runs on an upper-case copy, so the name must be given in upper case. +2 skips
		// "(" and "="; for "(HOST=db1)" the value starts 6 characters after the "(".
		int start = address.toUpperCase().indexOf("(" + name + "=") + name.length() + 2;
		return address.substring(start, address.indexOf(')', start)).trim();
	}

	/**
	 * Sends a break to the server and answers the markers it sends back, then
	 * reads the answer that ends the interrupted call.
	 */
	void cancel() throws SQLException {

		checkOpen();
		try {
			sender.sendAttention(this);
		} catch (NetException ex) {
			throw errors.convert(ex);
		}
		// After the break, the answer that ends the interrupted call is read.
		sender.readHeader();
		sender.readResultCode();
	}

	// Nothing here looks at a message before it is sent (interceptSend stays false)
	public void prepareSend() {
	}

	// Nothing here defers an action to the end of a message (pendingAction stays false)
	public void runPendingAction() {
	}

	public void handleConnectionLost() throws SQLException {

		// The connection is marked closed first, so any later call fails with 7008; errors from
		// closing the socket are ignored, and 7002 is always thrown.
		closed = true;
		try {
			session.socket.close();
		} catch (Exception ignored) {
			;
		}
		throw errors.createException(7002);
	}

	private void checkOpen() throws SQLException {

		if (closed)
			throw errors.createException(7008);
	}

	public Statement createStatement() throws SQLException {

		checkOpen();
		return new OracleStatement(this);
	}

	public DatabaseMetaData getMetaData() throws SQLException {

		checkOpen();
		return new OracleDatabaseMetaData(this);
	}

	public void close() throws SQLException {

		// A second close does nothing.
		if (!closed) {
			closed = true;
			session.close();
		}
	}

	public boolean isClosed() {

		return closed;
	}

	public boolean readChunked;
	public int breakOptions;
	public boolean pendingAction;
	private final ExceptionFactory errors = new ExceptionFactory();
	private NetSession session;
	private MessageSender sender;
	private boolean closed;
	String banner;
	private static String footprint = "$Revision: #1 $";

}
