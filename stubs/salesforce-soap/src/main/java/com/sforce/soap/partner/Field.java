// Stand-in for Field, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Salesforce's Field has many more elements than these nineteen, among them byteLength,
 * picklistValues and soapType; this stub has no field for them, so they are not mapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Field", propOrder = {"calculated", "createable", "custom", "digits", "externalId", "filterable", "label", "length", "name", "nameField", "nillable", "precision", "referenceTo", "relationshipName", "scale", "sortable", "type", "unique", "updateable"})
public class Field {

    protected boolean calculated;

    protected boolean createable;

    protected boolean custom;

    protected int digits;

    protected boolean externalId;

    protected boolean filterable;

    protected String label;

    protected int length;

    protected String name;

    protected boolean nameField;

    protected boolean nillable;

    protected int precision;

    @XmlElement(nillable = true)
    protected List<String> referenceTo;

    protected String relationshipName;

    protected int scale;

    protected boolean sortable;

    protected FieldType type;

    protected boolean unique;

    protected boolean updateable;

    public boolean isCalculated() {
        return calculated;
    }

    public void setCalculated(boolean value) {
        this.calculated = value;
    }

    public boolean isCreateable() {
        return createable;
    }

    public void setCreateable(boolean value) {
        this.createable = value;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean value) {
        this.custom = value;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int value) {
        this.digits = value;
    }

    public boolean isExternalId() {
        return externalId;
    }

    public void setExternalId(boolean value) {
        this.externalId = value;
    }

    public boolean isFilterable() {
        return filterable;
    }

    public void setFilterable(boolean value) {
        this.filterable = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isNameField() {
        return nameField;
    }

    public void setNameField(boolean value) {
        this.nameField = value;
    }

    public boolean isNillable() {
        return nillable;
    }

    public void setNillable(boolean value) {
        this.nillable = value;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int value) {
        this.precision = value;
    }

    public List<String> getReferenceTo() {
        if (referenceTo == null) {
            referenceTo = new ArrayList<String>();
        }
        return this.referenceTo;
    }

    public String getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipName(String value) {
        this.relationshipName = value;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int value) {
        this.scale = value;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean value) {
        this.sortable = value;
    }

    public FieldType getType() {
        return type;
    }

    public void setType(FieldType value) {
        this.type = value;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean value) {
        this.unique = value;
    }

    public boolean isUpdateable() {
        return updateable;
    }

    public void setUpdateable(boolean value) {
        this.updateable = value;
    }
}
