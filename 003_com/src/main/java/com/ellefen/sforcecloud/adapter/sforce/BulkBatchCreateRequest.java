package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Adds a batch of CSV rows to the bulk job of a cursor; the batch comes back in batch.
 */
class BulkBatchCreateRequest {
    static String revision = "$Revision: #1 $";

    final PagedCursor cursor;
    final BulkDataBuffer data;
    final SforceErrorFactory errors;
    FieldRequest batch;

    BulkBatchCreateRequest(PagedCursor cursor, BulkDataBuffer data, SforceErrorFactory errors) {
        this.cursor = cursor;
        this.data = data;
        this.errors = errors;
    }
}
