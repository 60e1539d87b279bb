/*
 * Turns driver query requests into SOQL statements or id lookups against the Salesforce partner
 * web service. It sends inserts, updates, upserts and deletes in chunks of at most 200 rows, and
 * drives custom object, field and profile permission changes through the metadata API. A
 * PartnerClient held in session is created by connect and cleared by disconnect; most methods
 * assume it is set, and several throw invalidState when it is not. Most web service calls run
 * inside a loop that counts attempts in attemptCount, logs in again once on SQLSTATE 08S01 and
 * repeats on HYT00 up to the configured retry count, adding a warning to the connection when
 * either happens. Optional test procedures are advertised by getMetadataTables and run by
 * runProcedure when enableTestProcs is 1.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterConnection2;
import com.ellefen.sforcecloud.adapter.AdapterContext;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.adapter.AdapterOptions;
import com.ellefen.sforcecloud.adapter.QueryCursor;
import com.ellefen.sforcecloud.adapter.Response;
import com.ellefen.sforcecloud.adapter.ResultItem;
import com.ellefen.sforcecloud.adapter.ResultRows;
import com.ellefen.sforcecloud.adapter.RowBatch;
import com.ellefen.sforcecloud.adapter.RowCounter;
import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.Session;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;
import com.ellefen.sforcecloud.adapter.metadata.ColumnReference;
import com.ellefen.sforcecloud.adapter.metadata.MetadataRoutine;
import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;
import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.adapter.metadata.SchemaInfo;
import com.ellefen.sforcecloud.adapter.metadata.SchemaModel;
import com.ellefen.sforcecloud.adapter.query.ColumnRef;
import com.ellefen.sforcecloud.adapter.query.CompoundFilter;
import com.ellefen.sforcecloud.adapter.query.NotFilter;
import com.ellefen.sforcecloud.adapter.query.QueryColumnNode;
import com.ellefen.sforcecloud.adapter.query.QueryFilter;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;
import com.ellefen.sforcecloud.adapter.query.ValueListFilter;
import com.ellefen.sforcecloud.adapter.schematool.MappedSchema;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.SqlExpression;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.FileProperties;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.Profile;
import com.sforce.soap._2006._04.metadata.ProfileFieldLevelSecurity;
import com.sforce.soap._2006._04.metadata.ProfileUserPermission;
import com.sforce.soap._2006._04.metadata.ReadResult;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.DeletedRecord;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeGlobalSObjectResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.Error;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetServerTimestampResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.LeadConvert;
import com.sforce.soap.partner.LeadConvertResult;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.StatusCode;
import com.sforce.soap.partner.UpsertResult;
import com.sforce.soap.partner.sobject.SObject;

import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetadataApi extends AdapterConnection {
	static private String REVISION_TAG = "$Revision: #10 $"; //$NON-NLS-1$

	/**
	 * Factory that created this connection; it supplies the error factory and session creation,
	 * and getFactory and getOwner both return it.
	 */
	final private SforceAdapterFactory owner;
	final ConnectionSettings settings;
	/**
	 * Web service session: null before connect and after disconnect, and connect refuses to run
	 * while it is set.
	 */
	private PartnerClient session;
	/**
	 * Counts web service attempts on this connection, failover logins included, across all calls;
	 * read and reset through getAttemptCount and setAttemptCount.
	 */
	private int attemptCount;
	final SforceErrorFactory errors;
	/**
	 * Created lazily by getDateFormat and then kept for the life of the connection.
	 */
	private DateFormat dateFormat;
	/**
	 * Created lazily by getDocumentBuilder and reused for every chunk of rows turned into
	 * SObjects.
	 */
	private DocumentBuilder documentBuilder;
	/**
	 * Copied from the settings once in the constructor; SOQL longer than this is rejected by
	 * openQuery and reported as out of limit by isQueryWithinLimit.
	 */
	final int maxSoqlLength;

	/**
	 * Also the divisor in updateCallGovernor, so the calls reserved there match the number of
	 * chunks the loop in executeBatch sends.
	 */
	static final int MAX_BATCH_SIZE = 200;  // rows sent per web service call

	// query plan kinds returned by queryKind()

	private static final int OP_NONE = 0;
	/**
	 * RETRIEVE_BY_ID fetches rows by id instead of running SOQL; IN_LIST rebuilds the query around
	 * resolved key values; AND_IN_LIST is only provisional, because openQuery still checks that
	 * the AND holds exactly one IN filter.
	 */
	private static final int OP_RETRIEVE_BY_ID = 1;
	private static final int OP_IN_LIST = 2;
	private static final int OP_AND_IN_LIST = 3;

	/**
	 * Names of the test procedures that getMetadataTables advertises and runProcedure dispatches
	 * by string comparison, so both sides must use these constants.
	 */
	private static final String PROC_TEST_METADATA = "TESTMETADATAAPI"; //$NON-NLS-1$
	private static final String PROC_DROP_TABLE = "DROPTABLE"; //$NON-NLS-1$
	private static final String PROC_GET_ROW_COUNT = "GETROWCOUNT"; //$NON-NLS-1$
	private static final String PROC_GET_TABLE_NATIVE_DDL = "GETTABLENATIVEDDL"; //$NON-NLS-1$
	private static final String PROC_GET_TABLE_ANSI_DDL = "GETTABLEANSIDDL"; //$NON-NLS-1$
	private static final String PROC_GET_ALL_TABLE_ANSI_DDL = "GETALLTABLEANSIDDL"; //$NON-NLS-1$
	private static final String PROC_DESCRIBE_OBJECT = "DESCRIBEOBJECT"; //$NON-NLS-1$
	private static final String PROC_CONVERT_LEAD = "CONVERTLEAD"; //$NON-NLS-1$
	private static final String PROC_GET_UPDATED_ROWS = "GETUPDATEDROWS"; //$NON-NLS-1$
	private static final String PROC_GET_DELETED = "GETDELETED"; //$NON-NLS-1$
	private static final String PROC_SLEEP = "SLEEP"; //$NON-NLS-1$

	/**
	 * Must equal the number of ProcedureRoutine entries appended in getMetadataTables, which sizes
	 * the result array with it and fills it by index; there are eleven of them.
	 */
	private static final int TEST_OPERATION_COUNT = 11;

	MetadataApi(
		SforceAdapterFactory owner,
		AdapterContext context,
		ConnectionSettings settings,
		RequestMetadata requestMetadata
		) {

		// The error factory comes from the owner rather than the settings, and the SOQL length
		// limit is copied into a field here, so openQuery and isQueryWithinLimit compare against
		// this stored value.
		super(context, requestMetadata);

		this.owner = owner;
		this.settings = settings;

		this.errors = owner.errors;
		this.maxSoqlLength = settings.getMaxSoqlLength();
	}

	@Override
	@SuppressWarnings("nls")
	public void connect(AdapterOptions options) throws DriverException {

		// A connection is connected only once; calling connect while a session exists throws
		// instead of replacing the session.
		if (session != null) {
			throw errors.unsupportedFeature();
		}

		if (super.logger.isLoggable(Level.FINE)) {
			super.logger.fine("CONNECT: " + settings.getConnectionName());
		}

		// Counted before the session is created, so a creation that throws still shows as an
		// attempt.
		attemptCount++;
		session = owner.createSession(super.logger, settings, getRowCounter());
	}

	@Override
	public void disconnect() {
		// Only drops the reference; no call is made to the server here.
		session = null;
	}

	/**
	 * Picks how openQuery can answer a query without a full SOQL statement. Timed or forced-full
	 * queries, queries with subqueries or child nodes, and queries with no WHERE get OP_NONE. An
	 * IN filter on the primary key of a table that supports id queries gets OP_RETRIEVE_BY_ID
	 * unless deleted rows are wanted; an IN on any other column, or one with deleted rows wanted,
	 * gets OP_IN_LIST.
	 */
	private final int queryKind(QueryRequest query, long since, boolean forceFull) {

		if ((since != 0) || forceFull) {  // timed query
			return OP_NONE;
		}

		if (query.getSubqueryCount() != 0) {
			return OP_NONE;
		}

		if (query.getChildCount() != 0) {
			return OP_NONE;
		}

		QueryFilter filter = query.getWhere();
		if (filter == null) {
			return OP_NONE;
		}

		// An AND is accepted here without looking inside it; openQuery decides later whether it
		// holds a single usable IN filter.
		if (filter.getType() == QueryFilter.AND) {
			return OP_AND_IN_LIST;
		}
		if (filter.getType() != QueryFilter.IN) {
			return OP_NONE;
		}

		ValueListFilter inList = (ValueListFilter)filter;
		// The IN filter's column node is cast to ColumnRef, so an IN on anything other than a
		// plain column reference fails with a ClassCastException here.
		SchemaColumn sc = ((ColumnRef)inList.getColumn()).getSchemaColumn();

		// if query is not primary key, or we care about deleted rows
		// don't use retrieve

		if (query.includeDeleted || (getProperties().getDeletedRowsBehavior() == SforceAdapterProperties.DELETED_ROWS_INCLUDE_CODE)) {
			return OP_IN_LIST;
		}

		if (sc.isPrimaryKey()) {
			if (((SforceTable)query.getFrom().getTable()).supportsIdQuery()) {
				return OP_RETRIEVE_BY_ID;
			}
		}
		return OP_IN_LIST;
	}

	// Support opening query cursors directly on advertised tables

	@Override
	public RowSource openQuery(
		QueryRequest query,
		long since,
		boolean forceFull
		) throws DriverException {

		// Three paths: a direct id fetch through IdRowResult, a SoqlCursor rebuilt around resolved
		// IN values, or a full SOQL statement run through runQuery and wrapped in a
		// QueryResultCursor. The first two apply only when queryKind allows and exactly one IN
		// filter is found; everything else falls through to the full statement.
		if (session == null) {
			throw errors.invalidState();
		}

		QueryResult result;
		int queryKind = queryKind(query, since, forceFull);

		if (queryKind != OP_NONE) {

			QueryFilter filter = query.getWhere();
			ValueListFilter inList = null;
			// Cleared when a second IN filter turns up; an AND with no IN filter or with several
			// falls through to the full SOQL path. Example: A AND x IN (1,2) uses the IN, while x
			// IN (1) AND y IN (2) does not.
			boolean singleInList = true;

			if (queryKind == OP_AND_IN_LIST) {

				// an AND filter is usable only when it holds exactly one IN filter

				CompoundFilter andFilter = (CompoundFilter)filter;
				for (int n = 0; n < andFilter.getFilterCount(); n++) {
					if (andFilter.getFilter(n).getType() == QueryFilter.IN) {
						if (inList == null) {
							inList = (ValueListFilter)andFilter.getFilter(n);
						}
						else {
							singleInList = false;
						}
					}
				}
			}
			else {
				inList = (ValueListFilter)filter;
			}

			if ((inList != null) && singleInList) {

				// Values are resolved against the column's declared length, the same way
				// fetchSingleRow does it.
				Object[] keys = inList.resolveValues(this,
						((ColumnRef)(inList.getColumn())).getSchemaColumn().getLength());

				// Only a plain IN can arrive here with OP_RETRIEVE_BY_ID, because queryKind
				// returns OP_AND_IN_LIST for any AND before looking at key columns.
				if (queryKind == OP_RETRIEVE_BY_ID) {
					IdRowResult idResult = new IdRowResult(this, query);
					idResult.setRow(keys);
					return idResult;
				}

				// rebuild the query around the resolved key values

				SoqlCursor cursor = new SoqlCursor(this, query);
				cursor.buildQuery(keys);
				return cursor;
			}
		}

		// build soql; if it does not fit in a soql statement, fail

		boolean promoted = false;
		SoqlQuery soqlContainer = buildSoqlWithOptions(query, since, forceFull, promoted);
		// Checked before any call is made, so a statement that is too long costs no web service
		// round trip.
		if (soqlContainer.soql.length() > maxSoqlLength) {
			super.logger.finer("SOQL TOO LONG. LENGTH: " + soqlContainer.soql.length() + " SOQL: " + soqlContainer.soql);
			throw errors.badScale(maxSoqlLength);
		}

		// Chooses between queryAll and query in runQuery; the same test in buildSoqlWithOptions
		// decides whether IsDeleted is added to the select list.
		boolean includeDeleted = query.includeDeleted
			|| (getProperties().getDeletedRowsBehavior() == SforceAdapterProperties.DELETED_ROWS_INCLUDE_CODE);

		result = runQuery(soqlContainer.soql, includeDeleted);

		// build cursor

		QueryResultCursor tableCursor = new QueryResultCursor(this, query, soqlContainer);
		// The cursor receives the SoqlQuery, which carries the positions of IsDeleted and
		// LastModifiedDate in the select list as well as the statement.
		tableCursor.setResult(result);
		return tableCursor;
	}

	@Override
	public boolean isQueryWithinLimit(QueryRequest query) throws DriverException {

		// Uses the same builder as openQuery but with no timestamp condition; a since value passed
		// to openQuery adds a LastModifiedDate clause to the statement whose length is checked
		// there.
		SoqlQuery soqlContainer = buildSoqlWithOptions(query, 0, false, false);
		if (soqlContainer.soql.length() > maxSoqlLength) {
			return false;
		}
		return true;
	}

	@Override
	public String buildSoql(QueryRequest query) throws DriverException {

		SoqlQuery soqlContainer = buildSoqlWithOptions(query, 0, false, false);
		return soqlContainer.soql;
	}

	@Override
	public String getDatabaseName() {
		// Reads from the live session, so connect must have run.
		return session.getName();
	}

	@Override
	public String getDriverName() {
		return SforceAdapterFactory.DRIVER_NAME;
	}

	/**
	 * Opens a metadata client through the session and asks it for the organization namespace;
	 * returns null when no row counter is available or no client is returned.
	 */
	public String getOrganizationNamespace() throws DriverException {

		MetadataClient conn = null;
		RowCounter rowCounter = getRowCounter();

		boolean success = (rowCounter != null);
		if (success) {
			conn = session.connect(getDriverName(), settings, rowCounter);
			success = (conn != null);
		}

		String nspaceId = null;

		if (success) {
			nspaceId = conn.getOrganizationNamespace();
		}

		return nspaceId;
	}

	@Override
	@SuppressWarnings("nls")
	public int executeBatch(RowBatch rowBatch) throws DriverException {

		// plan insertion strategy

		int fetchSize = settings.getBulkThreshold();
		boolean useBulkLoad = settings.isBulkLoadEnabled();

		int rowCount = rowBatch.rows.length;
		int rowRemain = rowCount;

		int totalCount = 0;

		if (useBulkLoad && (rowRemain > fetchSize)) {

			// sanity checks for wide tables and binary fields.
			useBulkLoad = true;

			SchemaColumn[] columns = rowBatch.columns;

			// Tables with this many columns or more, or with any LONGVARBINARY column, stay on the
			// SOAP path even when the batch is large.
			final int MAX_TEXT_FIELDS = 5000;
			if (columns.length >= MAX_TEXT_FIELDS) {
				useBulkLoad = false;
			}
			else {

				// long binary fields
				for (int n = 0; n < columns.length; n++) {
					// Every column's field is cast to SoapField, so columns of any other field
					// type fail here.
					int kind = ((SoapField)columns[n].getField()).getKind();
					if (kind == java.sql.Types.LONGVARBINARY) {
						useBulkLoad = false;
						break;  // no need to enumerate any more
					}
				}
			}

			if (useBulkLoad) {
				return executeDirect(rowBatch);
			}
		}

		// Reserves one call per 200-row chunk before any chunk is sent; updateCallGovernor shows
		// the arithmetic.
		updateCallGovernor(rowCount);

		// cycle through batches and execute

		int baseIndex = 0;

		do {  // never call web services with no rows.

			// Example: 450 rows go out as chunks of 200, 200 and 50 with baseIndex 0, 200 and 400.
			// totalCount sums the rows each chunk reports as done, so failed rows are left out of
			// the returned count.
			int batchSize = Math.min(rowRemain, MAX_BATCH_SIZE);

			if (super.logger.isLoggable(Level.FINEST)) {
				logBatch(rowBatch, baseIndex, batchSize);
			}

			// Inserts and updates share executeSave, which picks create or save from the batch
			// kind.
			switch (rowBatch.kind) {

				case RowBatch.KIND_INSERT:
				case RowBatch.KIND_UPDATE:
					totalCount += executeSave(rowBatch, baseIndex, batchSize);
					break;

				case RowBatch.KIND_DELETE:
					totalCount += executeDelete(rowBatch, baseIndex, batchSize);
					break;

				case RowBatch.KIND_UPSERT:
					totalCount += executeUpsert(rowBatch, baseIndex, batchSize);
					break;

				default:
					ErrorCodes.check(false, "no expecting operation type"); //$NON-NLS-1$
					break;
			}

			baseIndex += batchSize;
			rowRemain -= batchSize;
		}
		while (rowRemain > 0);

		return totalCount;
	}

	/**
	 * Opens a cursor over the ids of rows that were deleted, or that no
	 * longer match the given filter, after the given date.
	 */

	@Override
	@SuppressWarnings("nls")
	public RowSource openChangeCursor(ColumnList2 columns, QueryFilter filter, long startDate) throws DriverException {

		// With no filter the statement takes rows with IsDeleted = true modified after startDate.
		// With a filter F it also takes rows that no longer satisfy F: (IsDeleted = true OR (NOT
		// F)) AND LastModifiedDate > startDate. A filter that is already NOT G is unwrapped to G
		// rather than negated twice.
		String soql = null;
		StringBuilder builder = new StringBuilder();
		SforceTable table = (SforceTable)columns.getTable();

		builder.append("SELECT ID, LastModifiedDate FROM ");
		builder.append(table.getObjectName());
		builder.append(" WHERE ");

		if (filter != null) {

			SoqlBuilder soqlBuilder = new SoqlBuilder(this);

			// negate the user's filter so that rows which no longer match it are tracked

			QueryFilter notFilter = null;
			if (filter.getType() == QueryFilter.NOT) {
				notFilter = ((NotFilter)filter).getInner();
			}
			else {
				notFilter = new NotFilter(filter);
			}

			builder.append("(IsDeleted = true OR (");
			builder.append(soqlBuilder.toSoql(notFilter));
			builder.append(")) AND LastModifiedDate > ");
		}
		else {  // regular change tracking query
			builder.append("IsDeleted = true AND LastModifiedDate > ");
		}

		builder.append(SoqlLiterals.formatTimestamp(startDate));
		soql = builder.toString();

		// The table's first column is used as the definition for the selected ID, so column 0 of
		// the table is expected to be the id; LastModifiedDate is found by name.
		SoapField[] columnDefs = new SoapField[2];
		columnDefs[0] = (SoapField)table.getColumn(0);
		columnDefs[1] = (SoapField)table.findColumn("LastModifiedDate");

		// run the query and instantiate the cursor

		QueryResult result;
		boolean includeDeleted = true;  // want all deleted rows (this is change tracking query)

		// queryAll is used because includeDeleted is true, so rows already deleted come back with
		// the rest.
		result = runQuery(soql, includeDeleted);
		QueryResultCursor tableCursor = new QueryResultCursor(this, table, columnDefs);
		tableCursor.setResult(result);
		return tableCursor;
	}

	@Override
	public long getServerTimeMillis() throws DriverException {
		// The server time arrives as an XML calendar; converting it to a GregorianCalendar yields
		// epoch milliseconds with its time zone taken into account.
		GetServerTimestampResult result = getServerTimestamp();
		GregorianCalendar calendar = result.getTimestamp().toGregorianCalendar();
		return calendar.getTimeInMillis();
	}

	// pass through accessor for flags

	final Logger getLogger() {
		// Gives helper classes in this package the logger inherited from AdapterConnection.
		return super.logger;
	}

	/**
	 * Appends one child node's columns as relationship paths, each preceded by a comma so they
	 * follow the select list, then recurses into the node's own children with the longer prefix.
	 * Example: a node whose reference is named Owner with columns Name and Email adds ",
	 * Owner.Name, Owner.Email"; its child named Manager with column Name adds ",
	 * Owner.Manager.Name".
	 */
	private final void appendColumns(QueryColumnNode node, StringBuilder soql, String basePrefix) {

		String nodePrefix;
		ReferenceTarget refTag = (ReferenceTarget)node.getTableMetadata().getReference();

		// build the relationship prefix for this node

		if (basePrefix.length() > 0) {
			nodePrefix = basePrefix + '.' + refTag.getName();
		}
		else {
			nodePrefix = refTag.getName();
		}

		// append all columns of the node

		for (int n = 0; n < node.getColumnCount(); n++) {

			ColumnMetadata column = node.getColumn(n);
			soql.append(", ");
			soql.append(nodePrefix);
			soql.append(".");
			soql.append(column.getName());
		}

		// recurse if we have children

		for (int n = 0; n < node.getChildCount(); n++) {
			appendColumns(node.getChild(n), soql, nodePrefix);
		}
	}

	@SuppressWarnings("nls")
	private final Object[] fetchSingleRow(QueryRequest query) throws DriverException {

		// resolves primary key values of a top level query filtered only by an IN list on the key

		if ((query.getSubqueryCount() != 0) || (query.getChildCount() != 0)) {
			return null;
		}

		SforceTable table = (SforceTable)query.getFrom().getTable();
		if (!table.supportsIdQuery()) {
			return null;
		}

		QueryFilter filter = query.getWhere();
		if (filter == null) {
			return null;
		}
		if (filter.getType() != QueryFilter.IN) {
			return null;
		}

		ValueListFilter inList = (ValueListFilter)filter;
		SchemaColumn sc = ((ColumnRef)inList.getColumn()).getSchemaColumn();
		if (!sc.isPrimaryKey()) {
			return null;
		}

		Object[] keys = inList.resolveValues(this, sc.getLength());
		return keys;
	}

	@SuppressWarnings("nls")
	private final SoqlQuery buildSoqlWithOptions(
		QueryRequest query,
		long since,
		boolean forceFull,
		boolean promoted
		) throws DriverException {

		QueryFilter filter;
		boolean addFilter = false;

		boolean includeDeleted =
			query.includeDeleted
			|| (getProperties().getDeletedRowsBehavior() == SforceAdapterProperties.DELETED_ROWS_INCLUDE_CODE);

		SoqlQuery soqlContainer = new SoqlQuery();
		SforceTable table = (SforceTable)query.getFrom().getTable();

		StringBuilder coreSoql = new StringBuilder();
		SoqlBuilder builder = new SoqlBuilder(this);

		coreSoql.append("SELECT ");

		boolean first = true;
		int aIndex;

		for (aIndex = 0; aIndex < query.getColumnCount(); aIndex++) {

			if (first == false) {
				coreSoql.append(",");
			}

			ColumnMetadata column = query.getColumn(aIndex).getColumnMetadata();
			if (promoted) {  // column name has to be qualified
				coreSoql.append(table.getObjectName());
				coreSoql.append(".");
			}

			String colName = column.getName();
			coreSoql.append(colName);
			first = false;

			// A requested column named IsDeleted or LastModifiedDate is reused instead of being
			// added again below; the name match is case sensitive.
			if (colName.equals("IsDeleted")) {
				soqlContainer.deletedIndex = aIndex;
			}
			else if (colName.equals("LastModifiedDate")) {
				soqlContainer.modifiedIndex = aIndex;
			}
		}

		// After the loop aIndex equals the column count, so an added IsDeleted lands just after
		// the requested columns and an added LastModifiedDate after that. When IsDeleted was
		// requested already, aIndex is not advanced and LastModifiedDate takes the first free
		// slot.
		if (includeDeleted && (soqlContainer.deletedIndex == -1)) {
			coreSoql.append(",IsDeleted");
			soqlContainer.deletedIndex = aIndex;
			aIndex++;
		}

		if (query.includeModified && (soqlContainer.modifiedIndex == -1)) {
			coreSoql.append(",LastModifiedDate");
			soqlContainer.modifiedIndex = aIndex;
		}

		// add all columns at child nodes

		for (int n = 0; n < query.getChildCount(); n++) {
			// Child relationship columns follow the tracked columns, so they do not shift
			// deletedIndex or modifiedIndex.
			String basePrefix = (promoted) ? table.getObjectName() : "";
			appendColumns(query.getChild(n), coreSoql, basePrefix);
		}

		// add subqueries

		for (int n = 0; n < query.getSubqueryCount(); n++) {

			coreSoql.append(",");
			// Subqueries get no timestamp and no forced full scan whatever the outer query uses;
			// only promoted is passed down. Each is wrapped in parentheses as one more select
			// item.
			SoqlQuery subQuery = buildSoqlWithOptions(query.getSubquery(n), 0, false, promoted);
			coreSoql.append("(");
			coreSoql.append(subQuery.soql);
			coreSoql.append(")");
		}

		// use the custom source object if the query has one

		coreSoql.append(" FROM ");
		// A custom source changes only the FROM object; the columns were named from the query's
		// own table, including the prefix used when promoted.
		if (query.hasCustomSource()) {
			coreSoql.append(query.getCustomSource().getTable().getObjectName());
		}
		else {
			coreSoql.append(table.getObjectName());
		}

		// add filters from where clauses

		filter = query.getWhere();
		// Example: since set and a user filter Name = 'x' give " WHERE LastModifiedDate >=
		// <timestamp> AND (Name = 'x')"; without since the filter follows WHERE bare; with
		// forceFull the user filter is dropped and only the timestamp condition remains.
		if (since != 0) {
			coreSoql.append(" WHERE LastModifiedDate >= ");
			coreSoql.append(SoqlLiterals.formatTimestamp(since));
			addFilter = true;
		}

		if (!forceFull && (filter != null)) {  // pay attention to user where consideration
			if (addFilter) {
				coreSoql.append(" AND (");
			}
			else {
				coreSoql.append(" WHERE ");
			}
			builder.reset();
			coreSoql.append(builder.toSoql(filter));
			if (addFilter) {
				coreSoql.append(")");
			}
			addFilter = true;
		}

		// add an order by clause if present

		if (query.getOrderBy() != null) {
			// Only one ORDER BY column is written, and a direction is always given explicitly.
			coreSoql.append(" ORDER BY ");
			coreSoql.append(SoqlBuilder.nameOf(query.getOrderBy().getColumnRef()));
			if (query.getOrderBy().isDescending()) {
				coreSoql.append(" DESC");
			}
			else {
				coreSoql.append(" ASC");
			}
		}

		soqlContainer.soql = coreSoql.toString();
		return soqlContainer;
	}

	@SuppressWarnings("nls")
	final List<DescribeSObjectResult> listObjects(HashSet<String> alwaysEliminate)
		throws DriverException
	{
		// Lists the objects to describe and describes them in batches of at most
		// getMaxDescribeObjects names. Names already in alwaysEliminate are skipped and objects
		// that are not queryable are added to it, so the caller's set grows as a side effect.
		if (session == null) {
			throw errors.invalidState();
		}

		// Get the list of all objects. Don't try to describe
		// tables to be always eliminated

		DescribeGlobalResult globalInfo = describeGlobal();
		List<DescribeGlobalSObjectResult> sobjects = globalInfo.getSobjects();
		ArrayList<String> objects = new ArrayList<String>();

		for (int n = 0; n < sobjects.size(); n++) {

			DescribeGlobalSObjectResult tableInfo = sobjects.get(n);
			String objectName = tableInfo.getName();

			if (alwaysEliminate.contains(objectName)) {
				super.logger.finer("Object in always eliminate list: " + objectName);
				continue;
			}

			if (!tableInfo.isQueryable()) {
				alwaysEliminate.add(objectName);
				super.logger.finer("Eliminated unqueryable object: " + objectName);
				continue;
			}

			objects.add(objectName);
		}

		// describe objects in batches

		int nRemain = objects.size();
		int nEntry = 0;

		ArrayList<DescribeSObjectResult> tableInfoList = new ArrayList<DescribeSObjectResult>(objects.size());

		// Example: 250 names with a limit of 100 are described as 100, 100 and 50. With no names
		// the loop still runs once with a batch of zero, which describeChunk passes whole and
		// describeObjects answers with an empty list and no call.
		do {
			int nBatchSize = Math.min(nRemain, settings.getMaxDescribeObjects());
			describeChunk(objects, nEntry, nBatchSize, tableInfoList, alwaysEliminate);

			nEntry += nBatchSize;
			nRemain -= nBatchSize;
		}
		while (nRemain > 0);

		return tableInfoList;
	}

	@SuppressWarnings({ "nls" })
	private final void describeChunk(
		List<String> toDescribe,
		int startingAt,
		int nCount,
		ArrayList<DescribeSObjectResult> objectsOut,
		HashSet<String> alwaysEliminate
		) throws DriverException {

		List<String> objects = null;
		// A list that fits in one batch is passed as is; otherwise a subList view from startingAt
		// to startingAt + nCount is sent. alwaysEliminate is not consulted in this method.
		if (startingAt == 0 && toDescribe.size() <= settings.getMaxDescribeObjects()) {
			objects = toDescribe;
		}
		else {
			objects = toDescribe.subList(startingAt, startingAt + nCount);
		}
		List<DescribeSObjectResult> describeSObjectResult = describeObjects(objects);

		for (int nLoop = 0; nLoop < describeSObjectResult.size(); nLoop++) {
			objectsOut.add(describeSObjectResult.get(nLoop));
		}
	}


	private final List<SObject> buildSObjects(RowBatch rowBatch, int offset, int nCount) throws DriverException {

		// Builds one partner SObject per row in rows[offset, offset + nCount), typed with the
		// batch's object name. Null values go to fieldsToNull, plain values are converted by their
		// SoapField, and columns found in rowBatch.indexes become an element named after the
		// reference with a type child in the partner sobject namespace followed by the value. The
		// key column at columnIndexes[0] is never sent as a field and becomes the Id only for
		// updates and upserts.
		ArrayList<SObject> sObjects = new ArrayList<SObject>(nCount);

		// One DOM document is shared by all rows in the chunk for creating value elements.
		Document document = getDocumentBuilder().newDocument();

		int nColumns = rowBatch.columns.length;

		for (int n = 0; n < nCount; n++) {

			Object[] row = rowBatch.rows[n + offset];
			SObject sObject = new SObject();
			sObject.setType(rowBatch.metadata.getTable().getObjectName());

			List<Object> columnsToSet = sObject.getAny();
			List<String> columnsToNull = sObject.getFieldsToNull();

			for (int nLoop = 0; nLoop < nColumns; nLoop++) {

				if (nLoop == rowBatch.columnIndexes[0]) {  // skip the pk column
					continue;
				}

				SchemaColumn column = rowBatch.columns[nLoop];
				SoapField soapColumn = (SoapField)column.getField();
				Object value = row[nLoop];

				if (value == null) {
					columnsToNull.add(soapColumn.getName());
					continue;
				}

				ColumnReference refTag = null;
				if (rowBatch.indexes != null) {  // doing complex inserts/updates
					refTag = rowBatch.indexes.find(column);
				}

				if (refTag == null) { // regular columns are processed here
					columnsToSet.add(soapColumn.toXmlValue(this, value, document));
				}

				else {  // polymorphic columns are processed here

					ReferenceTarget refTarget = (ReferenceTarget)refTag.getParent().getReference();

					Element tagColumn = document.createElement(refTarget.getName());
					Element tagType = document.createElementNS("urn:sobject.partner.soap.sforce.com", "type");
					tagType.appendChild(document.createTextNode(refTarget.getTable().getObjectName()));
					tagColumn.appendChild(tagType);
					tagColumn.appendChild(((SoapField)refTag.getColumn().getField()).toXmlValue(this, value, document));

					columnsToSet.add(tagColumn);
				}
			}

			if (rowBatch.kind == RowBatch.KIND_UPDATE || rowBatch.kind == RowBatch.KIND_UPSERT) {
				sObject.setId((String)row[rowBatch.columnIndexes[0]]);  // get pk
			}

			sObjects.add(sObject);
		}

		return sObjects;
	}

	@SuppressWarnings("nls")
	private final int executeUpsert(RowBatch rowBatch, int offset, int nCount) throws DriverException {

		// Upserts one chunk keyed on the batch's key column, writes each returned id into the
		// row's key column when columnIndexes[0] is not -1, and records failed rows as ResultItems
		// indexed by their position in the whole batch. Returns the number of rows reported as
		// successful.
		int nRows = 0;

		int pkIndex = 0;

		List<SObject> sObjects = buildSObjects(rowBatch, offset, nCount);
		String fieldName = rowBatch.keyColumn.getField().getName();
		List<UpsertResult> result = upsertObjects(fieldName, sObjects);

		pkIndex = rowBatch.columnIndexes[0];

		for (int n = 0; n < result.size(); n++) {

			UpsertResult upsertResult = result.get(n);

			if (upsertResult.isSuccess()) {

				nRows++;
				if (pkIndex != -1) {
					rowBatch.rows[n + offset][pkIndex] = upsertResult.getId();
				}
			}
			else {

				List<Error> errors = upsertResult.getErrors();
				// Only the first error of a failed row becomes a ResultItem; all of its errors are
				// logged when CONFIG logging is on.
				Error error = errors.get(0);

				if (error != null) {

					ResultItem item = this.errors.changeError(n + offset, rowBatch.getBatchIndex(), error);
					rowBatch.addItem(item);

					if (super.logger.isLoggable(Level.CONFIG)) {
						if (super.logger.isLoggable(Level.FINER)) {
							logItem(rowBatch, n, item);
						}
						logSoapErrors(upsertResult.getErrors());
					}
				}
			}
		}

		return nRows;
	}

	@SuppressWarnings("nls")
	private final int executeSave(RowBatch rowBatch, int offset, int nCount) throws DriverException {

		// Same flow as executeUpsert for inserts and updates. Ids are written back only on insert;
		// for an update pkIndex is forced to -1, since buildSObjects already took each row's id
		// from that column.
		int nRows = 0;
		int pkIndex = 0;

		List<SObject> sObjects = buildSObjects(rowBatch, offset, nCount);

		boolean isUpdate = (rowBatch.kind == RowBatch.KIND_UPDATE);
		List<SaveResult> result = saveObjects(sObjects, isUpdate);

		pkIndex = rowBatch.columnIndexes[0];
		if (isUpdate) {
			pkIndex = -1;
		}

		for (int n = 0; n < result.size(); n++) {

			SaveResult saveResult = result.get(n);

			if (saveResult.isSuccess()) {

				nRows++;
				if (pkIndex != -1) {
					rowBatch.rows[n + offset][pkIndex] = saveResult.getId();
				}
			}

			else {

				List<Error> errors = saveResult.getErrors();
				Error error = errors.get(0);

				if (error != null) {
					ResultItem item = this.errors.changeError(n + offset, rowBatch.getBatchIndex(), error);
					rowBatch.addItem(item);

					if (super.logger.isLoggable(Level.CONFIG)) {
						if (super.logger.isLoggable(Level.FINER)) {
							logItem(rowBatch, n, item);
						}
						logSoapErrors(saveResult.getErrors());
					}
				}
			}
		}

		return nRows;
	}

	@SuppressWarnings("nls")
	private final int executeDelete(RowBatch rowBatch, int offset, int nCount) throws DriverException {

		// Deletes by the value in column 0 of each row, which must be the record id string. Rows
		// the server reports as ENTITY_IS_DELETED count as deleted; other failures become
		// ResultItems as in executeSave.
		int nRows = 0;
		ArrayList<String> ids = new ArrayList<String>(nCount);

		for (int n = 0; n < nCount; n++) {
			ids.add((String)rowBatch.rows[n + offset][0]);
		}

		List<DeleteResult> result = deleteObjects(ids);

		for (int n = 0; n < result.size(); n++) {

			DeleteResult deleteResult = result.get(n);

			if (deleteResult.isSuccess()) {
				nRows++;
			}
			else {

				List<Error> errors = deleteResult.getErrors();
				Error error = errors.get(0);

				if (error != null) {

					// a row that has already been deleted counts as a successful delete

					if (error.getStatusCode().equals(StatusCode.ENTITY_IS_DELETED)) {
						nRows = nRows + 1;
					}

					else {

						ResultItem item = this.errors.changeError(n + offset, rowBatch.getBatchIndex(), error);
						rowBatch.addItem(item);

						if (super.logger.isLoggable(Level.CONFIG)) {
							if (super.logger.isLoggable(Level.FINER)) {
								logItem(rowBatch, n, item);
							}
							logSoapErrors(deleteResult.getErrors());
						}
					}
				}
			}
		}

		return nRows;
	}

	private final void updateCallGovernor(int count) throws DriverException {
		// Ceiling division: 450 rows need 450 / 200 = 2 full trips plus 1 for the remaining 50, so
		// 3 are reserved; exactly 400 rows reserve 2.
		int nTrips = count / MAX_BATCH_SIZE;
		if ( (count % MAX_BATCH_SIZE) > 0) {
			nTrips++;
		}

		RowCounter counter = getRowCounter();
		counter.reserve(nTrips);
	}

	/**
	 * Reserve call governor capacity for a batch of rows, including
	 * the calls needed to transfer blobs.
	 *
	 * @param rows number of rows being sent.
	 */
	final void reserveCallGovernor(int rows) throws DriverException {

		// Reserves one base call, one per component batch and a blob allowance computed from a
		// fixed count of 40 blobs. Example: 455 rows with 10 components per call give 1 + 45 + 1 =
		// 47 calls; with a client limit of 10 the blob part is 1 + ceil(40 / 10) = 5 plus ceil(10
		// / 10) = 1, so 53 are reserved. With zero or fewer rows only the base call is reserved.
		int callLimit = 1;
		int blobLimit = 0;

		// discover call limit

		RowCounter counter = getRowCounter();
		ErrorCodes.check(counter != null, "failed to get call governor");

		if (rows > 0) {

			final int COMPONENTS_PER_CALL = this.getComponentsPerCall();
			callLimit = callLimit + rows / COMPONENTS_PER_CALL;
			if ( (rows % COMPONENTS_PER_CALL) > 0) {
				callLimit = callLimit + 1;
			}

			MetadataClient conn = session.connect(getDriverName(), settings, counter);
			// When no client is returned the limit stays 1, which makes the blob allowance 1 + 40
			// + 10 = 51.
			int limit = 1; // just in case no lookup for limit is made
			if (conn != null) {
				limit = conn.getMaxComponentsPerCall();
			}

			double nBlobs = 40.0;

			blobLimit = 1 + (int)Math.ceil(nBlobs / limit);    // fetch
			blobLimit = blobLimit + (int)Math.ceil((0.25 * nBlobs) / limit);  // upload
		}

		// reserve messages

		int total = callLimit + blobLimit; 
		counter.reserve(total);
	}

	/**
	 * Batch size limit of the metadata client, or 1 when it cannot be determined.
	 */
	@SuppressWarnings("nls")
	final int getComponentsPerCall() throws DriverException {

		// Returns 1 without contacting the server when getSerializeCreateColumns is 1; otherwise
		// asks a metadata client for its per-call limit, still returning 1 when no counter or
		// client is available.
		int componentCount = 1;

		if (settings.getSerializeCreateColumns() != 1) {
			MetadataClient conn = null;
			RowCounter counter = getRowCounter();

			boolean success = (counter != null);
			if (success) {
				conn = session.connect(getDriverName(), settings, counter);
				success = (conn != null);
			}

			if (success) {
				componentCount = conn.getMaxComponentsPerCall();
			}
		}

		return componentCount;
	}

	@Override
	public void writeSchema(
		SchemaModel schemaModel,
		ArrayList<MappedSchema> schemaInfo,
		AdapterOptions adapterProperties,
		OutputStream writer
		) throws DriverException {

		// Schema output is delegated to SchemaWriter, tagged with the data store id from the
		// settings; the options passed in must be SforceAdapterProperties or the cast fails.
		SchemaWriter plugin;
		plugin = new SchemaWriter((SforceAdapterProperties)adapterProperties, errors);
		plugin.setDataStoreId(settings.getD2cDataStoreId());
		plugin.write(schemaModel, writer);
	}

	@SuppressWarnings("nls")
	private final void logSoapErrors(List<Error> errors) {
		if (errors != null) {
			for (int n = 0; n < errors.size(); n++) {
				Error error = errors.get(n);
				logSoapError(error);
			}
		}
	}

	@SuppressWarnings("nls")
	private final void logSoapError(Error error) {
		// Writes one CONFIG line per partner API error in the form
		// status:CODE|message|field|field, with one field part for each field the error names.
		StringBuilder soapErrorBuilder = new StringBuilder();

		soapErrorBuilder.append("status:");
		soapErrorBuilder.append(error.getStatusCode());
		soapErrorBuilder.append("|");
		soapErrorBuilder.append(error.getMessage());

		List<String> fields = error.getFields();
		if (fields != null) {
			for (int n = 0; n < fields.size(); n++) {
				soapErrorBuilder.append("|");
				soapErrorBuilder.append(fields.get(n));
			}
		}

		super.logger.config(soapErrorBuilder.toString());
	}

	@SuppressWarnings("nls")
	private final void logMetadataError(com.sforce.soap._2006._04.metadata.Error error) {
		// Metadata API errors use a spaced form, "status: CODE | message: text | fields: a, b",
		// with the fields part left out when there are none.
		StringBuilder soapErrorBuilder = new StringBuilder();

		soapErrorBuilder.append("status: ");
		soapErrorBuilder.append(error.getStatusCode());
		soapErrorBuilder.append(" | message: ");
		soapErrorBuilder.append(error.getMessage());

		List<String> fields = error.getFields();
		if (fields != null && fields.size() > 0) {
			soapErrorBuilder.append(" | fields: ");
			for (int n = 0; n < fields.size(); n++) {
				if (n > 0) {
					soapErrorBuilder.append(", ");
				}
				soapErrorBuilder.append(fields.get(n));
			}
		}

		super.logger.config(soapErrorBuilder.toString());
	}

	@Override
	public AdapterFactory getFactory() {
		return this.owner;
	}

	@Override
	public AdapterConnection2 getSettings() {
		return this.settings;
	}

	final SforceAdapterFactory getOwner() {
		return this.owner;
	}

	final SforceAdapterProperties getProperties() {
		// Options come from the schema info and are cast to the Sforce-specific type on each call.
		return (SforceAdapterProperties)getSchemaInfo().getOptions();
	}

	@Override
	public int getApiVersion() {
		return this.session.getApiVersion();
	}

	@Override
	public int getAttemptCount() {
		return attemptCount;
	}

	@Override
	public void setAttemptCount(int attemptCount) {
		this.attemptCount = attemptCount;
	}

	/**
	 * Retrieves the given ids with the listed columns. A lost connection on the first attempt logs
	 * in again and repeats; a timeout repeats while attempt is below getWsRetryCount, so a retry
	 * count of 2 allows three calls in all. A lost connection after the first attempt, a failed
	 * relogin or any other error rethrows the original exception.
	 */
	final List<SObject> retrieveSObjects(
		String objectName,
		String columns,
		List<String> ids
		) throws DriverException {

		List<SObject> objects = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				objects = session.retrieveObjects(settings, counter, objectName, columns, ids);
				if (attempt > 0) {
					// The warning is added only when the call succeeded after at least one
					// failure, and carries how many failures came before.
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						session.login(settings, counter);
						addWarning(this.errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;
				}
				attempt++;
			}

		}
		while (!success);

		return objects;
	}

	final List<LeadConvertResult> convertLeads(
		List<LeadConvert> leads
		) throws DriverException {

		// Converts leads with at most two calls: attempt is bumped inside the try and again by the
		// loop condition, so a success ends the loop, while a lost connection on the first call
		// logs in again and allows exactly one more. Timeouts are not retried and no retry warning
		// is added.
		List<LeadConvertResult> conversions = null;
		RowCounter counter = getRowCounter();

		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				conversions = session.convertLead(settings, counter, leads);
				attempt++;
			}
			catch (DriverException err) {

				// lost connection: log in again once and retry

				if (!err.getSqlState().equals("08S01") || (attempt != 0)) {
					throw err;
				}

				try {
					super.logger.config("Attempting failover login");
					this.attemptCount++;
					session.login(settings, counter);
					addWarning(this.errors.failoverWarning());
				}
				catch (DriverException loginErr) {
					throw err;
				}
			}

		}
		while (++attempt < 2);

		return conversions;
	}
	
	final int countTable(SforceTable table) throws DriverException {
		// Counts with a SOQL count() query, whose result size is the row count; deleted rows are
		// counted only when the deleted-rows property includes them.
		String countSoql = "select count() from " + table.getObjectName();
		QueryResult qr = runQuery(countSoql, getProperties().getDeletedRowsBehavior() == SforceAdapterProperties.DELETED_ROWS_INCLUDE_CODE);
		return qr.getSize();
	}

	final QueryResult runQuery(String soql, boolean includeDeleted) throws DriverException {

		// Runs SOQL with queryAll when deleted rows are wanted and with query otherwise, under the
		// same failover and timeout retries as retrieveSObjects.
		QueryResult result = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				if (includeDeleted) {
					result = session.queryAll(settings, counter, soql);
				}
				else {
					result = session.query(settings, counter, soql);
				}

				if (attempt > 0) {
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						session.login(settings, counter);
						addWarning(this.errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;
				}
				attempt++;
			}

		}
		while (!success);

		return result;
	}

	final List<SaveResult> saveObjects(
		List<SObject> sObjects,
		boolean update
		) throws DriverException {

		// Creates or updates objects with the two-call pattern of convertLeads; an empty list
		// returns an empty result without contacting the server.
		if (sObjects.size() == 0) {
			return new ArrayList<SaveResult>();
		}

		List<SaveResult> saveItems = null;
		RowCounter counter = getRowCounter();

		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				if (update) {
					saveItems = session.save(settings, counter, sObjects);
				}
				else {
					saveItems = session.create(settings, counter, sObjects);
				}
				attempt++;
			}
			catch (DriverException err) {

				// lost connection: log in again once and retry

				if (!err.getSqlState().equals("08S01") || (attempt != 0)) {
					throw err;
				}

				try {
					super.logger.config("Attempting failover login");
					this.attemptCount++;
					session.login(settings, counter);
					addWarning(this.errors.failoverWarning());
				}
				catch (DriverException loginErr) {
					throw err;
				}
			}

		}
		while (++attempt < 2);

		return saveItems;
	}

	final List<UpsertResult> upsertObjects(
		String externalIDFieldName,
		List<SObject> sObjects
		) throws DriverException {

		// Same two-call pattern for upserts keyed on the named external id field; unlike
		// saveObjects, an empty list still goes to the server.
		List<UpsertResult> upsertResult = null;
		RowCounter counter = getRowCounter();

		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				upsertResult = session.upsert(settings, counter, externalIDFieldName, sObjects);
				attempt++;
			}
			catch (DriverException err) {

				// lost connection: log in again once and retry

				if (!err.getSqlState().equals("08S01") || (attempt != 0)) {
					throw err;
				}

				try {
					super.logger.config("Attempting failover login");
					this.attemptCount++;
					session.login(settings, counter);
					addWarning(this.errors.failoverWarning());
				}
				catch (DriverException loginErr) {
					throw err;
				}
			}

		}
		while (++attempt < 2);

		return upsertResult;
	}

	final List<DeleteResult> deleteObjects(List<String> ids) throws DriverException {

		// Same two-call pattern for deletes by id; an empty id list returns an empty result with
		// no call.
		if (ids.size() == 0) {
			return new ArrayList<DeleteResult>();
		}

		List<DeleteResult> deleteItems = null;
		RowCounter counter = getRowCounter();

		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				deleteItems = session.delete(settings, counter, ids);
				attempt++;
			}
			catch (DriverException err) {

				// lost connection: log in again once and retry

				if (!err.getSqlState().equals("08S01") || (attempt != 0)) {
					throw err;
				}

				try {
					super.logger.config("Attempting failover login");
					this.attemptCount++;
					session.login(settings, counter);
					addWarning(this.errors.failoverWarning());
				}
				catch (DriverException loginErr) {
					throw err;
				}
			}

		}
		while (++attempt < 2);

		return deleteItems;
	}

	private final List<DescribeSObjectResult> describeObjects(List<String> names) throws DriverException {

		// Describes the named objects in one call with failover and timeout retries; an empty list
		// returns an empty result with no call, which listObjects reaches when nothing is left to
		// describe.
		if (names.size() == 0) {
			return new ArrayList<DescribeSObjectResult>();
		}

		List<DescribeSObjectResult> describeResult = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				describeResult = session.describeSObjects(settings, counter, names);
				if (attempt > 0) {
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						session.login(settings, counter);
						addWarning(this.errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;
				}
				attempt++;
			}

		}
		while (!success);

		return describeResult;
	}

	private final DescribeGlobalResult describeGlobal() throws DriverException {

		// Fetches the global object list under the same retry rules as runQuery.
		DescribeGlobalResult objectTypes = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				objectTypes = session.describeGlobal(settings, counter);
				if (attempt > 0) {
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						session.login(settings, counter);
						addWarning(this.errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;

				}
				attempt++;
			}

		}
		while (!success);

		return objectTypes;
	}

	/**
	 * Fetch the server timestamp, retrying on timeouts and failing over once.
	 */
	private final GetServerTimestampResult getServerTimestamp() throws DriverException {

		GetServerTimestampResult result = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				result = session.getServerTimestamp(settings, counter);
				if (attempt > 0) {
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						session.login(settings, counter);
						addWarning(this.errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;

				}
				attempt++;
			}

		}
		while (!success);

		return result;
	}

	/**
	 *  Wrapper for change tracking queries.
	 */
	private final GetUpdatedResult getUpdated(
		String tableName,
		XMLGregorianCalendar start,
		XMLGregorianCalendar stop
		) throws DriverException {

		// Passes the table name and UTC window to the session's getUpdated under the usual retry
		// rules; getUpdatedRows is the caller.
		GetUpdatedResult result = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				result = session.getUpdated(tableName, start, stop, settings, counter);
				if (attempt > 0) {
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						session.login(settings, counter);
						addWarning(this.errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;

				}
				attempt++;
			}

		}
		while (!success);

		return result;
	}


	/**
	 *  Wrapper for change tracking queries for deleted rows.
	 */
	private final GetDeletedResult getDeleted(
		String tableName,
		XMLGregorianCalendar start,
		XMLGregorianCalendar stop
		) throws DriverException {

		// Passes the table name and UTC window to the session's getDeleted under the usual retry
		// rules; getDeletedRows is the caller.
		GetDeletedResult result = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;

			try {
				result = session.getDeleted(tableName, start, stop, settings, counter);
				if (attempt > 0) {
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						session.login(settings, counter);
						addWarning(this.errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;

				}
				attempt++;
			}

		}
		while (!success);

		return result;
	}


	final QueryResult queryMore(String queryLocator) throws DriverException {

		// Fetches the next page for a query locator. Only timeouts are retried here; a lost
		// connection is rethrown at once with no failover login.
		QueryResult result = null;
		RowCounter counter = getRowCounter();

		boolean success = false;
		int attempt = 0;
		do {
			this.attemptCount++;
			try {
				result = session.queryMore(settings, counter, queryLocator);
				if (attempt > 0) {
					addWarning(this.errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				// in case of a time out, we retry. if too many times, we raise error

				String sqlState = err.getSqlState();

				if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + attempt);
				}
				else {
					throw err;

				}
				attempt++;
			}

		}
		while (!success);

		return result;
	}

	/**
	 * Enable read and edit access to the non required fields
	 * in every profile that has the ViewAllData or ModifyAllData
	 * permission.
	 * 
	 * 1. read the list of FileProperties for profiles
	 * 2. use file property full names to read in
	 *    profile metadata, in batches
	 * 3. update the matching profiles, in batches
	 * 
	 * @param fields List of fields to enable access for.
	 *         
	 * @return true, or throws if any step fails.
	 *         
	 * @throws DriverException
	 */
	@SuppressWarnings("nls")
	final boolean enableFieldAccess(List<CustomField> fields) throws DriverException {

		// Example of the batching: 25 profile names with a client limit of 10 are read as 10, 10
		// and 5 and written back the same way. A null or empty field list, or any failed step,
		// ends in a DriverException with SQLSTATE HY000 rather than a false return; a list in
		// which every field is required returns true with no server calls.
		boolean success = true;

		MetadataClient conn = null;
		RowCounter  counter = null;
		List<Metadata> profileMetadata = null;
		List<CustomField> deniedFields = new ArrayList<CustomField>();
		List<FileProperties> profileList = null;
		int batchStart = 0;
		int batchSize = 0;
		int maxBatchSize = 0;

		success &= (fields != null);
		if (success) {
			batchStart = fields.size();
			success = (batchStart > 0);
		}

		if (success) {

			// step 0: collect the non required fields. If there are
			// none, simply exit [success -> true]

			for (int i = 0; i < batchStart; i++) {
				CustomField f = fields.get(i);
				// Only fields whose isRequired is Boolean.TRUE are skipped; a null value counts as
				// not required.
				boolean isRequired = f.isRequired() == Boolean.TRUE;
				if (!isRequired) {
					deniedFields.add(f);
				}
			}
			if (deniedFields.size() == 0) {
				return true;
			}
		}

		if (success) {
			counter = getRowCounter();
			success = (counter != null);
		}

		if (success) {
			conn = session.connect(getDriverName(), settings, counter);
			success = (conn != null);
		}

		// step 1: get list of profiles

		if (success) {
			profileList = listFileProperties("Profile");
			success = (profileList != null);
		}

		if (success) {

			// Read and update batches are both capped at the client's component limit, which
			// readMetadata2 and updateMetadata2 also enforce by failing on larger lists.
			maxBatchSize = conn.getMaxComponentsPerCall();

			// step 2: read the profiles by full name and keep those with
			// ViewAllData or ModifyAllData permission

			List<String> objectNames = new ArrayList<String>();
			profileMetadata = new ArrayList<Metadata>();

			batchSize = profileList.size();
			for (int i = 0; i < batchSize; i++) {
				FileProperties p = profileList.get(i);
				String name = p.getFullName();
				objectNames.add(name);
			}

			batchStart = 0;
			int total = objectNames.size();
			while (success && (batchStart < total)) {

				batchSize = (total - batchStart);
				if (batchSize > maxBatchSize) {
					batchSize = maxBatchSize;
				}
				
				List<String> subList = objectNames.subList(batchStart, batchStart + batchSize);  // toIndex doesn't get included
				List<Metadata> metadata = readMetadata2("Profile", subList);
				success = (metadata != null);

				if (success) {
					batchSize = metadata.size();
					// A batch that returns a different number of profiles than names asked for
					// fails the whole operation.
					success = (batchSize == subList.size());
				}

				if (success) {
					for (int i = 0; success && (i < batchSize); i++) {
						Profile p = (Profile)metadata.get(i);
						if (hasAdminPermission(p)) {
							profileMetadata.add(p);
						}
					}
				}

				// Example: batchStart goes 0, 10, 20 for 25 names with a limit of 10, and the last
				// batch is cut to 5 by the size check above.
				batchStart += maxBatchSize;
			}
		}

		if (success) {
			batchSize = profileMetadata.size();
			for (int i = 0; success && (i < batchSize); i++) {
				Profile p = (Profile)profileMetadata.get(i);

				// send a fresh profile carrying only the field permissions

				Profile updateP = new Profile();
				updateP.setFullName(p.getFullName());
				success = grantFieldAccess(updateP, deniedFields);
				if (success) {
					profileMetadata.set(i, updateP);
				}
			}
		}

		// step 3: update the profiles

		if (success) {
			batchStart = 0;
			while (success && (batchStart < profileMetadata.size())) {

				batchSize = profileMetadata.size() - batchStart;
				if (batchSize > maxBatchSize) {
					batchSize = maxBatchSize;
				}

				List<Metadata> subList = profileMetadata.subList(batchStart, batchStart + batchSize);
				if (success) {
					// updateMetadata2 throws on a failed profile, so success turns false here only
					// when it returns false, for example when no client is available or the batch
					// exceeds the limit.
					success = updateMetadata2(subList);
				}

				batchStart += batchSize;
			}
		}

		if (!success) {
			DriverException error = new DriverException("Failed to enable access for requested fields.", "HY000", SforceErrorFactory.METADATA_CODE);
			throw error;
		}

		return success;
	}

	@SuppressWarnings("nls")
	final boolean grantFieldAccess(Profile profile, List<CustomField> fields) {

		// add field permissions to the profile [or reuse existing]
		// and update them so that these fields have read and write access.

		boolean success = (profile != null);
		success &= (fields != null) && (fields.size() > 0);

		if (success) {

			List<ProfileFieldLevelSecurity> fieldPerms = profile.getFieldPermissions();
			int fieldCount = fields.size();

			for (int i = 0; i < fieldCount; i++) {
				CustomField f = fields.get(i);
				String name = f.getFullName();
				ProfileFieldLevelSecurity fieldPerm = findFieldSecurity(fieldPerms, name);
				if (fieldPerm == null) {  // field permission not found, create one

					fieldPerm = new ProfileFieldLevelSecurity();
					fieldPerm.setField(name);
					fieldPerms.add(fieldPerm);
				}
				fieldPerm.setReadable(true);
				fieldPerm.setEditable(true);
			}
		}

		return success;
	}

	final boolean hasAdminPermission(Profile profile) {

		// True when the profile has ViewAllData or ModifyAllData, names matched
		// case-insensitively, and that permission is enabled. The scan stops at the first enabled
		// match, so a disabled ViewAllData followed by an enabled ModifyAllData still counts.
		boolean hasPermission = false;

		boolean success = (profile != null);
		if (success) {
			List<ProfileUserPermission> userPerms = profile.getUserPermissions();
			int count = userPerms.size();

			for (int j = 0; j < count && !hasPermission; j++) {
				ProfileUserPermission up = userPerms.get(j);
				String permName = up.getName();
				if (permName.equalsIgnoreCase("ViewAllData") || permName.equalsIgnoreCase("ModifyAllData")) {
					hasPermission = up.isEnabled();
				}
			}
		}

		return hasPermission;
	}

	final ProfileFieldLevelSecurity findFieldSecurity(List<ProfileFieldLevelSecurity> fieldPerms, String fieldName) {

		// Returns the first entry whose field name equals fieldName exactly, case included, or
		// null when nothing matches or either input is null or empty.
		ProfileFieldLevelSecurity fieldPerm = null;

		boolean success = ((fieldPerms != null) && (fieldPerms.size() > 0));
		success = success & ((fieldName != null) && (fieldName.length() > 0));

		if (success) {
			int count = fieldPerms.size();
			for (int i = 0; (fieldPerm == null) && (i < count); i++) {
				ProfileFieldLevelSecurity temp = fieldPerms.get(i);
				if (temp.getField().equals(fieldName)) {
					fieldPerm = temp;
				}
			}
		}

		return fieldPerm;
	}


	@Override
	@SuppressWarnings("nls")
	public MetadataRoutine[] getMetadataTables() throws DriverException {

		ArrayList<MetadataRoutine> tableList = null;

		// Collects the advertised tables through a MetadataCollector with the usual failover and
		// timeout retries, then appends the eleven test procedures when enableTestProcs is 1. The
		// same collector is reused across retries, and its items list is read after the call that
		// succeeds.
		if (session == null) {
			throw errors.invalidState();
		}

		boolean success = false;

		MetadataCollector collector = new MetadataCollector(errors);
		int attempt = 0;

		do {

			try {
				session.execute(collector, settings);
				tableList = collector.items;

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;

				}
				attempt++;
			}
		}
		while (!success);

		// check if we need to configure test procedures

		int nTestProcedures = 0;
		if (settings.getEnableTestProcs() == 1) {
			nTestProcedures = TEST_OPERATION_COUNT;
		}

		int numTables = tableList.size();
		// The array is sized for tables plus procedures; toArray fills the leading slots and the
		// procedures are written after them by index.
		MetadataRoutine[] tables = new MetadataRoutine[numTables + nTestProcedures];
		tableList.toArray(tables);
		int tableCount = numTables;

		if (nTestProcedures > 0) {

			ProcedureParameter[] parameters;

			parameters = new ProcedureParameter[1];
			parameters[0] = new ProcedureParameter("TESTNUM", java.sql.Types.INTEGER);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_TEST_METADATA,
				parameters
				);

			parameters = new ProcedureParameter[1];
			parameters[0] = new ProcedureParameter("TABLENAME", java.sql.Types.VARCHAR);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_DROP_TABLE,
				parameters
				);

			parameters = new ProcedureParameter[1];
			parameters[0] = new ProcedureParameter("TABLENAME", java.sql.Types.VARCHAR);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_GET_ROW_COUNT,
				parameters
				);

			parameters = new ProcedureParameter[1];
			parameters[0] = new ProcedureParameter("TABLENAME", java.sql.Types.VARCHAR);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_GET_TABLE_NATIVE_DDL,
				parameters
				);

			parameters = new ProcedureParameter[1];
			parameters[0] = new ProcedureParameter("TABLENAME", java.sql.Types.VARCHAR);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_GET_TABLE_ANSI_DDL,
				parameters
				);

			parameters = new ProcedureParameter[0];
			tables[tableCount++] = new ProcedureRoutine(
					PROC_GET_ALL_TABLE_ANSI_DDL,
					parameters
				);

			parameters = new ProcedureParameter[1];
			parameters[0] = new ProcedureParameter("OBJECTNAME", java.sql.Types.VARCHAR);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_DESCRIBE_OBJECT,
				parameters
				);

			parameters = new ProcedureParameter[9];
			parameters[0] = new ProcedureParameter("ACCOUNTID", java.sql.Types.VARCHAR);
			parameters[1] = new ProcedureParameter("CONTACTID", java.sql.Types.VARCHAR);
			parameters[2] = new ProcedureParameter("CONVERTEDSTATUS", java.sql.Types.VARCHAR);
			parameters[3] = new ProcedureParameter("DONOTCREATEOPPORTUNITY", java.sql.Types.BOOLEAN);
			parameters[4] = new ProcedureParameter("LEADID", java.sql.Types.VARCHAR);
			parameters[5] = new ProcedureParameter("OPPORTUNITYNAME", java.sql.Types.VARCHAR);
			parameters[6] = new ProcedureParameter("OVERWRITELEADSOURCE", java.sql.Types.BOOLEAN);
			parameters[7] = new ProcedureParameter("OWNERID", java.sql.Types.VARCHAR);
			parameters[8] = new ProcedureParameter("SENDNOTIFICATIONEMAIL", java.sql.Types.BOOLEAN);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_CONVERT_LEAD,
				parameters
				);

			// GETUPDATEDROWS and GETDELETED share the same parameters

			parameters = new ProcedureParameter[3];
			parameters[0] = new ProcedureParameter("TABLENAME", java.sql.Types.VARCHAR);
			parameters[1] = new ProcedureParameter("STARTDATE", java.sql.Types.TIMESTAMP);
			parameters[2] = new ProcedureParameter("ENDDATE", java.sql.Types.TIMESTAMP);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_GET_UPDATED_ROWS,
				parameters
				);

			tables[tableCount++] = new ProcedureRoutine(
				PROC_GET_DELETED,
				parameters
				);

			parameters = new ProcedureParameter[1];
			parameters[0] = new ProcedureParameter("SECONDS", java.sql.Types.INTEGER);
			tables[tableCount++] = new ProcedureRoutine(
				PROC_SLEEP,
				parameters
				);
		}

		return tables;
	}

	@Override
	public ResultRows executeProcedure(
		MetadataRoutine routine,
		RoutineArgument[] arguments,
		Object[] argValues
		) throws DriverException {


		// Test procedures go to runProcedure only when enableTestProcs is 1; any other routine
		// must be a TableRoutine. A table called with no arguments that needs no extra load is
		// described; otherwise it is loaded when not yet loaded and then executed with the
		// arguments.
		ResultRows rows;
		if ( (settings.getEnableTestProcs() == 1) && (routine instanceof ProcedureRoutine) ) {
			rows = runProcedure((ProcedureRoutine)routine, arguments, argValues);
		}

		else {

			TableRoutine table = (TableRoutine)routine;
			if ((arguments == null || arguments.length <= 0) && !table.needsLoad())  {
				rows = describeTable(table);
			}
			else {

				// load the table first if it hasn't been loaded yet

				if (table.isLoaded() == false) {
					loadTable(routine);
				}

				rows = executeTableProcedure(table, arguments, argValues);

			}
		}

		return rows;
	}

	private final XMLGregorianCalendar toXmlCalendar(Timestamp d) {

		// Converts a Timestamp to an XML calendar in UTC for the same instant, creating a
		// DatatypeFactory on each call; a factory configuration failure becomes an unchecked
		// RuntimeException.
		DatatypeFactory factory = null;
		try {
			factory = DatatypeFactory.newInstance();
		}
		catch (DatatypeConfigurationException err) {
			throw new RuntimeException(err.getMessage());
		}

		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		calendar.setTimeInMillis(d.getTime());
		return factory.newXMLGregorianCalendar(calendar);
	}

	private final ResultRows getUpdatedRows(ColumnList2 columnList, Timestamp start, Timestamp stop)
		throws DriverException {

		// Collects the ids changed in the window and wraps them in an IdRowResult over the table's
		// listed columns, whose fields must all be SoapFields.
		XMLGregorianCalendar startXML = toXmlCalendar(start);
		XMLGregorianCalendar stopXML = toXmlCalendar(stop);
		GetUpdatedResult result = getUpdated(columnList.getTableName(), startXML, stopXML);

		int fieldCount = columnList.getColumnCount();
		SoapField[] fields = new SoapField[fieldCount];
		SchemaColumn[] columns = new SchemaColumn[fieldCount];
		for (int i = 0; i < fieldCount; i++) {
			SchemaColumn temp = columnList.getColumn(i);
			columns[i] = temp;
			fields[i] = (SoapField)temp.getField();
		}
		IdRowResult rows = new IdRowResult(this, (SforceTable)columnList.getTable(), fields, columns);

		List<String> ids = result.getIds();
		String[] idArray = new String[ids.size()];
		ids.toArray(idArray);
		rows.setIds(idArray);

		return rows;
	}

	private final ResultRows getDeletedRows(ColumnList2 columnList, Timestamp start, Timestamp stop)
		throws DriverException {

		// Returns one row per deleted record with its id and its deletion time as an XML-format
		// string, under the columns ROWID and DELETEDATE.
		XMLGregorianCalendar startXML = toXmlCalendar(start);
		XMLGregorianCalendar stopXML = toXmlCalendar(stop);
		GetDeletedResult result = getDeleted(columnList.getTableName(), startXML, stopXML);

		String[] columnNames = {"ROWID", "DELETEDATE"};
		CsvResult rows = new CsvResult(columnNames, errors);
		List<DeletedRecord> records = result.getDeletedRecords();
		for (int i = 0; i < records.size(); i++) {
			DeletedRecord r = records.get(i);
			String[] values = {r.getId(), r.getDeletedDate().toXMLFormat()};
			rows.addRow(values);
		}

		return rows;
	}


	@SuppressWarnings("nls")
	private final ResultRows runProcedure(
		ProcedureRoutine routine,
		RoutineArgument[] arguments,
		Object[] argValues
		) throws DriverException {

		// Dispatches a test procedure by name. Most return a single STATUS row whose value starts
		// as "ok" and is replaced by the procedure's own result; GETALLTABLEANSIDDL, CONVERTLEAD,
		// GETUPDATEDROWS and GETDELETED return their own results, and an unknown name gives the
		// status "procedure not found".
		String statusString = "ok";
		String procName = routine.getName();

		if (procName.equals(PROC_TEST_METADATA) || procName.equals(PROC_DROP_TABLE)) {
		}

		else if (procName.equals(PROC_GET_ROW_COUNT)) {

			String tableName = (String)argValues[0];
			ColumnList2 columnList = getSchemaInfo().getTables().find(tableName);
			if (columnList == null) {
				throw ErrorCodes.raise(22);
			}

			SforceTable table = (SforceTable)columnList.getTable();
			// The count is returned as text in the STATUS column.
			int rowCount = countTable(table);
			statusString = Integer.toString(rowCount);
		}

		else if (procName.equals(PROC_GET_TABLE_NATIVE_DDL)) {

			// build table create DDL

			String tableName = (String)argValues[0];
			ColumnList2 columnList = getSchemaInfo().getTables().find(tableName);
			if (columnList == null) {
				throw ErrorCodes.raise(22);
			}

			statusString = CustomObjectTable.buildCreateNativeTableSql(columnList);
		}

		else if (procName.equals(PROC_GET_TABLE_ANSI_DDL)) {

			// build table create DDL

			String tableName = (String)argValues[0];
			ColumnList2 columnList = getSchemaInfo().getTables().find(tableName);
			if (columnList == null) {
				throw ErrorCodes.raise(22);
			}

			statusString = CustomObjectTable.buildCreateTableSql(columnList);
		}

		else if (procName.equals(PROC_GET_ALL_TABLE_ANSI_DDL)) {

			String[] columns = { "TABLE_DEFINITION" };
			CsvResult result = new CsvResult(columns, errors);

			ColumnList tables = getSchemaInfo().getTables();
			for (int i = 0, count = tables.size(); i < count; i++) {
				ColumnList2 columnList = tables.get(i);
				// Tables not marked for DDL are left out, so the result has one TABLE_DEFINITION
				// row per included table.
				if (((SforceTable)columnList.getTable()).isIncludedInDdl() == false) {
					continue;
				}

				String sql = CustomObjectTable.buildCreateTableSql(columnList);
				String[] row = { sql };
				result.addRow(row);
			}

			result.complete();
			return result;
		}

		else if (procName.equals(PROC_DESCRIBE_OBJECT)) {

			String objectName = (String)argValues[0];

			ArrayList<String> list = new ArrayList<String>();
			list.add(objectName);

			List<DescribeSObjectResult> desList = describeObjects(list);
			// The status is the number of describe results returned for the one name, as text.
			statusString = Integer.toString(desList.size());
		}

		else if (procName.equals(PROC_CONVERT_LEAD)) {

			LeadConvert convert = new LeadConvert();

			// Arguments are matched by name, so their order does not matter and unknown names are
			// ignored; missing boolean values default to false through toBoolean.
			for (int i = 0; i < arguments.length; i++) {

				Object value = argValues[i];
				String name = arguments[i].getName();

				if (name.equals("ACCOUNTID")) {
					convert.setAccountId((String)value);
				}
				else if (name.equals("CONTACTID")) {
					convert.setContactId((String)value);
				}
				else if (name.equals("CONVERTEDSTATUS")) {
					convert.setConvertedStatus((String)value);
				}
				else if (name.equals("DONOTCREATEOPPORTUNITY")) {
					convert.setDoNotCreateOpportunity(toBoolean(value, false));
				}
				else if (name.equals("LEADID")) {
					convert.setLeadId((String)value);
				}
				else if (name.equals("OPPORTUNITYNAME")) {
					convert.setOpportunityName((String)value);
				}
				else if (name.equals("OVERWRITELEADSOURCE")) {
					convert.setOverwriteLeadSource(toBoolean(value, false));
				}
				else if (name.equals("OWNERID")) {
					convert.setOwnerId((String)value);
				}
				else if (name.equals("SENDNOTIFICATIONEMAIL")) {
					convert.setSendNotificationEmail(toBoolean(value, false));
				}
			}

			ArrayList<LeadConvert> list = new ArrayList<LeadConvert>(1);
			list.add(convert);

			List<LeadConvertResult> results = convertLeads(list);

			String[] columnNames = { "ACCOUNTID", "CONTACTID", "LEADID", "OPPORTUNITYID", "SUCCESS" };
			CsvResult result = new CsvResult(columnNames, errors);

			// only one lead is converted, so only the first result is used

			LeadConvertResult rowResult = results.get(0);
			List<Error> resultErrors = rowResult.getErrors();

			// An error on the result is raised as a DriverException built from its first error,
			// with row and batch index both zero.
			if ((resultErrors != null) && (resultErrors.size() > 0)) {
				ResultItem item = errors.changeError(0, 0, resultErrors.get(0));
				throw new DriverException(item.getMessage(), item.getSqlState(), item.getErrorCode());
			}

			String[] resultValues = {
				rowResult.getAccountId(),
				rowResult.getContactId(),
				rowResult.getLeadId(),
				rowResult.getOpportunityId(),
				rowResult.isSuccess() ? "TRUE" : "FALSE"
			};

			result.addRow(resultValues);
			return result;
		}

		else if (procName.equals(PROC_GET_UPDATED_ROWS) || procName.equals(PROC_GET_DELETED)) {

			String tableName = null;
			Timestamp startDate = null;
			Timestamp endDate = null;

			// Matched by name as in CONVERTLEAD; a missing TABLENAME leaves tableName null, which
			// the lookup below must then reject.
			for (int i = 0; i < arguments.length; i++) {

				Object value = argValues[i];
				String name = arguments[i].getName();

				if (name.equals("TABLENAME")) {
					tableName = (String)value;
				}
				else if (name.equals("STARTDATE")) {
					startDate = (Timestamp)value;
				}
				else if (name.equals("ENDDATE")) {
					endDate = (Timestamp)value;
				}
			}

			ColumnList2 columnList = getSchemaInfo().getTables().find(tableName);
			if (columnList == null) {
				throw ErrorCodes.raise(22, (Object)tableName);
			}

			if (startDate == null) {
				throw ErrorCodes.raise(200);
			}

			// With no end date the window runs up to the current local clock time in milliseconds.
			if (endDate == null) {
				Long now = System.currentTimeMillis();
				endDate = new Timestamp(now.longValue());
			}

			if (procName.equals(PROC_GET_UPDATED_ROWS)) {
				return getUpdatedRows(columnList, startDate, endDate);
			}
			else {
				return getDeletedRows(columnList, startDate, endDate);
			}
		}

		else if (procName.equals(PROC_SLEEP)) {

			Integer seconds = (Integer)argValues[0];
			// Sleeps in a loop so interrupts do not cut the wait short: after an interrupt the
			// remaining time is recomputed from the start. Example: 5 seconds interrupted after 2
			// leaves 3000 ms to sleep; an interrupt past the target time ends the loop.
			long intentMillis = seconds * 1000;
			long remainMillis = intentMillis;
			long startMillis = System.currentTimeMillis();

			boolean success = false;
			do {
				try {
					Thread.sleep(remainMillis);
					success = true;
				}
				catch (InterruptedException err) {
					long now = System.currentTimeMillis();
					long targetTime = intentMillis + startMillis;
					remainMillis = targetTime - now;
					if (remainMillis < 0) {
						success = true;
					}
				}

			}
			while (!success);

			statusString = seconds.toString();
		}

		else {
			statusString = "procedure not found";
		}

		String[] columnNames = { "STATUS" };
		CsvResult result = new CsvResult(columnNames, errors);
		String[] values = { statusString };
		result.addRow(values);
		result.complete();

		return result;
	}

	private static boolean toBoolean(Object value, boolean defaultValue) {
		// A null value yields the default; any other value must be a Boolean or the cast throws.
		return (value == null) ? defaultValue : (Boolean)value;
	}

	private final CsvResult executeTableProcedure(
		TableRoutine table,
		RoutineArgument[] arguments,
		Object[] argValues
		) throws DriverException {

		CsvResult result = null;
		// The same RoutineRequest is executed again on each retry, and its result field is read
		// only after the call that succeeds.
		RoutineRequest routine = new RoutineRequest(table, arguments, argValues, this);

		boolean success = false;
		int attempt = 0;

		do {

			try {
				session.execute(routine, settings);
				result = routine.result;

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;

				}
				attempt++;
			}
		}
		while (!success);

		return result;
	}

	private final CsvResult describeTable(TableRoutine table) throws DriverException {

		CsvResult result = null;
		// Runs a DescribeRequest for the table with the usual failover and timeout retries and
		// returns its result.
		DescribeRequest request = new DescribeRequest(table, errors);

		boolean success = false;
		int attempt = 0;

		do {

			try {
				session.execute(request, settings);
				result = request.result;

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;

				}
				attempt++;
			}
		}
		while (!success);

		return result;
	}

	// return batch size to use in bulk mode

	@Override
	public int getBatchSize(int operation) {

		// Example: operation 2 starts at 200 and any other at 10000; a user bulk batch size of
		// 5000 lowers only the second to 5000, and a user size of 0 keeps both defaults.
		boolean serverBatch = (operation == 2);
		int size = serverBatch ? 200 : 10000; 

		int userSize = settings.getBulkBatchSize();
		if ((userSize != 0) && (userSize < size)) {
			size = userSize;
		}

		return size;
	}

	@Override
	public QueryCursor openCursor(QueryCursor.CursorDescriptor cd) throws DriverException {

		// batch oriented cursor

		if (cd.mode > 1) {
			// Mode values above 1 get a BatchedCursor; lower values get a PagedCursor.
			return new BatchedCursor(this, cd);
		}

		// simple row oriented cursor

		else {
			return new PagedCursor(this, cd);
		}
	}

	final FieldRequest addBulkBatch(PagedCursor paged, BulkDataBuffer csvData)
		throws DriverException {

		// Executed once: unlike the other requests in this class, a failed batch creation is not
		// retried and no failover login is tried.
		BulkBatchCreateRequest bulkBatch = new BulkBatchCreateRequest(paged, csvData, errors);

		session.execute(bulkBatch, settings);

		return bulkBatch.batch;
	}

	final void openOrCloseBulkJob(PagedCursor paged, String objectOrState)
		throws DriverException {

		boolean success = false;
		int attempt = 0;
		// Opens or closes a bulk job with the usual retries; the same request object is reused on
		// each attempt.
		BulkJobRequest bulkRequest = new BulkJobRequest(paged, objectOrState, errors);

		do {

			try {
				session.execute(bulkRequest, settings);

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;
				}
				attempt++;
			}
		}
		while (!success);
	}

	final void dropField(FieldRequest request) throws DriverException {

		boolean success = false;
		int attempt = 0;
		// Runs a DeleteFieldRequest for the given request with the usual failover and timeout
		// retries.
		DeleteFieldRequest rpc = new DeleteFieldRequest(request, errors);

		do {

			try {
				session.execute(rpc, settings);

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;
				}
				attempt++;
			}
		}
		while (!success);
	}

	final CsvResult waitForBulkBatchResult(FieldRequest batch) throws DriverException
	{
		CsvResult result = null;
		boolean success = false;
		int attempt = 0;
		// Runs a CreateFieldRequest built from the batch with the usual retries and returns the
		// result it holds after the call that succeeds.
		CreateFieldRequest request = new CreateFieldRequest(batch, errors);

		do {

			try {
				session.execute(request, settings);
				result = request.result;

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;

				}
				attempt++;
			}
		}
		while (!success);

		return result;
	}

	@Override
	public int getSessionTimeout() {
		// Reads from the live session, so connect must have run.
		return session.getTimeout();
	}

	@Override
	public void loadTable(MetadataRoutine routine) throws DriverException {

		boolean success = false;
		int attempt = 0;
		TableRoutine table = (TableRoutine)routine;
		// The load request is built once with the current properties and reused across retries.
		TableLoadRequest load = new TableLoadRequest(table, getProperties(), errors);

		do {

			try {
				session.execute(load, settings);

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;
				}
				attempt++;
			}
		}
		while (!success);

		// load the extra bits for the table if it asks for them

		if (table.needsLoad()) {
			loadExtras(routine);
		}
	}

	/**
	 * Relates each table to the tables its reference columns point to, and names
	 * its key column as the table names it.
	 */
	@Override
	public void loadRelationships(ColumnList tables) {
		// For each column of each table, a primary key column's name is stored as the table's key
		// column, and each table whose name matches the column's referenceTo, ignoring case, is
		// linked to it. Every column is compared against every table, so the cost grows with
		// columns times tables.
		for (int i = 0; i < tables.size(); i++) {
			ColumnList2 child = tables.get(i);
			SforceTable table = (SforceTable)child.getTable();
			for (int n = 0; n < child.getColumnCount(); n++) {
				SoapField field = (SoapField)child.getColumn(n).getField();
				if (child.getColumn(n).isPrimaryKey()) {
					table.getObject().keyColumn = child.getColumn(n).getColumnName();
				}
				for (int p = 0; p < tables.size(); p++) {
					if (tables.get(p).getTableName().equalsIgnoreCase(field.referenceTo)) {
						table.addReference(field, child, tables.get(p));
					}
				}
			}
		}
	}

	private final void loadExtras(MetadataRoutine routine) throws DriverException {

		boolean success = false;
		int attempt = 0;
		TableRoutine table = (TableRoutine)routine;
		// Same retry pattern as loadTable, with its own request object reused across attempts.
		TableExtrasRequest load = new TableExtrasRequest(table, errors);

		do {

			try {
				session.execute(load, settings);

				if (attempt > 0) {
					addWarning(errors.retryWarning(attempt));
				}
				success = true;
			}
			catch (DriverException err) {

				String sqlState = err.getSqlState();

				// lost connection: log in again once and retry

				if (sqlState.equals("08S01") && (attempt == 0)) {
					try {
						super.logger.config("Attempting failover login");
						this.attemptCount++;
						RowCounter callCounter = getRowCounter();
						session.login(settings, callCounter);
						addWarning(errors.failoverWarning());
					}
					catch (DriverException loginErr) {
						throw err;
					}
				}

				// in case of a time out, we retry. if too many times, we raise error

				else if ( (sqlState.equals("HYT00")) && (attempt < settings.getWsRetryCount()) ) {
					super.logger.config("Detected timeout. Retrying operation.  Retry count: " + (attempt));
				}
				else {
					throw err;
				}
				attempt++;
			}
		}
		while (!success);
	}

	final DateFormat getDateFormat() {
		if (dateFormat == null) {
			// Built on first use in SHORT date style from the session's locale and kept
			// afterwards, so later calls return the same instance.
			dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, session.getLocale());
		}

		return dateFormat;
	}

	// custom object and field changes through the metadata API

	@Override
	public HashMap<String, Integer> createCustomObject(Response createDef)
		throws DriverException {

		// Each schema change below creates a fresh MetadataFieldCreator bound to this connection
		// to do the work, and returns its map unchanged.
		MetadataFieldCreator adder = new MetadataFieldCreator(this);
		HashMap<String, Integer> notifyList = adder.createCustomObject((CustomObjectTable)createDef);
		return notifyList;
	}

	@Override
	@SuppressWarnings("nls")
	public HashMap<String, Integer> addCustomField(ColumnList2 columns, Session field, int flags)
		throws DriverException {

		MetadataFieldCreator adder = new MetadataFieldCreator(this);

		CustomFieldDefinition fieldInfo;
		fieldInfo = (CustomFieldDefinition)field;

		HashMap<String, Integer> notifyList = adder.addCustomField(columns, fieldInfo, flags);
		return notifyList;
	}

	@Override
	@SuppressWarnings("nls")
	public HashMap<String, Integer> deleteCustomField(SchemaColumn column) throws DriverException {
		MetadataFieldCreator adder = new MetadataFieldCreator(this);
		HashMap<String, Integer> notifyList = adder.dropCustomField(column);
		return notifyList;
	}

	@Override
	@SuppressWarnings("nls")
	public HashMap<String, Integer> deleteObjectTree(
		ColumnList2 columns,
		boolean destroy
		) throws DriverException {

		SforceTable parent = (SforceTable)columns.getTable();
		MetadataFieldCreator adder = new MetadataFieldCreator(this);
		// The map is seeded by the request handler's fillTypeMap before the tree is deleted, and
		// deleteObjectTree receives that same map.
		HashMap<String, Integer> notifyList = new HashMap<String, Integer>();
		((RequestHandler)getSchemaInfo().getTables().getOwner()).fillTypeMap(notifyList);

		adder.deleteObjectTree(parent, destroy, notifyList);
		return notifyList;
	}

	@SuppressWarnings("nls")
	@Override
	public HashMap<String, Integer> createLookupField(
		ColumnList2 child,
		SchemaColumn sc,
		SchemaInfo parent
		) throws DriverException {

		HashMap<String, Integer> notifyList;
		MetadataFieldCreator creator = new MetadataFieldCreator(this);

		notifyList = creator.createLookupField(child, sc, parent);
		return notifyList;
	}

	final DocumentBuilder getDocumentBuilder() throws DriverException {

		// Created once and reused, so every chunk of rows builds its DOM documents from one
		// builder; a configuration failure becomes a parser error from the error factory.
		if (documentBuilder == null) {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				documentBuilder = dbf.newDocumentBuilder();
			}
			catch (ParserConfigurationException err) {
				throw errors.parserError(err);
			}
		}

		return documentBuilder;
	}

	final void registerHandler(RequestHandler cb) {
		// Sets the handler on the current session, so connect must have run.
		session.setHandler(cb);
	}

	@Override
	public int getMaxRows(int fetchSize, SqlExpression filter) {

		// deleted rows reported as data, or a non nullable column: use a fixed fetch size

		if (getProperties().getDeletedRowsBehavior() != 1) {

			if (filter.getOwner().getColumn().isNullable()) {
				return super.getMaxRows(fetchSize, filter);
			}
		}

		return 4;
	}

	final boolean tryFailover(DriverException error, int attempt, int maxRetry) {

		// Logs in again after a failed call and returns true when the caller may retry. It needs a
		// non-null error, attempt between 1 and maxRetry, SQLSTATE 08S01 and a row counter; a
		// failed login returns false. With maxRetry 1, the first lost connection gets one relogin
		// and any second error returns false, so the caller rethrows.
		boolean allow = true;
		// Never set to true, so the SQLSTATE test alone decides.
		boolean failover = false;
		RowCounter counter = null;

		allow = allow & (error != null) & (attempt > 0) & (maxRetry > 0);
		if (allow) {
			allow = (attempt <= maxRetry);
		}
		if (allow) {
			allow = failover | error.getSqlState().equals("08S01");
		}

		if (allow) {
			counter = getRowCounter();
			allow = (counter != null);
		}

		if (allow) {
			try {
				super.logger.config("Attempting failover login");
				this.attemptCount++;
				session.login(settings, counter);
				addWarning(errors.failoverWarning());
			}
			catch (DriverException loginErr) {
				allow = false;
			}
		}

		return allow;
	}

	public List<FileProperties> listFileProperties(String metadataType) throws DriverException {

		// Lists metadata files of one type through a metadata client, retrying once after a lost
		// connection through tryFailover. Returns null without a call when the type is null or
		// empty or no counter or client is available.
		List<FileProperties> properties = null;

		boolean success = true;
		boolean done = false;

		int attempt = 0;
		RowCounter counter = null;
		MetadataClient conn = null;

		success = success & ((metadataType != null) && (metadataType.length() > 0));
		if (success) {
			counter = getRowCounter();
			success = success & (counter != null);
		}

		if (success) {
			conn = session.connect(getDriverName(), settings, counter);
			success = success & (conn != null);
		}

		if (success) {
			while (!done) {

				try {
					this.attemptCount++;
					properties = conn.listMetadata(metadataType, getDriverName(), settings, counter);
					done = true;
				}
				catch (DriverException err) {
					attempt++;
					if (!tryFailover(err, attempt, 1)) {
						throw err;
					}
				}
			}
		}

		return properties;
	}

	public boolean createMetadata2(List<? extends Metadata> records) throws DriverException {

		// Creates records in one call. Returns false without a call when the list is null or
		// empty, no counter or client is available, or the list exceeds the client's component
		// limit, so callers must batch. A failed record makes throwMetadataErrors raise its first
		// error; false also comes back when no results are returned.
		boolean success = true;
		success &= (records != null) && (records.size() > 0);

		int attempt = 0;

		RowCounter counter = null;
		MetadataClient conn = null;
		List<com.sforce.soap._2006._04.metadata.SaveResult> saveResults = null;

		if (success) {
			counter = getRowCounter();
			success = success & (counter != null);
		}

		if (success) {
			conn = session.connect(getDriverName(), settings, counter);
			success = success & (conn != null);
		}

		if (success) {
			int limit = conn.getMaxComponentsPerCall();
			success = success & (records.size() <= limit);  
		}

		if (success) {
			boolean retry = false;
			do {

				try {
					this.attemptCount++;
					// The list is copied into an ArrayList of Metadata to match the client's
					// parameter type.
					saveResults = conn.createMetadata(new ArrayList<Metadata>(records), settings, counter);
					retry = false;
				}
				catch (DriverException err) {
					attempt++;
					retry = tryFailover(err, attempt, 1);
					if (!retry) {
						throw err;
					}
				}
			}
			while (retry);

			success = (saveResults != null) && (saveResults.size() > 0);
		}

		if (success) {
			for (int i = 0; i < saveResults.size(); i++) {
				com.sforce.soap._2006._04.metadata.SaveResult saveResult = saveResults.get(i);
				if (!saveResult.isSuccess()) {
					super.logger.config("Errors detected during createMetadata() for object: " + saveResult.getFullName());
					List<com.sforce.soap._2006._04.metadata.Error> errors = saveResult.getErrors();
					throwMetadataErrors(errors);
					success = false;
				}
			}
		}


		return success;
	}

	public List<Metadata> readMetadata2(String entity, List<String> keys) throws DriverException {

		// Reads the named records of one metadata type in one call, with the same preconditions
		// and single lost-connection retry as createMetadata2, but returns null instead of false
		// when they are not met.
		List<Metadata> records = null;

		boolean success = true;
		success &= ((entity != null) && (entity.length() > 0))
			&& ((keys != null) && (keys.size() > 0));

		int attempt = 0;
		RowCounter counter = null;
		MetadataClient conn = null;
		ReadResult readResult = null;

		if (success) {
			counter = getRowCounter();
			success = success & (counter != null);
		}

		if (success) {
			conn = session.connect(getDriverName(), settings, counter);
			success = success & (conn != null);
		}

		if (success) {
			int limit = conn.getMaxComponentsPerCall();
			success = success & (keys.size() <= limit);
		}

		if (success) {
			boolean retry = false;
			do {

				try {
					this.attemptCount++;
					readResult = conn.readMetadata(entity, keys, settings, counter);
					retry = false;
				}
				catch (DriverException err) {
					attempt++;
					retry = tryFailover(err, attempt, 1);
					if (!retry) {
						throw err;
					}
				}
			}
			while (retry);
			success = (readResult != null);
		}

		if (success) {
			records = readResult.getRecords();
		}

		return records;
	}

	public boolean updateMetadata2(List<Metadata> records) throws DriverException {
		// Updates records in one call under the same rules as createMetadata2; enableFieldAccess
		// sends its profiles here in batches no larger than the limit.
		boolean success = true;
		success &= (records != null) && (records.size() > 0);

		int attempt = 0;
		RowCounter counter = null;
		MetadataClient conn = null;
		List<com.sforce.soap._2006._04.metadata.SaveResult> saveResults = null;

		if (success) {
			counter = getRowCounter();
			success = success & (counter != null);
		}

		if (success) {
			conn = session.connect(getDriverName(), settings, counter);
			success = success & (conn != null);
		}

		if (success) {
			int limit = conn.getMaxComponentsPerCall();
			success = success & (records.size() <= limit);
		}

		if (success) {
			boolean retry = false;
			do {

				try {
					this.attemptCount++;
					saveResults = conn.updateMetadata(records, settings, counter);
					retry = false;
				}
				catch (DriverException err) {
					attempt++;
					retry = tryFailover(err, attempt, 1);
					if (!retry) {
						throw err;
					}
				}
			}
			while (retry);

			success = (saveResults != null) && (saveResults.size() > 0);
		}

		if (success) {
			for (int i = 0; i < saveResults.size(); i++) {
				com.sforce.soap._2006._04.metadata.SaveResult saveResult = saveResults.get(i);
				if (!saveResult.isSuccess()) {
					super.logger.config("Errors detected during updateMetadata() for object: " + saveResult.getFullName());
					List<com.sforce.soap._2006._04.metadata.Error> errors = saveResult.getErrors();
					throwMetadataErrors(errors);
					success = false;
				}
			}
		}


		return success;
	}

	public boolean deleteMetadata2(String entity, List<String> records) throws DriverException {
		// Deletes records of one metadata type by name in one call, under the same preconditions,
		// retry and error rules as createMetadata2.
		boolean success = true;
		success &= ((entity != null) && (entity.length() > 0)) 
					&& ((records != null) && (records.size() > 0));

		int attempt = 0;
		RowCounter counter = null;
		MetadataClient conn = null;
		List<com.sforce.soap._2006._04.metadata.DeleteResult> deleteResults = null;

		if (success) {
			counter = getRowCounter();
			success = success & (counter != null);
		}

		if (success) {
			conn = session.connect(getDriverName(), settings, counter);
			success = success & (conn != null);
		}

		if (success) {
			int limit = conn.getMaxComponentsPerCall();
			success = success & (records.size() <= limit);
		}

		if (success) {
			boolean retry = false;
			do {

				try {
					this.attemptCount++;
					deleteResults = conn.deleteMetadata(entity, records, settings, counter);
					retry = false;
				}
				catch (DriverException err) {
					attempt++;
					retry = tryFailover(err, attempt, 1);
					if (!retry) {
						throw err;
					}
				}
			}
			while (retry);

			success = (deleteResults != null) && (deleteResults.size() > 0);
		}

		if (success) {
			for (int i = 0; i < deleteResults.size(); i++) {
				com.sforce.soap._2006._04.metadata.DeleteResult deleteResult = deleteResults.get(i);
				if (!deleteResult.isSuccess()) {
					super.logger.config("Errors detected during deleteMetadata() for object: " + deleteResult.getFullName());
					List<com.sforce.soap._2006._04.metadata.Error> errors = deleteResult.getErrors();
					throwMetadataErrors(errors);
					success = false;
				}
			}
		}


		return success;
	}

	private final void throwMetadataErrors(List<com.sforce.soap._2006._04.metadata.Error> errors)
		throws DriverException {

		// Logs every error when CONFIG logging is on, then throws a metadata error built from the
		// first one's status code and message; a null first error returns without throwing.
		if (errors != null) {

			if (super.logger.isLoggable(Level.CONFIG)) {
				for (int i = 0, count = errors.size(); i < count; i++) {
					com.sforce.soap._2006._04.metadata.Error error = errors.get(i);
					logMetadataError(error);
				}
			}

			com.sforce.soap._2006._04.metadata.Error error = errors.get(0);
			if (error != null) {
				throw this.errors.metadataError(error.getStatusCode(), error.getMessage());
			}
		}
	}
}
