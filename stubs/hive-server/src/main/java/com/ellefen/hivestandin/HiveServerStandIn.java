/*
 * Stand-in for a Hive server, which cannot be had here: HiveServer2 (the
 * TCLIService over the Thrift binary protocol, SASL PLAIN or NOSASL) or
 * HiveServer1 (ThriftHive), on the loopback address, running the statements
 * on H2.
 *
 *   java -cp 'lib/*' com.ellefen.hivestandin.HiveServerStandIn [--port N]
 *        [--hiveserver1] [--nosasl] [--user NAME:PASSWORD] [--version X.Y.Z]
 *
 * The port is 10000 unless --port or the system property hive.standin.port
 * says otherwise (0 picks a free one). With --user only that login is let in.
 */
package com.ellefen.hivestandin;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.Security;
import java.util.HashMap;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.AuthorizeCallback;

import org.apache.hive.service.rpc.thrift.TCLIService;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TProcessorFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TSaslServerTransport;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransportFactory;

public final class HiveServerStandIn {

	final TServerSocket socket;
	final TServer server;
	final Thread thread;

	HiveServerStandIn(TServerSocket socket, TServer server) {
		this.socket = socket;
		this.server = server;
		thread = new Thread(server::serve, "hive-standin-" + port());
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Starts a server with the options of the command line.
	 */
	public static HiveServerStandIn start(String... args) throws TTransportException {
		int port = Integer.getInteger("hive.standin.port", 10000);
		boolean server1 = false;
		boolean sasl = true;
		String user = null;
		String version = null;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--port":
				port = Integer.parseInt(args[++i]);
				break;
			case "--hiveserver1":
				server1 = true;
				break;
			case "--nosasl":
				sasl = false;
				break;
			case "--user":
				user = args[++i];
				break;
			case "--version":
				version = args[++i];
				break;
			default:
				throw new IllegalArgumentException("Unknown option " + args[i]);
			}
		}
		HiveDialect dialect = new HiveDialect();
		// Binds to the loopback address only, unlike HiveServer2, which listens on every address
		// when no bind host is set.
		TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		TProcessorFactory processors;
		TTransportFactory transport = new TTransportFactory();
		if (server1) {
			// a session per connection
			processors = new TProcessorFactory(null) {
				@Override
				public TProcessor getProcessor(TTransport client) {
					return new ThriftHiveProcessor(dialect);
				}
			};
		} else {
			processors = new TProcessorFactory(
					new TCLIService.Processor<>(new CliService(dialect, null == version ? "1.2.1" : version, user)));
			if (sasl) {
				if (null == Security.getProvider("HiveStandInPlain")) Security.addProvider(new PlainSasl());
				final String login = user;
				TSaslServerTransport.Factory factory = new TSaslServerTransport.Factory();
				factory.addServerDefinition("PLAIN", "hive", "localhost", new HashMap<String, String>(), callbacks -> {
					String name = null;
					String password = null;
					for (Callback c : callbacks) {
						if (c instanceof NameCallback) name = ((NameCallback) c).getName();
						else if (c instanceof PasswordCallback) password = new String(((PasswordCallback) c).getPassword());
						else if (c instanceof AuthorizeCallback) {
							AuthorizeCallback a = (AuthorizeCallback) c;
							a.setAuthorized(null == login || login.equals(name + ":" + password));
							if (a.isAuthorized()) a.setAuthorizedID(a.getAuthorizationID());
						}
					}
				});
				transport = factory;
			}
		}
		TThreadPoolServer.Args a = new TThreadPoolServer.Args(socket).processorFactory(processors)
				.protocolFactory(new TBinaryProtocol.Factory()).transportFactory(transport).minWorkerThreads(1)
				.maxWorkerThreads(32);
		return new HiveServerStandIn(socket, new TThreadPoolServer(a));
	}

	public int port() {
		return socket.getServerSocket().getLocalPort();
	}

	public void stop() {
		server.stop();
		socket.close();
	}

	public static void main(String[] args) throws Exception {
		HiveServerStandIn s = start(args);
		System.out.println("Hive stand-in listening on 127.0.0.1:" + s.port());
		s.thread.join();
	}
}
