/*
 * Holds one Certificate entry for XML binding and adds six elements to whatever
 * MetadataWithContent carries. JAXB reads and writes the fields directly and emits them in the
 * propOrder sequence. Each property has a plain getter and setter with no checks, so callers build
 * the object through setters while the binder fills it by field access. Three properties are
 * JAXBElement wrappers, which let a document tell an absent element apart from one that is present
 * but nil.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementRef;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Certificate", propOrder = {
    "caSigned",
    "encryptedWithPlatformEncryption",
    "expirationDate",
    "keySize",
    "masterLabel",
    "privateKeyExportable"
})
public class Certificate
    extends MetadataWithContent
{

    // A primitive, so it is always written, and it reads as false when its element is absent.
    protected boolean caSigned;
    // A null field leaves the element out entirely, while a wrapper marked nil writes it as an
    // explicit nil element.
    @XmlElementRef(name = "encryptedWithPlatformEncryption", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<Boolean> encryptedWithPlatformEncryption;
    @XmlElementRef(name = "expirationDate", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<XMLGregorianCalendar> expirationDate;
    // Boxed, so null leaves the element out rather than writing zero.
    protected Integer keySize;
    // The schema marks this as required, yet the setter accepts null without complaint.
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElementRef(name = "privateKeyExportable", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<Boolean> privateKeyExportable;


    public boolean isCaSigned() {
        return caSigned;
    }

    public void setCaSigned(boolean value) {
        this.caSigned = value;
    }


    public JAXBElement<Boolean> getEncryptedWithPlatformEncryption() {
        return encryptedWithPlatformEncryption;
    }

    public void setEncryptedWithPlatformEncryption(JAXBElement<Boolean> value) {
        this.encryptedWithPlatformEncryption = value;
    }


    public JAXBElement<XMLGregorianCalendar> getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(JAXBElement<XMLGregorianCalendar> value) {
        this.expirationDate = value;
    }


    public Integer getKeySize() {
        return keySize;
    }

    public void setKeySize(Integer value) {
        this.keySize = value;
    }


    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }


    public JAXBElement<Boolean> getPrivateKeyExportable() {
        return privateKeyExportable;
    }

    public void setPrivateKeyExportable(JAXBElement<Boolean> value) {
        this.privateKeyExportable = value;
    }

}
