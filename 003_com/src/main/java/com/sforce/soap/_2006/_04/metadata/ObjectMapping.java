package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectMapping", propOrder = { "inputObject", "mappingFields",
        "outputObject" })
public class ObjectMapping {

    @XmlElement(required = true)
    protected String inputObject;
    protected List<ObjectMappingField> mappingFields;
    @XmlElement(required = true)
    protected String outputObject;

    /**
     * Gets the value of the inputObject property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInputObject() {
        return inputObject;
    }

    /**
     * Sets the value of the inputObject property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInputObject(String value) {
        this.inputObject = value;
    }

    /**
     * Gets the value of the mappingFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a set method
     * for the mappingFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMappingFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectMappingField }
     * 
     * 
     */
    public List<ObjectMappingField> getMappingFields() {
        if (mappingFields == null) {
            mappingFields = new ArrayList<ObjectMappingField>();
        }
        return this.mappingFields;
    }

    /**
     * Gets the value of the outputObject property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOutputObject() {
        return outputObject;
    }

    /**
     * Sets the value of the outputObject property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOutputObject(String value) {
        this.outputObject = value;
    }

}
