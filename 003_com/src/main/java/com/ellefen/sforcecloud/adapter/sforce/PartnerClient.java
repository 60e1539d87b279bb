package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.RowCounter;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetServerTimestampResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.LeadConvert;
import com.sforce.soap.partner.LeadConvertResult;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.UpsertResult;
import com.sforce.soap.partner.sobject.SObject;

import java.util.List;
import java.util.Locale;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A session with Salesforce: the partner API calls the adapter makes, the
 * Metadata API client of the session and the requests it runs.
 */
abstract class PartnerClient {
    static String revision = "$Revision: #1 $";

    abstract void login(ConnectionSettings settings, RowCounter counter) throws DriverException;

    /**
     * The Metadata API client of this session, for the given API version.
     */
    abstract MetadataClient connect(String apiVersion, ConnectionSettings settings, RowCounter counter) throws DriverException;

    abstract QueryResult query(ConnectionSettings settings, RowCounter counter, String soql) throws DriverException;

    abstract QueryResult queryAll(ConnectionSettings settings, RowCounter counter, String soql) throws DriverException;

    abstract QueryResult queryMore(ConnectionSettings settings, RowCounter counter, String queryLocator) throws DriverException;

    abstract List<SObject> retrieveObjects(ConnectionSettings settings, RowCounter counter, String objectName, String columns, List<String> ids) throws DriverException;

    abstract List<SaveResult> create(ConnectionSettings settings, RowCounter counter, List<SObject> objects) throws DriverException;

    abstract List<SaveResult> save(ConnectionSettings settings, RowCounter counter, List<SObject> objects) throws DriverException;

    abstract List<UpsertResult> upsert(ConnectionSettings settings, RowCounter counter, String externalIdField, List<SObject> objects) throws DriverException;

    abstract List<DeleteResult> delete(ConnectionSettings settings, RowCounter counter, List<String> ids) throws DriverException;

    abstract List<LeadConvertResult> convertLead(ConnectionSettings settings, RowCounter counter, List<LeadConvert> leads) throws DriverException;

    abstract DescribeGlobalResult describeGlobal(ConnectionSettings settings, RowCounter counter) throws DriverException;

    abstract List<DescribeSObjectResult> describeSObjects(ConnectionSettings settings, RowCounter counter, List<String> names) throws DriverException;

    abstract GetServerTimestampResult getServerTimestamp(ConnectionSettings settings, RowCounter counter) throws DriverException;

    abstract GetUpdatedResult getUpdated(String objectName, XMLGregorianCalendar start, XMLGregorianCalendar end, ConnectionSettings settings, RowCounter counter) throws DriverException;

    abstract GetDeletedResult getDeleted(String objectName, XMLGregorianCalendar start, XMLGregorianCalendar end, ConnectionSettings settings, RowCounter counter) throws DriverException;

    abstract void execute(MetadataCollector request, ConnectionSettings settings) throws DriverException;

    abstract void execute(RoutineRequest request, ConnectionSettings settings) throws DriverException;

    abstract void execute(DescribeRequest request, ConnectionSettings settings) throws DriverException;

    abstract void execute(TableLoadRequest request, ConnectionSettings settings) throws DriverException;

    abstract void execute(TableExtrasRequest request, ConnectionSettings settings) throws DriverException;

    abstract void execute(BulkBatchCreateRequest request, ConnectionSettings settings) throws DriverException;

    abstract void execute(BulkJobRequest request, ConnectionSettings settings) throws DriverException;

    abstract void execute(CreateFieldRequest request, ConnectionSettings settings) throws DriverException;

    abstract void execute(DeleteFieldRequest request, ConnectionSettings settings) throws DriverException;

    /**
     * The handler that describes the objects the session meets.
     */
    abstract void setHandler(RequestHandler handler);

    /**
     * The organization's name.
     */
    abstract String getName();

    abstract int getApiVersion();

    /**
     * The session timeout, in seconds.
     */
    abstract int getTimeout();

    abstract Locale getLocale();
}
