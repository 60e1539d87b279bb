package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the dashboard layout where dashboard components are displayed.
 * 
 * <p>Java class for DashboardGridLayout complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DashboardGridLayout">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dashboardGridComponents" type="{http://soap.sforce.com/2006/04/metadata}DashboardGridComponent" maxOccurs="unbounded"/>
 *         &lt;element name="numberOfColumns" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="rowHeight" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardGridLayout", propOrder = {
    "dashboardGridComponents",
    "numberOfColumns",
    "rowHeight"
})
public class DashboardGridLayout {

    protected List<DashboardGridComponent> dashboardGridComponents;
    protected int numberOfColumns;
    protected int rowHeight;

    /**
     * Gets the value of the dashboardGridComponents property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dashboardGridComponents property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDashboardGridComponents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DashboardGridComponent }
     * 
     * 
     */
    public List<DashboardGridComponent> getDashboardGridComponents() {
        if (dashboardGridComponents == null) {
            dashboardGridComponents = new ArrayList<DashboardGridComponent>();
        }
        return this.dashboardGridComponents;
    }

    /**
     * Gets the value of the numberOfColumns property.
     * 
     */
    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    /**
     * Sets the value of the numberOfColumns property.
     * 
     */
    public void setNumberOfColumns(int value) {
        this.numberOfColumns = value;
    }

    /**
     * Gets the value of the rowHeight property.
     * 
     */
    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * Sets the value of the rowHeight property.
     * 
     */
    public void setRowHeight(int value) {
        this.rowHeight = value;
    }

}
