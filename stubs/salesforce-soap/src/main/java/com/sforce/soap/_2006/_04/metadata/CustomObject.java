// Stand-in for CustomObject, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomObject", propOrder = {
    "label",
    "pluralLabel",
    "nameField",
    "deploymentStatus",
    "sharingModel",
    "enableActivities"
})
public class CustomObject extends Metadata {

    // This stub has setters but no getters for label, pluralLabel, nameField, deploymentStatus,
    // sharingModel and enableActivities, unlike the generated class, which can read each back.
    protected String label;
    protected String pluralLabel;
    protected CustomField nameField;
    protected DeploymentStatus deploymentStatus;
    protected SharingModel sharingModel;
    protected Boolean enableActivities;

    public void setLabel(String value) {
        this.label = value;
    }

    public void setPluralLabel(String value) {
        this.pluralLabel = value;
    }

    public void setNameField(CustomField value) {
        this.nameField = value;
    }

    public void setDeploymentStatus(DeploymentStatus value) {
        this.deploymentStatus = value;
    }

    public void setSharingModel(SharingModel value) {
        this.sharingModel = value;
    }

    public void setEnableActivities(Boolean value) {
        this.enableActivities = value;
    }
}
