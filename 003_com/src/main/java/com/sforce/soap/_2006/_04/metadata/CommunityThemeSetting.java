/*
 * Pairs a layout name with its CommunityThemeLayoutType as one XML-bound entry, the element that
 * CommunityThemeDefinition collects in its themeSetting list. JAXB binds both fields directly and
 * declares both required, writing the layout first and then the type.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunityThemeSetting", propOrder = {
    "themeLayout",
    "themeLayoutType"
})
public class CommunityThemeSetting {

    @XmlElement(required = true)
    protected String themeLayout;
    @XmlElement(required = true)
    protected CommunityThemeLayoutType themeLayoutType;

    public String getThemeLayout() {
        return themeLayout;
    }

    public void setThemeLayout(String value) {
        this.themeLayout = value;
    }

    public CommunityThemeLayoutType getThemeLayoutType() {
        return themeLayoutType;
    }

    public void setThemeLayoutType(CommunityThemeLayoutType value) {
        this.themeLayoutType = value;
    }

}
