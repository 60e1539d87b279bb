// Stand-in for ConvertLead, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"leadConverts"})
@XmlRootElement(name = "convertLead")
public class ConvertLead {

    protected List<LeadConvert> leadConverts;

    public List<LeadConvert> getLeadConverts() {
        if (leadConverts == null) {
            leadConverts = new ArrayList<LeadConvert>();
        }
        return this.leadConverts;
    }
}
