// Stand-in for GetUserInfoResult, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Salesforce's GetUserInfoResult also carries elements such as profileId, userEmail and
 * userTimeZone; this stub has only these seven fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserInfoResult", propOrder = {"organizationId", "organizationName", "sessionSecondsValid", "userFullName", "userId", "userLocale", "userName"})
public class GetUserInfoResult {

    protected String organizationId;

    protected String organizationName;

    protected int sessionSecondsValid;

    protected String userFullName;

    protected String userId;

    protected String userLocale;

    protected String userName;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String value) {
        this.organizationId = value;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String value) {
        this.organizationName = value;
    }

    public int getSessionSecondsValid() {
        return sessionSecondsValid;
    }

    public void setSessionSecondsValid(int value) {
        this.sessionSecondsValid = value;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String value) {
        this.userFullName = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getUserLocale() {
        return userLocale;
    }

    public void setUserLocale(String value) {
        this.userLocale = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }
}
