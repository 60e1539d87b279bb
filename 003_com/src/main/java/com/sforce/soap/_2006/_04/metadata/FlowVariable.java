package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowVariable", propOrder = {
        "dataType",
        "isCollection",
        "isInput",
        "isOutput",
        "objectType",
        "scale",
        "value"
})
public class FlowVariable
        extends FlowElement {

    @XmlElement(required = true)
    protected FlowDataType dataType;
    protected Boolean isCollection;
    protected Boolean isInput;
    protected Boolean isOutput;
    protected String objectType;
    protected Integer scale;
    protected FlowElementReferenceOrValue value;

    /**
     * Gets the value of the dataType property.
     *
     * @return possible object is
     * {@link FlowDataType }
     */
    public FlowDataType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
     * @param value allowed object is
     *              {@link FlowDataType }
     */
    public void setDataType(FlowDataType value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the isCollection property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsCollection() {
        return isCollection;
    }

    /**
     * Sets the value of the isCollection property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsCollection(Boolean value) {
        this.isCollection = value;
    }

    /**
     * Gets the value of the isInput property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsInput() {
        return isInput;
    }

    /**
     * Sets the value of the isInput property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsInput(Boolean value) {
        this.isInput = value;
    }

    /**
     * Gets the value of the isOutput property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsOutput() {
        return isOutput;
    }

    /**
     * Sets the value of the isOutput property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsOutput(Boolean value) {
        this.isOutput = value;
    }

    /**
     * Gets the value of the objectType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getObjectType() {
        return objectType;
    }

    /**
     * Sets the value of the objectType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setObjectType(String value) {
        this.objectType = value;
    }

    /**
     * Gets the value of the scale property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getScale() {
        return scale;
    }

    /**
     * Sets the value of the scale property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setScale(Integer value) {
        this.scale = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link FlowElementReferenceOrValue }
     */
    public FlowElementReferenceOrValue getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link FlowElementReferenceOrValue }
     */
    public void setValue(FlowElementReferenceOrValue value) {
        this.value = value;
    }

}
