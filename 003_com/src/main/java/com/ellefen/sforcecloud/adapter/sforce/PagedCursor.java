package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.QueryCursor;
import com.ellefen.sforcecloud.adapter.ResultItem;
import com.ellefen.sforcecloud.adapter.RowBatch;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap.partner.StatusCode;

import java.util.ArrayList;

/**
 * A cursor that loads rows through a Bulk API job: each chunk it is filled with
 * becomes a CSV batch of the job, which is opened on the first and closed when
 * the cursor runs; reading gives the rows done and the errors of the others.
 */
class PagedCursor extends QueryCursor {
    static String revision = "$Revision: #1 $";

    /**
     * Indexed by descriptor.kind: 1 insert, 2 delete, 3 update, 4 upsert. Kind 0 gives null.
     */
    private static final String[] OPERATIONS = {null, "insert", "delete", "update", "upsert"};

    private final MetadataApi api;
    String jobId;
    private final ArrayList<FieldRequest> batches = new ArrayList<FieldRequest>();
    private final ArrayList<RowBatch> chunks = new ArrayList<RowBatch>();
    private int rowCount;

    PagedCursor(MetadataApi api, CursorDescriptor descriptor) {
        super(api, descriptor);
        this.api = api;
    }

    String getOperation() {
        return OPERATIONS[descriptor.kind];
    }

    /**
     * Closes the job: its batches run.
     */
    @Override
    public void execute() throws DriverException {
        // No jobId means fill never ran, so there is no job to close.
        if (jobId != null) {
            api.openOrCloseBulkJob(this, "Closed");
        }
    }

    /**
     * Sends the rows as a batch of CSV records, the field names first; an insert
     * leaves out the key, an update clears fields with #N/A.
     */
    @Override
    public void fill(RowBatch rows) throws DriverException {
        if (jobId == null) {
            // The first chunk opens the job on the table's object.
            api.openOrCloseBulkJob(this, descriptor.metadata.getTable().getObjectName());
        }
        SchemaColumn columns[] = descriptor.columns;
        // An insert leaves out column 0, the key, which readRows later fills with the new Ids.
        int first = descriptor.kind == RowBatch.KIND_INSERT ? 1 : 0;
        StringBuilder csv = new StringBuilder();
        for (int n = first; n < columns.length; n++) {
            csv.append(n == first ? "\"" : ",\"").append(columns[n].getField().getName()).append('"');
        }
        for (int r = 0; r < rows.rows.length; r++) {
            csv.append('\n');
            for (int n = first; n < columns.length; n++) {
                Object value = rows.rows[r][n];
                // On update, null clears the field with #N/A. Elsewhere null is sent empty.
                String text = value == null ? (descriptor.kind == RowBatch.KIND_UPDATE ? "#N/A" : "") : SoapField.format(value);
                // Quotes are doubled, e.g. a"b is sent as "a""b".
                csv.append(n == first ? "\"" : ",\"").append(text.replace("\"", "\"\"")).append('"');
            }
        }
        BulkDataBuffer buffer = new BulkDataBuffer(api.errors);
        try {
            buffer.appendData(csv.append('\n'));
            buffer.finish();
            // batches and chunks grow together only after the batch is added, so index b of one
            // matches index b of the other in readRows.
            batches.add(api.addBulkBatch(this, buffer));
            chunks.add(rows);
        }
        finally {
            // Closed on every path, even when adding the batch fails.
            buffer.close();
        }
    }

    /**
     * Waits for the batches and reads their results: the Ids of inserted rows go
     * to their key column, failed rows become items. Returns the rows done; with
     * bulkloadasync=1 the batches are not waited for, and the rows sent count.
     */
    @Override
    public int readRows(int maxRows, ArrayList<ResultItem> results) throws DriverException {
        // With async loading nothing is read, and maxRows counts as the rows done.
        if (api.settings.getBulkAsync() == 1) {
            return maxRows;
        }
        int count = 0;
        int offset = 0;
        for (int b = 0; b < batches.size(); b++) {
            CsvResult result = api.waitForBulkBatchResult(batches.get(b));
            RowBatch rows = chunks.get(b);
            // Result columns are Id, Success, Created, Error. Result rows beyond the chunk's
            // length are ignored.
            for (int r = 0; r < result.getRowCount() && r < rows.rows.length; r++) {
                String[] row = result.getRow(r);
                if ("true".equals(row[1])) {
                    count++;
                    if (descriptor.kind == RowBatch.KIND_INSERT) {
                        rows.rows[r][0] = row[0];
                    }
                    continue;
                }
                String error = row[3] == null ? "" : row[3];
                int colon = error.indexOf(':');
                String sqlState = SforceErrorFactory.SQLSTATE_GENERAL_ERROR;
                try {
                    // With no colon the code is "", which valueOf refuses, so the general SQLState
                    // stays.
                    sqlState = SforceErrorFactory.sqlStateFor(StatusCode.valueOf(error.substring(0, Math.max(colon, 0))));
                }
                catch (IllegalArgumentException e) {
                    // a status code the adapter does not know
                }
                // offset + r numbers the row across chunks, e.g. row 5 of the second chunk of 200
                // is 205.
                ResultItem item = new ResultItem(offset + r, 0);
                // Takes the text between the first and last colon, e.g. "CODE:text:Name" gives
                // "text".
                item.setMessage(colon < 0 ? error : error.substring(colon + 1, Math.max(colon + 1, error.lastIndexOf(':'))));
                item.setSqlState(sqlState);
                item.setErrorCode(SforceErrorFactory.CHANGE_ERROR_CODE);
                results.add(item);
            }
            offset += rows.rows.length;
        }
        // Accumulates over every read of this cursor.
        rowCount += count;
        return count;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }
}
