/*
 * Stand-in for the SASL PLAIN server mechanism (RFC 4616) that HiveServer2
 * brings and Java does not: a provider of the mechanism, for libthrift's
 * TSaslServerTransport. The user and password are checked by the callback
 * handler given.
 */
package com.ellefen.hivestandin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.AuthorizeCallback;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;
import javax.security.sasl.SaslServerFactory;

final class PlainSasl extends Provider {

	private static final long serialVersionUID = 1L;

	PlainSasl() {
		super("HiveStandInPlain", "1.0", "SASL PLAIN server for the HiveServer2 stand-in");
		put("SaslServerFactory.PLAIN", Factory.class.getName());
	}

	public static final class Factory implements SaslServerFactory {
		@Override
		public SaslServer createSaslServer(String mechanism, String protocol, String serverName,
				Map<String, ?> props, CallbackHandler handler) {
			return "PLAIN".equals(mechanism) ? new Server(handler) : null;
		}

		@Override
		public String[] getMechanismNames(Map<String, ?> props) {
			return new String[] { "PLAIN" };
		}
	}

	static final class Server implements SaslServer {
		final CallbackHandler handler;
		String user;
		boolean complete;

		Server(CallbackHandler handler) {
			this.handler = handler;
		}

		@Override
		public String getMechanismName() {
			return "PLAIN";
		}

		/** The response: authorization id, NUL, user, NUL, password. */
		@Override
		public byte[] evaluateResponse(byte[] response) throws SaslException {
			String[] parts = new String(response, StandardCharsets.UTF_8).split("\u0000", -1);
			if (3 != parts.length || parts[1].isEmpty()) throw new SaslException("Invalid PLAIN response");
			NameCallback name = new NameCallback("user");
			name.setName(parts[1]);
			PasswordCallback password = new PasswordCallback("password", false);
			password.setPassword(parts[2].toCharArray());
			String authz = parts[0].isEmpty() ? parts[1] : parts[0];
			AuthorizeCallback authorize = new AuthorizeCallback(parts[1], authz);
			try {
				handler.handle(new Callback[] { name, password, authorize });
			} catch (IOException | UnsupportedCallbackException e) {
				throw new SaslException("Error validating the login", e);
			}
			if (!authorize.isAuthorized()) throw new SaslException("Error validating the login");
			user = authorize.getAuthorizedID();
			complete = true;
			return null;
		}

		@Override
		public boolean isComplete() {
			return complete;
		}

		@Override
		public String getAuthorizationID() {
			return user;
		}

		@Override
		public byte[] unwrap(byte[] incoming, int offset, int len) {
			throw new IllegalStateException("PLAIN has no security layer");
		}

		@Override
		public byte[] wrap(byte[] outgoing, int offset, int len) {
			throw new IllegalStateException("PLAIN has no security layer");
		}

		@Override
		public Object getNegotiatedProperty(String name) {
			return null;
		}

		@Override
		public void dispose() {
		}
	}
}
