package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomApplication", propOrder = { "actionOverrides", "brand", "customApplicationComponents",
		"defaultLandingTab", "description", "detailPageRefreshMethod", "domainWhitelist", "enableCustomizeMyTabs",
		"enableKeyboardShortcuts", "enableListViewHover", "enableListViewReskin", "enableMultiMonitorComponents",
		"enablePinTabs", "enableTabHover", "enableTabLimits", "footerColor", "formFactors", "headerColor",
		"isServiceCloudConsole", "keyboardShortcuts", "label", "listPlacement", "listRefreshMethod", "liveAgentConfig",
		"logo", "navType", "primaryTabColor", "pushNotifications", "saveUserSessions", "tab", "tabLimitConfig",
		"uiType", "utilityBar", "workspaceMappings" })
public class CustomApplication extends Metadata {

	protected List<AppActionOverride> actionOverrides;
	protected AppBrand brand;
	protected CustomApplicationComponents customApplicationComponents;
	protected String defaultLandingTab;
	protected String description;
	protected String detailPageRefreshMethod;
	protected DomainWhitelist domainWhitelist;
	protected Boolean enableCustomizeMyTabs;
	protected Boolean enableKeyboardShortcuts;
	protected Boolean enableListViewHover;
	protected Boolean enableListViewReskin;
	protected Boolean enableMultiMonitorComponents;
	protected Boolean enablePinTabs;
	protected Boolean enableTabHover;
	protected Boolean enableTabLimits;
	protected String footerColor;
	protected List<FormFactor> formFactors;
	protected String headerColor;
	protected Boolean isServiceCloudConsole;
	protected KeyboardShortcuts keyboardShortcuts;
	protected String label;
	protected ListPlacement listPlacement;
	protected String listRefreshMethod;
	protected LiveAgentConfig liveAgentConfig;
	protected String logo;
	protected NavType navType;
	protected String primaryTabColor;
	protected PushNotifications pushNotifications;
	protected Boolean saveUserSessions;
	protected List<String> tab;
	protected TabLimitConfig tabLimitConfig;
	protected UiType uiType;
	protected String utilityBar;
	protected WorkspaceMappings workspaceMappings;

	/**
	 * Gets the value of the actionOverrides property.
	 * 
	 */
	public List<AppActionOverride> getActionOverrides() {
		if (actionOverrides == null) {
			actionOverrides = new ArrayList<>();
		}
		return this.actionOverrides;
	}

	/**
	 * Gets the value of the brand property.
	 * 
	 * @return possible object is {@link AppBrand }
	 * 
	 */
	public AppBrand getBrand() {
		return brand;
	}

	/**
	 * Sets the value of the brand property.
	 * 
	 * @param value
	 *            allowed object is {@link AppBrand }
	 * 
	 */
	public void setBrand(AppBrand value) {
		this.brand = value;
	}

	/**
	 * Gets the value of the customApplicationComponents property.
	 * 
	 * @return possible object is {@link CustomApplicationComponents }
	 * 
	 */
	public CustomApplicationComponents getCustomApplicationComponents() {
		return customApplicationComponents;
	}

	/**
	 * Sets the value of the customApplicationComponents property.
	 * 
	 * @param value
	 *            allowed object is {@link CustomApplicationComponents }
	 * 
	 */
	public void setCustomApplicationComponents(CustomApplicationComponents value) {
		this.customApplicationComponents = value;
	}

	/**
	 * Gets the value of the defaultLandingTab property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultLandingTab() {
		return defaultLandingTab;
	}

	/**
	 * Sets the value of the defaultLandingTab property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDefaultLandingTab(String value) {
		this.defaultLandingTab = value;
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
	 * Gets the value of the detailPageRefreshMethod property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDetailPageRefreshMethod() {
		return detailPageRefreshMethod;
	}

	/**
	 * Sets the value of the detailPageRefreshMethod property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDetailPageRefreshMethod(String value) {
		this.detailPageRefreshMethod = value;
	}

	/**
	 * Gets the value of the domainWhitelist property.
	 * 
	 * @return possible object is {@link DomainWhitelist }
	 * 
	 */
	public DomainWhitelist getDomainWhitelist() {
		return domainWhitelist;
	}

	/**
	 * Sets the value of the domainWhitelist property.
	 * 
	 * @param value
	 *            allowed object is {@link DomainWhitelist }
	 * 
	 */
	public void setDomainWhitelist(DomainWhitelist value) {
		this.domainWhitelist = value;
	}

	/**
	 * Gets the value of the enableCustomizeMyTabs property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnableCustomizeMyTabs() {
		return enableCustomizeMyTabs;
	}

	/**
	 * Sets the value of the enableCustomizeMyTabs property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableCustomizeMyTabs(Boolean value) {
		this.enableCustomizeMyTabs = value;
	}

	/**
	 * Gets the value of the enableKeyboardShortcuts property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnableKeyboardShortcuts() {
		return enableKeyboardShortcuts;
	}

	/**
	 * Sets the value of the enableKeyboardShortcuts property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableKeyboardShortcuts(Boolean value) {
		this.enableKeyboardShortcuts = value;
	}

	/**
	 * Gets the value of the enableListViewHover property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnableListViewHover() {
		return enableListViewHover;
	}

	/**
	 * Sets the value of the enableListViewHover property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableListViewHover(Boolean value) {
		this.enableListViewHover = value;
	}

	/**
	 * Gets the value of the enableListViewReskin property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnableListViewReskin() {
		return enableListViewReskin;
	}

	/**
	 * Sets the value of the enableListViewReskin property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableListViewReskin(Boolean value) {
		this.enableListViewReskin = value;
	}

	/**
	 * Gets the value of the enableMultiMonitorComponents property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnableMultiMonitorComponents() {
		return enableMultiMonitorComponents;
	}

	/**
	 * Sets the value of the enableMultiMonitorComponents property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableMultiMonitorComponents(Boolean value) {
		this.enableMultiMonitorComponents = value;
	}

	/**
	 * Gets the value of the enablePinTabs property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnablePinTabs() {
		return enablePinTabs;
	}

	/**
	 * Sets the value of the enablePinTabs property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnablePinTabs(Boolean value) {
		this.enablePinTabs = value;
	}

	/**
	 * Gets the value of the enableTabHover property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnableTabHover() {
		return enableTabHover;
	}

	/**
	 * Sets the value of the enableTabHover property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableTabHover(Boolean value) {
		this.enableTabHover = value;
	}

	/**
	 * Gets the value of the enableTabLimits property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnableTabLimits() {
		return enableTabLimits;
	}

	/**
	 * Sets the value of the enableTabLimits property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnableTabLimits(Boolean value) {
		this.enableTabLimits = value;
	}

	/**
	 * Gets the value of the footerColor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFooterColor() {
		return footerColor;
	}

	/**
	 * Sets the value of the footerColor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFooterColor(String value) {
		this.footerColor = value;
	}

	/**
	 * Gets the value of the formFactors property.
	 * 
	 * @return list of {@link FormFactor }
	 * 
	 */
	public List<FormFactor> getFormFactors() {
		if (formFactors == null) {
			formFactors = new ArrayList<>();
		}
		return this.formFactors;
	}

	/**
	 * Gets the value of the headerColor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHeaderColor() {
		return headerColor;
	}

	/**
	 * Sets the value of the headerColor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHeaderColor(String value) {
		this.headerColor = value;
	}

	/**
	 * Gets the value of the isServiceCloudConsole property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isIsServiceCloudConsole() {
		return isServiceCloudConsole;
	}

	/**
	 * Sets the value of the isServiceCloudConsole property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIsServiceCloudConsole(Boolean value) {
		this.isServiceCloudConsole = value;
	}

	/**
	 * Gets the value of the keyboardShortcuts property.
	 * 
	 * @return possible object is {@link KeyboardShortcuts }
	 * 
	 */
	public KeyboardShortcuts getKeyboardShortcuts() {
		return keyboardShortcuts;
	}

	/**
	 * Sets the value of the keyboardShortcuts property.
	 * 
	 * @param value
	 *            allowed object is {@link KeyboardShortcuts }
	 * 
	 */
	public void setKeyboardShortcuts(KeyboardShortcuts value) {
		this.keyboardShortcuts = value;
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

	/**
	 * Gets the value of the listPlacement property.
	 * 
	 * @return possible object is {@link ListPlacement }
	 * 
	 */
	public ListPlacement getListPlacement() {
		return listPlacement;
	}

	/**
	 * Sets the value of the listPlacement property.
	 * 
	 * @param value
	 *            allowed object is {@link ListPlacement }
	 * 
	 */
	public void setListPlacement(ListPlacement value) {
		this.listPlacement = value;
	}

	/**
	 * Gets the value of the listRefreshMethod property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getListRefreshMethod() {
		return listRefreshMethod;
	}

	/**
	 * Sets the value of the listRefreshMethod property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setListRefreshMethod(String value) {
		this.listRefreshMethod = value;
	}

	/**
	 * Gets the value of the liveAgentConfig property.
	 * 
	 * @return possible object is {@link LiveAgentConfig }
	 * 
	 */
	public LiveAgentConfig getLiveAgentConfig() {
		return liveAgentConfig;
	}

	/**
	 * Sets the value of the liveAgentConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link LiveAgentConfig }
	 * 
	 */
	public void setLiveAgentConfig(LiveAgentConfig value) {
		this.liveAgentConfig = value;
	}

	/**
	 * Gets the value of the logo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * Sets the value of the logo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLogo(String value) {
		this.logo = value;
	}

	/**
	 * Gets the value of the navType property.
	 * 
	 * @return possible object is {@link NavType }
	 * 
	 */
	public NavType getNavType() {
		return navType;
	}

	/**
	 * Sets the value of the navType property.
	 * 
	 * @param value
	 *            allowed object is {@link NavType }
	 * 
	 */
	public void setNavType(NavType value) {
		this.navType = value;
	}

	/**
	 * Gets the value of the primaryTabColor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrimaryTabColor() {
		return primaryTabColor;
	}

	/**
	 * Sets the value of the primaryTabColor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPrimaryTabColor(String value) {
		this.primaryTabColor = value;
	}

	/**
	 * Gets the value of the pushNotifications property.
	 * 
	 * @return possible object is {@link PushNotifications }
	 * 
	 */
	public PushNotifications getPushNotifications() {
		return pushNotifications;
	}

	/**
	 * Sets the value of the pushNotifications property.
	 * 
	 * @param value
	 *            allowed object is {@link PushNotifications }
	 * 
	 */
	public void setPushNotifications(PushNotifications value) {
		this.pushNotifications = value;
	}

	/**
	 * Gets the value of the saveUserSessions property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isSaveUserSessions() {
		return saveUserSessions;
	}

	/**
	 * Sets the value of the saveUserSessions property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setSaveUserSessions(Boolean value) {
		this.saveUserSessions = value;
	}

	/**
	 * Gets the value of the tab property.
	 * 
	 * @return list of {@link String }
	 * 
	 */
	public List<String> getTab() {
		if (tab == null) {
			tab = new ArrayList<>();
		}
		return this.tab;
	}

	/**
	 * Gets the value of the tabLimitConfig property.
	 * 
	 * @return possible object is {@link TabLimitConfig }
	 * 
	 */
	public TabLimitConfig getTabLimitConfig() {
		return tabLimitConfig;
	}

	/**
	 * Sets the value of the tabLimitConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link TabLimitConfig }
	 * 
	 */
	public void setTabLimitConfig(TabLimitConfig value) {
		this.tabLimitConfig = value;
	}

	/**
	 * Gets the value of the uiType property.
	 * 
	 * @return possible object is {@link UiType }
	 * 
	 */
	public UiType getUiType() {
		return uiType;
	}

	/**
	 * Sets the value of the uiType property.
	 * 
	 * @param value
	 *            allowed object is {@link UiType }
	 * 
	 */
	public void setUiType(UiType value) {
		this.uiType = value;
	}

	/**
	 * Gets the value of the utilityBar property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUtilityBar() {
		return utilityBar;
	}

	/**
	 * Sets the value of the utilityBar property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUtilityBar(String value) {
		this.utilityBar = value;
	}

	/**
	 * Gets the value of the workspaceMappings property.
	 * 
	 * @return possible object is {@link WorkspaceMappings }
	 * 
	 */
	public WorkspaceMappings getWorkspaceMappings() {
		return workspaceMappings;
	}

	/**
	 * Sets the value of the workspaceMappings property.
	 * 
	 * @param value
	 *            allowed object is {@link WorkspaceMappings }
	 * 
	 */
	public void setWorkspaceMappings(WorkspaceMappings value) {
		this.workspaceMappings = value;
	}

}
