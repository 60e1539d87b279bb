// Stand-in for the package-info generated from Salesforce's Metadata WSDL, which this tree lacks.
@com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchema(namespace = "http://soap.sforce.com/2006/04/metadata", elementFormDefault = com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.sforce.soap._2006._04.metadata;
