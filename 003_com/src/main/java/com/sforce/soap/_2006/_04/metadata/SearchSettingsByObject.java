package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SearchSettingsByObject complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchSettingsByObject", propOrder = {
    "searchSettingsByObject"
})
public class SearchSettingsByObject {

    protected List<ObjectSearchSetting> searchSettingsByObject;

    /**
     * Gets the value of the searchSettingsByObject property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the searchSettingsByObject property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSearchSettingsByObject().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectSearchSetting }
     * 
     * 
     */
    public List<ObjectSearchSetting> getSearchSettingsByObject() {
        if (searchSettingsByObject == null) {
            searchSettingsByObject = new ArrayList<ObjectSearchSetting>();
        }
        return this.searchSettingsByObject;
    }

}
