package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QuickActionSendEmailOptions complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QuickActionSendEmailOptions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="defaultEmailTemplateName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ignoreDefaultEmailTemplateSubject" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuickActionSendEmailOptions", propOrder = {
    "defaultEmailTemplateName",
    "ignoreDefaultEmailTemplateSubject"
})
public class QuickActionSendEmailOptions {

    protected String defaultEmailTemplateName;
    protected boolean ignoreDefaultEmailTemplateSubject;

    /**
     * Gets the value of the defaultEmailTemplateName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultEmailTemplateName() {
        return defaultEmailTemplateName;
    }

    /**
     * Sets the value of the defaultEmailTemplateName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultEmailTemplateName(String value) {
        this.defaultEmailTemplateName = value;
    }

    /**
     * Gets the value of the ignoreDefaultEmailTemplateSubject property.
     * 
     */
    public boolean isIgnoreDefaultEmailTemplateSubject() {
        return ignoreDefaultEmailTemplateSubject;
    }

    /**
     * Sets the value of the ignoreDefaultEmailTemplateSubject property.
     * 
     */
    public void setIgnoreDefaultEmailTemplateSubject(boolean value) {
        this.ignoreDefaultEmailTemplateSubject = value;
    }

}
