// Stand-in for ApiFault, generated from Salesforce's partner WSDL, which this tree lacks:
// the detail of each fault the partner API sends.
package com.sforce.soap.partner.fault;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApiFault", propOrder = {"exceptionCode", "exceptionMessage"})
@XmlSeeAlso({LoginFault.class, UnexpectedErrorFault.class, MalformedQueryFault.class, InvalidQueryLocatorFault.class,
    InvalidSObjectFault.class, InvalidFieldFault.class, InvalidIdFault.class})
public class ApiFault {

    protected ExceptionCode exceptionCode;

    protected String exceptionMessage;

    public ExceptionCode getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(ExceptionCode value) {
        this.exceptionCode = value;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String value) {
        this.exceptionMessage = value;
    }
}
