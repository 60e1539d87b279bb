package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Defines the position and dimensions of a dashboard component in the dashboard grid.
 * 
 * <p>Java class for DashboardGridComponent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DashboardGridComponent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="colSpan" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="columnIndex" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="dashboardComponent" type="{http://soap.sforce.com/2006/04/metadata}DashboardComponent"/>
 *         &lt;element name="rowIndex" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="rowSpan" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardGridComponent", propOrder = {
    "colSpan",
    "columnIndex",
    "dashboardComponent",
    "rowIndex",
    "rowSpan"
})
public class DashboardGridComponent {

    protected int colSpan;
    protected int columnIndex;
    @XmlElement(required = true)
    protected DashboardComponent dashboardComponent;
    protected int rowIndex;
    protected int rowSpan;

    /**
     * Gets the value of the colSpan property.
     * 
     */
    public int getColSpan() {
        return colSpan;
    }

    /**
     * Sets the value of the colSpan property.
     * 
     */
    public void setColSpan(int value) {
        this.colSpan = value;
    }

    /**
     * Gets the value of the columnIndex property.
     * 
     */
    public int getColumnIndex() {
        return columnIndex;
    }

    /**
     * Sets the value of the columnIndex property.
     * 
     */
    public void setColumnIndex(int value) {
        this.columnIndex = value;
    }

    /**
     * Gets the value of the dashboardComponent property.
     * 
     * @return
     *     possible object is
     *     {@link DashboardComponent }
     *     
     */
    public DashboardComponent getDashboardComponent() {
        return dashboardComponent;
    }

    /**
     * Sets the value of the dashboardComponent property.
     * 
     * @param value
     *     allowed object is
     *     {@link DashboardComponent }
     *     
     */
    public void setDashboardComponent(DashboardComponent value) {
        this.dashboardComponent = value;
    }

    /**
     * Gets the value of the rowIndex property.
     * 
     */
    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Sets the value of the rowIndex property.
     * 
     */
    public void setRowIndex(int value) {
        this.rowIndex = value;
    }

    /**
     * Gets the value of the rowSpan property.
     * 
     */
    public int getRowSpan() {
        return rowSpan;
    }

    /**
     * Sets the value of the rowSpan property.
     * 
     */
    public void setRowSpan(int value) {
        this.rowSpan = value;
    }

}
