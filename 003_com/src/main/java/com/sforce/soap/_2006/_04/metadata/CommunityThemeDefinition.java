/*
 * Maps a theme definition to and from XML through JAXB field access, writing its four elements in
 * the propOrder sequence. It holds a description, a flag and a label alongside a list of
 * CommunityThemeSetting entries. The list has no setter, so callers fill it through its getter.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunityThemeDefinition", propOrder = {
    "description",
    "enableExtendedCleanUpOnDelete",
    "masterLabel",
    "themeSetting"
})
public class CommunityThemeDefinition
    extends Metadata
{

    protected String description;
    // Boxed so that null can mean the element was absent; unboxing a null result from the getter
    // into a boolean throws NullPointerException.
    protected Boolean enableExtendedCleanUpOnDelete;
    @XmlElement(required = true)
    protected String masterLabel;
    protected List<CommunityThemeSetting> themeSetting;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Boolean isEnableExtendedCleanUpOnDelete() {
        return enableExtendedCleanUpOnDelete;
    }

    public void setEnableExtendedCleanUpOnDelete(Boolean value) {
        this.enableExtendedCleanUpOnDelete = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    // Creates the list on the first call and returns the same live instance on later calls, so
    // additions made through it change this object directly.
    public List<CommunityThemeSetting> getThemeSetting() {
        if (themeSetting == null) {
            themeSetting = new ArrayList<CommunityThemeSetting>();
        }
        return this.themeSetting;
    }

}
