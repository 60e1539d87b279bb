package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataPipeline complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DataPipeline">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}MetadataWithContent">
 *       &lt;sequence>
 *         &lt;element name="apiVersion" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="scriptType" type="{http://soap.sforce.com/2006/04/metadata}DataPipelineType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataPipeline", propOrder = {
    "apiVersion",
    "label",
    "scriptType"
})
public class DataPipeline
    extends MetadataWithContent
{

    protected double apiVersion;
    @XmlElement(required = true)
    protected String label;
    @XmlElement(required = true)
    protected DataPipelineType scriptType;

    /**
     * Gets the value of the apiVersion property.
     *
     */
    public double getApiVersion() {
        return apiVersion;
    }

    /**
     * Sets the value of the apiVersion property.
     *
     */
    public void setApiVersion(double value) {
        this.apiVersion = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the scriptType property.
     *
     * @return
     *     possible object is
     *     {@link DataPipelineType }
     *
     */
    public DataPipelineType getScriptType() {
        return scriptType;
    }

    /**
     * Sets the value of the scriptType property.
     *
     * @param value
     *     allowed object is
     *     {@link DataPipelineType }
     *
     */
    public void setScriptType(DataPipelineType value) {
        this.scriptType = value;
    }

}
