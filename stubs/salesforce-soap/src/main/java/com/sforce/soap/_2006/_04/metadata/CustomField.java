// Stand-in for CustomField, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomField", propOrder = {
    "label",
    "type",
    "length",
    "precision",
    "scale",
    "visibleLines",
    "defaultValue",
    "required",
    "unique",
    "externalId",
    "maskChar",
    "maskType",
    "startingNumber",
    "referenceTo",
    "relationshipName",
    "relationshipLabel",
    "relationshipOrder"
})
public class CustomField extends Metadata {

    // Of the label-to-relationship properties, this stub gives getters only for type, length,
    // required, externalId and startingNumber, so reading back any other value set here does not
    // compile, unlike the generated class, which has a getter and a setter for each property.
    protected String label;
    protected FieldType type;
    protected Integer length;
    protected Integer precision;
    protected Integer scale;
    protected Integer visibleLines;
    protected String defaultValue;
    protected Boolean required;
    protected Boolean unique;
    protected Boolean externalId;
    protected EncryptedFieldMaskChar maskChar;
    protected EncryptedFieldMaskType maskType;
    protected Integer startingNumber;
    protected String referenceTo;
    protected String relationshipName;
    protected String relationshipLabel;
    protected Integer relationshipOrder;

    public void setLabel(String value) {
        this.label = value;
    }

    public FieldType getType() {
        return type;
    }

    public void setType(FieldType value) {
        this.type = value;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer value) {
        this.length = value;
    }

    public void setPrecision(Integer value) {
        this.precision = value;
    }

    public void setScale(Integer value) {
        this.scale = value;
    }

    public void setVisibleLines(Integer value) {
        this.visibleLines = value;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean value) {
        this.required = value;
    }

    public void setUnique(Boolean value) {
        this.unique = value;
    }

    public Boolean isExternalId() {
        return externalId;
    }

    public void setExternalId(Boolean value) {
        this.externalId = value;
    }

    public void setMaskChar(EncryptedFieldMaskChar value) {
        this.maskChar = value;
    }

    public void setMaskType(EncryptedFieldMaskType value) {
        this.maskType = value;
    }

    public Integer getStartingNumber() {
        return startingNumber;
    }

    public void setStartingNumber(Integer value) {
        this.startingNumber = value;
    }

    public void setReferenceTo(String value) {
        this.referenceTo = value;
    }

    public void setRelationshipName(String value) {
        this.relationshipName = value;
    }

    public void setRelationshipLabel(String value) {
        this.relationshipLabel = value;
    }

    public void setRelationshipOrder(Integer value) {
        this.relationshipOrder = value;
    }
}
