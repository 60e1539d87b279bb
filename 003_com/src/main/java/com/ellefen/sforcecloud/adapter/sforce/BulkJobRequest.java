package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Opens the bulk job of a cursor on an object (name), or, once it is open,
 * moves the job to the state name (Closed).
 */
class BulkJobRequest {
    static String revision = "$Revision: #1 $";

    final PagedCursor cursor;
    final String name;
    final SforceErrorFactory errors;

    BulkJobRequest(PagedCursor cursor, String name, SforceErrorFactory errors) {
        this.cursor = cursor;
        this.name = name;
        this.errors = errors;
    }
}
