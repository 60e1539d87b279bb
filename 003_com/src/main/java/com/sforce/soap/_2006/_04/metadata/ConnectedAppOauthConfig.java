/*
 * Carries the OAuth settings of a connected app as an XML-bound bean, with JAXB reading and
 * writing the fields directly in the propOrder sequence. Only the callback URL is declared
 * required. The certificate, key and secret strings are optional and remain null when not given.
 * Scopes are held in a list that its getter creates on first use.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectedAppOauthConfig", propOrder = {
    "callbackUrl",
    "certificate",
    "consumerKey",
    "consumerSecret",
    "scopes"
})
public class ConnectedAppOauthConfig {

    @XmlElement(required = true)
    protected String callbackUrl;
    protected String certificate;
    protected String consumerKey;
    protected String consumerSecret;
    protected List<ConnectedAppOauthAccessScope> scopes;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String value) {
        this.callbackUrl = value;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String value) {
        this.certificate = value;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public void setConsumerKey(String value) {
        this.consumerKey = value;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public void setConsumerSecret(String value) {
        this.consumerSecret = value;
    }

    // Returns the live backing list rather than a copy, so callers add or remove scopes on it;
    // there is no setter to replace it.
    public List<ConnectedAppOauthAccessScope> getScopes() {
        if (scopes == null) {
            scopes = new ArrayList<ConnectedAppOauthAccessScope>();
        }
        return this.scopes;
    }

}
