package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HomePageComponent", propOrder = {
        "body",
        "height",
        "links",
        "page",
        "pageComponentType",
        "showLabel",
        "showScrollbars",
        "width"
})
public class HomePageComponent
        extends Metadata {

    protected String body;
    protected Integer height;
    protected List<String> links;
    protected String page;
    @XmlElement(required = true)
    protected PageComponentType pageComponentType;
    protected Boolean showLabel;
    protected Boolean showScrollbars;
    protected PageComponentWidth width;

    /**
     * Gets the value of the body property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBody() {
        return body;
    }

    /**
     * Sets the value of the body property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBody(String value) {
        this.body = value;
    }

    /**
     * Gets the value of the height property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setHeight(Integer value) {
        this.height = value;
    }

    /**
     * Gets the value of the links property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the links property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLinks().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getLinks() {
        if (links == null) {
            links = new ArrayList<>();
        }
        return this.links;
    }

    /**
     * Gets the value of the page property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPage() {
        return page;
    }

    /**
     * Sets the value of the page property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPage(String value) {
        this.page = value;
    }

    /**
     * Gets the value of the pageComponentType property.
     *
     * @return possible object is
     * {@link PageComponentType }
     */
    public PageComponentType getPageComponentType() {
        return pageComponentType;
    }

    /**
     * Sets the value of the pageComponentType property.
     *
     * @param value allowed object is
     *              {@link PageComponentType }
     */
    public void setPageComponentType(PageComponentType value) {
        this.pageComponentType = value;
    }

    /**
     * Gets the value of the showLabel property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isShowLabel() {
        return showLabel;
    }

    /**
     * Sets the value of the showLabel property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setShowLabel(Boolean value) {
        this.showLabel = value;
    }

    /**
     * Gets the value of the showScrollbars property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isShowScrollbars() {
        return showScrollbars;
    }

    /**
     * Sets the value of the showScrollbars property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setShowScrollbars(Boolean value) {
        this.showScrollbars = value;
    }

    /**
     * Gets the value of the width property.
     *
     * @return possible object is
     * {@link PageComponentWidth }
     */
    public PageComponentWidth getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     *
     * @param value allowed object is
     *              {@link PageComponentWidth }
     */
    public void setWidth(PageComponentWidth value) {
        this.width = value;
    }

}
