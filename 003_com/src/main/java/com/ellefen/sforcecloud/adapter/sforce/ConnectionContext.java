package com.ellefen.sforcecloud.adapter.sforce;

import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * What a logged-in session hands to its clients: the session id, the endpoint,
 * the logger and the count of calls made.
 */
class ConnectionContext {
    static String revision = "$Revision: #1 $";

    final Logger logger;
    final String sessionId;
    final String endpointUrl;
    int callCount;
    private long callStart;

    ConnectionContext(Logger logger, String sessionId, String endpointUrl) {
        this.logger = logger;
        this.sessionId = sessionId;
        this.endpointUrl = endpointUrl;
    }

    /**
     * A resource beside the adapter's classes (the WSDLs).
     */
    URL getResource(String name) {
        return ConnectionContext.class.getResource(name);
    }

    /**
     * The proxy login of the settings, or null when none is set.
     */
    ProxyAuthorizationPolicy getProxyPolicy(ConnectionSettings options) {
        if (options.getProxyUser().length() == 0) {
            return null;
        }
        ProxyAuthorizationPolicy policy = new ProxyAuthorizationPolicy();
        policy.setUserName(options.getProxyUser());
        policy.setPassword(options.getProxyPassword());
        return policy;
    }

    /**
     * Logs the start of a call.
     */
    void logCall(String call, String detail) {
        callStart = System.currentTimeMillis();
        logger.fine(call + " (" + detail + ")");
    }

    /**
     * Logs the end of the last call, with a note if there is one.
     */
    void logCall(String note) {
        if (logger.isLoggable(Level.FINE)) {
            long millis = System.currentTimeMillis() - callStart;
            logger.fine("call " + callCount + " done in " + millis + " ms" + (note == null ? "" : ": " + note));
        }
    }
}
