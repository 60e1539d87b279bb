// Stand-in for LeadConvert, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LeadConvert", propOrder = {
    "accountId",
    "contactId",
    "convertedStatus",
    "doNotCreateOpportunity",
    "leadId",
    "opportunityName",
    "overwriteLeadSource",
    "ownerId",
    "sendNotificationEmail"
})
public class LeadConvert {

    // The xjc-generated class has a getter for each of these fields; this stub has setters only.
    protected String accountId;
    protected String contactId;
    protected String convertedStatus;
    protected boolean doNotCreateOpportunity;
    protected String leadId;
    protected String opportunityName;
    protected boolean overwriteLeadSource;
    protected String ownerId;
    protected boolean sendNotificationEmail;

    public void setAccountId(String value) {
        this.accountId = value;
    }

    public void setContactId(String value) {
        this.contactId = value;
    }

    public void setConvertedStatus(String value) {
        this.convertedStatus = value;
    }

    public void setDoNotCreateOpportunity(boolean value) {
        this.doNotCreateOpportunity = value;
    }

    public void setLeadId(String value) {
        this.leadId = value;
    }

    public void setOpportunityName(String value) {
        this.opportunityName = value;
    }

    public void setOverwriteLeadSource(boolean value) {
        this.overwriteLeadSource = value;
    }

    public void setOwnerId(String value) {
        this.ownerId = value;
    }

    public void setSendNotificationEmail(boolean value) {
        this.sendNotificationEmail = value;
    }
}
