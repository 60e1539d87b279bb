/*
 * Supplies the JAXB registry for the partner SOAP namespace. It has two kinds of factory method.
 * The first kind takes no arguments and returns a new instance of one bound type. The second kind
 * wraps a value in a JAXBElement that carries a fixed element name, a declared type and an owning
 * scope class. The wrapping methods take their names from the static QName fields, so each field,
 * its @XmlElementDecl annotation and its JAXBElement call must agree on one local name. The class
 * keeps no instance state, its only shared data are those QName fields, and no method depends on
 * another having run first.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementDecl;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{

    /**
     * Each QName here pairs the same namespace URI with one local part, and QName equality
     * compares both strings. Each field is used by exactly one wrapping factory near the end of
     * the class. The field name joins the scope class to the element, so
     * _PerformQuickActionResultSuccessMessage_QNAME holds the local part successMessage only.
     */
    private final static QName _PerformQuickActionResultSuccessMessage_QNAME = new QName("urn:partner.soap.sforce.com", "successMessage");
    private final static QName _PerformQuickActionResultContextId_QNAME = new QName("urn:partner.soap.sforce.com", "contextId");
    /**
     * This field and the next two hold orgWideEmailAddressId, inReplyTo and references. All three
     * are declared further down with SingleEmailMessage as scope, so they describe children of
     * that type only.
     */
    private final static QName _SingleEmailMessageOrgWideEmailAddressId_QNAME = new QName("urn:partner.soap.sforce.com", "orgWideEmailAddressId");
    private final static QName _SingleEmailMessageInReplyTo_QNAME = new QName("urn:partner.soap.sforce.com", "inReplyTo");
    private final static QName _SingleEmailMessageReferences_QNAME = new QName("urn:partner.soap.sforce.com", "references");
    /**
     * The local part is searchResultsMetadata, and its declaration below sits in the SearchResult
     * scope with a SearchResultsMetadata value. This is one of the declarations whose value is a
     * bound class rather than a string.
     */
    private final static QName _SearchResultSearchResultsMetadata_QNAME = new QName("urn:partner.soap.sforce.com", "searchResultsMetadata");
    private final static QName _RelatedListColumnLookupId_QNAME = new QName("urn:partner.soap.sforce.com", "lookupId");
    /**
     * The local part is region, even though the value declared for it below is a
     * DescribeFlexiPageRegion and the scope is DescribeComponentInstanceProperty. The field name
     * follows the scope class plus the element name, not the value type.
     */
    private final static QName _DescribeComponentInstancePropertyRegion_QNAME = new QName("urn:partner.soap.sforce.com", "region");
    /**
     * The filteredLookupInfo name is scoped below to this package's Field type. The same local
     * part used under another owner is not covered by this declaration.
     */
    private final static QName _FieldFilteredLookupInfo_QNAME = new QName("urn:partner.soap.sforce.com", "filteredLookupInfo");
    /**
     * The local part text is very general. The SearchSnippet scope given to it below limits the
     * declaration to text children of SearchSnippet, so a text element under any other owner is
     * not mapped through this field.
     */
    private final static QName _SearchSnippetText_QNAME = new QName("urn:partner.soap.sforce.com", "text");
    /**
     * contentType and the following body both belong to EmailFileAttachment. contentType carries a
     * String, while body carries raw bytes.
     */
    private final static QName _EmailFileAttachmentContentType_QNAME = new QName("urn:partner.soap.sforce.com", "contentType");
    private final static QName _EmailFileAttachmentBody_QNAME = new QName("urn:partner.soap.sforce.com", "body");
    private final static QName _DescribeFlexiPageResultSobjectType_QNAME = new QName("urn:partner.soap.sforce.com", "sobjectType");
    /**
     * Eight fields, from url through height, share DescribeLayoutButton as their scope below.
     * content and contentSource are different local parts, and QName compares whole strings, so
     * the two never match each other.
     */
    private final static QName _DescribeLayoutButtonUrl_QNAME = new QName("urn:partner.soap.sforce.com", "url");
    private final static QName _DescribeLayoutButtonEncoding_QNAME = new QName("urn:partner.soap.sforce.com", "encoding");
    private final static QName _DescribeLayoutButtonContentSource_QNAME = new QName("urn:partner.soap.sforce.com", "contentSource");
    private final static QName _DescribeLayoutButtonWidth_QNAME = new QName("urn:partner.soap.sforce.com", "width");
    private final static QName _DescribeLayoutButtonBehavior_QNAME = new QName("urn:partner.soap.sforce.com", "behavior");
    private final static QName _DescribeLayoutButtonContent_QNAME = new QName("urn:partner.soap.sforce.com", "content");
    private final static QName _DescribeLayoutButtonWindowPosition_QNAME = new QName("urn:partner.soap.sforce.com", "windowPosition");
    private final static QName _DescribeLayoutButtonHeight_QNAME = new QName("urn:partner.soap.sforce.com", "height");
    /**
     * snippet is declared below inside SearchRecord, with a SearchSnippet as its value. That links
     * this field to the scope class of the text field above.
     */
    private final static QName _SearchRecordSnippet_QNAME = new QName("urn:partner.soap.sforce.com", "snippet");

    /**
     * Each plain factory from here down to createSearchLayoutButton builds its object with a
     * no-argument new expression. Nothing is cached or pooled, so two calls always hand back two
     * distinct instances, and any further population is left to the caller.
     */
    public DescribePathAssistantsResponse createDescribePathAssistantsResponse()
    {
        return new DescribePathAssistantsResponse();
    }

    public DescribePathAssistantsResult createDescribePathAssistantsResult()
    {
        return new DescribePathAssistantsResult();
    }

    public DescribeTheme createDescribeTheme()
    {
        return new DescribeTheme();
    }

    public Upsert createUpsert()
    {
        return new Upsert();
    }

    /**
     * Header types such as this one are built exactly like request, response and result types. The
     * factory draws no line between SOAP headers and body content; it only instantiates.
     */
    public DuplicateRuleHeader createDuplicateRuleHeader()
    {
        return new DuplicateRuleHeader();
    }

    public DescribeDataCategoryGroupStructuresResponse createDescribeDataCategoryGroupStructuresResponse()
    {
        return new DescribeDataCategoryGroupStructuresResponse();
    }

    public DescribeDataCategoryGroupStructureResult createDescribeDataCategoryGroupStructureResult()
    {
        return new DescribeDataCategoryGroupStructureResult();
    }

    public Search createSearch()
    {
        return new Search();
    }

    public DescribeSearchScopeOrder createDescribeSearchScopeOrder()
    {
        return new DescribeSearchScopeOrder();
    }

    public DescribeDataCategoryGroups createDescribeDataCategoryGroups()
    {
        return new DescribeDataCategoryGroups();
    }

    public PerformQuickActionsResponse createPerformQuickActionsResponse()
    {
        return new PerformQuickActionsResponse();
    }

    /**
     * PerformQuickActionResult is the scope class for two of the wrapped-element declarations near
     * the end, successMessage and contextId. A change to this type's XML layout therefore has to
     * stay in step with those two methods.
     */
    public PerformQuickActionResult createPerformQuickActionResult()
    {
        return new PerformQuickActionResult();
    }

    public RetrieveQuickActionTemplates createRetrieveQuickActionTemplates()
    {
        return new RetrieveQuickActionTemplates();
    }

    public DescribeVisualForce createDescribeVisualForce()
    {
        return new DescribeVisualForce();
    }

    public DescribeKnowledgeSettingsResponse createDescribeKnowledgeSettingsResponse()
    {
        return new DescribeKnowledgeSettingsResponse();
    }

    public KnowledgeSettings createKnowledgeSettings()
    {
        return new KnowledgeSettings();
    }

    public DescribeSObjectListViewsResponse createDescribeSObjectListViewsResponse()
    {
        return new DescribeSObjectListViewsResponse();
    }

    public DescribeSoqlListViewResult createDescribeSoqlListViewResult()
    {
        return new DescribeSoqlListViewResult();
    }

    public DebuggingHeader createDebuggingHeader()
    {
        return new DebuggingHeader();
    }

    public LogInfo createLogInfo()
    {
        return new LogInfo();
    }

    public FindDuplicatesResponse createFindDuplicatesResponse()
    {
        return new FindDuplicatesResponse();
    }

    public FindDuplicatesResult createFindDuplicatesResult()
    {
        return new FindDuplicatesResult();
    }

    public DebuggingInfo createDebuggingInfo()
    {
        return new DebuggingInfo();
    }

    public GetUserInfoResponse createGetUserInfoResponse()
    {
        return new GetUserInfoResponse();
    }

    public GetUserInfoResult createGetUserInfoResult()
    {
        return new GetUserInfoResult();
    }

    public QueryMoreResponse createQueryMoreResponse()
    {
        return new QueryMoreResponse();
    }

    public QueryResult createQueryResult()
    {
        return new QueryResult();
    }

    public DescribeNouns createDescribeNouns()
    {
        return new DescribeNouns();
    }

    public DescribeTabsResponse createDescribeTabsResponse()
    {
        return new DescribeTabsResponse();
    }

    public DescribeTabSetResult createDescribeTabSetResult()
    {
        return new DescribeTabSetResult();
    }

    public MruHeader createMruHeader()
    {
        return new MruHeader();
    }

    /**
     * The type here is named Create, so the factory reads createCreate. The create prefix is the
     * naming rule used by every method in this class, not part of the type name.
     */
    public Create createCreate()
    {
        return new Create();
    }

    public AllowFieldTruncationHeader createAllowFieldTruncationHeader()
    {
        return new AllowFieldTruncationHeader();
    }

    public DescribeSearchableEntitiesResponse createDescribeSearchableEntitiesResponse()
    {
        return new DescribeSearchableEntitiesResponse();
    }

    public DescribeSearchableEntityResult createDescribeSearchableEntityResult()
    {
        return new DescribeSearchableEntityResult();
    }

    public GetServerTimestampResponse createGetServerTimestampResponse()
    {
        return new GetServerTimestampResponse();
    }

    public GetServerTimestampResult createGetServerTimestampResult()
    {
        return new GetServerTimestampResult();
    }

    public SendEmailResponse createSendEmailResponse()
    {
        return new SendEmailResponse();
    }

    public SendEmailResult createSendEmailResult()
    {
        return new SendEmailResult();
    }

    public DescribeAvailableQuickActions createDescribeAvailableQuickActions()
    {
        return new DescribeAvailableQuickActions();
    }

    public AllOrNoneHeader createAllOrNoneHeader()
    {
        return new AllOrNoneHeader();
    }

    public DescribeSearchableEntities createDescribeSearchableEntities()
    {
        return new DescribeSearchableEntities();
    }

    public DescribeFlexiPagesResponse createDescribeFlexiPagesResponse()
    {
        return new DescribeFlexiPagesResponse();
    }

    /**
     * DescribeFlexiPageResult is the scope class of the sobjectType declaration further down. That
     * declaration is the only wrapped-element factory naming this type.
     */
    public DescribeFlexiPageResult createDescribeFlexiPageResult()
    {
        return new DescribeFlexiPageResult();
    }

    public DescribeAllTabsResponse createDescribeAllTabsResponse()
    {
        return new DescribeAllTabsResponse();
    }

    public DescribeTab createDescribeTab()
    {
        return new DescribeTab();
    }

    public DescribeGlobalTheme createDescribeGlobalTheme()
    {
        return new DescribeGlobalTheme();
    }

    public UserTerritoryDeleteHeader createUserTerritoryDeleteHeader()
    {
        return new UserTerritoryDeleteHeader();
    }

    public DescribeQuickActionsResponse createDescribeQuickActionsResponse()
    {
        return new DescribeQuickActionsResponse();
    }

    public DescribeQuickActionResult createDescribeQuickActionResult()
    {
        return new DescribeQuickActionResult();
    }

    public InvalidateSessionsResponse createInvalidateSessionsResponse()
    {
        return new InvalidateSessionsResponse();
    }

    public InvalidateSessionsResult createInvalidateSessionsResult()
    {
        return new InvalidateSessionsResult();
    }

    /**
     * No method here calls another and none reads changeable shared state. The order of the
     * methods in the class therefore has no effect on behaviour, and a factory for a new type may
     * be placed anywhere.
     */
    public Undelete createUndelete()
    {
        return new Undelete();
    }

    public FindDuplicates createFindDuplicates()
    {
        return new FindDuplicates();
    }

    public MergeResponse createMergeResponse()
    {
        return new MergeResponse();
    }

    public MergeResult createMergeResult()
    {
        return new MergeResult();
    }

    public ConvertLeadResponse createConvertLeadResponse()
    {
        return new ConvertLeadResponse();
    }

    public LeadConvertResult createLeadConvertResult()
    {
        return new LeadConvertResult();
    }

    public DescribeApprovalLayout createDescribeApprovalLayout()
    {
        return new DescribeApprovalLayout();
    }

    public Query createQuery()
    {
        return new Query();
    }

    public Merge createMerge()
    {
        return new Merge();
    }

    public MergeRequest createMergeRequest()
    {
        return new MergeRequest();
    }

    public QueryAll createQueryAll()
    {
        return new QueryAll();
    }

    public DescribeAppMenuResponse createDescribeAppMenuResponse()
    {
        return new DescribeAppMenuResponse();
    }

    public DescribeAppMenuResult createDescribeAppMenuResult()
    {
        return new DescribeAppMenuResult();
    }

    public DescribeSObjects createDescribeSObjects()
    {
        return new DescribeSObjects();
    }

    public ExecuteListView createExecuteListView()
    {
        return new ExecuteListView();
    }

    public ExecuteListViewRequest createExecuteListViewRequest()
    {
        return new ExecuteListViewRequest();
    }

    public DescribeSObject createDescribeSObject()
    {
        return new DescribeSObject();
    }

    public RenderEmailTemplate createRenderEmailTemplate()
    {
        return new RenderEmailTemplate();
    }

    public RenderEmailTemplateRequest createRenderEmailTemplateRequest()
    {
        return new RenderEmailTemplateRequest();
    }

    public StreamingEnabledHeader createStreamingEnabledHeader()
    {
        return new StreamingEnabledHeader();
    }

    public Delete createDelete()
    {
        return new Delete();
    }

    public DescribeTabs createDescribeTabs()
    {
        return new DescribeTabs();
    }

    public DescribePathAssistants createDescribePathAssistants()
    {
        return new DescribePathAssistants();
    }

    public SetPassword createSetPassword()
    {
        return new SetPassword();
    }

    public EmailHeader createEmailHeader()
    {
        return new EmailHeader();
    }

    public DescribeLayoutResponse createDescribeLayoutResponse()
    {
        return new DescribeLayoutResponse();
    }

    public DescribeLayoutResult createDescribeLayoutResult()
    {
        return new DescribeLayoutResult();
    }

    public RetrieveQuickActionTemplatesResponse createRetrieveQuickActionTemplatesResponse()
    {
        return new RetrieveQuickActionTemplatesResponse();
    }

    public QuickActionTemplateResult createQuickActionTemplateResult()
    {
        return new QuickActionTemplateResult();
    }

    public LoginResponse createLoginResponse()
    {
        return new LoginResponse();
    }

    public LoginResult createLoginResult()
    {
        return new LoginResult();
    }

    public DescribePrimaryCompactLayouts createDescribePrimaryCompactLayouts()
    {
        return new DescribePrimaryCompactLayouts();
    }

    public LimitInfoHeader createLimitInfoHeader()
    {
        return new LimitInfoHeader();
    }

    public LimitInfo createLimitInfo()
    {
        return new LimitInfo();
    }

    public DescribeKnowledgeSettings createDescribeKnowledgeSettings()
    {
        return new DescribeKnowledgeSettings();
    }

    public DescribeSearchLayoutsResponse createDescribeSearchLayoutsResponse()
    {
        return new DescribeSearchLayoutsResponse();
    }

    public DescribeSearchLayoutResult createDescribeSearchLayoutResult()
    {
        return new DescribeSearchLayoutResult();
    }

    public InvalidateSessions createInvalidateSessions()
    {
        return new InvalidateSessions();
    }

    /**
     * The new expression can only compile against a class named Process in this package. A type in
     * the same package takes precedence over the implicitly imported java.lang.Process, which is
     * abstract and could not be instantiated this way.
     */
    public Process createProcess()
    {
        return new Process();
    }

    public ProcessRequest createProcessRequest()
    {
        return new ProcessRequest();
    }

    public DescribeAllTabs createDescribeAllTabs()
    {
        return new DescribeAllTabs();
    }

    public EmptyRecycleBin createEmptyRecycleBin()
    {
        return new EmptyRecycleBin();
    }

    public Logout createLogout()
    {
        return new Logout();
    }

    public SetPasswordResponse createSetPasswordResponse()
    {
        return new SetPasswordResponse();
    }

    public SetPasswordResult createSetPasswordResult()
    {
        return new SetPasswordResult();
    }

    public GetDeletedResponse createGetDeletedResponse()
    {
        return new GetDeletedResponse();
    }

    public GetDeletedResult createGetDeletedResult()
    {
        return new GetDeletedResult();
    }

    public DescribeSoqlListViews createDescribeSoqlListViews()
    {
        return new DescribeSoqlListViews();
    }

    public DescribeSoqlListViewsRequest createDescribeSoqlListViewsRequest()
    {
        return new DescribeSoqlListViewsRequest();
    }

    public DescribeSObjectsResponse createDescribeSObjectsResponse()
    {
        return new DescribeSObjectsResponse();
    }

    public DescribeSObjectResult createDescribeSObjectResult()
    {
        return new DescribeSObjectResult();
    }

    public DescribeSObjectListViews createDescribeSObjectListViews()
    {
        return new DescribeSObjectListViews();
    }

    public UpsertResponse createUpsertResponse()
    {
        return new UpsertResponse();
    }

    public UpsertResult createUpsertResult()
    {
        return new UpsertResult();
    }

    public DescribeSearchScopeOrderResponse createDescribeSearchScopeOrderResponse()
    {
        return new DescribeSearchScopeOrderResponse();
    }

    public DescribeSearchScopeOrderResult createDescribeSearchScopeOrderResult()
    {
        return new DescribeSearchScopeOrderResult();
    }

    public AssignmentRuleHeader createAssignmentRuleHeader()
    {
        return new AssignmentRuleHeader();
    }

    public QueryOptions createQueryOptions()
    {
        return new QueryOptions();
    }

    public DescribeSObjectResponse createDescribeSObjectResponse()
    {
        return new DescribeSObjectResponse();
    }

    public GetUpdatedResponse createGetUpdatedResponse()
    {
        return new GetUpdatedResponse();
    }

    public GetUpdatedResult createGetUpdatedResult()
    {
        return new GetUpdatedResult();
    }

    public QueryAllResponse createQueryAllResponse()
    {
        return new QueryAllResponse();
    }

    public QueryMore createQueryMore()
    {
        return new QueryMore();
    }

    public ResetPasswordResponse createResetPasswordResponse()
    {
        return new ResetPasswordResponse();
    }

    public ResetPasswordResult createResetPasswordResult()
    {
        return new ResetPasswordResult();
    }

    public CreateResponse createCreateResponse()
    {
        return new CreateResponse();
    }

    public SaveResult createSaveResult()
    {
        return new SaveResult();
    }

    public Login createLogin()
    {
        return new Login();
    }

    public PerformQuickActions createPerformQuickActions()
    {
        return new PerformQuickActions();
    }

    public PerformQuickActionRequest createPerformQuickActionRequest()
    {
        return new PerformQuickActionRequest();
    }

    public PackageVersionHeader createPackageVersionHeader()
    {
        return new PackageVersionHeader();
    }

    public PackageVersion createPackageVersion()
    {
        return new PackageVersion();
    }

    public DescribeGlobalResponse createDescribeGlobalResponse()
    {
        return new DescribeGlobalResponse();
    }

    public DescribeGlobalResult createDescribeGlobalResult()
    {
        return new DescribeGlobalResult();
    }

    public DescribeApprovalLayoutResponse createDescribeApprovalLayoutResponse()
    {
        return new DescribeApprovalLayoutResponse();
    }

    public DescribeApprovalLayoutResult createDescribeApprovalLayoutResult()
    {
        return new DescribeApprovalLayoutResult();
    }

    public LogoutResponse createLogoutResponse()
    {
        return new LogoutResponse();
    }

    public DescribeQuickActions createDescribeQuickActions()
    {
        return new DescribeQuickActions();
    }

    public DescribeDataCategoryGroupsResponse createDescribeDataCategoryGroupsResponse()
    {
        return new DescribeDataCategoryGroupsResponse();
    }

    public DescribeDataCategoryGroupResult createDescribeDataCategoryGroupResult()
    {
        return new DescribeDataCategoryGroupResult();
    }

    public GetDeleted createGetDeleted()
    {
        return new GetDeleted();
    }

    public SendEmailMessageResponse createSendEmailMessageResponse()
    {
        return new SendEmailMessageResponse();
    }

    public DescribeGlobalThemeResponse createDescribeGlobalThemeResponse()
    {
        return new DescribeGlobalThemeResponse();
    }

    /**
     * DescribeGlobalTheme2 is a separate class from the DescribeGlobalTheme built by
     * createDescribeGlobalTheme. The trailing 2 belongs to the type name, so the two factories are
     * not interchangeable where a specific type is expected.
     */
    public DescribeGlobalTheme2 createDescribeGlobalTheme2()
    {
        return new DescribeGlobalTheme2();
    }

    public DisableFeedTrackingHeader createDisableFeedTrackingHeader()
    {
        return new DisableFeedTrackingHeader();
    }

    public DescribePrimaryCompactLayoutsResponse createDescribePrimaryCompactLayoutsResponse()
    {
        return new DescribePrimaryCompactLayoutsResponse();
    }

    public DescribeCompactLayout createDescribeCompactLayout()
    {
        return new DescribeCompactLayout();
    }

    public DescribeVisualForceResponse createDescribeVisualForceResponse()
    {
        return new DescribeVisualForceResponse();
    }

    public DescribeVisualForceResult createDescribeVisualForceResult()
    {
        return new DescribeVisualForceResult();
    }

    public RenderEmailTemplateResponse createRenderEmailTemplateResponse()
    {
        return new RenderEmailTemplateResponse();
    }

    public RenderEmailTemplateResult createRenderEmailTemplateResult()
    {
        return new RenderEmailTemplateResult();
    }

    public ProcessResponse createProcessResponse()
    {
        return new ProcessResponse();
    }

    public ProcessResult createProcessResult()
    {
        return new ProcessResult();
    }

    public ConvertLead createConvertLead()
    {
        return new ConvertLead();
    }

    public LeadConvert createLeadConvert()
    {
        return new LeadConvert();
    }

    public SendEmail createSendEmail()
    {
        return new SendEmail();
    }

    public Email createEmail()
    {
        return new Email();
    }

    public ExecuteListViewResponse createExecuteListViewResponse()
    {
        return new ExecuteListViewResponse();
    }

    public ExecuteListViewResult createExecuteListViewResult()
    {
        return new ExecuteListViewResult();
    }

    public DescribeDataCategoryGroupStructures createDescribeDataCategoryGroupStructures()
    {
        return new DescribeDataCategoryGroupStructures();
    }

    public DataCategoryGroupSobjectTypePair createDataCategoryGroupSobjectTypePair()
    {
        return new DataCategoryGroupSobjectTypePair();
    }

    public UndeleteResponse createUndeleteResponse()
    {
        return new UndeleteResponse();
    }

    public UndeleteResult createUndeleteResult()
    {
        return new UndeleteResult();
    }

    public Update createUpdate()
    {
        return new Update();
    }

    public ResetPassword createResetPassword()
    {
        return new ResetPassword();
    }

    public DescribeSoqlListViewsResponse createDescribeSoqlListViewsResponse()
    {
        return new DescribeSoqlListViewsResponse();
    }

    public GetUpdated createGetUpdated()
    {
        return new GetUpdated();
    }

    public DescribeNounsResponse createDescribeNounsResponse()
    {
        return new DescribeNounsResponse();
    }

    public DescribeNounResult createDescribeNounResult()
    {
        return new DescribeNounResult();
    }

    public DescribeAvailableQuickActionsResponse createDescribeAvailableQuickActionsResponse()
    {
        return new DescribeAvailableQuickActionsResponse();
    }

    public DescribeAvailableQuickActionResult createDescribeAvailableQuickActionResult()
    {
        return new DescribeAvailableQuickActionResult();
    }

    public DescribeSoftphoneLayout createDescribeSoftphoneLayout()
    {
        return new DescribeSoftphoneLayout();
    }

    public DescribeThemeResponse createDescribeThemeResponse()
    {
        return new DescribeThemeResponse();
    }

    public DescribeThemeResult createDescribeThemeResult()
    {
        return new DescribeThemeResult();
    }

    public CallOptions createCallOptions()
    {
        return new CallOptions();
    }

    public UpdateResponse createUpdateResponse()
    {
        return new UpdateResponse();
    }

    public SendEmailMessage createSendEmailMessage()
    {
        return new SendEmailMessage();
    }

    public DescribeSoftphoneLayoutResponse createDescribeSoftphoneLayoutResponse()
    {
        return new DescribeSoftphoneLayoutResponse();
    }

    public DescribeSoftphoneLayoutResult createDescribeSoftphoneLayoutResult()
    {
        return new DescribeSoftphoneLayoutResult();
    }

    public OwnerChangeOptions createOwnerChangeOptions()
    {
        return new OwnerChangeOptions();
    }

    public OwnerChangeOption createOwnerChangeOption()
    {
        return new OwnerChangeOption();
    }

    public DescribeCompactLayoutsResponse createDescribeCompactLayoutsResponse()
    {
        return new DescribeCompactLayoutsResponse();
    }

    public DescribeCompactLayoutsResult createDescribeCompactLayoutsResult()
    {
        return new DescribeCompactLayoutsResult();
    }

    public DescribeFlexiPages createDescribeFlexiPages()
    {
        return new DescribeFlexiPages();
    }

    public FlexipageContext createFlexipageContext()
    {
        return new FlexipageContext();
    }

    public LoginScopeHeader createLoginScopeHeader()
    {
        return new LoginScopeHeader();
    }

    public SearchResponse createSearchResponse()
    {
        return new SearchResponse();
    }

    /**
     * SearchResult is the scope class of the searchResultsMetadata declaration below. Its wrapped
     * value is the type returned by createSearchResultsMetadata.
     */
    public SearchResult createSearchResult()
    {
        return new SearchResult();
    }

    public DescribeSearchLayouts createDescribeSearchLayouts()
    {
        return new DescribeSearchLayouts();
    }

    public GetUserInfo createGetUserInfo()
    {
        return new GetUserInfo();
    }

    public QueryResponse createQueryResponse()
    {
        return new QueryResponse();
    }

    public EmptyRecycleBinResponse createEmptyRecycleBinResponse()
    {
        return new EmptyRecycleBinResponse();
    }

    public EmptyRecycleBinResult createEmptyRecycleBinResult()
    {
        return new EmptyRecycleBinResult();
    }

    public GetServerTimestamp createGetServerTimestamp()
    {
        return new GetServerTimestamp();
    }

    public RetrieveResponse createRetrieveResponse()
    {
        return new RetrieveResponse();
    }

    public SessionHeader createSessionHeader()
    {
        return new SessionHeader();
    }

    public LocaleOptions createLocaleOptions()
    {
        return new LocaleOptions();
    }

    public DescribeAppMenu createDescribeAppMenu()
    {
        return new DescribeAppMenu();
    }

    public DeleteResponse createDeleteResponse()
    {
        return new DeleteResponse();
    }

    public DeleteResult createDeleteResult()
    {
        return new DeleteResult();
    }

    public DescribeLayout createDescribeLayout()
    {
        return new DescribeLayout();
    }

    public DescribeCompactLayouts createDescribeCompactLayouts()
    {
        return new DescribeCompactLayouts();
    }

    public Retrieve createRetrieve()
    {
        return new Retrieve();
    }

    public DescribeGlobal createDescribeGlobal()
    {
        return new DescribeGlobal();
    }

    public NameCaseValue createNameCaseValue()
    {
        return new NameCaseValue();
    }

    public DescribeSoftphoneLayoutItem createDescribeSoftphoneLayoutItem()
    {
        return new DescribeSoftphoneLayoutItem();
    }

    public VisualforcePage createVisualforcePage()
    {
        return new VisualforcePage();
    }

    public DescribeSoftphoneLayoutSection createDescribeSoftphoneLayoutSection()
    {
        return new DescribeSoftphoneLayoutSection();
    }

    public DescribeSoqlListViewParams createDescribeSoqlListViewParams()
    {
        return new DescribeSoqlListViewParams();
    }

    public MatchRecord createMatchRecord()
    {
        return new MatchRecord();
    }

    public AnalyticsCloudComponent createAnalyticsCloudComponent()
    {
        return new AnalyticsCloudComponent();
    }

    /**
     * SearchSnippet has two roles in the declarations near the end. It is the value type of the
     * snippet element inside SearchRecord, and it is the scope of the text element. An instance
     * from here can therefore be filled through createSearchSnippetText and then wrapped with
     * createSearchRecordSnippet.
     */
    public SearchSnippet createSearchSnippet()
    {
        return new SearchSnippet();
    }

    public ReportChartComponent createReportChartComponent()
    {
        return new ReportChartComponent();
    }

    public CustomLinkComponent createCustomLinkComponent()
    {
        return new CustomLinkComponent();
    }

    public KnowledgeLanguageItem createKnowledgeLanguageItem()
    {
        return new KnowledgeLanguageItem();
    }

    public ChildRelationship createChildRelationship()
    {
        return new ChildRelationship();
    }

    public DescribeLayoutComponent createDescribeLayoutComponent()
    {
        return new DescribeLayoutComponent();
    }

    public SoqlSubQueryCondition createSoqlSubQueryCondition()
    {
        return new SoqlSubQueryCondition();
    }

    public DescribePathAssistantField createDescribePathAssistantField()
    {
        return new DescribePathAssistantField();
    }

    public SoqlCondition createSoqlCondition()
    {
        return new SoqlCondition();
    }

    /**
     * Instances from this method are the kind of value createSearchResultSearchResultsMetadata
     * expects. That factory then places the instance in the SearchResult scope.
     */
    public SearchResultsMetadata createSearchResultsMetadata()
    {
        return new SearchResultsMetadata();
    }

    public DescribeSoftphoneLayoutInfoField createDescribeSoftphoneLayoutInfoField()
    {
        return new DescribeSoftphoneLayoutInfoField();
    }

    /**
     * DescribeLayoutButton is the scope of eight declarations near the end: url, encoding,
     * contentSource, width, behavior, content, windowPosition and height. It is the most heavily
     * scoped type in this registry.
     */
    public DescribeLayoutButton createDescribeLayoutButton()
    {
        return new DescribeLayoutButton();
    }

    public SendEmailError createSendEmailError()
    {
        return new SendEmailError();
    }

    public ListViewColumn createListViewColumn()
    {
        return new ListViewColumn();
    }

    public DescribeLayoutItem createDescribeLayoutItem()
    {
        return new DescribeLayoutItem();
    }

    public MatchResult createMatchResult()
    {
        return new MatchResult();
    }

    public DescribePathAssistant createDescribePathAssistant()
    {
        return new DescribePathAssistant();
    }

    public FieldComponent createFieldComponent()
    {
        return new FieldComponent();
    }

    public SoqlConditionGroup createSoqlConditionGroup()
    {
        return new SoqlConditionGroup();
    }

    public DescribeQuickActionListResult createDescribeQuickActionListResult()
    {
        return new DescribeQuickActionListResult();
    }

    public DescribeLayoutButtonSection createDescribeLayoutButtonSection()
    {
        return new DescribeLayoutButtonSection();
    }

    public Canvas createCanvas()
    {
        return new Canvas();
    }

    public ExtendedErrorDetails createExtendedErrorDetails()
    {
        return new ExtendedErrorDetails();
    }

    /**
     * DescribeComponentInstanceProperty is the scope of the region declaration below. There its
     * child value is a DescribeFlexiPageRegion rather than a String.
     */
    public DescribeComponentInstanceProperty createDescribeComponentInstanceProperty()
    {
        return new DescribeComponentInstanceProperty();
    }

    public RelatedList createRelatedList()
    {
        return new RelatedList();
    }

    public DescribeThemeItem createDescribeThemeItem()
    {
        return new DescribeThemeItem();
    }

    /**
     * An object from this method can become the value of
     * createDescribeComponentInstancePropertyRegion. There it is written under the element name
     * region, not under a name derived from this class.
     */
    public DescribeFlexiPageRegion createDescribeFlexiPageRegion()
    {
        return new DescribeFlexiPageRegion();
    }

    public RelationshipReferenceTo createRelationshipReferenceTo()
    {
        return new RelationshipReferenceTo();
    }

    public SoqlNotCondition createSoqlNotCondition()
    {
        return new SoqlNotCondition();
    }

    public DescribeQuickActionListItemResult createDescribeQuickActionListItemResult()
    {
        return new DescribeQuickActionListItemResult();
    }

    public DescribeSoftphoneScreenPopOption createDescribeSoftphoneScreenPopOption()
    {
        return new DescribeSoftphoneScreenPopOption();
    }

    public DescribeSoqlListView createDescribeSoqlListView()
    {
        return new DescribeSoqlListView();
    }

    /**
     * FilteredLookupInfo objects from here are the values that createFieldFilteredLookupInfo wraps
     * under the element name filteredLookupInfo.
     */
    public FilteredLookupInfo createFilteredLookupInfo()
    {
        return new FilteredLookupInfo();
    }

    public RecordTypesSupported createRecordTypesSupported()
    {
        return new RecordTypesSupported();
    }

    public DataCategory createDataCategory()
    {
        return new DataCategory();
    }

    public DescribeLayoutSection createDescribeLayoutSection()
    {
        return new DescribeLayoutSection();
    }

    public ListViewRecordColumn createListViewRecordColumn()
    {
        return new ListViewRecordColumn();
    }

    public PicklistForRecordType createPicklistForRecordType()
    {
        return new PicklistForRecordType();
    }

    /**
     * Field resolves to this package's type, because java.lang.reflect.Field is never imported
     * here. The same type is the scope of the filteredLookupInfo declaration below.
     */
    public Field createField()
    {
        return new Field();
    }

    public DuplicateResult createDuplicateResult()
    {
        return new DuplicateResult();
    }

    public RenderEmailTemplateError createRenderEmailTemplateError()
    {
        return new RenderEmailTemplateError();
    }

    /**
     * DescribeLayout2 is its own class, distinct from the DescribeLayout built by
     * createDescribeLayout. The same holds for DescribeApprovalLayout2 further down.
     */
    public DescribeLayout2 createDescribeLayout2()
    {
        return new DescribeLayout2();
    }

    public PicklistEntry createPicklistEntry()
    {
        return new PicklistEntry();
    }

    public SearchLayoutField createSearchLayoutField()
    {
        return new SearchLayoutField();
    }

    /**
     * SearchRecord is the scope of the snippet declaration below. It is the outer end of the chain
     * SearchRecord, then snippet holding a SearchSnippet, then text.
     */
    public SearchRecord createSearchRecord()
    {
        return new SearchRecord();
    }

    public NamedLayoutInfo createNamedLayoutInfo()
    {
        return new NamedLayoutInfo();
    }

    public SearchLayoutFieldsDisplayed createSearchLayoutFieldsDisplayed()
    {
        return new SearchLayoutFieldsDisplayed();
    }

    /**
     * RelatedListColumn is the scope of the lookupId declaration below. That is the only element
     * under this type that goes through a JAXBElement factory here.
     */
    public RelatedListColumn createRelatedListColumn()
    {
        return new RelatedListColumn();
    }

    public DescribeQuickActionDefaultValue createDescribeQuickActionDefaultValue()
    {
        return new DescribeQuickActionDefaultValue();
    }

    public NameValuePair createNameValuePair()
    {
        return new NameValuePair();
    }

    /**
     * A type named Error in this package takes precedence over the implicitly imported
     * java.lang.Error. Code next to this class that needs the platform class must therefore write
     * java.lang.Error in full.
     */
    public Error createError()
    {
        return new Error();
    }

    public DescribeApprovalLayout2 createDescribeApprovalLayout2()
    {
        return new DescribeApprovalLayout2();
    }

    public LabelsSearchMetadata createLabelsSearchMetadata()
    {
        return new LabelsSearchMetadata();
    }

    public DescribeColor createDescribeColor()
    {
        return new DescribeColor();
    }

    public NameObjectValuePair createNameObjectValuePair()
    {
        return new NameObjectValuePair();
    }

    public RecordTypeInfo createRecordTypeInfo()
    {
        return new RecordTypeInfo();
    }

    public DescribeColumn createDescribeColumn()
    {
        return new DescribeColumn();
    }

    public RelatedContent createRelatedContent()
    {
        return new RelatedContent();
    }

    public DescribeComponentInstance createDescribeComponentInstance()
    {
        return new DescribeComponentInstance();
    }

    public DescribeRelatedContentItem createDescribeRelatedContentItem()
    {
        return new DescribeRelatedContentItem();
    }

    public FieldLayoutComponent createFieldLayoutComponent()
    {
        return new FieldLayoutComponent();
    }

    public DescribeLayoutFeedView createDescribeLayoutFeedView()
    {
        return new DescribeLayoutFeedView();
    }

    public ProcessWorkitemRequest createProcessWorkitemRequest()
    {
        return new ProcessWorkitemRequest();
    }

    public JunctionIdListNames createJunctionIdListNames()
    {
        return new JunctionIdListNames();
    }

    public SoqlWhereCondition createSoqlWhereCondition()
    {
        return new SoqlWhereCondition();
    }

    public DescribeLayoutFeedFilter createDescribeLayoutFeedFilter()
    {
        return new DescribeLayoutFeedFilter();
    }

    public ListViewOrderBy createListViewOrderBy()
    {
        return new ListViewOrderBy();
    }

    public ActionOverride createActionOverride()
    {
        return new ActionOverride();
    }

    public SearchLayoutButtonsDisplayed createSearchLayoutButtonsDisplayed()
    {
        return new SearchLayoutButtonsDisplayed();
    }

    public RecordTypeCompactLayoutMapping createRecordTypeCompactLayoutMapping()
    {
        return new RecordTypeCompactLayoutMapping();
    }

    public RelatedListSort createRelatedListSort()
    {
        return new RelatedListSort();
    }

    /**
     * EmailFileAttachment is the scope of two declarations below, contentType as a String and body
     * as a byte array.
     */
    public EmailFileAttachment createEmailFileAttachment()
    {
        return new EmailFileAttachment();
    }

    public DescribePathAssistantStep createDescribePathAssistantStep()
    {
        return new DescribePathAssistantStep();
    }

    public Location createLocation()
    {
        return new Location();
    }

    public ProcessSubmitRequest createProcessSubmitRequest()
    {
        return new ProcessSubmitRequest();
    }

    public DuplicateError createDuplicateError()
    {
        return new DuplicateError();
    }

    public AdditionalInformationMap createAdditionalInformationMap()
    {
        return new AdditionalInformationMap();
    }

    public DescribeIcon createDescribeIcon()
    {
        return new DescribeIcon();
    }

    public DeletedRecord createDeletedRecord()
    {
        return new DeletedRecord();
    }

    public FieldDiff createFieldDiff()
    {
        return new FieldDiff();
    }

    public RenderEmailTemplateBodyResult createRenderEmailTemplateBodyResult()
    {
        return new RenderEmailTemplateBodyResult();
    }

    /**
     * SingleEmailMessage is the scope of three declarations below: orgWideEmailAddressId,
     * inReplyTo and references. By contrast, no wrapped-element factory here names
     * MassEmailMessage as its scope.
     */
    public SingleEmailMessage createSingleEmailMessage()
    {
        return new SingleEmailMessage();
    }

    public MassEmailMessage createMassEmailMessage()
    {
        return new MassEmailMessage();
    }

    public DescribeAppMenuItem createDescribeAppMenuItem()
    {
        return new DescribeAppMenuItem();
    }

    public ListViewRecord createListViewRecord()
    {
        return new ListViewRecord();
    }

    public DescribeGlobalSObjectResult createDescribeGlobalSObjectResult()
    {
        return new DescribeGlobalSObjectResult();
    }

    public RecordTypeMapping createRecordTypeMapping()
    {
        return new RecordTypeMapping();
    }

    public DescribeLayoutRow createDescribeLayoutRow()
    {
        return new DescribeLayoutRow();
    }

    public DescribeSoftphoneLayoutCallType createDescribeSoftphoneLayoutCallType()
    {
        return new DescribeSoftphoneLayoutCallType();
    }

    public ScopeInfo createScopeInfo()
    {
        return new ScopeInfo();
    }

    public Address createAddress()
    {
        return new Address();
    }

    /**
     * This is the last plain factory. WebLinkType, WebLinkWindowType and WebLinkPosition are used
     * as declared types in the wrapping methods below, but no create method here returns them.
     */
    public SearchLayoutButton createSearchLayoutButton()
    {
        return new SearchLayoutButton();
    }

    /**
     * The annotation registers successMessage as an element local to PerformQuickActionResult. The
     * returned JAXBElement repeats the same name, declared type and scope at runtime. The
     * annotation's name must equal the local part of the QName field; otherwise marshalling writes
     * one name while unmarshalling registers another.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "successMessage", scope = PerformQuickActionResult.class)
    public JAXBElement<String> createPerformQuickActionResultSuccessMessage(String value)
    {
        // Passing null gives an element whose getValue() is null and whose isNil() is true. JAXB
        // writes such an element as xsi:nil rather than as an empty string.
        return new JAXBElement<String>(_PerformQuickActionResultSuccessMessage_QNAME, String.class, PerformQuickActionResult.class,
                value);
    }

    /**
     * For example, createPerformQuickActionResultContextId("x1") yields the name
     * {urn:partner.soap.sforce.com}contextId, declared type String, scope PerformQuickActionResult
     * and getValue() "x1".
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "contextId", scope = PerformQuickActionResult.class)
    public JAXBElement<String> createPerformQuickActionResultContextId(String value)
    {
        return new JAXBElement<String>(_PerformQuickActionResultContextId_QNAME, String.class, PerformQuickActionResult.class,
                value);
    }

    /**
     * The scope argument in the constructor must name the same class as the annotation's scope
     * attribute, here SingleEmailMessage. The element is only meaningful as a child of that type.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "orgWideEmailAddressId", scope = SingleEmailMessage.class)
    public JAXBElement<String> createSingleEmailMessageOrgWideEmailAddressId(String value)
    {
        return new JAXBElement<String>(_SingleEmailMessageOrgWideEmailAddressId_QNAME, String.class, SingleEmailMessage.class,
                value);
    }

    /**
     * This method has the same shape as the orgWideEmailAddressId factory. Only the QName differs,
     * and it is what puts inReplyTo on the wire.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "inReplyTo", scope = SingleEmailMessage.class)
    public JAXBElement<String> createSingleEmailMessageInReplyTo(String value)
    {
        return new JAXBElement<String>(_SingleEmailMessageInReplyTo_QNAME, String.class, SingleEmailMessage.class, value);
    }

    /**
     * The local part references is shared with no other declaration in this registry. Its scope is
     * still given explicitly, as for every wrapped element in this class.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "references", scope = SingleEmailMessage.class)
    public JAXBElement<String> createSingleEmailMessageReferences(String value)
    {
        return new JAXBElement<String>(_SingleEmailMessageReferences_QNAME, String.class, SingleEmailMessage.class, value);
    }

    /**
     * The declared type is the bound class SearchResultsMetadata rather than String. JAXB
     * therefore marshals the value through that class's own mapping, nested under
     * searchResultsMetadata.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "searchResultsMetadata", scope = SearchResult.class)
    public JAXBElement<SearchResultsMetadata> createSearchResultSearchResultsMetadata(SearchResultsMetadata value)
    {
        return new JAXBElement<SearchResultsMetadata>(_SearchResultSearchResultsMetadata_QNAME, SearchResultsMetadata.class,
                SearchResult.class, value);
    }

    /**
     * lookupId under RelatedListColumn carries a String. A null value produces a nil element in
     * the same way as successMessage.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "lookupId", scope = RelatedListColumn.class)
    public JAXBElement<String> createRelatedListColumnLookupId(String value)
    {
        return new JAXBElement<String>(_RelatedListColumnLookupId_QNAME, String.class, RelatedListColumn.class, value);
    }

    /**
     * The element name region and the value class DescribeFlexiPageRegion differ. Code that reads
     * the XML must look for region inside DescribeComponentInstanceProperty, not for an element
     * named after the class.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "region", scope = DescribeComponentInstanceProperty.class)
    public JAXBElement<DescribeFlexiPageRegion> createDescribeComponentInstancePropertyRegion(DescribeFlexiPageRegion value)
    {
        return new JAXBElement<DescribeFlexiPageRegion>(_DescribeComponentInstancePropertyRegion_QNAME, DescribeFlexiPageRegion.class,
                DescribeComponentInstanceProperty.class, value);
    }

    /**
     * The scope here is Field.class, the same class that createField instantiates. Moving this
     * declaration to another scope would require changing both the annotation and the constructor
     * argument.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "filteredLookupInfo", scope = Field.class)
    public JAXBElement<FilteredLookupInfo> createFieldFilteredLookupInfo(FilteredLookupInfo value)
    {
        return new JAXBElement<FilteredLookupInfo>(_FieldFilteredLookupInfo_QNAME, FilteredLookupInfo.class, Field.class, value);
    }

    /**
     * text is wrapped with declared type String. For example, createSearchSnippetText("abc")
     * yields getName().getLocalPart() "text" and getScope() SearchSnippet.class.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "text", scope = SearchSnippet.class)
    public JAXBElement<String> createSearchSnippetText(String value)
    {
        return new JAXBElement<String>(_SearchSnippetText_QNAME, String.class, SearchSnippet.class, value);
    }

    /**
     * contentType is the only string-valued element declared for EmailFileAttachment. Its
     * companion body carries bytes.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "contentType", scope = EmailFileAttachment.class)
    public JAXBElement<String> createEmailFileAttachmentContentType(String value)
    {
        return new JAXBElement<String>(_EmailFileAttachmentContentType_QNAME, String.class, EmailFileAttachment.class, value);
    }

    /**
     * JAXB maps byte[] by default to xs:base64Binary, so the bytes of body travel base64-encoded
     * inside the element.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "body", scope = EmailFileAttachment.class)
    public JAXBElement<byte[]> createEmailFileAttachmentBody(byte[] value)
    {
        return new JAXBElement<byte[]>(_EmailFileAttachmentBody_QNAME, byte[].class, EmailFileAttachment.class, ((byte[]) value));
    }

    /**
     * sobjectType is scoped to DescribeFlexiPageResult and carries a String. It is the only
     * declaration in this class for that scope.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "sobjectType", scope = DescribeFlexiPageResult.class)
    public JAXBElement<String> createDescribeFlexiPageResultSobjectType(String value)
    {
        return new JAXBElement<String>(_DescribeFlexiPageResultSobjectType_QNAME, String.class, DescribeFlexiPageResult.class, value);
    }

    /**
     * This is the first of the eight DescribeLayoutButton declarations. Each of the eight uses its
     * own QName field with the same namespace URI.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "url", scope = DescribeLayoutButton.class)
    public JAXBElement<String> createDescribeLayoutButtonUrl(String value)
    {
        return new JAXBElement<String>(_DescribeLayoutButtonUrl_QNAME, String.class, DescribeLayoutButton.class, value);
    }

    /**
     * encoding carries a String in the DescribeLayoutButton scope. Only the QName distinguishes
     * this method from createDescribeLayoutButtonUrl.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "encoding", scope = DescribeLayoutButton.class)
    public JAXBElement<String> createDescribeLayoutButtonEncoding(String value)
    {
        return new JAXBElement<String>(_DescribeLayoutButtonEncoding_QNAME, String.class, DescribeLayoutButton.class, value);
    }

    /**
     * The declared type is WebLinkType rather than String. JAXB therefore converts the value using
     * that type's mapping when it writes contentSource.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "contentSource", scope = DescribeLayoutButton.class)
    public JAXBElement<WebLinkType> createDescribeLayoutButtonContentSource(WebLinkType value)
    {
        return new JAXBElement<WebLinkType>(_DescribeLayoutButtonContentSource_QNAME, WebLinkType.class, DescribeLayoutButton.class, value);
    }

    /**
     * The value is a boxed Integer, so null is accepted and marks the element nil. For example, a
     * value of 300 is held as getValue() 300 and written as the text 300 inside width.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "width", scope = DescribeLayoutButton.class)
    public JAXBElement<Integer> createDescribeLayoutButtonWidth(Integer value)
    {
        return new JAXBElement<Integer>(_DescribeLayoutButtonWidth_QNAME, Integer.class, DescribeLayoutButton.class, value);
    }

    /**
     * behavior takes a WebLinkWindowType value. Like contentSource, it relies on that type's own
     * XML mapping rather than on a String.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "behavior", scope = DescribeLayoutButton.class)
    public JAXBElement<WebLinkWindowType> createDescribeLayoutButtonBehavior(WebLinkWindowType value)
    {
        return new JAXBElement<WebLinkWindowType>(_DescribeLayoutButtonBehavior_QNAME, WebLinkWindowType.class, DescribeLayoutButton.class, value);
    }

    /**
     * content is a different local part from contentSource. The two QName fields never compare
     * equal, so the two elements map independently.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "content", scope = DescribeLayoutButton.class)
    public JAXBElement<String> createDescribeLayoutButtonContent(String value)
    {
        return new JAXBElement<String>(_DescribeLayoutButtonContent_QNAME, String.class, DescribeLayoutButton.class, value);
    }

    /**
     * windowPosition carries a WebLinkPosition value in the DescribeLayoutButton scope. This is
     * the third declaration here whose value type is a WebLink type.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "windowPosition", scope = DescribeLayoutButton.class)
    public JAXBElement<WebLinkPosition> createDescribeLayoutButtonWindowPosition(WebLinkPosition value)
    {
        return new JAXBElement<WebLinkPosition>(_DescribeLayoutButtonWindowPosition_QNAME, WebLinkPosition.class, DescribeLayoutButton.class,
                value);
    }

    /**
     * height mirrors width: a boxed Integer that accepts null as nil. For example, a value of 150
     * is written as the text 150 inside height.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "height", scope = DescribeLayoutButton.class)
    public JAXBElement<Integer> createDescribeLayoutButtonHeight(Integer value)
    {
        return new JAXBElement<Integer>(_DescribeLayoutButtonHeight_QNAME, Integer.class, DescribeLayoutButton.class, value);
    }

    /**
     * The value type SearchSnippet is also the scope of the text declaration. A SearchRecord's
     * snippet can therefore contain its own scoped text element, built with
     * createSearchSnippetText.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "snippet", scope = SearchRecord.class)
    public JAXBElement<SearchSnippet> createSearchRecordSnippet(SearchSnippet value)
    {
        return new JAXBElement<SearchSnippet>(_SearchRecordSnippet_QNAME, SearchSnippet.class, SearchRecord.class, value);
    }

}
