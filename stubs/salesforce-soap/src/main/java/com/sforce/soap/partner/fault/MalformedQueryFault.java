// Stand-in for the MalformedQueryFault detail, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner.fault;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MalformedQueryFault")
public class MalformedQueryFault extends ApiFault {
}
