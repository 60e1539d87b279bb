// Stand-in for Soap, the port type generated from Salesforce's partner WSDL, which this tree lacks:
// the operations Soap_Soap_Client calls, in its parameter order.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.jws.WebService;
import com.ellefen.sforce.externals.javax.xml.ws.Holder;

import com.sforce.soap.partner.sobject.SObject;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@WebService(targetNamespace = "urn:partner.soap.sforce.com", name = "Soap")
public interface Soap {

    List<MergeResult> merge(List<MergeRequest> mergeRequest, SessionHeader sessionHeader, CallOptions callOptions, AssignmentRuleHeader assignmentRuleHeader, MruHeader mruHeader, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, EmailHeader emailHeader, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    GetUserInfoResult getUserInfo(SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<DescribeAllTabsResult> describeAllTabs(SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<DescribePrimaryCompactLayoutsResult> describePrimaryCompactLayouts(List<String> sObjectList, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader);

    List<DescribeQuickActionResult> describeQuickActions(List<String> quickActionNames, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader);

    ExecuteListViewResult executeListView(ExecuteListViewRequest executeListViewRequest, SessionHeader sessionHeader, CallOptions callOptions, MruHeader mruHeader, Holder<LimitInfoHeader> limitInfoHeader);

    DescribeSoftphoneLayoutResult describeSoftphoneLayout(SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<SaveResult> update(List<SObject> sObjects, SessionHeader sessionHeader, CallOptions callOptions, AssignmentRuleHeader assignmentRuleHeader, MruHeader mruHeader, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, AllOrNoneHeader allOrNoneHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, EmailHeader emailHeader, OwnerChangeOptions ownerChangeOptions, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    List<PerformQuickActionResult> performQuickActions(List<PerformQuickActionRequest> performQuickActionRequest, SessionHeader sessionHeader, CallOptions callOptions, AssignmentRuleHeader assignmentRuleHeader, MruHeader mruHeader, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, AllOrNoneHeader allOrNoneHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, EmailHeader emailHeader, OwnerChangeOptions ownerChangeOptions, Holder<LimitInfoHeader> limitInfoHeader);

    SetPasswordResult setPassword(String userId, String password, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidNewPasswordFault, InvalidIdFault, UnexpectedErrorFault;

    void logout(SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<SObject> retrieve(String fieldList, String sObjectType, List<String> ids, SessionHeader sessionHeader, CallOptions callOptions, QueryOptions queryOptions, MruHeader mruHeader, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, MalformedQueryFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    QueryResult queryAll(String queryString, SessionHeader sessionHeader, CallOptions callOptions, QueryOptions queryOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, MalformedQueryFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault, InvalidQueryLocatorFault;

    GetUpdatedResult getUpdated(String sObjectType, XMLGregorianCalendar startDate, XMLGregorianCalendar endDate, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    List<UndeleteResult> undelete(List<SObject> sObjects, SessionHeader sessionHeader, CallOptions callOptions, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, AllOrNoneHeader allOrNoneHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<SaveResult> create(List<SObject> sObjects, SessionHeader sessionHeader, CallOptions callOptions, AssignmentRuleHeader assignmentRuleHeader, MruHeader mruHeader, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, AllOrNoneHeader allOrNoneHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, EmailHeader emailHeader, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    List<DescribeQuickActionResult> describeAvailableQuickActions(String sObjectName, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader);

    List<SendEmailResult> sendEmail(List<Email> messages, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    DescribePathAssistantsResult describePathAssistants(String entityOrRecordTypeName, String recordTypeId, List<String> pathAssistantNames, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader);

    DescribeVisualForceResult describeVisualForce(boolean includeDpm, String visualForceNames, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader);

    SearchResult search(String searchString, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, InvalidSObjectFault, UnexpectedErrorFault, MalformedSearchFault;

    List<DescribeNounResult> describeNouns(List<String> sObjectNames, boolean isTabCompleteMobile, boolean isLookupSearch, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader);

    QueryResult query(String queryString, SessionHeader sessionHeader, CallOptions callOptions, QueryOptions queryOptions, MruHeader mruHeader, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, MalformedQueryFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault, InvalidQueryLocatorFault;

    DescribeThemeResult describeTheme(List<ThemeRequest> themeRequest, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    DescribeSoqlListViewResult describeSObjectListViews(String sObjectName, boolean withStatusesOnly, ListViewIsSoqlCompatible soqlCompatibility, int limit, int offset, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    GetDeletedResult getDeleted(String sObjectType, XMLGregorianCalendar startDate, XMLGregorianCalendar endDate, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    List<DescribeFlexiPageResult> describeFlexiPages(List<String> sObjectNames, List<String> developerNames, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidIdFault, UnexpectedErrorFault;

    List<DescribeSearchScopeOrderResult> describeSearchScopeOrder(SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader);

    DescribeSoqlListViewResult describeSoqlListViews(DescribeSoqlListViewsRequest request, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    List<DescribeSearchLayoutResult> describeSearchLayouts(List<String> sObjectTypes, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    List<ProcessResult> process(List<ProcessRequest> processRequest, SessionHeader sessionHeader, CallOptions callOptions, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidIdFault, UnexpectedErrorFault;

    List<DescribeDataCategoryGroupStructureResult> describeDataCategoryGroupStructures(List<DataCategoryGroupSObjectTypePair> pairs, boolean topCategoriesOnly, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    ResetPasswordResult resetPassword(String userId, SessionHeader sessionHeader, CallOptions callOptions, EmailHeader emailHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidIdFault, UnexpectedErrorFault;

    DescribeGlobalResult describeGlobal(SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    DescribeCompactLayoutsResult describeCompactLayouts(String sObjectType, List<String> recordTypeIds, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader);

    DescribeAppMenuResult describeAppMenu(AppMenuType appMenuType, String networkId, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    DescribeApprovalLayoutResult describeApprovalLayout(String sObjectType, List<String> approvalProcessNames, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader);

    List<SendEmailResult> sendEmailMessage(List<SingleEmailMessage> messages, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    DescribeLayoutResult describeLayout(String sObjectType, String recordTypeIds, List<String> layoutTypes, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    List<DescribeTabSetResult> describeTabs(SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    KnowledgeSettings describeKnowledgeSettings(SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<DescribeDataCategoryGroupResult> describeDataCategoryGroups(List<String> sObjectType, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    GetServerTimestampResult getServerTimestamp(SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<InvalidateSessionsResult> invalidateSessions(List<String> sessionIds, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    DescribeSObjectResult describeSObject(String sObjectType, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    LoginResult login(String username, String password, LoginScopeHeader loginScopeHeader, CallOptions callOptions)
        throws LoginFault, InvalidIdFault, UnexpectedErrorFault;

    List<FindDuplicatesResult> findDuplicates(List<SObject> sObjects, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, DuplicateRuleHeader duplicateRuleHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, InvalidSObjectFault, UnexpectedErrorFault;

    List<RetrieveQuickActionTemplatesResult> retrieveQuickActionTemplates(List<String> quickActionNames, String contextId, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader);

    QueryResult queryMore(String queryLocator, SessionHeader sessionHeader, CallOptions callOptions, QueryOptions queryOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, MalformedQueryFault, UnexpectedErrorFault, InvalidQueryLocatorFault;

    List<RenderEmailTemplateResult> renderEmailTemplate(List<RenderEmailTemplateRequest> renderRequests, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<DescribeSObjectResult> describeSObjects(List<String> sObjectTypes, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, LocaleOptions localeOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidSObjectFault, UnexpectedErrorFault;

    List<String> describeSearchableEntities(boolean isKeysOnly, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader);

    List<EmptyRecycleBinResult> emptyRecycleBin(List<String> ids, SessionHeader sessionHeader, CallOptions callOptions, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<UpsertResult> upsert(String externalIDFieldName, List<SObject> sObjects, SessionHeader sessionHeader, CallOptions callOptions, AssignmentRuleHeader assignmentRuleHeader, MruHeader mruHeader, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, AllOrNoneHeader allOrNoneHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, EmailHeader emailHeader, OwnerChangeOptions ownerChangeOptions, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws InvalidFieldFault, InvalidSObjectFault, InvalidIdFault, UnexpectedErrorFault;

    List<LeadConvertResult> convertLead(List<LeadConvert> leadConverts, SessionHeader sessionHeader, CallOptions callOptions, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, PackageVersionHeader packageVersionHeader, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    List<DeleteResult> delete(List<String> ids, SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, UserTerritoryDeleteHeader userTerritoryDeleteHeader, EmailHeader emailHeader, AllowFieldTruncationHeader allowFieldTruncationHeader, DisableFeedTrackingHeader disableFeedTrackingHeader, StreamingEnabledHeader streamingEnabledHeader, AllOrNoneHeader allOrNoneHeader, DuplicateRuleHeader duplicateRuleHeader, LocaleOptions localeOptions, DebuggingHeader debuggingHeader, Holder<DebuggingInfoResult> debuggingInfo, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;

    DescribeGlobalTheme2 describeGlobalTheme(SessionHeader sessionHeader, CallOptions callOptions, PackageVersionHeader packageVersionHeader, Holder<LimitInfoHeader> limitInfoHeader)
        throws UnexpectedErrorFault;
}
