package com.ellefen.sforcecloud.adapter.sforce;

import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

import java.util.logging.Logger;

/**
 * Logs the HTTP status of each Metadata API response as it comes in.
 */
class SoapInterceptor extends AbstractPhaseInterceptor<Message> {
    static String revision = "$Revision: #1 $";

    private static final Logger logger = Logger.getLogger("datadirect.cloud.adapter.soap");

    SoapInterceptor() {
        super(Phase.RECEIVE);
    }

    @Override
    public void handleMessage(Message message) {
        logger.finer("SOAP response: HTTP " + message.get(Message.RESPONSE_CODE));
    }
}
