package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathAssistantSettings", propOrder = { "pathAssistantEnabled" })
public class PathAssistantSettings extends Metadata {

    protected Boolean pathAssistantEnabled;

    /**
     * Gets the value of the pathAssistantEnabled property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isPathAssistantEnabled() {
        return pathAssistantEnabled;
    }

    /**
     * Sets the value of the pathAssistantEnabled property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setPathAssistantEnabled(Boolean value) {
        this.pathAssistantEnabled = value;
    }

}
