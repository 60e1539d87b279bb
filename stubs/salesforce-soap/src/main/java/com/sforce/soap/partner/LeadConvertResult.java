// Stand-in for LeadConvertResult, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LeadConvertResult", propOrder = {
    "accountId",
    "contactId",
    "errors",
    "leadId",
    "opportunityId",
    "success"
})
public class LeadConvertResult {

    @XmlElement(nillable = true)
    protected String accountId;
    @XmlElement(nillable = true)
    protected String contactId;
    protected List<Error> errors;
    @XmlElement(nillable = true)
    protected String leadId;
    @XmlElement(nillable = true)
    protected String opportunityId;
    // The xjc-generated class also has setters for these elements; this stub has getters only.
    protected boolean success;

    public String getAccountId() {
        return accountId;
    }

    public String getContactId() {
        return contactId;
    }

    public List<Error> getErrors() {
        if (errors == null) {
            errors = new ArrayList<Error>();
        }
        return this.errors;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getOpportunityId() {
        return opportunityId;
    }

    public boolean isSuccess() {
        return success;
    }
}
