package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingSettings", propOrder = {
        "displayCurrency",
        "enableForecasts",
        "forecastingCategoryMappings",
        "forecastingTypeSettings"
})
public class ForecastingSettings
        extends Metadata {

    protected DisplayCurrency displayCurrency;
    protected Boolean enableForecasts;
    protected List<ForecastingCategoryMapping> forecastingCategoryMappings;
    protected List<ForecastingTypeSettings> forecastingTypeSettings;

    /**
     * Gets the value of the displayCurrency property.
     *
     * @return possible object is
     * {@link DisplayCurrency }
     */
    public DisplayCurrency getDisplayCurrency() {
        return displayCurrency;
    }

    /**
     * Sets the value of the displayCurrency property.
     *
     * @param value allowed object is
     *              {@link DisplayCurrency }
     */
    public void setDisplayCurrency(DisplayCurrency value) {
        this.displayCurrency = value;
    }

    /**
     * Gets the value of the enableForecasts property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableForecasts() {
        return enableForecasts;
    }

    /**
     * Sets the value of the enableForecasts property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableForecasts(Boolean value) {
        this.enableForecasts = value;
    }

    /**
     * Gets the value of the forecastingCategoryMappings property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingCategoryMappings property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingCategoryMappings().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingCategoryMapping }
     */
    public List<ForecastingCategoryMapping> getForecastingCategoryMappings() {
        if (forecastingCategoryMappings == null) {
            forecastingCategoryMappings = new ArrayList<>();
        }
        return this.forecastingCategoryMappings;
    }

    /**
     * Gets the value of the forecastingTypeSettings property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingTypeSettings property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingTypeSettings().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingTypeSettings }
     */
    public List<ForecastingTypeSettings> getForecastingTypeSettings() {
        if (forecastingTypeSettings == null) {
            forecastingTypeSettings = new ArrayList<>();
        }
        return this.forecastingTypeSettings;
    }

}
