package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomExperienceTabSet", propOrder = { "customTab", "defaultTab", "standardTab" })
public class CustomExperienceTabSet {

	protected List<String> customTab;
	@XmlElement(required = true)
	protected String defaultTab;
	protected List<String> standardTab;

	/**
	 * Gets the value of the customTab property.
	 * 
	 * @return list of {@link String }
	 * 
	 */
	public List<String> getCustomTab() {
		if (customTab == null) {
			customTab = new ArrayList<>();
		}
		return this.customTab;
	}

	/**
	 * Gets the value of the defaultTab property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultTab() {
		return defaultTab;
	}

	/**
	 * Sets the value of the defaultTab property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDefaultTab(String value) {
		this.defaultTab = value;
	}

	/**
	 * Gets the value of the standardTab property.
	 * 
	 * @return list of {@link String }
	 * 
	 */
	public List<String> getStandardTab() {
		if (standardTab == null) {
			standardTab = new ArrayList<>();
		}
		return this.standardTab;
	}

}
