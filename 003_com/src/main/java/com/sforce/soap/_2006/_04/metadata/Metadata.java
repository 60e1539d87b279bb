/*
 * Maps the schema's Metadata complex type to a Java base class holding one optional fullName
 * element, shared by every metadata subtype listed in the XmlSeeAlso annotation. The annotations
 * come from a relocated copy of the JAXB API, and they drive both marshalling and unmarshalling.
 * Because access is FIELD, the binder reads and writes the protected field directly, so the getter
 * and setter are only for application code. When a JAXB context is built from this class, the
 * listed subclasses are registered with it too, so an element typed as Metadata can be
 * unmarshalled into the matching subclass via xsi:type.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Metadata complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Metadata"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="fullName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Metadata", propOrder = {
    "fullName"
})
@XmlSeeAlso({
    // Every concrete metadata class that should be recognised when binding starts from Metadata
    // must appear in this list. A subtype left out is unknown to a context created only from
    // Metadata, so an xsi:type naming it cannot be resolved to that class, and marshalling an
    // instance of it as Metadata fails.
    WorkflowRule.class,
    GlobalValueSetTranslation.class,
    Skill.class,
    ExternalDataSource.class,
    CustomFeedFilter.class,
    IdeasSettings.class,
    LiveAgentSettings.class,
    ActivitiesSettings.class,
    WaveApplication.class,
    CustomMetadata.class,
    VisualizationPlugin.class,
    CustomSite.class,
    ReportType.class,
    CustomPageWebLink.class,
    ActionLinkGroupTemplate.class,
    ModerationRule.class,
    KeywordList.class,
    InstalledPackage.class,
    Queue.class,
    CustomField.class,
    EventType.class,
    EmbeddedServiceLiveAgent.class,
    AssignmentRule.class,
    LiveChatAgentConfig.class,
    BusinessProcess.class,
    PermissionSet.class,
    ManagedTopics.class,
    ForecastingSettings.class,
    AppMenu.class,
    Package.class,
    PlatformCachePartition.class,
    CustomApplicationComponent.class,
    FieldSet.class,
    MatchingRule.class,
    CustomLabel.class,
    BusinessHoursEntry.class,
    SharingRules.class,
    GlobalValueSet.class,
    ChatterAnswersSettings.class,
    FlowDefinition.class,
    CampaignInfluenceModel.class,
    XOrgHub.class,
    ManagedTopic.class,
    ProductSettings.class,
    OpportunitySettings.class,
    LiveChatDeployment.class,
    CustomPermission.class,
    CompanySettings.class,
    HomePageLayout.class,
    AssignmentRules.class,
    Territory2Rule.class,
    EscalationRule.class,
    MarketingResourceType.class,
    EntitlementTemplate.class,
    ContractSettings.class,
    TransactionSecurityPolicy.class,
    CallCenter.class,
    RemoteSiteSetting.class,
    GlobalPicklistValue.class,
    Territory2Type.class,
    QuoteSettings.class,
    DelegateGroup.class,
    StandardValueSetTranslation.class,
    CorsWhitelistOrigin.class,
    LiveChatButton.class,
    Network.class,
    AccountSettings.class,
    PathAssistantSettings.class,
    CommunityTemplateDefinition.class,
    OrderSettings.class,
    KnowledgeSettings.class,
    MatchingRules.class,
    PathAssistant.class,
    AutoResponseRules.class,
    Territory2Model.class,
    SearchSettings.class,
    HomePageComponent.class,
    SamlSsoConfig.class,
    PersonListSettings.class,
    MobileSettings.class,
    CustomExperience.class,
    EscalationRules.class,
    DuplicateRule.class,
    CustomDataType.class,
    EmbeddedServiceConfig.class,
    EntitlementProcess.class,
    RecordType.class,
    EventDelivery.class,
    EventSubscription.class,
    Profile.class,
    ConnectedApp.class,
    Layout.class,
    WebLink.class,
    PlatformActionList.class,
    AnalyticSnapshot.class,
    PersonalJourneySettings.class,
    QuickAction.class,
    FlexiPage.class,
    Workflow.class,
    AddressSettings.class,
    LicenseDefinition.class,
    Territory2Settings.class,
    WaveTemplateBundle.class,
    SecuritySettings.class,
    NamedCredential.class,
    PostTemplate.class,
    CommunityThemeDefinition.class,
    AuthProvider.class,
    ChannelLayout.class,
    ApprovalProcess.class,
    MilestoneType.class,
    StandardValueSet.class,
    AutoResponseRule.class,
    Flow.class,
    BusinessHoursSettings.class,
    Report.class,
    ListView.class,
    CaseSettings.class,
    NameSettings.class,
    LeadConvertSettings.class,
    MetadataWithContent.class,
    Portal.class,
    RoleOrTerritory.class,
    Group.class,
    DataCategoryGroup.class,
    ValidationRule.class,
    AuraDefinitionBundle.class,
    ExternalServiceRegistration.class,
    Dashboard.class,
    MarketingActionSettings.class,
    CustomObject.class,
    Translations.class,
    LiveChatSensitiveDataRule.class,
    AssistantRecommendationType.class,
    CustomLabels.class,
    ApexTestSuite.class,
    WorkflowAction.class,
    SynonymDictionary.class,
    CustomTab.class,
    Letterhead.class,
    WaveDataset.class,
    EntitlementSettings.class,
    Folder.class,
    OrgPreferenceSettings.class,
    CleanDataService.class,
    SharingReason.class,
    SharingBaseRule.class,
    CustomValue.class,
    CompactLayout.class,
    CustomObjectTranslation.class,
    CustomApplication.class,
    Territory2 .class,
    Community.class,
    SharingSet.class
})
public class Metadata {

    // Inherited by every subclass and written first in each element's content, because JAXB places
    // base-type properties before those a subclass adds. Since the schema gives minOccurs="0",
    // null stands for an absent element. With FIELD access the unmarshaller fills this field
    // directly, bypassing setFullName.
    protected String fullName;

    /**
     * Gets the value of the fullName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFullName() {
        // Returns the stored value with no default, so callers get null when the XML had no
        // fullName element or nothing was ever set.
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFullName(String value) {
        // Stores the value without checks; a null here means the fullName element is left out on
        // the next marshal, since the element is optional and not nillable.
        this.fullName = value;
    }

}
