package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Dashboard", propOrder = {
    "backgroundEndColor",
    "backgroundFadeDirection",
    "backgroundStartColor",
    "dashboardFilters",
    "dashboardGridLayout",
    "dashboardResultRefreshedDate",
    "dashboardResultRunningUser",
    "dashboardType",
    "description",
    "folderName",
    "isGridLayout",
    "leftSection",
    "middleSection",
    "rightSection",
    "runningUser",
    "textColor",
    "title",
    "titleColor",
    "titleSize"
})
public class Dashboard
    extends Metadata
{

    @XmlElement(required = true)
    protected String backgroundEndColor;
    @XmlElement(required = true)
    protected ChartBackgroundDirection backgroundFadeDirection;
    @XmlElement(required = true)
    protected String backgroundStartColor;
    protected List<DashboardFilter> dashboardFilters;
    protected DashboardGridLayout dashboardGridLayout;
    protected String dashboardResultRefreshedDate;
    protected String dashboardResultRunningUser;
    protected DashboardType dashboardType;
    protected String description;
    protected String folderName;
    protected Boolean isGridLayout;
    protected DashboardComponentSection leftSection;
    protected DashboardComponentSection middleSection;
    protected DashboardComponentSection rightSection;
    protected String runningUser;
    @XmlElement(required = true)
    protected String textColor;
    @XmlElement(required = true)
    protected String title;
    @XmlElement(required = true)
    protected String titleColor;
    protected int titleSize;

    /**
     * Gets the value of the backgroundEndColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackgroundEndColor() {
        return backgroundEndColor;
    }

    /**
     * Sets the value of the backgroundEndColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackgroundEndColor(String value) {
        this.backgroundEndColor = value;
    }

    /**
     * Gets the value of the backgroundFadeDirection property.
     * 
     * @return
     *     possible object is
     *     {@link ChartBackgroundDirection }
     *     
     */
    public ChartBackgroundDirection getBackgroundFadeDirection() {
        return backgroundFadeDirection;
    }

    /**
     * Sets the value of the backgroundFadeDirection property.
     * 
     * @param value
     *     allowed object is
     *     {@link ChartBackgroundDirection }
     *     
     */
    public void setBackgroundFadeDirection(ChartBackgroundDirection value) {
        this.backgroundFadeDirection = value;
    }

    /**
     * Gets the value of the backgroundStartColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackgroundStartColor() {
        return backgroundStartColor;
    }

    /**
     * Sets the value of the backgroundStartColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackgroundStartColor(String value) {
        this.backgroundStartColor = value;
    }

    /**
     * Gets the value of the dashboardFilters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dashboardFilters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDashboardFilters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DashboardFilter }
     * 
     * 
     */
    public List<DashboardFilter> getDashboardFilters() {
        if (dashboardFilters == null) {
            dashboardFilters = new ArrayList<DashboardFilter>();
        }
        return this.dashboardFilters;
    }

    /**
     * Gets the value of the dashboardGridLayout property.
     * 
     * @return
     *     possible object is
     *     {@link DashboardGridLayout }
     *     
     */
    public DashboardGridLayout getDashboardGridLayout() {
        return dashboardGridLayout;
    }

    /**
     * Sets the value of the dashboardGridLayout property.
     * 
     * @param value
     *     allowed object is
     *     {@link DashboardGridLayout }
     *     
     */
    public void setDashboardGridLayout(DashboardGridLayout value) {
        this.dashboardGridLayout = value;
    }

    /**
     * Gets the value of the dashboardResultRefreshedDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDashboardResultRefreshedDate() {
        return dashboardResultRefreshedDate;
    }

    /**
     * Sets the value of the dashboardResultRefreshedDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDashboardResultRefreshedDate(String value) {
        this.dashboardResultRefreshedDate = value;
    }

    /**
     * Gets the value of the dashboardResultRunningUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDashboardResultRunningUser() {
        return dashboardResultRunningUser;
    }

    /**
     * Sets the value of the dashboardResultRunningUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDashboardResultRunningUser(String value) {
        this.dashboardResultRunningUser = value;
    }

    /**
     * Gets the value of the dashboardType property.
     * 
     * @return
     *     possible object is
     *     {@link DashboardType }
     *     
     */
    public DashboardType getDashboardType() {
        return dashboardType;
    }

    /**
     * Sets the value of the dashboardType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DashboardType }
     *     
     */
    public void setDashboardType(DashboardType value) {
        this.dashboardType = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the folderName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFolderName() {
        return folderName;
    }

    /**
     * Sets the value of the folderName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFolderName(String value) {
        this.folderName = value;
    }

    /**
     * Gets the value of the isGridLayout property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsGridLayout() {
        return isGridLayout;
    }

    /**
     * Sets the value of the isGridLayout property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsGridLayout(Boolean value) {
        this.isGridLayout = value;
    }

    /**
     * Gets the value of the leftSection property.
     * 
     * @return
     *     possible object is
     *     {@link DashboardComponentSection }
     *     
     */
    public DashboardComponentSection getLeftSection() {
        return leftSection;
    }

    /**
     * Sets the value of the leftSection property.
     * 
     * @param value
     *     allowed object is
     *     {@link DashboardComponentSection }
     *     
     */
    public void setLeftSection(DashboardComponentSection value) {
        this.leftSection = value;
    }

    /**
     * Gets the value of the middleSection property.
     * 
     * @return
     *     possible object is
     *     {@link DashboardComponentSection }
     *     
     */
    public DashboardComponentSection getMiddleSection() {
        return middleSection;
    }

    /**
     * Sets the value of the middleSection property.
     * 
     * @param value
     *     allowed object is
     *     {@link DashboardComponentSection }
     *     
     */
    public void setMiddleSection(DashboardComponentSection value) {
        this.middleSection = value;
    }

    /**
     * Gets the value of the rightSection property.
     * 
     * @return
     *     possible object is
     *     {@link DashboardComponentSection }
     *     
     */
    public DashboardComponentSection getRightSection() {
        return rightSection;
    }

    /**
     * Sets the value of the rightSection property.
     * 
     * @param value
     *     allowed object is
     *     {@link DashboardComponentSection }
     *     
     */
    public void setRightSection(DashboardComponentSection value) {
        this.rightSection = value;
    }

    /**
     * Gets the value of the runningUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRunningUser() {
        return runningUser;
    }

    /**
     * Sets the value of the runningUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRunningUser(String value) {
        this.runningUser = value;
    }

    /**
     * Gets the value of the textColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     * Sets the value of the textColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextColor(String value) {
        this.textColor = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the titleColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Sets the value of the titleColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitleColor(String value) {
        this.titleColor = value;
    }

    /**
     * Gets the value of the titleSize property.
     * 
     */
    public int getTitleSize() {
        return titleSize;
    }

    /**
     * Sets the value of the titleSize property.
     * 
     */
    public void setTitleSize(int value) {
        this.titleSize = value;
    }

}
