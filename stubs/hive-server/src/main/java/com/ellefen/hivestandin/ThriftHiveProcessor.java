/*
 * Stand-in for HiveServer1's ThriftHive service, whose generated classes are
 * not served: execute, fetchN, getSchema and clean, read and written with
 * libthrift's protocol, one processor (one session on H2) per connection.
 * Rows go out as text, the columns separated by tabs, NULL for a null value.
 */
package com.ellefen.hivestandin;

import com.ellefen.hivestandin.HiveDialect.HiveError;
import com.ellefen.hivestandin.HiveDialect.Result;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

final class ThriftHiveProcessor implements TProcessor {

	static final TStruct RESULT = new TStruct("result");

	final HiveDialect dialect;
	Connection session;
	Result result;
	int next;

	ThriftHiveProcessor(HiveDialect dialect) {
		this.dialect = dialect;
	}

	@Override
	public void process(TProtocol in, TProtocol out) throws TException {
		TMessage call = in.readMessageBegin();
		Object argument = readArguments(in);
		in.readMessageEnd();
		switch (call.name) {
		case "execute":
			try {
				if (null == session) session = dialect.open();
				result = dialect.run(session, (String) argument);
				next = 0;
				reply(out, call, null);
			} catch (HiveError e) {
				reply(out, call, e);
			} catch (SQLException e) {
				// Errors raised by H2 all go back with error code 0 and SQL state HY000, not with
				// the codes and states Hive itself would report for the statement.
				reply(out, call, new HiveError(e.getMessage(), 0, "HY000"));
			}
			break;
		case "fetchN":
			replyRows(out, call, null == argument ? Integer.MAX_VALUE : (Integer) argument);
			break;
		case "getSchema":
			replySchema(out, call);
			break;
		case "clean":
			result = null;
			reply(out, call, null);
			break;
		default:
			// Only execute, fetchN, getSchema and clean are served here; ThriftHive's fetchOne,
			// fetchAll, getThriftSchema, getClusterStatus and getQueryPlan, and the metastore
			// calls it inherits, all end here as an unknown method.
			TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD,
					"Invalid method name: '" + call.name + "'");
			out.writeMessageBegin(new TMessage(call.name, TMessageType.EXCEPTION, call.seqid));
			x.write(out);
			out.writeMessageEnd();
			out.getTransport().flush();
		}
	}

	/** The one argument of the call (field 1): the query of execute, the count of fetchN. */
	static Object readArguments(TProtocol in) throws TException {
		Object argument = null;
		in.readStructBegin();
		for (TField f = in.readFieldBegin(); TType.STOP != f.type; f = in.readFieldBegin()) {
			if (1 == f.id && TType.STRING == f.type) argument = in.readString();
			else if (1 == f.id && TType.I32 == f.type) argument = in.readI32();
			else TProtocolUtil.skip(in, f.type);
			in.readFieldEnd();
		}
		in.readStructEnd();
		return argument;
	}

	static void begin(TProtocol out, TMessage call) throws TException {
		out.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
		out.writeStructBegin(RESULT);
	}

	static void end(TProtocol out) throws TException {
		out.writeFieldStop();
		out.writeStructEnd();
		out.writeMessageEnd();
		out.getTransport().flush();
	}

	/** An empty result, or the HiveServerException (field 1: message, errorCode, SQLState). */
	static void reply(TProtocol out, TMessage call, HiveError e) throws TException {
		begin(out, call);
		if (null != e) {
			out.writeFieldBegin(new TField("ex", TType.STRUCT, (short) 1));
			out.writeStructBegin(new TStruct("HiveServerException"));
			out.writeFieldBegin(new TField("message", TType.STRING, (short) 1));
			out.writeString(e.getMessage());
			out.writeFieldEnd();
			out.writeFieldBegin(new TField("errorCode", TType.I32, (short) 2));
			out.writeI32(e.code);
			out.writeFieldEnd();
			out.writeFieldBegin(new TField("SQLState", TType.STRING, (short) 3));
			out.writeString(e.sqlState);
			out.writeFieldEnd();
			out.writeFieldStop();
			out.writeStructEnd();
			out.writeFieldEnd();
		}
		end(out);
	}

	void replyRows(TProtocol out, TMessage call, int count) throws TException {
		int rows = null == result ? 0 : Math.max(0, Math.min(count, result.rows.size() - next));
		begin(out, call);
		out.writeFieldBegin(new TField("success", TType.LIST, (short) 0));
		out.writeListBegin(new TList(TType.STRING, rows));
		for (int r = 0; r < rows; r++) {
			Object[] row = result.rows.get(next++);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < row.length; i++) {
				if (0 < i) text.append('\t');
				text.append(null == row[i] ? "NULL" : row[i].toString());
			}
			out.writeString(text.toString());
		}
		out.writeListEnd();
		out.writeFieldEnd();
		end(out);
	}

	/** Schema: field 1, the FieldSchemas (name, type, comment) of the result's columns. */
	void replySchema(TProtocol out, TMessage call) throws TException {
		int n = null == result ? 0 : result.names.size();
		begin(out, call);
		out.writeFieldBegin(new TField("success", TType.STRUCT, (short) 0));
		out.writeStructBegin(new TStruct("Schema"));
		out.writeFieldBegin(new TField("fieldSchemas", TType.LIST, (short) 1));
		out.writeListBegin(new TList(TType.STRUCT, n));
		for (int i = 0; i < n; i++) {
			out.writeStructBegin(new TStruct("FieldSchema"));
			out.writeFieldBegin(new TField("name", TType.STRING, (short) 1));
			out.writeString(result.names.get(i));
			out.writeFieldEnd();
			out.writeFieldBegin(new TField("type", TType.STRING, (short) 2));
			out.writeString(result.types.get(i));
			out.writeFieldEnd();
			out.writeFieldBegin(new TField("comment", TType.STRING, (short) 3));
			out.writeString("");
			out.writeFieldEnd();
			out.writeFieldStop();
			out.writeStructEnd();
		}
		out.writeListEnd();
		out.writeFieldEnd();
		out.writeFieldStop();
		out.writeStructEnd();
		out.writeFieldEnd();
		end(out);
	}
}
