// Stand-in for DescribeGlobalSObjectResult, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Salesforce's DescribeGlobalSObjectResult has more elements than these eight, such as labelPlural
 * and searchable; this stub neither holds nor maps them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeGlobalSObjectResult", propOrder = {"createable", "custom", "deletable", "keyPrefix", "label", "name", "queryable", "updateable"})
public class DescribeGlobalSObjectResult {

    protected boolean createable;

    protected boolean custom;

    protected boolean deletable;

    @XmlElement(nillable = true)
    protected String keyPrefix;

    protected String label;

    protected String name;

    protected boolean queryable;

    protected boolean updateable;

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

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean value) {
        this.deletable = value;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public void setKeyPrefix(String value) {
        this.keyPrefix = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isQueryable() {
        return queryable;
    }

    public void setQueryable(boolean value) {
        this.queryable = value;
    }

    public boolean isUpdateable() {
        return updateable;
    }

    public void setUpdateable(boolean value) {
        this.updateable = value;
    }
}
