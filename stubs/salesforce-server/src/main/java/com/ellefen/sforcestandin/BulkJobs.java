/*
 * Stand-in for Salesforce's Bulk API (/services/async/39.0), CSV jobs: a job
 * is opened on an object for an operation (insert, update, upsert, delete),
 * batches of CSV records are added to it and run on the ObjectStore as they
 * come (reported Queued, then Completed), the job is closed, and each batch's
 * results are read back as CSV ("Id","Success","Created","Error"). The
 * session is the X-SFDC-Session header; errors come as <error> documents.
 */
package com.ellefen.sforcestandin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;

final class BulkJobs {

	static final String NS = "http://www.force.com/2009/06/asyncapi/dataload";

	private static final class Job {
		String id;
		String operation;
		String object;
		String externalIdFieldName;
		String state = "Open";
		final List<List<String[]>> batches = new ArrayList<List<String[]>>();
	}

	private final SalesforceStandIn server;
	private final Map<String, Job> jobs = new HashMap<String, Job>();

	BulkJobs(SalesforceStandIn server) {
		this.server = server;
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		String type = "application/xml";
		try {
			if (server.user(exchange.getRequestHeaders().getFirst("X-SFDC-Session")) == null) {
				throw new SoapFault("InvalidSessionId", "", "Invalid session id");
			}
			// "", services, async, version, job, job id, batch, batch id, result
			String[] path = exchange.getRequestURI().getPath().split("/");
			boolean post = exchange.getRequestMethod().equals("POST");
			byte[] in = SalesforceStandIn.body(exchange);
			Job job = path.length > 5 ? jobs.get(path[5]) : null;
			if (path.length > 5 && job == null) {
				throw new SoapFault("InvalidJob", "", "Invalid job id: " + path[5]);
			}
			if (path.length == 5 && post) {
				Element info = SalesforceStandIn.parse(in).getDocumentElement();
				job = new Job();
				job.id = String.format("750%012dAAA", jobs.size() + 1);
				job.operation = SalesforceStandIn.text(info, "operation");
				job.object = SalesforceStandIn.text(info, "object");
				job.externalIdFieldName = SalesforceStandIn.text(info, "externalIdFieldName");
				if (server.store.object(job.object == null ? "" : job.object) == null) {
					throw new SoapFault("InvalidJob", "", "Unable to find object: " + job.object);
				}
				jobs.put(job.id, job);
				server.log("createJob");
				status = 201;
			}
			else if (path.length == 6 && post) {
				job.state = SalesforceStandIn.text(SalesforceStandIn.parse(in).getDocumentElement(), "state");
				server.log("closeJob");
			}
			if (path.length <= 6) {
				// The job info carries only these elements and always says CSV, whatever content
				// type the request asked for; Salesforce also serves XML and JSON jobs and reports
				// batch counts and times in this document.
				body = "<jobInfo xmlns=\"" + NS + "\"><id>" + job.id + "</id><operation>" + job.operation + "</operation><object>" + job.object
					+ "</object><state>" + job.state + "</state><contentType>CSV</contentType></jobInfo>";
			}
			else if (path.length == 7 && post) {
				if (!job.state.equals("Open")) {
					throw new SoapFault("InvalidJobState", "", "Job " + job.id + " is not open");
				}
				// The batch runs before the reply, so its results are ready at once even though it
				// is reported Queued; Salesforce queues a batch and processes it later.
				job.batches.add(run(job, records(new String(in, StandardCharsets.UTF_8))));
				server.log("createBatch");
				body = batchInfo(job, job.batches.size() - 1, "Queued");
				status = 201;
			}
			else {
				int n = Integer.parseInt(path[7].substring(3, 15)) - 1;
				if (n < 0 || n >= job.batches.size()) {
					throw new SoapFault("InvalidBatch", "", "Invalid batch id: " + path[7]);
				}
				if (path.length == 8) {
					body = batchInfo(job, n, "Completed");
				}
				else {
					StringBuilder csv = new StringBuilder("\"Id\",\"Success\",\"Created\",\"Error\"\n");
					for (String[] result : job.batches.get(n)) {
						for (int i = 0; i < result.length; i++) {
							csv.append(i == 0 ? "\"" : ",\"").append(result[i].replace("\"", "\"\"")).append('"');
						}
						csv.append('\n');
					}
					body = csv.toString();
					type = "text/csv";
				}
			}
		}
		catch (SoapFault f) {
			status = 400;
			body = "<error xmlns=\"" + NS + "\"><exceptionCode>" + f.exceptionCode + "</exceptionCode><exceptionMessage>"
				+ SalesforceStandIn.escape(f.getMessage().substring(f.exceptionCode.length() + 2)) + "</exceptionMessage></error>";
		}
		catch (Exception e) {
			status = 400;
			body = "<error xmlns=\"" + NS + "\"><exceptionCode>ClientInputError</exceptionCode><exceptionMessage>"
				+ SalesforceStandIn.escape(String.valueOf(e)) + "</exceptionMessage></error>";
		}
		SalesforceStandIn.send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type);
	}

	private static String batchInfo(Job job, int n, String state) {
		int failed = 0;
		for (String[] result : job.batches.get(n)) {
			failed += result[1].equals("false") ? 1 : 0;
		}
		return "<batchInfo xmlns=\"" + NS + "\"><id>" + String.format("751%012dAAA", n + 1) + "</id><jobId>" + job.id + "</jobId><state>" + state
			+ "</state><numberRecordsProcessed>" + job.batches.get(n).size() + "</numberRecordsProcessed><numberRecordsFailed>" + failed
			+ "</numberRecordsFailed></batchInfo>";
	}

	/**
	 * Runs the records of a batch (a header of field names first): Id, success, created and error of each.
	 */
	private List<String[]> run(Job job, List<String[]> records) throws SoapFault {
		List<String[]> results = new ArrayList<String[]>();
		String[] names = records.isEmpty() ? new String[0] : records.get(0);
		for (String[] record : records.subList(Math.min(1, records.size()), records.size())) {
			Map<String, String> values = new LinkedHashMap<String, String>();
			String id = null;
			for (int i = 0; i < names.length && i < record.length; i++) {
				if (names[i].equalsIgnoreCase("Id")) {
					id = record[i].isEmpty() ? null : record[i];
				}
				else if (!record[i].isEmpty()) {
					values.put(names[i], record[i].equals("#N/A") ? null : record[i]);
				}
			}
			ObjectStore.Outcome o = job.operation.equals("delete")
				? server.store.delete(id == null ? "" : id)
				: server.save(job.operation.equals("insert") ? "create" : job.operation, job.object, id, job.externalIdFieldName, values);
			results.add(new String[] {o.id == null ? "" : o.id, String.valueOf(o.status == null), String.valueOf(o.created),
				o.status == null ? "" : o.status + ":" + o.message + ":" + (o.field == null ? "" : o.field) + " --"});
		}
		return results;
	}

	/**
	 * The records of a CSV text: fields split at commas, quoted ones with "" for a quote.
	 */
	static List<String[]> records(String csv) {
		List<String[]> records = new ArrayList<String[]>();
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < csv.length(); i++) {
			char c = csv.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < csv.length() && csv.charAt(i + 1) == '"') {
					field.append(c);
					i++;
				}
				else if (c == '"') {
					quoted = false;
				}
				else {
					field.append(c);
				}
			}
			else if (c == '"') {
				quoted = true;
			}
			else if (c == ',' || c == '\n') {
				fields.add(field.toString());
				field.setLength(0);
				if (c == '\n') {
					records.add(fields.toArray(new String[fields.size()]));
					fields.clear();
				}
			}
			else if (c != '\r') {
				field.append(c);
			}
		}
		if (field.length() > 0 || !fields.isEmpty()) {
			fields.add(field.toString());
			records.add(fields.toArray(new String[fields.size()]));
		}
		return records;
	}
}
