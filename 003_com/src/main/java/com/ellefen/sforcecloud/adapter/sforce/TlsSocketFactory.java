/*
 * Makes the HTTP client's https sockets use a chosen set of TLS protocol versions. On Java 1.7
 * only, enableTlsProtocols appends TLSv1.1 and TLSv1.2 to the https.protocols system property when
 * they are missing, and getProtocols turns that property into an array, falling back to
 * SUPPORTED_PROTOCOLS. registerSocketFactory replaces the https registration with a wrapper around
 * the registered factory, and every socket it creates passes through applyProtocols. A wrapper
 * reads the property once, when constructed, so enableTlsProtocols must run before
 * registerSocketFactory for its change to reach the sockets.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforce.externals.org.apache.commons.httpclient.ConnectTimeoutException;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.params.HttpConnectionParams;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.protocol.Protocol;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import com.ellefen.sforce.externals.org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import com.ellefen.sforceutil.SystemInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Factory for constructing TLS-enabled sockets to be used by the
 * Apache HttpClient to access the web services. This factory 
 * simply delegates to the protocol factory registered for https
 * and then applies the desired TLS protocols to the created socket.
 */
public class TlsSocketFactory implements SecureProtocolSocketFactory {

    private final static String SCHEME = "https";

    public final static String[] SUPPORTED_PROTOCOLS = new String[]{"TLSv1.1", "TLSv1.2"};

    private final static String PROTOCOLS_PROPERTY = "https.protocols";

    private final SecureProtocolSocketFactory delegate;

    /**
     * Snapshot of getProtocols taken in the constructor; later changes to the system property do
     * not affect an existing factory.
     */
    private final String[] protocols;

    static void enableTlsProtocols() {

        // Do nothing unless we are running Java 1.7 to 1.7.x
        float version = SystemInfo.getJavaVersion();
        if (version < 1.7 || version >= 1.8)
            return;

        // Split out all the protocols that are already set.
        StringBuilder sb = new StringBuilder();
        // noProtocols records whether sb holds anything yet, so a comma is written only between
        // entries.
        boolean noProtocols = true;
        List<String> myProtocols = new ArrayList<>();
        myProtocols.addAll (Arrays.asList (SUPPORTED_PROTOCOLS));
        String protocols = System.getProperty(PROTOCOLS_PROPERTY);
        if (protocols != null) {
            sb.append(protocols);
            noProtocols = false;
            // Removes each supported protocol already present in the property. For "TLSv1" nothing
            // is removed and the property becomes "TLSv1,TLSv1.1,TLSv1.2"; for "TLSv1.2" it
            // becomes "TLSv1.2,TLSv1.1"; when both are listed, the property is left untouched.
            // Entries are compared exactly as split, without trimming.
            for (String protocol : protocols.split(",")) {
                if (myProtocols.contains(protocol))
                    myProtocols.remove(protocol);
                if (myProtocols.isEmpty())
                    break;
            }
        }

        // If we are still missing any of the TLS protocols that we are
        // going to enable, add the missing ones to the system property.
        if (!myProtocols.isEmpty()) {
            for (String protocol : myProtocols) {
                if (!noProtocols)
                    sb.append(',');
                sb.append(protocol);
                noProtocols = false;
            }
            System.setProperty(PROTOCOLS_PROPERTY, sb.toString());
        }
    }

    static String[] getProtocols() {
        String protocols = System.getProperty(PROTOCOLS_PROPERTY);
        // An absent or empty property yields SUPPORTED_PROTOCOLS; otherwise the comma-separated
        // entries are returned as they are.
        return protocols == null || protocols.length() == 0 ? 
            SUPPORTED_PROTOCOLS : protocols.split(",");
    }

    static void registerSocketFactory() {
        Protocol sslProtocol = Protocol.getProtocol(SCHEME);
        int defaultPort = sslProtocol.getDefaultPort();
        ProtocolSocketFactory factory = sslProtocol.getSocketFactory();
        // Returning early when the registered factory is already a TlsSocketFactory stops repeated
        // calls from wrapping it a second time.
        if (factory instanceof TlsSocketFactory)
            return;
        factory = new TlsSocketFactory(factory);
        // The replacement registration keeps the scheme's existing default port.
        sslProtocol = new Protocol(SCHEME, factory, defaultPort);
        Protocol.registerProtocol(SCHEME, sslProtocol);
    }

    private TlsSocketFactory(ProtocolSocketFactory factory) {
        // Only a secure factory can be wrapped, because the layered createSocket needs
        // SecureProtocolSocketFactory. Anything else, including null, raises
        // IllegalArgumentException.
        if (factory == null || !(factory instanceof SecureProtocolSocketFactory))
            throw new IllegalArgumentException();
        delegate = (SecureProtocolSocketFactory) factory;
        protocols = getProtocols();
    }

    private final Socket applyProtocols (Socket socket) {
        // Non-SSL sockets are returned untouched, while SSL sockets have their enabled protocol
        // list replaced. JSSE rejects protocol names the socket does not support with
        // IllegalArgumentException.
        if (!(socket instanceof SSLSocket))
            return socket;
        SSLSocket sslSocket = (SSLSocket) socket;
        sslSocket.setEnabledProtocols(protocols);
        return sslSocket;
    }

    @Override
    public Socket createSocket (String host, int port, InetAddress localAddress, int localPort)
        throws IOException, UnknownHostException {
        return applyProtocols(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket (String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params)
        throws IOException, UnknownHostException, ConnectTimeoutException {
        return applyProtocols(delegate.createSocket(host, port, localAddress, localPort, params));
    }

    @Override
    public Socket createSocket (String host, int port) throws IOException, UnknownHostException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    /**
     * Layers TLS over an existing socket through the delegate, then restricts its protocols the
     * same way as the other overloads.
     */
    @Override
    public Socket createSocket (Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        return applyProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    /**
     * Hash and equality depend on the delegate and the contents of the protocol array. Two
     * wrappers around equal delegates with the same ordered protocol list are therefore equal and
     * hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((delegate == null) ? 0 : delegate.hashCode());
        return result = prime * result + Arrays.hashCode(protocols);
    }

    @Override
    public boolean equals (Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TlsSocketFactory other = (TlsSocketFactory) obj;
        if (delegate == null) {
            if (other.delegate != null)
                return false;
        } else if (!delegate.equals(other.delegate))
            return false;
        if (!Arrays.equals(protocols, other.protocols))
            return false;
        return true;
    }
}
