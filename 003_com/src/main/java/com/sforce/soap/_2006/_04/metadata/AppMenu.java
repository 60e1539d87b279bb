package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppMenu", propOrder = {
    "appMenuItems"
})
public class AppMenu
        extends Metadata {

    protected List<AppMenuItem> appMenuItems;

    /**
     * Gets the value of the appMenuItems property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the appMenuItems property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAppMenuItems().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AppMenuItem }
     *
     *
     */
    public List<AppMenuItem> getAppMenuItems() {
        if (appMenuItems == null) {
            appMenuItems = new ArrayList<AppMenuItem>();
        }
        return this.appMenuItems;
    }

}
