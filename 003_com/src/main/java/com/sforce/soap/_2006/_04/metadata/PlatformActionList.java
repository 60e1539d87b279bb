package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlatformActionList", propOrder = {
    "actionListContext",
    "platformActionListItems",
    "relatedSourceEntity"
})
public class PlatformActionList
    extends Metadata
{

    @XmlElement(required = true)
    protected PlatformActionListContext actionListContext;
    protected List<PlatformActionListItem> platformActionListItems;
    protected String relatedSourceEntity;

    /**
     * Gets the value of the actionListContext property.
     * 
     * @return
     *     possible object is
     *     {@link PlatformActionListContext }
     *     
     */
    public PlatformActionListContext getActionListContext() {
        return actionListContext;
    }

    /**
     * Sets the value of the actionListContext property.
     * 
     * @param value
     *     allowed object is
     *     {@link PlatformActionListContext }
     *     
     */
    public void setActionListContext(PlatformActionListContext value) {
        this.actionListContext = value;
    }

    /**
     * Gets the value of the platformActionListItems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is no <CODE>set</CODE> method for the platformActionListItems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlatformActionListItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlatformActionListItem }
     * 
     * 
     */
    public List<PlatformActionListItem> getPlatformActionListItems() {
        if (platformActionListItems == null) {
            platformActionListItems = new ArrayList<PlatformActionListItem>();
        }
        return this.platformActionListItems;
    }

    /**
     * Gets the value of the relatedSourceEntity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRelatedSourceEntity() {
        return relatedSourceEntity;
    }

    /**
     * Sets the value of the relatedSourceEntity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRelatedSourceEntity(String value) {
        this.relatedSourceEntity = value;
    }

}
