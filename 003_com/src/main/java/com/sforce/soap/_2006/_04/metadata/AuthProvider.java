package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthProvider", propOrder = {
    "authorizeUrl",
    "consumerKey",
    "consumerSecret",
    "customMetadataTypeRecord",
    "defaultScopes",
    "errorUrl",
    "executionUser",
    "friendlyName",
    "iconUrl",
    "idTokenIssuer",
    "includeOrgIdInIdentifier",
    "logoutUrl",
    "plugin",
    "portal",
    "providerType",
    "registrationHandler",
    "sendAccessTokenInHeader",
    "sendClientCredentialsInHeader",
    "tokenUrl",
    "userInfoUrl"
})
public class AuthProvider
        extends Metadata {

    protected String authorizeUrl;
    protected String consumerKey;
    protected String consumerSecret;
    protected String customMetadataTypeRecord;
    protected String defaultScopes;
    protected String errorUrl;
    protected String executionUser;
    @XmlElement(required = true)
    protected String friendlyName;
    protected String iconUrl;
    protected String idTokenIssuer;
    protected Boolean includeOrgIdInIdentifier;
    protected String logoutUrl;
    protected String plugin;
    protected String portal;
    @XmlElement(required = true)
    protected AuthProviderType providerType;
    protected String registrationHandler;
    protected Boolean sendAccessTokenInHeader;
    protected Boolean sendClientCredentialsInHeader;
    protected String tokenUrl;
    protected String userInfoUrl;

    /**
     * Gets the value of the authorizeUrl property.
     *
     */
    public String getAuthorizeUrl() {
        return authorizeUrl;
    }

    /**
     * Sets the value of the authorizeUrl property.
     *
     */
    public void setAuthorizeUrl(String value) {
        this.authorizeUrl = value;
    }

    /**
     * Gets the value of the consumerKey property.
     *
     */
    public String getConsumerKey() {
        return consumerKey;
    }

    /**
     * Sets the value of the consumerKey property.
     *
     */
    public void setConsumerKey(String value) {
        this.consumerKey = value;
    }

    /**
     * Gets the value of the consumerSecret property.
     *
     */
    public String getConsumerSecret() {
        return consumerSecret;
    }

    /**
     * Sets the value of the consumerSecret property.
     *
     */
    public void setConsumerSecret(String value) {
        this.consumerSecret = value;
    }

    /**
     * Gets the value of the customMetadataTypeRecord property.
     *
     */
    public String getCustomMetadataTypeRecord() {
        return customMetadataTypeRecord;
    }

    /**
     * Sets the value of the customMetadataTypeRecord property.
     *
     */
    public void setCustomMetadataTypeRecord(String value) {
        this.customMetadataTypeRecord = value;
    }

    /**
     * Gets the value of the defaultScopes property.
     *
     */
    public String getDefaultScopes() {
        return defaultScopes;
    }

    /**
     * Sets the value of the defaultScopes property.
     *
     */
    public void setDefaultScopes(String value) {
        this.defaultScopes = value;
    }

    /**
     * Gets the value of the errorUrl property.
     *
     */
    public String getErrorUrl() {
        return errorUrl;
    }

    /**
     * Sets the value of the errorUrl property.
     *
     */
    public void setErrorUrl(String value) {
        this.errorUrl = value;
    }

    /**
     * Gets the value of the executionUser property.
     *
     */
    public String getExecutionUser() {
        return executionUser;
    }

    /**
     * Sets the value of the executionUser property.
     *
     */
    public void setExecutionUser(String value) {
        this.executionUser = value;
    }

    /**
     * Gets the value of the friendlyName property.
     *
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * Sets the value of the friendlyName property.
     *
     */
    public void setFriendlyName(String value) {
        this.friendlyName = value;
    }

    /**
     * Gets the value of the iconUrl property.
     *
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Sets the value of the iconUrl property.
     *
     */
    public void setIconUrl(String value) {
        this.iconUrl = value;
    }

    /**
     * Gets the value of the idTokenIssuer property.
     *
     */
    public String getIdTokenIssuer() {
        return idTokenIssuer;
    }

    /**
     * Sets the value of the idTokenIssuer property.
     *
     */
    public void setIdTokenIssuer(String value) {
        this.idTokenIssuer = value;
    }

    /**
     * Gets the value of the includeOrgIdInIdentifier property.
     *
     */
    public Boolean isIncludeOrgIdInIdentifier() {
        return includeOrgIdInIdentifier;
    }

    /**
     * Sets the value of the includeOrgIdInIdentifier property.
     *
     */
    public void setIncludeOrgIdInIdentifier(Boolean value) {
        this.includeOrgIdInIdentifier = value;
    }

    /**
     * Gets the value of the logoutUrl property.
     *
     */
    public String getLogoutUrl() {
        return logoutUrl;
    }

    /**
     * Sets the value of the logoutUrl property.
     *
     */
    public void setLogoutUrl(String value) {
        this.logoutUrl = value;
    }

    /**
     * Gets the value of the plugin property.
     *
     */
    public String getPlugin() {
        return plugin;
    }

    /**
     * Sets the value of the plugin property.
     *
     */
    public void setPlugin(String value) {
        this.plugin = value;
    }

    /**
     * Gets the value of the portal property.
     *
     */
    public String getPortal() {
        return portal;
    }

    /**
     * Sets the value of the portal property.
     *
     */
    public void setPortal(String value) {
        this.portal = value;
    }

    /**
     * Gets the value of the providerType property.
     *
     * @return possible object is
     * {@link AuthProviderType }
     *
     */
    public AuthProviderType getProviderType() {
        return providerType;
    }

    /**
     * Sets the value of the providerType property.
     *
     * @param value allowed object is
     * {@link AuthProviderType }
     *
     */
    public void setProviderType(AuthProviderType value) {
        this.providerType = value;
    }

    /**
     * Gets the value of the registrationHandler property.
     *
     */
    public String getRegistrationHandler() {
        return registrationHandler;
    }

    /**
     * Sets the value of the registrationHandler property.
     *
     */
    public void setRegistrationHandler(String value) {
        this.registrationHandler = value;
    }

    /**
     * Gets the value of the sendAccessTokenInHeader property.
     *
     */
    public Boolean isSendAccessTokenInHeader() {
        return sendAccessTokenInHeader;
    }

    /**
     * Sets the value of the sendAccessTokenInHeader property.
     *
     */
    public void setSendAccessTokenInHeader(Boolean value) {
        this.sendAccessTokenInHeader = value;
    }

    /**
     * Gets the value of the sendClientCredentialsInHeader property.
     *
     */
    public Boolean isSendClientCredentialsInHeader() {
        return sendClientCredentialsInHeader;
    }

    /**
     * Sets the value of the sendClientCredentialsInHeader property.
     *
     */
    public void setSendClientCredentialsInHeader(Boolean value) {
        this.sendClientCredentialsInHeader = value;
    }

    /**
     * Gets the value of the tokenUrl property.
     *
     */
    public String getTokenUrl() {
        return tokenUrl;
    }

    /**
     * Sets the value of the tokenUrl property.
     *
     */
    public void setTokenUrl(String value) {
        this.tokenUrl = value;
    }

    /**
     * Gets the value of the userInfoUrl property.
     *
     */
    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    /**
     * Sets the value of the userInfoUrl property.
     *
     */
    public void setUserInfoUrl(String value) {
        this.userInfoUrl = value;
    }

}
