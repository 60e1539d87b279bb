/*
 * Opens and sets up a connection's plain or TLS sockets from its Properties, reading keys without
 * regard to case. createSslSocket first connects a plain socket through createSocket, so both
 * kinds share the login timeout; configureSocket is then applied to the socket that was returned.
 */
package com.ellefen.hiveutil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Opens the sockets of a connection from its properties.
 */
public final class SocketUtil {

	private SocketUtil() {
	}

	/**
	 * Keys match without regard to case, so "truststore" finds TrustStore; an absent key gives
	 * null.
	 */
	static String get(Properties p, String name) {
		for (String key : p.stringPropertyNames()) {
			if (key.equalsIgnoreCase(name)) {
				return p.getProperty(key);
			}
		}
		return null;
	}

	static int connectTimeout(Properties p) {
		String t = get(p, "loginTimeout");
		// Turns seconds into milliseconds: "30" gives 30000, and an empty or absent value gives 0,
		// which Socket.connect takes as no limit.
		return (null == t || 0 == t.length()) ? 0 : Integer.parseInt(t.trim()) * 1000;
	}

	public static Socket createSocket(String host, int port, Properties p) throws IOException {
		Socket s = new Socket();
		s.connect(new InetSocketAddress(host, port), connectTimeout(p));
		return s;
	}

	/**
	 * An SSL socket; the server certificate is checked against the trust store
	 * named by TrustStore/TrustStorePassword, or the Java default one.
	 */
	public static Socket createSslSocket(String host, int port, Properties p) throws IOException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			String store = get(p, "TrustStore");
			KeyStore ks = null;
			// With no TrustStore, ks stays null and tmf.init(null) falls back to the Java default
			// trust store.
			if (null != store) {
				String pwd = get(p, "TrustStorePassword");
				ks = KeyStore.getInstance(KeyStore.getDefaultType());
				try (java.io.FileInputStream in = new java.io.FileInputStream(store)) {
					ks.load(in, null == pwd ? null : pwd.toCharArray());
				}
			}
			tmf.init(ks);
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, tmf.getTrustManagers(), null);
			// The TLS layer wraps the already connected plain socket; true makes closing it close
			// the plain socket too.
			SSLSocket s = (SSLSocket) ctx.getSocketFactory().createSocket(createSocket(host, port, p), host, port, true);
			// The handshake is run here so that a rejected certificate fails this call rather than
			// the first read.
			s.startHandshake();
			return s;
		} catch (GeneralSecurityException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Sets TCP_NODELAY and keep-alive (KeepAlive=true); the buffer sizes are
	 * set when greater than 0.
	 */
	public static void configureSocket(Socket s, Properties p, int sendBuffer, int receiveBuffer)
			throws SocketException {
		s.setTcpNoDelay(true);
		// Keep-alive is off unless the value is "true" in any case; an absent value turns it off.
		s.setKeepAlive("true".equalsIgnoreCase(get(p, "KeepAlive")));
		if (0 < sendBuffer) {
			s.setSendBufferSize(sendBuffer);
		}
		if (0 < receiveBuffer) {
			s.setReceiveBufferSize(receiveBuffer);
		}
	}
}
