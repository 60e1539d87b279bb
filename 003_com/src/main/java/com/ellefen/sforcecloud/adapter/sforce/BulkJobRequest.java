package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Opens the bulk job of a cursor on the object objectOrState, or, once it is open,
 * moves the job to the state objectOrState (Closed).
 */
class BulkJobRequest {
    static String revision = "$Revision: #1 $";

    final PagedCursor cursor;
    /**
     * An object name while the cursor has no jobId, a job state after that.
     */
    final String objectOrState;
    final SforceErrorFactory errors;

    BulkJobRequest(PagedCursor cursor, String objectOrState, SforceErrorFactory errors) {
        this.cursor = cursor;
        this.objectOrState = objectOrState;
        this.errors = errors;
    }
}
