/*
 * Carries one boolean setting as an XML-bound metadata type, extending Metadata. Field-level
 * access binds the field itself to the XML element named in propOrder, so the getter and setter
 * only matter to Java callers.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonalJourneySettings", propOrder = {
    "enableExactTargetForSalesforceApps"
})
public class PersonalJourneySettings
    extends Metadata
{

    // A primitive boolean has no unset state: it starts as false and is always written out as true
    // or false.
    protected boolean enableExactTargetForSalesforceApps;

    /**
     * Gets the value of the enableExactTargetForSalesforceApps property.
     * 
     */
    public boolean isEnableExactTargetForSalesforceApps() {
        return enableExactTargetForSalesforceApps;
    }

    /**
     * Sets the value of the enableExactTargetForSalesforceApps property.
     * 
     */
    public void setEnableExactTargetForSalesforceApps(boolean value) {
        this.enableExactTargetForSalesforceApps = value;
    }

}
