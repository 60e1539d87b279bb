/*
 * Plugs a Bulk API cursor into the QueryCursor interface without any reading: execute, fill and
 * readRows each throw the unsupported-feature error from the api's error factory, and getRowCount
 * reports zero.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.QueryCursor;
import com.ellefen.sforcecloud.adapter.ResultItem;
import com.ellefen.sforcecloud.adapter.RowBatch;
import com.ellefen.sforcecloud.error.DriverException;

import java.util.ArrayList;

/**
 * A cursor that reads the rows of a table in batches (Bulk API).
 */
class BatchedCursor extends QueryCursor {
    static String revision = "$Revision: #1 $";

    /**
     * Held so each method can reach api.errors for the error it throws.
     */
    private final MetadataApi api;

    BatchedCursor(MetadataApi api, CursorDescriptor descriptor) {
        super(api, descriptor);
        this.api = api;
    }

    @Override
    public void execute() throws DriverException {
        throw api.errors.unsupportedFeature();
    }

    @Override
    public void fill(RowBatch rows) throws DriverException {
        throw api.errors.unsupportedFeature();
    }

    @Override
    public int readRows(int maxRows, ArrayList<ResultItem> results) throws DriverException {
        throw api.errors.unsupportedFeature();
    }

    @Override
    public int getRowCount() {
        // Zero, since no rows are ever read by this cursor.
        return 0;
    }
}
