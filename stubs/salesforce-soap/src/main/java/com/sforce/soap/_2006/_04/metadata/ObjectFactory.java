// Stand-in for ObjectFactory, generated from Salesforce's Metadata WSDL, which this tree lacks:
// the element declarations that Certificate's @XmlElementRef fields need.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementDecl;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRegistry;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Unlike the ObjectFactory generated from the WSDL, which has a create method for every type and
 * element in the package, this stub declares only these three Certificate-scoped elements.
 */
@XmlRegistry
public class ObjectFactory {

    private final static String NS = "http://soap.sforce.com/2006/04/metadata";

    @XmlElementDecl(namespace = NS, name = "encryptedWithPlatformEncryption", scope = Certificate.class)
    public JAXBElement<Boolean> createCertificateEncryptedWithPlatformEncryption(Boolean value) {
        return new JAXBElement<Boolean>(new QName(NS, "encryptedWithPlatformEncryption"), Boolean.class, Certificate.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "expirationDate", scope = Certificate.class)
    public JAXBElement<XMLGregorianCalendar> createCertificateExpirationDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(new QName(NS, "expirationDate"), XMLGregorianCalendar.class, Certificate.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "privateKeyExportable", scope = Certificate.class)
    public JAXBElement<Boolean> createCertificatePrivateKeyExportable(Boolean value) {
        return new JAXBElement<Boolean>(new QName(NS, "privateKeyExportable"), Boolean.class, Certificate.class, value);
    }
}
