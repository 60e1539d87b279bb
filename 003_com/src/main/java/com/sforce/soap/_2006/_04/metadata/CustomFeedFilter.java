package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomFeedFilter", propOrder = { "criteria", "description", "isProtected", "label" })
public class CustomFeedFilter extends Metadata {

	protected List<FeedFilterCriterion> criteria;
	protected String description;
	protected Boolean isProtected;
	@XmlElement(required = true)
	protected String label;

	/**
	 * Gets the value of the criteria property.
	 * 
	 * @return list of {@link FeedFilterCriterion }
	 * 
	 */
	public List<FeedFilterCriterion> getCriteria() {
		if (criteria == null) {
			criteria = new ArrayList<>();
		}
		return this.criteria;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the isProtected property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsProtected() {
		return isProtected;
	}

	/**
	 * Sets the value of the isProtected property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsProtected(Boolean value) {
		this.isProtected = value;
	}

	/**
	 * Gets the value of the label property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the value of the label property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLabel(String value) {
		this.label = value;
	}

}
