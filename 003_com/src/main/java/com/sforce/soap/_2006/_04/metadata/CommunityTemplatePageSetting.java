/*
 * Binds a type with one required page string, read and written through its field; the getter and
 * setter pass the value through unchanged, so it stays null until set.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunityTemplatePageSetting", propOrder = {
    "page"
})
public class CommunityTemplatePageSetting {

    @XmlElement(required = true)
    protected String page;


    public String getPage() {
        return page;
    }


    public void setPage(String value) {
        this.page = value;
    }

}
