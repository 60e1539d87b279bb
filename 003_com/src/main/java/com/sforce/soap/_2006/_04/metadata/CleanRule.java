/*
 * Binds a CleanRule of eleven elements: three primitive flags, seven required values (six strings
 * plus a status), and a repeated list of FieldMapping entries, all accessed by field and written
 * in propOrder sequence. Unlike its neighbours it extends no base type, so these fields are its
 * whole state. Setters store values unchecked, and the list is exposed only through its getter.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CleanRule", propOrder = {
    "bulkEnabled",
    "bypassTriggers",
    "bypassWorkflow",
    "description",
    "developerName",
    "fieldMappings",
    "masterLabel",
    "matchRule",
    "sourceSobjectType",
    "status",
    "targetSobjectType"
})
public class CleanRule {

    // The three flags are primitives, so each reads as false when its element is absent and is
    // always written out.
    protected boolean bulkEnabled;
    protected boolean bypassTriggers;
    protected boolean bypassWorkflow;
    // Required in the schema, yet the field starts null and the setter accepts null, so a caller
    // building a complete document has to set it first.
    @XmlElement(required = true)
    protected String description;
    @XmlElement(required = true)
    protected String developerName;
    // Has no setter; getFieldMappings creates the list on demand.
    protected List<FieldMapping> fieldMappings;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String matchRule;
    @XmlElement(required = true)
    protected String sourceSobjectType;
    // The only required element whose type is not String.
    @XmlElement(required = true)
    protected CleanRuleStatus status;
    @XmlElement(required = true)
    protected String targetSobjectType;


    public boolean isBulkEnabled() {
        return bulkEnabled;
    }

    public void setBulkEnabled(boolean value) {
        this.bulkEnabled = value;
    }


    public boolean isBypassTriggers() {
        return bypassTriggers;
    }

    public void setBypassTriggers(boolean value) {
        this.bypassTriggers = value;
    }


    public boolean isBypassWorkflow() {
        return bypassWorkflow;
    }

    public void setBypassWorkflow(boolean value) {
        this.bypassWorkflow = value;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }


    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String value) {
        this.developerName = value;
    }


    // Lazily creates an empty ArrayList, so the result is never null. Additions go straight into
    // the object's state and are written in list order.
    public List<FieldMapping> getFieldMappings() {
        if (fieldMappings == null) {
            fieldMappings = new ArrayList<FieldMapping>();
        }
        return this.fieldMappings;
    }


    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }


    public String getMatchRule() {
        return matchRule;
    }

    public void setMatchRule(String value) {
        this.matchRule = value;
    }


    // Pairs with targetSobjectType below; both are plain strings with no check of their content.
    public String getSourceSobjectType() {
        return sourceSobjectType;
    }

    public void setSourceSobjectType(String value) {
        this.sourceSobjectType = value;
    }


    public CleanRuleStatus getStatus() {
        return status;
    }

    public void setStatus(CleanRuleStatus value) {
        this.status = value;
    }


    public String getTargetSobjectType() {
        return targetSobjectType;
    }

    public void setTargetSobjectType(String value) {
        this.targetSobjectType = value;
    }

}
