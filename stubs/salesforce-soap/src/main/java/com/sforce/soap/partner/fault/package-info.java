// Stand-in for the package-info generated from Salesforce's partner WSDL, which this tree lacks.
@com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchema(namespace = "urn:fault.partner.soap.sforce.com", elementFormDefault = com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.sforce.soap.partner.fault;
