package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowRecordFilter", propOrder = {
        "field",
        "operator",
        "value"
})
public class FlowRecordFilter
        extends FlowBaseElement {

    @XmlElement(required = true)
    protected String field;
    @XmlElement(required = true)
    protected FlowRecordFilterOperator operator;
    protected FlowElementReferenceOrValue value;

    /**
     * Gets the value of the field property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setField(String value) {
        this.field = value;
    }

    /**
     * Gets the value of the operator property.
     *
     * @return possible object is
     * {@link FlowRecordFilterOperator }
     */
    public FlowRecordFilterOperator getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     *
     * @param value allowed object is
     *              {@link FlowRecordFilterOperator }
     */
    public void setOperator(FlowRecordFilterOperator value) {
        this.operator = value;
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
