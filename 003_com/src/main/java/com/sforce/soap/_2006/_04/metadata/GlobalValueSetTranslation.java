package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalValueSetTranslation", propOrder = {
        "valueTranslation"
})
public class GlobalValueSetTranslation
        extends Metadata {

    protected List<ValueTranslation> valueTranslation;

    /**
     * Gets the value of the valueTranslation property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the valueTranslation property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValueTranslation().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ValueTranslation }
     */
    public List<ValueTranslation> getValueTranslation() {
        if (valueTranslation == null) {
            valueTranslation = new ArrayList<>();
        }
        return this.valueTranslation;
    }

}
