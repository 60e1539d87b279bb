/*
 * Calls every operation of the partner SOAP port once, in a fixed order, and prints each result.
 * main first picks a WSDL location: an existing file or a parseable URL given as the first
 * argument, or else SforceService.WSDL_LOCATION. It builds one port from that location. Each
 * following brace block declares its own arguments, all null, empty, false or zero, plus fresh
 * Holder objects. The block then invokes one port method and prints the return value and each
 * holder's value. Caught faults are printed and the run moves on, while any other exception leaves
 * main at once; the port is the only state the blocks share.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.Holder;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Only static members are declared, and the single constructor is private, so the class serves
 * purely as a home for main and is neither instantiated by the code shown nor open to subclassing.
 */
public final class Soap_Soap_Client {

    /**
     * Qualified service name passed to the SforceService constructor together with the chosen WSDL
     * URL. It is fixed at this value, so a WSDL supplied through args[0] is paired with this same
     * namespace and local name.
     */
    private static final QName SERVICE_NAME = new QName("urn:partner.soap.sforce.com", "SforceService");

    /**
     * Private and empty, which blocks construction from outside the class; main is the only way
     * in.
     */
    private Soap_Soap_Client() {
    }

    /**
     * Runs the whole sequence of operations once and ignores every argument after args[0]. Because
     * main declares Exception, anything not caught inside a block propagates out of main. Two
     * sources of such exceptions are building the service and any fault from a block that has no
     * try statement. When that happens, every later block is skipped and the System.exit call at
     * the end is never reached.
     */
    public static void main(String args[]) throws java.lang.Exception {
        // Default location. It stays in effect when args is empty, when args[0] is null or the
        // empty string, and when the override below throws MalformedURLException.
        URL wsdlURL = SforceService.WSDL_LOCATION;
        // The conditions short-circuit left to right. Checking length first means args[0] is never
        // read from a zero-length array. The literal sits on the left of equals so the comparison
        // itself cannot dereference a null argument.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) {
            // A relative path here is resolved against the process working directory when exists
            // is called below.
            File wsdlFile = new File(args[0]);
            try {
                // An argument naming a file that exists wins over URL parsing. For example, a WSDL
                // saved in the working directory is turned into an absolute file URL through
                // toURI, so the location no longer depends on the path form typed.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Anything that is not an existing file is parsed as a URL string instead. A
                    // bare name such as partner.wsdl that is missing from disk has no protocol
                    // part, so the URL constructor throws MalformedURLException and the catch
                    // below handles it.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // The stack trace is only printed. wsdlURL still holds the default assigned above
                // because the failing assignment never completed, so the run continues against the
                // built-in location instead of stopping.
                e.printStackTrace();
            }
        }

        // Created once from the chosen location and the fixed service name. The service object is
        // used only to obtain the port on the next line.
        SforceService ss = new SforceService(wsdlURL, SERVICE_NAME);
        // This single port object serves every block below, one operation per block, invoked
        // strictly in the order written.
        Soap port = ss.getSoap();

        {
        // First operation. The merge request list and all twelve header and option arguments are
        // null. The only non-null arguments are the two Holder objects, one typed for debugging
        // info and one for limit info, whose value fields are printed after the call.
        System.out.println("Invoking merge...");
        java.util.List<com.sforce.soap.partner.MergeRequest> _merge_mergeRequest = null;
        com.sforce.soap.partner.SessionHeader _merge_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _merge_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _merge_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _merge_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _merge_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _merge_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _merge_streamingEnabledHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _merge_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _merge_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _merge_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _merge_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _merge_emailHeader = null;
        // A fresh Holder is created per block, so a value left by one operation can never show up
        // in another operation's printout.
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _merge__merge_debuggingInfo = new Holder<>();
        // Same pattern as the debugging holder. Every block that prints a limit-info value builds
        // its own Holder of this type just before its call.
        Holder<com.sforce.soap.partner.LimitInfoHeader> _merge__merge_limitInfoHeader = new Holder<>();
        try {
            // Fifteen positional arguments: the request list, twelve headers and options, then the
            // two holders. Most arguments are null, and several nearby ones differ only in type,
            // so the order has to follow the port's merge signature exactly; the compiler checks
            // only the types.
            java.util.List<com.sforce.soap.partner.MergeResult> _mergeResult = port.merge(_merge_mergeRequest, _merge_sessionHeader, _merge_callOptions, _merge_assignmentRuleHeader, _merge_mruHeader, _merge_allowFieldTruncationHeader, _merge_disableFeedTrackingHeader, _merge_streamingEnabledHeader, _merge_duplicateRuleHeader, _merge_localeOptions, _merge_debuggingHeader, _merge_packageVersionHeader, _merge_emailHeader, _merge__merge_debuggingInfo, _merge__merge_limitInfoHeader);

            // String concatenation calls toString on the returned list. If the call returned null,
            // the word null is printed instead of an exception being raised.
            System.out.println("merge.result=" + _mergeResult);
            // Reads the holder after the call, so this prints whatever value the holder carries
            // once merge has returned; a null value prints as null.
            System.out.println("merge._merge_debuggingInfo=" + _merge__merge_debuggingInfo.value);
            System.out.println("merge._merge_limitInfoHeader=" + _merge__merge_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            // This handler and the three after it each print a fixed message and the fault's
            // toString, then fall out of the block so getUserInfo runs next. Any exception type
            // not listed in these four handlers leaves main instead.
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Takes only a null session header, null call options and a limit-info holder. Unlike
        // merge, there is no debugging-info holder, and UnexpectedErrorFault is the only fault
        // this block catches.
        System.out.println("Invoking getUserInfo...");
        com.sforce.soap.partner.SessionHeader _getUserInfo_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getUserInfo_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _getUserInfo__getUserInfo_limitInfoHeader = new Holder<>();
        try {
            // Returns a single GetUserInfoResult object rather than a list; it is printed through
            // its toString.
            com.sforce.soap.partner.GetUserInfoResult _getUserInfo__return = port.getUserInfo(_getUserInfo_sessionHeader, _getUserInfo_callOptions, _getUserInfo__getUserInfo_limitInfoHeader);

            System.out.println("getUserInfo.result=" + _getUserInfo__return);
            // The holder value is printed on its own line after the result, in the same two-line
            // output shape that every other block in this method uses.
            System.out.println("getUserInfo._getUserInfo_limitInfoHeader=" + _getUserInfo__getUserInfo_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            // Printing and moving on is the whole recovery; no retry happens and nothing is
            // recorded for later blocks.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Three null arguments (session header, call options, package version header) and a
        // limit-info holder. The result is a list of tab results, and only UnexpectedErrorFault is
        // caught.
        System.out.println("Invoking describeAllTabs...");
        com.sforce.soap.partner.SessionHeader _describeAllTabs_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeAllTabs_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeAllTabs_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeAllTabs__describeAllTabs_limitInfoHeader = new Holder<>();
        try {
            // The returned list is stored only for the print that follows; nothing later in main
            // reads it.
            java.util.List<com.sforce.soap.partner.DescribeAllTabsResult> _describeAllTabs__return = port.describeAllTabs(_describeAllTabs_sessionHeader, _describeAllTabs_callOptions, _describeAllTabs_packageVersionHeader, _describeAllTabs__describeAllTabs_limitInfoHeader);

            System.out.println("describeAllTabs.result=" + _describeAllTabs__return);
            System.out.println("describeAllTabs._describeAllTabs_limitInfoHeader=" + _describeAllTabs__describeAllTabs_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            // Caught faults end this block early without a result line; the limit-info line is
            // skipped too, because both prints sit inside the try.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // This block has no try statement. Any exception from the call, declared fault or runtime
        // error, leaves main through its throws clause. In that case none of the later blocks run,
        // including login and the final System.exit.
        System.out.println("Invoking describePrimaryCompactLayouts...");
        // The sObject name list is passed as null rather than as an empty list; the block supplies
        // no names of its own.
        java.util.List<java.lang.String> _describePrimaryCompactLayouts_sObjectList = null;
        com.sforce.soap.partner.SessionHeader _describePrimaryCompactLayouts_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describePrimaryCompactLayouts_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describePrimaryCompactLayouts_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describePrimaryCompactLayouts__describePrimaryCompactLayouts_limitInfoHeader = new Holder<>();
        // Called without a try, so if it returns normally the two prints below run; if it throws,
        // main ends here.
        java.util.List<com.sforce.soap.partner.DescribePrimaryCompactLayoutsResult> _describePrimaryCompactLayouts__return = port.describePrimaryCompactLayouts(_describePrimaryCompactLayouts_sObjectList, _describePrimaryCompactLayouts_sessionHeader, _describePrimaryCompactLayouts_callOptions, _describePrimaryCompactLayouts_packageVersionHeader, _describePrimaryCompactLayouts__describePrimaryCompactLayouts_limitInfoHeader);

            System.out.println("describePrimaryCompactLayouts.result=" + _describePrimaryCompactLayouts__return);
            System.out.println("describePrimaryCompactLayouts._describePrimaryCompactLayouts_limitInfoHeader=" + _describePrimaryCompactLayouts__describePrimaryCompactLayouts_limitInfoHeader.value);
        }
        {
        // Another unguarded block. It passes a null list of quick action names and null values for
        // session, call options, package version and locale options, plus a limit-info holder. A
        // fault raised here propagates out of main.
        System.out.println("Invoking describeQuickActions...");
        java.util.List<java.lang.String> _describeQuickActions_quickActionNames = null;
        com.sforce.soap.partner.SessionHeader _describeQuickActions_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeQuickActions_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeQuickActions_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeQuickActions_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeQuickActions__describeQuickActions_limitInfoHeader = new Holder<>();
        // Returns a list of DescribeQuickActionResult. The same element type is returned later by
        // describeAvailableQuickActions, which takes a single sObject name instead of a list.
        java.util.List<com.sforce.soap.partner.DescribeQuickActionResult> _describeQuickActions__return = port.describeQuickActions(_describeQuickActions_quickActionNames, _describeQuickActions_sessionHeader, _describeQuickActions_callOptions, _describeQuickActions_packageVersionHeader, _describeQuickActions_localeOptions, _describeQuickActions__describeQuickActions_limitInfoHeader);

            System.out.println("describeQuickActions.result=" + _describeQuickActions__return);
            System.out.println("describeQuickActions._describeQuickActions_limitInfoHeader=" + _describeQuickActions__describeQuickActions_limitInfoHeader.value);
        }
        {
        // Unguarded as well. The list-view request object, session header, call options and MRU
        // header are all null, and the result is a single ExecuteListViewResult.
        System.out.println("Invoking executeListView...");
        com.sforce.soap.partner.ExecuteListViewRequest _executeListView_executeListViewRequest = null;
        com.sforce.soap.partner.SessionHeader _executeListView_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _executeListView_callOptions = null;
        com.sforce.soap.partner.MruHeader _executeListView_mruHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _executeListView__executeListView_limitInfoHeader = new Holder<>();
        // The request object comes first and the limit-info holder last, the same position the
        // holder takes in every call of this method.
        com.sforce.soap.partner.ExecuteListViewResult _executeListView__return = port.executeListView(_executeListView_executeListViewRequest, _executeListView_sessionHeader, _executeListView_callOptions, _executeListView_mruHeader, _executeListView__executeListView_limitInfoHeader);

            System.out.println("executeListView.result=" + _executeListView__return);
            System.out.println("executeListView._executeListView_limitInfoHeader=" + _executeListView__executeListView_limitInfoHeader.value);
        }
        {
        // Three null header arguments and a holder; only UnexpectedErrorFault is handled, so other
        // exceptions end main.
        System.out.println("Invoking describeSoftphoneLayout...");
        com.sforce.soap.partner.SessionHeader _describeSoftphoneLayout_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSoftphoneLayout_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSoftphoneLayout_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSoftphoneLayout__describeSoftphoneLayout_limitInfoHeader = new Holder<>();
        try {
            // Result is a single layout object rather than a list.
            com.sforce.soap.partner.DescribeSoftphoneLayoutResult _describeSoftphoneLayout__return = port.describeSoftphoneLayout(_describeSoftphoneLayout_sessionHeader, _describeSoftphoneLayout_callOptions, _describeSoftphoneLayout_packageVersionHeader, _describeSoftphoneLayout__describeSoftphoneLayout_limitInfoHeader);

            System.out.println("describeSoftphoneLayout.result=" + _describeSoftphoneLayout__return);
            System.out.println("describeSoftphoneLayout._describeSoftphoneLayout_limitInfoHeader=" + _describeSoftphoneLayout__describeSoftphoneLayout_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            // After this message the block closes and update runs next with its own fresh
            // variables.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Broadest argument set so far. A null sObject list is followed by fourteen null headers
        // and options, including AllOrNoneHeader and OwnerChangeOptions, which merge does not
        // take, and then the debugging-info and limit-info holders. Four fault types are caught.
        System.out.println("Invoking update...");
        // Element type is the sobject package's SObject; a null list here means no records are
        // supplied.
        java.util.List<com.sforce.soap.partner.sobject.SObject> _update_sObjects = null;
        com.sforce.soap.partner.SessionHeader _update_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _update_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _update_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _update_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _update_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _update_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _update_streamingEnabledHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _update_allOrNoneHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _update_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _update_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _update_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _update_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _update_emailHeader = null;
        com.sforce.soap.partner.OwnerChangeOptions _update_ownerChangeOptions = null;
        // Three lines are printed on success: result, debugging info, limit info. The two holder
        // lines appear only when update returns normally.
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _update__update_debuggingInfo = new Holder<>();
        Holder<com.sforce.soap.partner.LimitInfoHeader> _update__update_limitInfoHeader = new Holder<>();
        try {
            // Seventeen positional arguments. The sixteenth and seventeenth are the holders,
            // always last and debugging info before limit info, the same order used by merge,
            // undelete, create, process, upsert, convertLead and delete.
            java.util.List<com.sforce.soap.partner.SaveResult> _update__return = port.update(_update_sObjects, _update_sessionHeader, _update_callOptions, _update_assignmentRuleHeader, _update_mruHeader, _update_allowFieldTruncationHeader, _update_disableFeedTrackingHeader, _update_streamingEnabledHeader, _update_allOrNoneHeader, _update_duplicateRuleHeader, _update_localeOptions, _update_debuggingHeader, _update_packageVersionHeader, _update_emailHeader, _update_ownerChangeOptions, _update__update_debuggingInfo, _update__update_limitInfoHeader);

            System.out.println("update.result=" + _update__return);
            System.out.println("update._update_debuggingInfo=" + _update__update_debuggingInfo.value);
            System.out.println("update._update_limitInfoHeader=" + _update__update_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            // The same four fault handlers as merge appear here in the same order. Each one prints
            // and then continues to performQuickActions.
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Takes the same fourteen headers and options as update, with a null request list in place
        // of the sObject list. There is only a limit-info holder and no try statement, so any
        // fault here ends main.
        System.out.println("Invoking performQuickActions...");
        java.util.List<com.sforce.soap.partner.PerformQuickActionRequest> _performQuickActions_performQuickActionRequest = null;
        com.sforce.soap.partner.SessionHeader _performQuickActions_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _performQuickActions_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _performQuickActions_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _performQuickActions_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _performQuickActions_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _performQuickActions_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _performQuickActions_streamingEnabledHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _performQuickActions_allOrNoneHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _performQuickActions_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _performQuickActions_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _performQuickActions_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _performQuickActions_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _performQuickActions_emailHeader = null;
        com.sforce.soap.partner.OwnerChangeOptions _performQuickActions_ownerChangeOptions = null;
        // Only one holder is passed, so unlike update no debugging-info line is printed for this
        // operation.
        Holder<com.sforce.soap.partner.LimitInfoHeader> _performQuickActions__performQuickActions_limitInfoHeader = new Holder<>();
        // Sixteen arguments in total: the request list, fourteen null headers and options, then
        // the holder.
        java.util.List<com.sforce.soap.partner.PerformQuickActionResult> _performQuickActions__return = port.performQuickActions(_performQuickActions_performQuickActionRequest, _performQuickActions_sessionHeader, _performQuickActions_callOptions, _performQuickActions_assignmentRuleHeader, _performQuickActions_mruHeader, _performQuickActions_allowFieldTruncationHeader, _performQuickActions_disableFeedTrackingHeader, _performQuickActions_streamingEnabledHeader, _performQuickActions_allOrNoneHeader, _performQuickActions_duplicateRuleHeader, _performQuickActions_localeOptions, _performQuickActions_debuggingHeader, _performQuickActions_packageVersionHeader, _performQuickActions_emailHeader, _performQuickActions_ownerChangeOptions, _performQuickActions__performQuickActions_limitInfoHeader);

            System.out.println("performQuickActions.result=" + _performQuickActions__return);
            System.out.println("performQuickActions._performQuickActions_limitInfoHeader=" + _performQuickActions__performQuickActions_limitInfoHeader.value);
        }
        {
        // The user id and password are empty strings, not null, while the session header and call
        // options are null. Three faults are caught, including InvalidNewPasswordFault, which no
        // other block handles.
        System.out.println("Invoking setPassword...");
        java.lang.String _setPassword_userId = "";
        java.lang.String _setPassword_password = "";
        com.sforce.soap.partner.SessionHeader _setPassword_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _setPassword_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _setPassword__setPassword_limitInfoHeader = new Holder<>();
        try {
            // Both string arguments are passed through exactly as initialised above; this block
            // changes neither of them.
            com.sforce.soap.partner.SetPasswordResult _setPassword__return = port.setPassword(_setPassword_userId, _setPassword_password, _setPassword_sessionHeader, _setPassword_callOptions, _setPassword__setPassword_limitInfoHeader);

            System.out.println("setPassword.result=" + _setPassword__return);
            System.out.println("setPassword._setPassword_limitInfoHeader=" + _setPassword__setPassword_limitInfoHeader.value);

        } catch (InvalidNewPasswordFault e) {
            // The password-specific fault comes first, then InvalidIdFault, then
            // UnexpectedErrorFault. Each one prints and moves on to logout.
            System.out.println("Expected exception: InvalidNewPasswordFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Takes only null session and call options plus a holder. The session blocks that follow
        // do not depend on it, since each of them builds its own null SessionHeader.
        System.out.println("Invoking logout...");
        com.sforce.soap.partner.SessionHeader _logout_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _logout_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _logout__logout_limitInfoHeader = new Holder<>();
        try {
            // logout returns no value, so there is nothing to assign; only the holder is printed
            // after it.
            port.logout(_logout_sessionHeader, _logout_callOptions, _logout__logout_limitInfoHeader);

	    // This is the sole output line on success for this block, because there is no result to
	    // print.
	    System.out.println("logout._logout_limitInfoHeader=" + _logout__logout_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            // UnexpectedErrorFault is the only fault handled; other exceptions from logout leave
            // main.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The field list and sObject type are empty strings, while the id list and four headers
        // (session, call options, query options, MRU) are null, along with the package version
        // header. The block catches five faults, the most of any block except queryAll and query.
        System.out.println("Invoking retrieve...");
        java.lang.String _retrieve_fieldList = "";
        java.lang.String _retrieve_sObjectType = "";
        java.util.List<java.lang.String> _retrieve_ids = null;
        com.sforce.soap.partner.SessionHeader _retrieve_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _retrieve_callOptions = null;
        com.sforce.soap.partner.QueryOptions _retrieve_queryOptions = null;
        com.sforce.soap.partner.MruHeader _retrieve_mruHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _retrieve_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _retrieve__retrieve_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of SObject, the same element type that update, create and upsert
            // send.
            java.util.List<com.sforce.soap.partner.sobject.SObject> _retrieve__return = port.retrieve(_retrieve_fieldList, _retrieve_sObjectType, _retrieve_ids, _retrieve_sessionHeader, _retrieve_callOptions, _retrieve_queryOptions, _retrieve_mruHeader, _retrieve_packageVersionHeader, _retrieve__retrieve_limitInfoHeader);

            System.out.println("retrieve.result=" + _retrieve__return);
            System.out.println("retrieve._retrieve_limitInfoHeader=" + _retrieve__retrieve_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (MalformedQueryFault e) {
            // MalformedQueryFault sits between the field and sObject faults. Every listed fault
            // prints and continues to queryAll.
            System.out.println("Expected exception: MalformedQueryFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The query string is empty, and the session header, call options and query options are
        // null. Six fault types are caught, the same set as query, with InvalidQueryLocatorFault
        // last.
        System.out.println("Invoking queryAll...");
        java.lang.String _queryAll_queryString = "";
        com.sforce.soap.partner.SessionHeader _queryAll_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _queryAll_callOptions = null;
        com.sforce.soap.partner.QueryOptions _queryAll_queryOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _queryAll__queryAll_limitInfoHeader = new Holder<>();
        try {
            // Returns a single QueryResult. query and queryMore return the same type.
            com.sforce.soap.partner.QueryResult _queryAll__return = port.queryAll(_queryAll_queryString, _queryAll_sessionHeader, _queryAll_callOptions, _queryAll_queryOptions, _queryAll__queryAll_limitInfoHeader);

            System.out.println("queryAll.result=" + _queryAll__return);
            System.out.println("queryAll._queryAll_limitInfoHeader=" + _queryAll__queryAll_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (MalformedQueryFault e) {
            System.out.println("Expected exception: MalformedQueryFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidQueryLocatorFault e) {
            // The locator fault is caught even though this call supplies a query string rather
            // than a locator; the handler set matches query's.
            System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The sObject type is an empty string and both XMLGregorianCalendar bounds are null, so no
        // time range is supplied. getDeleted below takes the identical argument shape.
        System.out.println("Invoking getUpdated...");
        java.lang.String _getUpdated_sObjectType = "";
        javax.xml.datatype.XMLGregorianCalendar _getUpdated_startDate = null;
        javax.xml.datatype.XMLGregorianCalendar _getUpdated_endDate = null;
        com.sforce.soap.partner.SessionHeader _getUpdated_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getUpdated_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _getUpdated__getUpdated_limitInfoHeader = new Holder<>();
        try {
            // Argument order is type, start date, end date, then session header, call options and
            // holder.
            com.sforce.soap.partner.GetUpdatedResult _getUpdated__return = port.getUpdated(_getUpdated_sObjectType, _getUpdated_startDate, _getUpdated_endDate, _getUpdated_sessionHeader, _getUpdated_callOptions, _getUpdated__getUpdated_limitInfoHeader);

            System.out.println("getUpdated.result=" + _getUpdated__return);
            System.out.println("getUpdated._getUpdated_limitInfoHeader=" + _getUpdated__getUpdated_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            // InvalidSObjectFault and UnexpectedErrorFault are handled; each prints and continues
            // to undelete.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null sObject list and ten null headers and options are passed with both holders.
        // Compared with update there is no assignment rule, MRU, email or owner-change argument,
        // and only UnexpectedErrorFault is caught.
        System.out.println("Invoking undelete...");
        java.util.List<com.sforce.soap.partner.sobject.SObject> _undelete_sObjects = null;
        com.sforce.soap.partner.SessionHeader _undelete_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _undelete_callOptions = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _undelete_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _undelete_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _undelete_streamingEnabledHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _undelete_allOrNoneHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _undelete_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _undelete_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _undelete_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _undelete_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _undelete__undelete_debuggingInfo = new Holder<>();
        Holder<com.sforce.soap.partner.LimitInfoHeader> _undelete__undelete_limitInfoHeader = new Holder<>();
        try {
            // Thirteen arguments. The returned list holds UndeleteResult values, not SaveResult.
            java.util.List<com.sforce.soap.partner.UndeleteResult> _undelete__return = port.undelete(_undelete_sObjects, _undelete_sessionHeader, _undelete_callOptions, _undelete_allowFieldTruncationHeader, _undelete_disableFeedTrackingHeader, _undelete_streamingEnabledHeader, _undelete_allOrNoneHeader, _undelete_duplicateRuleHeader, _undelete_localeOptions, _undelete_debuggingHeader, _undelete_packageVersionHeader, _undelete__undelete_debuggingInfo, _undelete__undelete_limitInfoHeader);

            System.out.println("undelete.result=" + _undelete__return);
            // Printed before the limit info, in the same order the holders were passed.
            System.out.println("undelete._undelete_debuggingInfo=" + _undelete__undelete_debuggingInfo.value);
            System.out.println("undelete._undelete_limitInfoHeader=" + _undelete__undelete_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Mirrors update except that OwnerChangeOptions is absent. That leaves thirteen null
        // headers and options after the null sObject list, plus both holders.
        System.out.println("Invoking create...");
        java.util.List<com.sforce.soap.partner.sobject.SObject> _create_sObjects = null;
        com.sforce.soap.partner.SessionHeader _create_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _create_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _create_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _create_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _create_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _create_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _create_streamingEnabledHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _create_allOrNoneHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _create_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _create_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _create_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _create_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _create_emailHeader = null;
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _create__create_debuggingInfo = new Holder<>();
        Holder<com.sforce.soap.partner.LimitInfoHeader> _create__create_limitInfoHeader = new Holder<>();
        try {
            // Returns SaveResult elements, the same type update returns, and catches the same four
            // faults.
            java.util.List<com.sforce.soap.partner.SaveResult> _create__return = port.create(_create_sObjects, _create_sessionHeader, _create_callOptions, _create_assignmentRuleHeader, _create_mruHeader, _create_allowFieldTruncationHeader, _create_disableFeedTrackingHeader, _create_streamingEnabledHeader, _create_allOrNoneHeader, _create_duplicateRuleHeader, _create_localeOptions, _create_debuggingHeader, _create_packageVersionHeader, _create_emailHeader, _create__create_debuggingInfo, _create__create_limitInfoHeader);

            System.out.println("create.result=" + _create__return);
            System.out.println("create._create_debuggingInfo=" + _create__create_debuggingInfo.value);
            System.out.println("create._create_limitInfoHeader=" + _create__create_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            // Each of the four handlers prints and continues to describeAvailableQuickActions.
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded: an exception from this call leaves main. It takes one empty-string sObject
        // name, null session, call options, package version and locale options, and a holder.
        System.out.println("Invoking describeAvailableQuickActions...");
        java.lang.String _describeAvailableQuickActions_sObjectName = "";
        com.sforce.soap.partner.SessionHeader _describeAvailableQuickActions_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeAvailableQuickActions_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeAvailableQuickActions_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeAvailableQuickActions_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeAvailableQuickActions__describeAvailableQuickActions_limitInfoHeader = new Holder<>();
        // Returns a list of DescribeQuickActionResult.
        java.util.List<com.sforce.soap.partner.DescribeQuickActionResult> _describeAvailableQuickActions__return = port.describeAvailableQuickActions(_describeAvailableQuickActions_sObjectName, _describeAvailableQuickActions_sessionHeader, _describeAvailableQuickActions_callOptions, _describeAvailableQuickActions_packageVersionHeader, _describeAvailableQuickActions_localeOptions, _describeAvailableQuickActions__describeAvailableQuickActions_limitInfoHeader);

            System.out.println("describeAvailableQuickActions.result=" + _describeAvailableQuickActions__return);
            System.out.println("describeAvailableQuickActions._describeAvailableQuickActions_limitInfoHeader=" + _describeAvailableQuickActions__describeAvailableQuickActions_limitInfoHeader.value);
        }
        {
        // The message list is null and so are session and call options. One holder is passed, and
        // UnexpectedErrorFault is caught.
        System.out.println("Invoking sendEmail...");
        java.util.List<com.sforce.soap.partner.Email> _sendEmail_messages = null;
        com.sforce.soap.partner.SessionHeader _sendEmail_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _sendEmail_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _sendEmail__sendEmail_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of SendEmailResult; sendEmailMessage later returns the same element
            // type for a list of SingleEmailMessage.
            java.util.List<com.sforce.soap.partner.SendEmailResult> _sendEmail__return = port.sendEmail(_sendEmail_messages, _sendEmail_sessionHeader, _sendEmail_callOptions, _sendEmail__sendEmail_limitInfoHeader);

            System.out.println("sendEmail.result=" + _sendEmail__return);
            System.out.println("sendEmail._sendEmail_limitInfoHeader=" + _sendEmail__sendEmail_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            // Prints and continues to describePathAssistants.
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded. Two empty strings come first, for the entity or record type name and the
        // record type id. They are followed by a null name list and three null headers, then the
        // holder.
        System.out.println("Invoking describePathAssistants...");
        java.lang.String _describePathAssistants_entityOrRecordTypeName = "";
        java.lang.String _describePathAssistants_recordTypeId = "";
        java.util.List<java.lang.String> _describePathAssistants_pathAssistantNames = null;
        com.sforce.soap.partner.SessionHeader _describePathAssistants_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describePathAssistants_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describePathAssistants_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describePathAssistants__describePathAssistants_limitInfoHeader = new Holder<>();
        // Returns a single DescribePathAssistantsResult; a fault here ends main.
        com.sforce.soap.partner.DescribePathAssistantsResult _describePathAssistants__return = port.describePathAssistants(_describePathAssistants_entityOrRecordTypeName, _describePathAssistants_recordTypeId, _describePathAssistants_pathAssistantNames, _describePathAssistants_sessionHeader, _describePathAssistants_callOptions, _describePathAssistants_packageVersionHeader, _describePathAssistants__describePathAssistants_limitInfoHeader);

            System.out.println("describePathAssistants.result=" + _describePathAssistants__return);
            System.out.println("describePathAssistants._describePathAssistants_limitInfoHeader=" + _describePathAssistants__describePathAssistants_limitInfoHeader.value);
        }
        {
        // Unguarded. The boolean comes first and is false, followed by an empty-string name
        // argument that is a single String rather than a list, three null headers and the holder.
        System.out.println("Invoking describeVisualForce...");
        boolean _describeVisualForce_includeDpm = false;
        java.lang.String _describeVisualForce_visualForceNames = "";
        com.sforce.soap.partner.SessionHeader _describeVisualForce_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeVisualForce_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeVisualForce_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeVisualForce__describeVisualForce_limitInfoHeader = new Holder<>();
        // Primitive boolean argument, so unlike the object arguments it cannot be null; false is
        // passed.
        com.sforce.soap.partner.DescribeVisualForceResult _describeVisualForce__return = port.describeVisualForce(_describeVisualForce_includeDpm, _describeVisualForce_visualForceNames, _describeVisualForce_sessionHeader, _describeVisualForce_callOptions, _describeVisualForce_packageVersionHeader, _describeVisualForce__describeVisualForce_limitInfoHeader);

            System.out.println("describeVisualForce.result=" + _describeVisualForce__return);
            System.out.println("describeVisualForce._describeVisualForce_limitInfoHeader=" + _describeVisualForce__describeVisualForce_limitInfoHeader.value);
        }
        {
        // The search string is empty. Four faults are caught, with MalformedSearchFault last, a
        // type handled only in this block.
        System.out.println("Invoking search...");
        java.lang.String _search_searchString = "";
        com.sforce.soap.partner.SessionHeader _search_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _search_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _search_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _search__search_limitInfoHeader = new Holder<>();
        try {
            // Returns a single SearchResult.
            com.sforce.soap.partner.SearchResult _search__return = port.search(_search_searchString, _search_sessionHeader, _search_callOptions, _search_packageVersionHeader, _search__search_limitInfoHeader);

            System.out.println("search.result=" + _search__return);
            System.out.println("search._search_limitInfoHeader=" + _search__search_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        } catch (MalformedSearchFault e) {
            // Reached only for a MalformedSearchFault that none of the three earlier handlers
            // matched, because Java tests the catch clauses in order.
            System.out.println("Expected exception: MalformedSearchFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded. A null list of names is followed by two primitive booleans, both false, then
        // four null headers including locale options, then the holder.
        System.out.println("Invoking describeNouns...");
        java.util.List<java.lang.String> _describeNouns_sObjectNames = null;
        boolean _describeNouns_isTabCompleteMobile = false;
        boolean _describeNouns_isLookupSearch = false;
        com.sforce.soap.partner.SessionHeader _describeNouns_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeNouns_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeNouns_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeNouns_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeNouns__describeNouns_limitInfoHeader = new Holder<>();
        // Eight arguments. The two booleans sit second and third, so the list comes before them,
        // unlike describeVisualForce, where the boolean leads.
        java.util.List<com.sforce.soap.partner.DescribeNounResult> _describeNouns__return = port.describeNouns(_describeNouns_sObjectNames, _describeNouns_isTabCompleteMobile, _describeNouns_isLookupSearch, _describeNouns_sessionHeader, _describeNouns_callOptions, _describeNouns_packageVersionHeader, _describeNouns_localeOptions, _describeNouns__describeNouns_limitInfoHeader);

            System.out.println("describeNouns.result=" + _describeNouns__return);
            System.out.println("describeNouns._describeNouns_limitInfoHeader=" + _describeNouns__describeNouns_limitInfoHeader.value);
        }
        {
        // Takes the same query string and fault set as queryAll, plus MRU and package version
        // headers. This gives seven arguments with the holder last.
        System.out.println("Invoking query...");
        java.lang.String _query_queryString = "";
        com.sforce.soap.partner.SessionHeader _query_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _query_callOptions = null;
        com.sforce.soap.partner.QueryOptions _query_queryOptions = null;
        com.sforce.soap.partner.MruHeader _query_mruHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _query_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _query__query_limitInfoHeader = new Holder<>();
        try {
            // The empty query string is passed unchanged, and the QueryResult returned is printed
            // by toString.
            com.sforce.soap.partner.QueryResult _query__return = port.query(_query_queryString, _query_sessionHeader, _query_callOptions, _query_queryOptions, _query_mruHeader, _query_packageVersionHeader, _query__query_limitInfoHeader);

            System.out.println("query.result=" + _query__return);
            System.out.println("query._query_limitInfoHeader=" + _query__query_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (MalformedQueryFault e) {
            System.out.println("Expected exception: MalformedQueryFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidQueryLocatorFault e) {
            // Last of six handlers. The block then ends and describeTheme runs.
            System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null theme request list, three null headers and a holder; only UnexpectedErrorFault is
        // caught.
        System.out.println("Invoking describeTheme...");
        java.util.List<com.sforce.soap.partner.ThemeRequest> _describeTheme_themeRequest = null;
        com.sforce.soap.partner.SessionHeader _describeTheme_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeTheme_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeTheme_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeTheme__describeTheme_limitInfoHeader = new Holder<>();
        try {
            // Returns a single DescribeThemeResult, distinct from the DescribeGlobalTheme2 type
            // returned at the very end.
            com.sforce.soap.partner.DescribeThemeResult _describeTheme__return = port.describeTheme(_describeTheme_themeRequest, _describeTheme_sessionHeader, _describeTheme_callOptions, _describeTheme_packageVersionHeader, _describeTheme__describeTheme_limitInfoHeader);

            System.out.println("describeTheme.result=" + _describeTheme__return);
            System.out.println("describeTheme._describeTheme_limitInfoHeader=" + _describeTheme__describeTheme_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Mixes five kinds of argument: an empty-string sObject name, a false boolean, a null
        // compatibility enum, primitive int limit and offset both set to 0, and then three null
        // headers and the holder.
        System.out.println("Invoking describeSObjectListViews...");
        java.lang.String _describeSObjectListViews_sObjectName = "";
        boolean _describeSObjectListViews_withStatusesOnly = false;
        com.sforce.soap.partner.ListViewIsSoqlCompatible _describeSObjectListViews_soqlCompatibility = null;
        // A primitive int, so 0 is passed explicitly. Unlike the object arguments, it cannot be
        // null.
        int _describeSObjectListViews_limit = 0;
        int _describeSObjectListViews_offset = 0;
        com.sforce.soap.partner.SessionHeader _describeSObjectListViews_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSObjectListViews_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSObjectListViews_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSObjectListViews__describeSObjectListViews_limitInfoHeader = new Holder<>();
        try {
            // Returns DescribeSoqlListViewResult, the same type that describeSoqlListViews returns
            // for a request object.
            com.sforce.soap.partner.DescribeSoqlListViewResult _describeSObjectListViews__return = port.describeSObjectListViews(_describeSObjectListViews_sObjectName, _describeSObjectListViews_withStatusesOnly, _describeSObjectListViews_soqlCompatibility, _describeSObjectListViews_limit, _describeSObjectListViews_offset, _describeSObjectListViews_sessionHeader, _describeSObjectListViews_callOptions, _describeSObjectListViews_packageVersionHeader, _describeSObjectListViews__describeSObjectListViews_limitInfoHeader);

            System.out.println("describeSObjectListViews.result=" + _describeSObjectListViews__return);
            System.out.println("describeSObjectListViews._describeSObjectListViews_limitInfoHeader=" + _describeSObjectListViews__describeSObjectListViews_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            // Two handlers; each prints and continues to getDeleted.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Identical shape to getUpdated: an empty sObject type, two null calendar bounds, null
        // session and call options, and a holder. The same two faults are caught.
        System.out.println("Invoking getDeleted...");
        java.lang.String _getDeleted_sObjectType = "";
        javax.xml.datatype.XMLGregorianCalendar _getDeleted_startDate = null;
        javax.xml.datatype.XMLGregorianCalendar _getDeleted_endDate = null;
        com.sforce.soap.partner.SessionHeader _getDeleted_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getDeleted_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _getDeleted__getDeleted_limitInfoHeader = new Holder<>();
        try {
            // Returns GetDeletedResult; the arguments are in the same order as getUpdated's.
            com.sforce.soap.partner.GetDeletedResult _getDeleted__return = port.getDeleted(_getDeleted_sObjectType, _getDeleted_startDate, _getDeleted_endDate, _getDeleted_sessionHeader, _getDeleted_callOptions, _getDeleted__getDeleted_limitInfoHeader);

            System.out.println("getDeleted.result=" + _getDeleted__return);
            System.out.println("getDeleted._getDeleted_limitInfoHeader=" + _getDeleted__getDeleted_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Two null string lists, for sObject names and developer names, come first, then three
        // null headers and the holder. InvalidIdFault and UnexpectedErrorFault are caught.
        System.out.println("Invoking describeFlexiPages...");
        java.util.List<java.lang.String> _describeFlexiPages_sObjectNames = null;
        java.util.List<java.lang.String> _describeFlexiPages_developerNames = null;
        com.sforce.soap.partner.SessionHeader _describeFlexiPages_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeFlexiPages_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeFlexiPages_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeFlexiPages__describeFlexiPages_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of DescribeFlexiPageResult.
            java.util.List<com.sforce.soap.partner.DescribeFlexiPageResult> _describeFlexiPages__return = port.describeFlexiPages(_describeFlexiPages_sObjectNames, _describeFlexiPages_developerNames, _describeFlexiPages_sessionHeader, _describeFlexiPages_callOptions, _describeFlexiPages_packageVersionHeader, _describeFlexiPages__describeFlexiPages_limitInfoHeader);

            System.out.println("describeFlexiPages.result=" + _describeFlexiPages__return);
            System.out.println("describeFlexiPages._describeFlexiPages_limitInfoHeader=" + _describeFlexiPages__describeFlexiPages_limitInfoHeader.value);

        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded and takes no request data: three null headers and a holder only. A fault here
        // ends main.
        System.out.println("Invoking describeSearchScopeOrder...");
        com.sforce.soap.partner.SessionHeader _describeSearchScopeOrder_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSearchScopeOrder_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSearchScopeOrder_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSearchScopeOrder__describeSearchScopeOrder_limitInfoHeader = new Holder<>();
        // The result list holds DescribeSearchScopeOrderResult elements and is printed by
        // toString.
        java.util.List<com.sforce.soap.partner.DescribeSearchScopeOrderResult> _describeSearchScopeOrder__return = port.describeSearchScopeOrder(_describeSearchScopeOrder_sessionHeader, _describeSearchScopeOrder_callOptions, _describeSearchScopeOrder_packageVersionHeader, _describeSearchScopeOrder__describeSearchScopeOrder_limitInfoHeader);

            System.out.println("describeSearchScopeOrder.result=" + _describeSearchScopeOrder__return);
            System.out.println("describeSearchScopeOrder._describeSearchScopeOrder_limitInfoHeader=" + _describeSearchScopeOrder__describeSearchScopeOrder_limitInfoHeader.value);
        }
        {
        // The request object is null and so are three headers, with a holder at the end.
        // InvalidSObjectFault and UnexpectedErrorFault are caught.
        System.out.println("Invoking describeSoqlListViews...");
        com.sforce.soap.partner.DescribeSoqlListViewsRequest _describeSoqlListViews_request = null;
        com.sforce.soap.partner.SessionHeader _describeSoqlListViews_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSoqlListViews_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSoqlListViews_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSoqlListViews__describeSoqlListViews_limitInfoHeader = new Holder<>();
        try {
            // Same return type as describeSObjectListViews, but the criteria travel in one request
            // object instead of separate arguments.
            com.sforce.soap.partner.DescribeSoqlListViewResult _describeSoqlListViews__return = port.describeSoqlListViews(_describeSoqlListViews_request, _describeSoqlListViews_sessionHeader, _describeSoqlListViews_callOptions, _describeSoqlListViews_packageVersionHeader, _describeSoqlListViews__describeSoqlListViews_limitInfoHeader);

            System.out.println("describeSoqlListViews.result=" + _describeSoqlListViews__return);
            System.out.println("describeSoqlListViews._describeSoqlListViews_limitInfoHeader=" + _describeSoqlListViews__describeSoqlListViews_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null list of sObject types, three null headers and a holder; two faults are caught.
        System.out.println("Invoking describeSearchLayouts...");
        java.util.List<java.lang.String> _describeSearchLayouts_sObjectTypes = null;
        com.sforce.soap.partner.SessionHeader _describeSearchLayouts_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSearchLayouts_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSearchLayouts_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSearchLayouts__describeSearchLayouts_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of DescribeSearchLayoutResult.
            java.util.List<com.sforce.soap.partner.DescribeSearchLayoutResult> _describeSearchLayouts__return = port.describeSearchLayouts(_describeSearchLayouts_sObjectTypes, _describeSearchLayouts_sessionHeader, _describeSearchLayouts_callOptions, _describeSearchLayouts_packageVersionHeader, _describeSearchLayouts__describeSearchLayouts_limitInfoHeader);

            System.out.println("describeSearchLayouts.result=" + _describeSearchLayouts__return);
            System.out.println("describeSearchLayouts._describeSearchLayouts_limitInfoHeader=" + _describeSearchLayouts__describeSearchLayouts_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null process request list and eight null headers and options are passed with both
        // holders. InvalidIdFault and UnexpectedErrorFault are caught.
        System.out.println("Invoking process...");
        java.util.List<com.sforce.soap.partner.ProcessRequest> _process_processRequest = null;
        com.sforce.soap.partner.SessionHeader _process_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _process_callOptions = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _process_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _process_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _process_streamingEnabledHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _process_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _process_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _process_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _process_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _process__process_debuggingInfo = new Holder<>();
        Holder<com.sforce.soap.partner.LimitInfoHeader> _process__process_limitInfoHeader = new Holder<>();
        try {
            // Twelve arguments, with the debugging-info and limit-info holders as the eleventh and
            // twelfth.
            java.util.List<com.sforce.soap.partner.ProcessResult> _process__return = port.process(_process_processRequest, _process_sessionHeader, _process_callOptions, _process_allowFieldTruncationHeader, _process_disableFeedTrackingHeader, _process_streamingEnabledHeader, _process_duplicateRuleHeader, _process_localeOptions, _process_debuggingHeader, _process_packageVersionHeader, _process__process_debuggingInfo, _process__process_limitInfoHeader);

            System.out.println("process.result=" + _process__return);
            // Three output lines appear on success, as for the other calls that take a
            // debugging-info holder.
            System.out.println("process._process_debuggingInfo=" + _process__process_debuggingInfo.value);
            System.out.println("process._process_limitInfoHeader=" + _process__process_limitInfoHeader.value);

        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null list of category-group pairs comes first, then a primitive boolean set to false,
        // then four null headers including locale options, then the holder.
        System.out.println("Invoking describeDataCategoryGroupStructures...");
        java.util.List<com.sforce.soap.partner.DataCategoryGroupSObjectTypePair> _describeDataCategoryGroupStructures_pairs = null;
        boolean _describeDataCategoryGroupStructures_topCategoriesOnly = false;
        com.sforce.soap.partner.SessionHeader _describeDataCategoryGroupStructures_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeDataCategoryGroupStructures_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeDataCategoryGroupStructures_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeDataCategoryGroupStructures_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeDataCategoryGroupStructures__describeDataCategoryGroupStructures_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of DescribeDataCategoryGroupStructureResult. The boolean is the
            // second argument.
            java.util.List<com.sforce.soap.partner.DescribeDataCategoryGroupStructureResult> _describeDataCategoryGroupStructures__return = port.describeDataCategoryGroupStructures(_describeDataCategoryGroupStructures_pairs, _describeDataCategoryGroupStructures_topCategoriesOnly, _describeDataCategoryGroupStructures_sessionHeader, _describeDataCategoryGroupStructures_callOptions, _describeDataCategoryGroupStructures_packageVersionHeader, _describeDataCategoryGroupStructures_localeOptions, _describeDataCategoryGroupStructures__describeDataCategoryGroupStructures_limitInfoHeader);

            System.out.println("describeDataCategoryGroupStructures.result=" + _describeDataCategoryGroupStructures__return);
            System.out.println("describeDataCategoryGroupStructures._describeDataCategoryGroupStructures_limitInfoHeader=" + _describeDataCategoryGroupStructures__describeDataCategoryGroupStructures_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The user id is an empty string, while session, call options and email header are null;
        // InvalidIdFault and UnexpectedErrorFault are caught.
        System.out.println("Invoking resetPassword...");
        java.lang.String _resetPassword_userId = "";
        com.sforce.soap.partner.SessionHeader _resetPassword_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _resetPassword_callOptions = null;
        com.sforce.soap.partner.EmailHeader _resetPassword_emailHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _resetPassword__resetPassword_limitInfoHeader = new Holder<>();
        try {
            // Returns a ResetPasswordResult. Unlike setPassword, no password argument is taken.
            com.sforce.soap.partner.ResetPasswordResult _resetPassword__return = port.resetPassword(_resetPassword_userId, _resetPassword_sessionHeader, _resetPassword_callOptions, _resetPassword_emailHeader, _resetPassword__resetPassword_limitInfoHeader);

            System.out.println("resetPassword.result=" + _resetPassword__return);
            System.out.println("resetPassword._resetPassword_limitInfoHeader=" + _resetPassword__resetPassword_limitInfoHeader.value);

        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Three null headers and a holder; only UnexpectedErrorFault is caught.
        System.out.println("Invoking describeGlobal...");
        com.sforce.soap.partner.SessionHeader _describeGlobal_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeGlobal_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeGlobal_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeGlobal__describeGlobal_limitInfoHeader = new Holder<>();
        try {
            // Returns one DescribeGlobalResult, printed by toString.
            com.sforce.soap.partner.DescribeGlobalResult _describeGlobal__return = port.describeGlobal(_describeGlobal_sessionHeader, _describeGlobal_callOptions, _describeGlobal_packageVersionHeader, _describeGlobal__describeGlobal_limitInfoHeader);

            System.out.println("describeGlobal.result=" + _describeGlobal__return);
            System.out.println("describeGlobal._describeGlobal_limitInfoHeader=" + _describeGlobal__describeGlobal_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded. An empty-string sObject type and a null list of record type ids come first,
        // then three null headers and the holder. A fault here ends main.
        System.out.println("Invoking describeCompactLayouts...");
        java.lang.String _describeCompactLayouts_sObjectType = "";
        java.util.List<java.lang.String> _describeCompactLayouts_recordTypeIds = null;
        com.sforce.soap.partner.SessionHeader _describeCompactLayouts_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeCompactLayouts_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeCompactLayouts_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeCompactLayouts__describeCompactLayouts_limitInfoHeader = new Holder<>();
        // Returns a single DescribeCompactLayoutsResult.
        com.sforce.soap.partner.DescribeCompactLayoutsResult _describeCompactLayouts__return = port.describeCompactLayouts(_describeCompactLayouts_sObjectType, _describeCompactLayouts_recordTypeIds, _describeCompactLayouts_sessionHeader, _describeCompactLayouts_callOptions, _describeCompactLayouts_packageVersionHeader, _describeCompactLayouts__describeCompactLayouts_limitInfoHeader);

            System.out.println("describeCompactLayouts.result=" + _describeCompactLayouts__return);
            System.out.println("describeCompactLayouts._describeCompactLayouts_limitInfoHeader=" + _describeCompactLayouts__describeCompactLayouts_limitInfoHeader.value);
        }
        {
        // The app menu type enum is null and the network id is an empty string, followed by three
        // null headers and a holder. UnexpectedErrorFault is caught.
        System.out.println("Invoking describeAppMenu...");
        com.sforce.soap.partner.AppMenuType _describeAppMenu_appMenuType = null;
        java.lang.String _describeAppMenu_networkId = "";
        com.sforce.soap.partner.SessionHeader _describeAppMenu_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeAppMenu_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeAppMenu_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeAppMenu__describeAppMenu_limitInfoHeader = new Holder<>();
        try {
            // Argument order is menu type, network id, headers, holder.
            com.sforce.soap.partner.DescribeAppMenuResult _describeAppMenu__return = port.describeAppMenu(_describeAppMenu_appMenuType, _describeAppMenu_networkId, _describeAppMenu_sessionHeader, _describeAppMenu_callOptions, _describeAppMenu_packageVersionHeader, _describeAppMenu__describeAppMenu_limitInfoHeader);

            System.out.println("describeAppMenu.result=" + _describeAppMenu__return);
            System.out.println("describeAppMenu._describeAppMenu_limitInfoHeader=" + _describeAppMenu__describeAppMenu_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded. An empty-string sObject type and a null list of approval process names come
        // first, then three null headers and the holder.
        System.out.println("Invoking describeApprovalLayout...");
        java.lang.String _describeApprovalLayout_sObjectType = "";
        java.util.List<java.lang.String> _describeApprovalLayout_approvalProcessNames = null;
        com.sforce.soap.partner.SessionHeader _describeApprovalLayout_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeApprovalLayout_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeApprovalLayout_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeApprovalLayout__describeApprovalLayout_limitInfoHeader = new Holder<>();
        // Returns a single DescribeApprovalLayoutResult; any exception here ends main.
        com.sforce.soap.partner.DescribeApprovalLayoutResult _describeApprovalLayout__return = port.describeApprovalLayout(_describeApprovalLayout_sObjectType, _describeApprovalLayout_approvalProcessNames, _describeApprovalLayout_sessionHeader, _describeApprovalLayout_callOptions, _describeApprovalLayout_packageVersionHeader, _describeApprovalLayout__describeApprovalLayout_limitInfoHeader);

            System.out.println("describeApprovalLayout.result=" + _describeApprovalLayout__return);
            System.out.println("describeApprovalLayout._describeApprovalLayout_limitInfoHeader=" + _describeApprovalLayout__describeApprovalLayout_limitInfoHeader.value);
        }
        {
        // Same shape as sendEmail, but the list element type is SingleEmailMessage instead of
        // Email.
        System.out.println("Invoking sendEmailMessage...");
        java.util.List<com.sforce.soap.partner.SingleEmailMessage> _sendEmailMessage_messages = null;
        com.sforce.soap.partner.SessionHeader _sendEmailMessage_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _sendEmailMessage_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _sendEmailMessage__sendEmailMessage_limitInfoHeader = new Holder<>();
        try {
            // Returns SendEmailResult elements, like sendEmail.
            java.util.List<com.sforce.soap.partner.SendEmailResult> _sendEmailMessage__return = port.sendEmailMessage(_sendEmailMessage_messages, _sendEmailMessage_sessionHeader, _sendEmailMessage_callOptions, _sendEmailMessage__sendEmailMessage_limitInfoHeader);

            System.out.println("sendEmailMessage.result=" + _sendEmailMessage__return);
            System.out.println("sendEmailMessage._sendEmailMessage_limitInfoHeader=" + _sendEmailMessage__sendEmailMessage_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Here the record type ids argument is a single String set to empty, while layout types is
        // a null list. Three faults are caught.
        System.out.println("Invoking describeLayout...");
        java.lang.String _describeLayout_sObjectType = "";
        java.lang.String _describeLayout_recordTypeIds = "";
        java.util.List<java.lang.String> _describeLayout_layoutTypes = null;
        com.sforce.soap.partner.SessionHeader _describeLayout_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeLayout_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeLayout_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeLayout__describeLayout_limitInfoHeader = new Holder<>();
        try {
            // Argument order is sObject type, record type ids, layout types, then three headers
            // and the holder.
            com.sforce.soap.partner.DescribeLayoutResult _describeLayout__return = port.describeLayout(_describeLayout_sObjectType, _describeLayout_recordTypeIds, _describeLayout_layoutTypes, _describeLayout_sessionHeader, _describeLayout_callOptions, _describeLayout_packageVersionHeader, _describeLayout__describeLayout_limitInfoHeader);

            System.out.println("describeLayout.result=" + _describeLayout__return);
            System.out.println("describeLayout._describeLayout_limitInfoHeader=" + _describeLayout__describeLayout_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            // InvalidSObjectFault comes first, then InvalidIdFault, then UnexpectedErrorFault;
            // each prints and continues to describeTabs.
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Three null headers and a holder. The result is a list of DescribeTabSetResult, distinct
        // from describeAllTabs' result type.
        System.out.println("Invoking describeTabs...");
        com.sforce.soap.partner.SessionHeader _describeTabs_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeTabs_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeTabs_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeTabs__describeTabs_limitInfoHeader = new Holder<>();
        try {
            // Only UnexpectedErrorFault is caught around this call.
            java.util.List<com.sforce.soap.partner.DescribeTabSetResult> _describeTabs__return = port.describeTabs(_describeTabs_sessionHeader, _describeTabs_callOptions, _describeTabs_packageVersionHeader, _describeTabs__describeTabs_limitInfoHeader);

            System.out.println("describeTabs.result=" + _describeTabs__return);
            System.out.println("describeTabs._describeTabs_limitInfoHeader=" + _describeTabs__describeTabs_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Takes four null headers including locale options, plus a holder, and returns a
        // KnowledgeSettings object.
        System.out.println("Invoking describeKnowledgeSettings...");
        com.sforce.soap.partner.SessionHeader _describeKnowledgeSettings_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeKnowledgeSettings_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeKnowledgeSettings_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeKnowledgeSettings_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeKnowledgeSettings__describeKnowledgeSettings_limitInfoHeader = new Holder<>();
        try {
            // The return type is KnowledgeSettings rather than a Describe... result type.
            com.sforce.soap.partner.KnowledgeSettings _describeKnowledgeSettings__return = port.describeKnowledgeSettings(_describeKnowledgeSettings_sessionHeader, _describeKnowledgeSettings_callOptions, _describeKnowledgeSettings_packageVersionHeader, _describeKnowledgeSettings_localeOptions, _describeKnowledgeSettings__describeKnowledgeSettings_limitInfoHeader);

            System.out.println("describeKnowledgeSettings.result=" + _describeKnowledgeSettings__return);
            System.out.println("describeKnowledgeSettings._describeKnowledgeSettings_limitInfoHeader=" + _describeKnowledgeSettings__describeKnowledgeSettings_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Despite its singular name, the sObjectType argument is a list of strings, passed as
        // null. Four null headers and a holder follow.
        System.out.println("Invoking describeDataCategoryGroups...");
        java.util.List<java.lang.String> _describeDataCategoryGroups_sObjectType = null;
        com.sforce.soap.partner.SessionHeader _describeDataCategoryGroups_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeDataCategoryGroups_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeDataCategoryGroups_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeDataCategoryGroups_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeDataCategoryGroups__describeDataCategoryGroups_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of DescribeDataCategoryGroupResult; two faults are caught.
            java.util.List<com.sforce.soap.partner.DescribeDataCategoryGroupResult> _describeDataCategoryGroups__return = port.describeDataCategoryGroups(_describeDataCategoryGroups_sObjectType, _describeDataCategoryGroups_sessionHeader, _describeDataCategoryGroups_callOptions, _describeDataCategoryGroups_packageVersionHeader, _describeDataCategoryGroups_localeOptions, _describeDataCategoryGroups__describeDataCategoryGroups_limitInfoHeader);

            System.out.println("describeDataCategoryGroups.result=" + _describeDataCategoryGroups__return);
            System.out.println("describeDataCategoryGroups._describeDataCategoryGroups_limitInfoHeader=" + _describeDataCategoryGroups__describeDataCategoryGroups_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Takes null session and call options and a holder; UnexpectedErrorFault is caught.
        System.out.println("Invoking getServerTimestamp...");
        com.sforce.soap.partner.SessionHeader _getServerTimestamp_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _getServerTimestamp_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _getServerTimestamp__getServerTimestamp_limitInfoHeader = new Holder<>();
        try {
            // Returns a GetServerTimestampResult, printed by toString.
            com.sforce.soap.partner.GetServerTimestampResult _getServerTimestamp__return = port.getServerTimestamp(_getServerTimestamp_sessionHeader, _getServerTimestamp_callOptions, _getServerTimestamp__getServerTimestamp_limitInfoHeader);

            System.out.println("getServerTimestamp.result=" + _getServerTimestamp__return);
            System.out.println("getServerTimestamp._getServerTimestamp_limitInfoHeader=" + _getServerTimestamp__getServerTimestamp_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The session id list is null, as are session and call options; a holder is passed and
        // UnexpectedErrorFault is caught.
        System.out.println("Invoking invalidateSessions...");
        java.util.List<java.lang.String> _invalidateSessions_sessionIds = null;
        com.sforce.soap.partner.SessionHeader _invalidateSessions_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _invalidateSessions_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _invalidateSessions__invalidateSessions_limitInfoHeader = new Holder<>();
        try {
            // Returns one InvalidateSessionsResult per element in a list.
            java.util.List<com.sforce.soap.partner.InvalidateSessionsResult> _invalidateSessions__return = port.invalidateSessions(_invalidateSessions_sessionIds, _invalidateSessions_sessionHeader, _invalidateSessions_callOptions, _invalidateSessions__invalidateSessions_limitInfoHeader);

            System.out.println("invalidateSessions.result=" + _invalidateSessions__return);
            System.out.println("invalidateSessions._invalidateSessions_limitInfoHeader=" + _invalidateSessions__invalidateSessions_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // An empty-string sObject type and four null headers, including locale options, are passed
        // with a holder. Two faults are caught.
        System.out.println("Invoking describeSObject...");
        java.lang.String _describeSObject_sObjectType = "";
        com.sforce.soap.partner.SessionHeader _describeSObject_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSObject_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSObject_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeSObject_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSObject__describeSObject_limitInfoHeader = new Holder<>();
        try {
            // Returns a single DescribeSObjectResult; describeSObjects later returns a list of the
            // same type.
            com.sforce.soap.partner.DescribeSObjectResult _describeSObject__return = port.describeSObject(_describeSObject_sObjectType, _describeSObject_sessionHeader, _describeSObject_callOptions, _describeSObject_packageVersionHeader, _describeSObject_localeOptions, _describeSObject__describeSObject_limitInfoHeader);

            System.out.println("describeSObject.result=" + _describeSObject__return);
            System.out.println("describeSObject._describeSObject_limitInfoHeader=" + _describeSObject__describeSObject_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The only call with no Holder and no SessionHeader. It takes empty-string username and
        // password, a null LoginScopeHeader and null call options. Its result is printed but not
        // stored, so every later block still passes a null SessionHeader of its own.
        System.out.println("Invoking login...");
        java.lang.String _login_username = "";
        java.lang.String _login_password = "";
        com.sforce.soap.partner.LoginScopeHeader _login_loginScopeHeader = null;
        com.sforce.soap.partner.CallOptions _login_callOptions = null;
        try {
            // Four arguments; since there is no holder, only the result line is printed on
            // success.
            com.sforce.soap.partner.LoginResult _login__return = port.login(_login_username, _login_password, _login_loginScopeHeader, _login_callOptions);

            System.out.println("login.result=" + _login__return);

        } catch (LoginFault e) {
            // LoginFault is handled only here. InvalidIdFault and UnexpectedErrorFault follow, and
            // each prints and continues to findDuplicates.
            System.out.println("Expected exception: LoginFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // The sObject list is null, and so are the session, call options, package version and
        // duplicate rule headers, with a holder at the end. Three faults are caught.
        System.out.println("Invoking findDuplicates...");
        java.util.List<com.sforce.soap.partner.sobject.SObject> _findDuplicates_sObjects = null;
        com.sforce.soap.partner.SessionHeader _findDuplicates_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _findDuplicates_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _findDuplicates_packageVersionHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _findDuplicates_duplicateRuleHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _findDuplicates__findDuplicates_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of FindDuplicatesResult. The duplicate rule header comes after the
            // package version header here, the reverse of the create-style calls.
            java.util.List<com.sforce.soap.partner.FindDuplicatesResult> _findDuplicates__return = port.findDuplicates(_findDuplicates_sObjects, _findDuplicates_sessionHeader, _findDuplicates_callOptions, _findDuplicates_packageVersionHeader, _findDuplicates_duplicateRuleHeader, _findDuplicates__findDuplicates_limitInfoHeader);

            System.out.println("findDuplicates.result=" + _findDuplicates__return);
            System.out.println("findDuplicates._findDuplicates_limitInfoHeader=" + _findDuplicates__findDuplicates_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded. A null list of quick action names comes first, then an empty-string context
        // id, four null headers including locale options, and the holder.
        System.out.println("Invoking retrieveQuickActionTemplates...");
        java.util.List<java.lang.String> _retrieveQuickActionTemplates_quickActionNames = null;
        java.lang.String _retrieveQuickActionTemplates_contextId = "";
        com.sforce.soap.partner.SessionHeader _retrieveQuickActionTemplates_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _retrieveQuickActionTemplates_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _retrieveQuickActionTemplates_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _retrieveQuickActionTemplates_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _retrieveQuickActionTemplates__retrieveQuickActionTemplates_limitInfoHeader = new Holder<>();
        // Returns a list of RetrieveQuickActionTemplatesResult; a fault here ends main.
        java.util.List<com.sforce.soap.partner.RetrieveQuickActionTemplatesResult> _retrieveQuickActionTemplates__return = port.retrieveQuickActionTemplates(_retrieveQuickActionTemplates_quickActionNames, _retrieveQuickActionTemplates_contextId, _retrieveQuickActionTemplates_sessionHeader, _retrieveQuickActionTemplates_callOptions, _retrieveQuickActionTemplates_packageVersionHeader, _retrieveQuickActionTemplates_localeOptions, _retrieveQuickActionTemplates__retrieveQuickActionTemplates_limitInfoHeader);

            System.out.println("retrieveQuickActionTemplates.result=" + _retrieveQuickActionTemplates__return);
            System.out.println("retrieveQuickActionTemplates._retrieveQuickActionTemplates_limitInfoHeader=" + _retrieveQuickActionTemplates__retrieveQuickActionTemplates_limitInfoHeader.value);
        }
        {
        // The query locator is an empty string, and session, call options and query options are
        // null. Four faults are caught, without the InvalidSObjectFault or InvalidIdFault that
        // query handles.
        System.out.println("Invoking queryMore...");
        java.lang.String _queryMore_queryLocator = "";
        com.sforce.soap.partner.SessionHeader _queryMore_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _queryMore_callOptions = null;
        com.sforce.soap.partner.QueryOptions _queryMore_queryOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _queryMore__queryMore_limitInfoHeader = new Holder<>();
        try {
            // Returns a QueryResult like query and queryAll. The locator passed is not taken from
            // any earlier result.
            com.sforce.soap.partner.QueryResult _queryMore__return = port.queryMore(_queryMore_queryLocator, _queryMore_sessionHeader, _queryMore_callOptions, _queryMore_queryOptions, _queryMore__queryMore_limitInfoHeader);

            System.out.println("queryMore.result=" + _queryMore__return);
            System.out.println("queryMore._queryMore_limitInfoHeader=" + _queryMore__queryMore_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (MalformedQueryFault e) {
            System.out.println("Expected exception: MalformedQueryFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidQueryLocatorFault e) {
            // Last handler; the block then ends and renderEmailTemplate runs.
            System.out.println("Expected exception: InvalidQueryLocatorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null list of render requests, null session and call options, and a holder; only
        // UnexpectedErrorFault is caught.
        System.out.println("Invoking renderEmailTemplate...");
        java.util.List<com.sforce.soap.partner.RenderEmailTemplateRequest> _renderEmailTemplate_renderRequests = null;
        com.sforce.soap.partner.SessionHeader _renderEmailTemplate_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _renderEmailTemplate_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _renderEmailTemplate__renderEmailTemplate_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of RenderEmailTemplateResult.
            java.util.List<com.sforce.soap.partner.RenderEmailTemplateResult> _renderEmailTemplate__return = port.renderEmailTemplate(_renderEmailTemplate_renderRequests, _renderEmailTemplate_sessionHeader, _renderEmailTemplate_callOptions, _renderEmailTemplate__renderEmailTemplate_limitInfoHeader);

            System.out.println("renderEmailTemplate.result=" + _renderEmailTemplate__return);
            System.out.println("renderEmailTemplate._renderEmailTemplate_limitInfoHeader=" + _renderEmailTemplate__renderEmailTemplate_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null list of sObject types and four null headers including locale options are passed
        // with a holder. Two faults are caught.
        System.out.println("Invoking describeSObjects...");
        java.util.List<java.lang.String> _describeSObjects_sObjectTypes = null;
        com.sforce.soap.partner.SessionHeader _describeSObjects_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSObjects_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSObjects_packageVersionHeader = null;
        com.sforce.soap.partner.LocaleOptions _describeSObjects_localeOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSObjects__describeSObjects_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of DescribeSObjectResult, the list form of describeSObject's single
            // result.
            java.util.List<com.sforce.soap.partner.DescribeSObjectResult> _describeSObjects__return = port.describeSObjects(_describeSObjects_sObjectTypes, _describeSObjects_sessionHeader, _describeSObjects_callOptions, _describeSObjects_packageVersionHeader, _describeSObjects_localeOptions, _describeSObjects__describeSObjects_limitInfoHeader);

            System.out.println("describeSObjects.result=" + _describeSObjects__return);
            System.out.println("describeSObjects._describeSObjects_limitInfoHeader=" + _describeSObjects__describeSObjects_limitInfoHeader.value);

        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Unguarded. The primitive boolean is false and comes first, followed by three null
        // headers and the holder.
        System.out.println("Invoking describeSearchableEntities...");
        boolean _describeSearchableEntities_isKeysOnly = false;
        com.sforce.soap.partner.SessionHeader _describeSearchableEntities_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeSearchableEntities_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeSearchableEntities_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeSearchableEntities__describeSearchableEntities_limitInfoHeader = new Holder<>();
        // The result is a plain list of strings rather than a result object; a fault here ends
        // main.
        java.util.List<java.lang.String> _describeSearchableEntities__return = port.describeSearchableEntities(_describeSearchableEntities_isKeysOnly, _describeSearchableEntities_sessionHeader, _describeSearchableEntities_callOptions, _describeSearchableEntities_packageVersionHeader, _describeSearchableEntities__describeSearchableEntities_limitInfoHeader);

            System.out.println("describeSearchableEntities.result=" + _describeSearchableEntities__return);
            System.out.println("describeSearchableEntities._describeSearchableEntities_limitInfoHeader=" + _describeSearchableEntities__describeSearchableEntities_limitInfoHeader.value);
        }
        {
        // A null id list, null session and call options, and a holder; only UnexpectedErrorFault
        // is caught.
        System.out.println("Invoking emptyRecycleBin...");
        java.util.List<java.lang.String> _emptyRecycleBin_ids = null;
        com.sforce.soap.partner.SessionHeader _emptyRecycleBin_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _emptyRecycleBin_callOptions = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _emptyRecycleBin__emptyRecycleBin_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of EmptyRecycleBinResult.
            java.util.List<com.sforce.soap.partner.EmptyRecycleBinResult> _emptyRecycleBin__return = port.emptyRecycleBin(_emptyRecycleBin_ids, _emptyRecycleBin_sessionHeader, _emptyRecycleBin_callOptions, _emptyRecycleBin__emptyRecycleBin_limitInfoHeader);

            System.out.println("emptyRecycleBin.result=" + _emptyRecycleBin__return);
            System.out.println("emptyRecycleBin._emptyRecycleBin_limitInfoHeader=" + _emptyRecycleBin__emptyRecycleBin_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Widest call in the method. An empty-string external ID field name comes before the null
        // sObject list, followed by fourteen null headers and options and both holders. Four
        // faults are caught.
        System.out.println("Invoking upsert...");
        java.lang.String _upsert_externalIDFieldName = "";
        java.util.List<com.sforce.soap.partner.sobject.SObject> _upsert_sObjects = null;
        com.sforce.soap.partner.SessionHeader _upsert_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _upsert_callOptions = null;
        com.sforce.soap.partner.AssignmentRuleHeader _upsert_assignmentRuleHeader = null;
        com.sforce.soap.partner.MruHeader _upsert_mruHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _upsert_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _upsert_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _upsert_streamingEnabledHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _upsert_allOrNoneHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _upsert_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _upsert_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _upsert_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _upsert_packageVersionHeader = null;
        com.sforce.soap.partner.EmailHeader _upsert_emailHeader = null;
        com.sforce.soap.partner.OwnerChangeOptions _upsert_ownerChangeOptions = null;
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _upsert__upsert_debuggingInfo = new Holder<>();
        Holder<com.sforce.soap.partner.LimitInfoHeader> _upsert__upsert_limitInfoHeader = new Holder<>();
        try {
            // Eighteen arguments. After the leading string, the header sequence is the same as
            // update's, and the result elements are UpsertResult.
            java.util.List<com.sforce.soap.partner.UpsertResult> _upsert__return = port.upsert(_upsert_externalIDFieldName, _upsert_sObjects, _upsert_sessionHeader, _upsert_callOptions, _upsert_assignmentRuleHeader, _upsert_mruHeader, _upsert_allowFieldTruncationHeader, _upsert_disableFeedTrackingHeader, _upsert_streamingEnabledHeader, _upsert_allOrNoneHeader, _upsert_duplicateRuleHeader, _upsert_localeOptions, _upsert_debuggingHeader, _upsert_packageVersionHeader, _upsert_emailHeader, _upsert_ownerChangeOptions, _upsert__upsert_debuggingInfo, _upsert__upsert_limitInfoHeader);

            System.out.println("upsert.result=" + _upsert__return);
            System.out.println("upsert._upsert_debuggingInfo=" + _upsert__upsert_debuggingInfo.value);
            // Printed after the debugging-info line, matching the holder order in the call.
            System.out.println("upsert._upsert_limitInfoHeader=" + _upsert__upsert_limitInfoHeader.value);

        } catch (InvalidFieldFault e) {
            System.out.println("Expected exception: InvalidFieldFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidSObjectFault e) {
            System.out.println("Expected exception: InvalidSObjectFault has occurred.");
            System.out.println(e.toString());
        } catch (InvalidIdFault e) {
            System.out.println("Expected exception: InvalidIdFault has occurred.");
            System.out.println(e.toString());
        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null lead-convert list and eight null headers and options are passed with both
        // holders, the same header set as process; only UnexpectedErrorFault is caught.
        System.out.println("Invoking convertLead...");
        java.util.List<com.sforce.soap.partner.LeadConvert> _convertLead_leadConverts = null;
        com.sforce.soap.partner.SessionHeader _convertLead_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _convertLead_callOptions = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _convertLead_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _convertLead_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _convertLead_streamingEnabledHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _convertLead_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _convertLead_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _convertLead_debuggingHeader = null;
        com.sforce.soap.partner.PackageVersionHeader _convertLead_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _convertLead__convertLead_debuggingInfo = new Holder<>();
        Holder<com.sforce.soap.partner.LimitInfoHeader> _convertLead__convertLead_limitInfoHeader = new Holder<>();
        try {
            // Returns a list of LeadConvertResult. Any fault other than UnexpectedErrorFault
            // leaves main.
            java.util.List<com.sforce.soap.partner.LeadConvertResult> _convertLead__return = port.convertLead(_convertLead_leadConverts, _convertLead_sessionHeader, _convertLead_callOptions, _convertLead_allowFieldTruncationHeader, _convertLead_disableFeedTrackingHeader, _convertLead_streamingEnabledHeader, _convertLead_duplicateRuleHeader, _convertLead_localeOptions, _convertLead_debuggingHeader, _convertLead_packageVersionHeader, _convertLead__convertLead_debuggingInfo, _convertLead__convertLead_limitInfoHeader);

            System.out.println("convertLead.result=" + _convertLead__return);
            System.out.println("convertLead._convertLead_debuggingInfo=" + _convertLead__convertLead_debuggingInfo.value);
            System.out.println("convertLead._convertLead_limitInfoHeader=" + _convertLead__convertLead_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // A null id list, then headers in an order unlike the create-style calls. Package version,
        // user territory delete and email come before the field-truncation, feed, streaming,
        // all-or-none, duplicate, locale and debugging headers, and both holders come last.
        System.out.println("Invoking delete...");
        java.util.List<java.lang.String> _delete_ids = null;
        com.sforce.soap.partner.SessionHeader _delete_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _delete_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _delete_packageVersionHeader = null;
        // UserTerritoryDeleteHeader appears only in this call.
        com.sforce.soap.partner.UserTerritoryDeleteHeader _delete_userTerritoryDeleteHeader = null;
        com.sforce.soap.partner.EmailHeader _delete_emailHeader = null;
        com.sforce.soap.partner.AllowFieldTruncationHeader _delete_allowFieldTruncationHeader = null;
        com.sforce.soap.partner.DisableFeedTrackingHeader _delete_disableFeedTrackingHeader = null;
        com.sforce.soap.partner.StreamingEnabledHeader _delete_streamingEnabledHeader = null;
        com.sforce.soap.partner.AllOrNoneHeader _delete_allOrNoneHeader = null;
        com.sforce.soap.partner.DuplicateRuleHeader _delete_duplicateRuleHeader = null;
        com.sforce.soap.partner.LocaleOptions _delete_localeOptions = null;
        com.sforce.soap.partner.DebuggingHeader _delete_debuggingHeader = null;
        Holder<com.sforce.soap.partner.DebuggingInfoResult> _delete__delete_debuggingInfo = new Holder<>();
        Holder<com.sforce.soap.partner.LimitInfoHeader> _delete__delete_limitInfoHeader = new Holder<>();
        try {
            // Fifteen arguments; returns a list of DeleteResult and catches only
            // UnexpectedErrorFault.
            java.util.List<com.sforce.soap.partner.DeleteResult> _delete__return = port.delete(_delete_ids, _delete_sessionHeader, _delete_callOptions, _delete_packageVersionHeader, _delete_userTerritoryDeleteHeader, _delete_emailHeader, _delete_allowFieldTruncationHeader, _delete_disableFeedTrackingHeader, _delete_streamingEnabledHeader, _delete_allOrNoneHeader, _delete_duplicateRuleHeader, _delete_localeOptions, _delete_debuggingHeader, _delete__delete_debuggingInfo, _delete__delete_limitInfoHeader);

            System.out.println("delete.result=" + _delete__return);
            System.out.println("delete._delete_debuggingInfo=" + _delete__delete_debuggingInfo.value);
            System.out.println("delete._delete_limitInfoHeader=" + _delete__delete_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Final operation. It takes three null headers and a holder and returns
        // DescribeGlobalTheme2.
        System.out.println("Invoking describeGlobalTheme...");
        com.sforce.soap.partner.SessionHeader _describeGlobalTheme_sessionHeader = null;
        com.sforce.soap.partner.CallOptions _describeGlobalTheme_callOptions = null;
        com.sforce.soap.partner.PackageVersionHeader _describeGlobalTheme_packageVersionHeader = null;
        Holder<com.sforce.soap.partner.LimitInfoHeader> _describeGlobalTheme__describeGlobalTheme_limitInfoHeader = new Holder<>();
        try {
            // The return type differs from describeTheme's DescribeThemeResult; it is printed by
            // toString like every other result.
            com.sforce.soap.partner.DescribeGlobalTheme2 _describeGlobalTheme__return = port.describeGlobalTheme(_describeGlobalTheme_sessionHeader, _describeGlobalTheme_callOptions, _describeGlobalTheme_packageVersionHeader, _describeGlobalTheme__describeGlobalTheme_limitInfoHeader);

            System.out.println("describeGlobalTheme.result=" + _describeGlobalTheme__return);
            System.out.println("describeGlobalTheme._describeGlobalTheme_limitInfoHeader=" + _describeGlobalTheme__describeGlobalTheme_limitInfoHeader.value);

        } catch (UnexpectedErrorFault e) {
            System.out.println("Expected exception: UnexpectedErrorFault has occurred.");
            System.out.println(e.toString());
        }
        }
        // Reached only if no block let an exception escape. It stops the JVM with status 0 right
        // away, whatever threads are still running.
        System.exit(0);
    }

}
