// Stand-in for ProfileUserPermission, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfileUserPermission", propOrder = {
    "enabled",
    "name"
})
public class ProfileUserPermission {

    // This stub can only read enabled and name; it has no setters, unlike the generated class.
    protected boolean enabled;
    protected String name;

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }
}
