package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ReputationPointsRules complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReputationPointsRules", propOrder = {
    "pointsRule"
})
public class ReputationPointsRules {

    protected List<ReputationPointsRule> pointsRule;

    /**
     * Gets the value of the pointsRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pointsRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPointsRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReputationPointsRule }
     * 
     * 
     */
    public List<ReputationPointsRule> getPointsRule() {
        if (pointsRule == null) {
            pointsRule = new ArrayList<ReputationPointsRule>();
        }
        return this.pointsRule;
    }

}
