package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Opens a bulk job on an object for a cursor.
 */
class BulkJobRequest {
    static String revision = "$Revision: #1 $";

    final PagedCursor cursor;
    final String objectName;
    final SforceErrorFactory errors;

    BulkJobRequest(PagedCursor cursor, String objectName, SforceErrorFactory errors) {
        this.cursor = cursor;
        this.objectName = objectName;
        this.errors = errors;
    }
}
