/*
 * Stand-in for HiveServer2's TCLIService: sessions, statements run on H2
 * (HiveDialect), result metadata, row-based results, GetInfo, GetTables and
 * GetColumns. Statements run to their end when they are executed, so an
 * operation is always finished when its status is asked for.
 */
package com.ellefen.hivestandin;

import com.ellefen.hivestandin.HiveDialect.HiveError;
import com.ellefen.hivestandin.HiveDialect.Result;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.hive.service.rpc.thrift.*;
import org.apache.thrift.TException;

final class CliService implements TCLIService.Iface {

	static final class Operation {
		final Result result;
		int next;

		Operation(Result result) {
			this.result = result;
		}
	}

	final HiveDialect dialect;
	final String version;
	final String user;
	final Map<ByteBuffer, Connection> sessions = new ConcurrentHashMap<>();
	final Map<ByteBuffer, Operation> operations = new ConcurrentHashMap<>();
	final SecureRandom random = new SecureRandom();

	CliService(HiveDialect dialect, String version, String user) {
		this.dialect = dialect;
		this.version = version;
		this.user = user;
	}

	THandleIdentifier newHandle() {
		byte[] guid = new byte[16];
		byte[] secret = new byte[16];
		random.nextBytes(guid);
		random.nextBytes(secret);
		return new THandleIdentifier(ByteBuffer.wrap(guid), ByteBuffer.wrap(secret));
	}

	static TStatus ok() {
		return new TStatus(TStatusCode.SUCCESS_STATUS);
	}

	static TStatus failed(HiveError e) {
		TStatus s = new TStatus(TStatusCode.ERROR_STATUS);
		s.setErrorMessage(e.getMessage());
		s.setErrorCode(e.code);
		s.setSqlState(e.sqlState);
		return s;
	}

	static TStatus failed(String message) {
		return failed(new HiveError(message, 0, "HY000"));
	}

	Connection session(TSessionHandle handle) {
		return null == handle ? null : sessions.get(handle.getSessionId().bufferForGuid());
	}

	@Override
	public TOpenSessionResp OpenSession(TOpenSessionReq req) throws TException {
		// The server protocol version sent back is the client's own, unlike HiveServer2, which
		// answers with the lower of the client's version and its own.
		TOpenSessionResp resp = new TOpenSessionResp(ok(), req.getClient_protocol());
		// over NOSASL the user and password come with the request
		if (null != user && req.isSetUsername() && !user.equals(req.getUsername() + ":" + req.getPassword())) {
			resp.setStatus(failed("Error validating the login"));
			return resp;
		}
		try {
			Connection c = dialect.open();
			THandleIdentifier id = newHandle();
			sessions.put(id.bufferForGuid(), c);
			resp.setSessionHandle(new TSessionHandle(id));
			resp.setConfiguration(new HashMap<String, String>());
		} catch (SQLException e) {
			resp.setStatus(failed(e.getMessage()));
		}
		return resp;
	}

	@Override
	public TCloseSessionResp CloseSession(TCloseSessionReq req) throws TException {
		// Only the connection is dropped here: the session's entries in operations stay and can
		// still be fetched, whereas HiveServer2 closes a session's operations along with the
		// session.
		Connection c = sessions.remove(req.getSessionHandle().getSessionId().bufferForGuid());
		if (null == c) return new TCloseSessionResp(failed("Invalid SessionHandle"));
		try {
			c.close();
		} catch (SQLException ignored) {
			// the session is gone either way
		}
		return new TCloseSessionResp(ok());
	}

	@Override
	public TGetInfoResp GetInfo(TGetInfoReq req) throws TException {
		if (null == session(req.getSessionHandle())) return new TGetInfoResp(failed("Invalid SessionHandle"), null);
		// Only three info types are answered in this stub; HiveServer2 also answers others, such
		// as the maximum lengths of names.
		switch (req.getInfoType()) {
		case CLI_DBMS_NAME:
			return new TGetInfoResp(ok(), TGetInfoValue.stringValue("Apache Hive"));
		case CLI_DBMS_VER:
			return new TGetInfoResp(ok(), TGetInfoValue.stringValue(version));
		case CLI_SERVER_NAME:
			return new TGetInfoResp(ok(), TGetInfoValue.stringValue("Hive"));
		default:
			return new TGetInfoResp(failed("Unrecognized GetInfoType value: " + req.getInfoType()), null);
		}
	}

	TOperationHandle start(Result result, TOperationType type) {
		THandleIdentifier id = newHandle();
		operations.put(id.bufferForGuid(), new Operation(result));
		return new TOperationHandle(id, type, null != result);
	}

	@Override
	public TExecuteStatementResp ExecuteStatement(TExecuteStatementReq req) throws TException {
		Connection c = session(req.getSessionHandle());
		if (null == c) return new TExecuteStatementResp(failed("Invalid SessionHandle"));
		TExecuteStatementResp resp = new TExecuteStatementResp(ok());
		try {
			// The request's runAsync flag and confOverlay are not read here, while HiveServer2 can
			// run a statement in the background and applies the overlay's settings to it.
			resp.setOperationHandle(start(dialect.run(c, req.getStatement()), TOperationType.EXECUTE_STATEMENT));
		} catch (HiveError e) {
			resp.setStatus(failed(e));
		}
		return resp;
	}

	@Override
	public TGetTablesResp GetTables(TGetTablesReq req) throws TException {
		Connection c = session(req.getSessionHandle());
		if (null == c) return new TGetTablesResp(failed("Invalid SessionHandle"));
		TGetTablesResp resp = new TGetTablesResp(ok());
		try {
			resp.setOperationHandle(start(dialect.tables(c, req.getSchemaName(), req.getTableName(), req.getTableTypes()),
					TOperationType.GET_TABLES));
		} catch (HiveError e) {
			resp.setStatus(failed(e));
		}
		return resp;
	}

	@Override
	public TGetColumnsResp GetColumns(TGetColumnsReq req) throws TException {
		Connection c = session(req.getSessionHandle());
		if (null == c) return new TGetColumnsResp(failed("Invalid SessionHandle"));
		TGetColumnsResp resp = new TGetColumnsResp(ok());
		try {
			resp.setOperationHandle(start(dialect.columns(c, req.getSchemaName(), req.getTableName(), req.getColumnName()),
					TOperationType.GET_COLUMNS));
		} catch (HiveError e) {
			resp.setStatus(failed(e));
		}
		return resp;
	}

	@Override
	public TGetOperationStatusResp GetOperationStatus(TGetOperationStatusReq req) throws TException {
		if (!operations.containsKey(req.getOperationHandle().getOperationId().bufferForGuid()))
			return new TGetOperationStatusResp(failed("Invalid OperationHandle"));
		TGetOperationStatusResp resp = new TGetOperationStatusResp(ok());
		resp.setOperationState(TOperationState.FINISHED_STATE);
		return resp;
	}

	@Override
	public TCloseOperationResp CloseOperation(TCloseOperationReq req) throws TException {
		Operation o = operations.remove(req.getOperationHandle().getOperationId().bufferForGuid());
		return new TCloseOperationResp(null == o ? failed("Invalid OperationHandle") : ok());
	}

	Operation results(TOperationHandle handle) {
		Operation o = operations.get(handle.getOperationId().bufferForGuid());
		return null == o || null == o.result ? null : o;
	}

	@Override
	public TGetResultSetMetadataResp GetResultSetMetadata(TGetResultSetMetadataReq req) throws TException {
		Operation o = results(req.getOperationHandle());
		if (null == o) return new TGetResultSetMetadataResp(failed("The operation has no result set"));
		List<TColumnDesc> columns = new ArrayList<>();
		for (int i = 0; i < o.result.names.size(); i++) {
			columns.add(new TColumnDesc(o.result.names.get(i), typeDesc(o.result.types.get(i)), i + 1));
		}
		TGetResultSetMetadataResp resp = new TGetResultSetMetadataResp(ok());
		resp.setSchema(new TTableSchema(columns));
		return resp;
	}

	/** A type as Hive describes it, a complex one too, as a primitive entry. */
	static TTypeDesc typeDesc(String hive) {
		String base = hive.replaceAll("[(<].*", "");
		TPrimitiveTypeEntry entry = new TPrimitiveTypeEntry(typeId(base));
		if (hive.startsWith(base + "(")) {
			String[] args = hive.substring(hive.indexOf('(') + 1, hive.indexOf(')')).split(",");
			Map<String, TTypeQualifierValue> q = new HashMap<>();
			if ("decimal".equals(base)) {
				q.put("precision", TTypeQualifierValue.i32Value(Integer.parseInt(args[0])));
				q.put("scale", TTypeQualifierValue.i32Value(Integer.parseInt(args[1])));
			} else {
				q.put("characterMaximumLength", TTypeQualifierValue.i32Value(Integer.parseInt(args[0])));
			}
			entry.setTypeQualifiers(new TTypeQualifiers(q));
		}
		List<TTypeEntry> types = new ArrayList<>();
		types.add(TTypeEntry.primitiveEntry(entry));
		return new TTypeDesc(types);
	}

	static TTypeId typeId(String base) {
		switch (base) {
		case "boolean":
			return TTypeId.BOOLEAN_TYPE;
		case "tinyint":
			return TTypeId.TINYINT_TYPE;
		case "smallint":
			return TTypeId.SMALLINT_TYPE;
		case "int":
			return TTypeId.INT_TYPE;
		case "bigint":
			return TTypeId.BIGINT_TYPE;
		case "float":
			return TTypeId.FLOAT_TYPE;
		case "double":
			return TTypeId.DOUBLE_TYPE;
		case "decimal":
			return TTypeId.DECIMAL_TYPE;
		case "timestamp":
			return TTypeId.TIMESTAMP_TYPE;
		case "date":
			return TTypeId.DATE_TYPE;
		case "binary":
			return TTypeId.BINARY_TYPE;
		case "varchar":
			return TTypeId.VARCHAR_TYPE;
		case "char":
			return TTypeId.CHAR_TYPE;
		case "void":
			return TTypeId.NULL_TYPE;
		case "array":
			return TTypeId.ARRAY_TYPE;
		default:
			return TTypeId.STRING_TYPE;
		}
	}

	/** A value in the TColumnValue field of its type; a null value sets nothing in it. */
	static TColumnValue value(String type, Object v) {
		switch (type.replaceAll("\\(.*", "")) {
		case "boolean":
			TBoolValue b = new TBoolValue();
			if (null != v) b.setValue((Boolean) v);
			return TColumnValue.boolVal(b);
		case "tinyint":
			TByteValue y = new TByteValue();
			if (null != v) y.setValue(((Number) v).byteValue());
			return TColumnValue.byteVal(y);
		case "smallint":
			TI16Value s = new TI16Value();
			if (null != v) s.setValue(((Number) v).shortValue());
			return TColumnValue.i16Val(s);
		case "int":
			TI32Value i = new TI32Value();
			if (null != v) i.setValue(((Number) v).intValue());
			return TColumnValue.i32Val(i);
		case "bigint":
			TI64Value l = new TI64Value();
			if (null != v) l.setValue(((Number) v).longValue());
			return TColumnValue.i64Val(l);
		case "float":
		case "double":
			TDoubleValue d = new TDoubleValue();
			if (null != v) d.setValue(((Number) v).doubleValue());
			return TColumnValue.doubleVal(d);
		default:
			TStringValue t = new TStringValue();
			if (null != v) t.setValue(v.toString());
			return TColumnValue.stringVal(t);
		}
	}

	@Override
	public TFetchResultsResp FetchResults(TFetchResultsReq req) throws TException {
		Operation o = results(req.getOperationHandle());
		if (null == o) return new TFetchResultsResp(failed("The operation has no result set"));
		// Every orientation other than FETCH_FIRST reads on from next, and the request's fetch
		// type is not read, so a request for operation logs gets result rows; HiveServer2 refuses
		// orientations it does not support and returns the logs for such a request.
		if (TFetchOrientation.FETCH_FIRST == req.getOrientation()) o.next = 0;
		List<TRow> rows = new ArrayList<>();
		int start = o.next;
		long end = Math.min(o.result.rows.size(), start + Math.max(0, req.getMaxRows()));
		for (; o.next < end; o.next++) {
			Object[] row = o.result.rows.get(o.next);
			List<TColumnValue> values = new ArrayList<>();
			for (int i = 0; i < row.length; i++) values.add(value(o.result.types.get(i), row[i]));
			rows.add(new TRow(values));
		}
		TFetchResultsResp resp = new TFetchResultsResp(ok());
		resp.setHasMoreRows(o.next < o.result.rows.size());
		// Rows always go in the row-based form here, at every protocol version; HiveServer2 sends
		// column-based row sets to clients of protocol V6 and later.
		resp.setResults(new TRowSet(start, rows));
		return resp;
	}

	// ---- calls the driver does not make

	static TException notServed(String call) {
		// HiveServer2 serves all of these calls; in this stub each one throws, so the client gets
		// a failed call rather than a response carrying a status.
		return new TException(call + " is not served by the HiveServer2 stand-in");
	}

	@Override
	public TGetTypeInfoResp GetTypeInfo(TGetTypeInfoReq req) throws TException {
		throw notServed("GetTypeInfo");
	}

	@Override
	public TGetCatalogsResp GetCatalogs(TGetCatalogsReq req) throws TException {
		throw notServed("GetCatalogs");
	}

	@Override
	public TGetSchemasResp GetSchemas(TGetSchemasReq req) throws TException {
		throw notServed("GetSchemas");
	}

	@Override
	public TGetTableTypesResp GetTableTypes(TGetTableTypesReq req) throws TException {
		throw notServed("GetTableTypes");
	}

	@Override
	public TGetFunctionsResp GetFunctions(TGetFunctionsReq req) throws TException {
		throw notServed("GetFunctions");
	}

	@Override
	public TGetPrimaryKeysResp GetPrimaryKeys(TGetPrimaryKeysReq req) throws TException {
		throw notServed("GetPrimaryKeys");
	}

	@Override
	public TGetCrossReferenceResp GetCrossReference(TGetCrossReferenceReq req) throws TException {
		throw notServed("GetCrossReference");
	}

	@Override
	public TCancelOperationResp CancelOperation(TCancelOperationReq req) throws TException {
		throw notServed("CancelOperation");
	}

	@Override
	public TGetDelegationTokenResp GetDelegationToken(TGetDelegationTokenReq req) throws TException {
		throw notServed("GetDelegationToken");
	}

	@Override
	public TCancelDelegationTokenResp CancelDelegationToken(TCancelDelegationTokenReq req) throws TException {
		throw notServed("CancelDelegationToken");
	}

	@Override
	public TRenewDelegationTokenResp RenewDelegationToken(TRenewDelegationTokenReq req) throws TException {
		throw notServed("RenewDelegationToken");
	}

	@Override
	public TGetQueryIdResp GetQueryId(TGetQueryIdReq req) throws TException {
		throw notServed("GetQueryId");
	}

	@Override
	public TSetClientInfoResp SetClientInfo(TSetClientInfoReq req) throws TException {
		throw notServed("SetClientInfo");
	}

	@Override
	public TUploadDataResp UploadData(TUploadDataReq req) throws TException {
		throw notServed("UploadData");
	}

	@Override
	public TDownloadDataResp DownloadData(TDownloadDataReq req) throws TException {
		throw notServed("DownloadData");
	}
}
