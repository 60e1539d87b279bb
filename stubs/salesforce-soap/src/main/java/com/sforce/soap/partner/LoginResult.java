// Stand-in for LoginResult, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginResult", propOrder = {"metadataServerUrl", "passwordExpired", "sandbox", "serverUrl", "sessionId", "userId", "userInfo"})
public class LoginResult {

    protected String metadataServerUrl;

    protected boolean passwordExpired;

    protected boolean sandbox;

    @XmlElement(nillable = true)
    protected String serverUrl;

    @XmlElement(nillable = true)
    protected String sessionId;

    @XmlElement(nillable = true)
    protected String userId;

    protected GetUserInfoResult userInfo;

    public String getMetadataServerUrl() {
        return metadataServerUrl;
    }

    public void setMetadataServerUrl(String value) {
        this.metadataServerUrl = value;
    }

    public boolean isPasswordExpired() {
        return passwordExpired;
    }

    public void setPasswordExpired(boolean value) {
        this.passwordExpired = value;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public void setSandbox(boolean value) {
        this.sandbox = value;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String value) {
        this.serverUrl = value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public GetUserInfoResult getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GetUserInfoResult value) {
        this.userInfo = value;
    }
}
