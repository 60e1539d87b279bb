package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;
import com.ellefen.sforcecloud.error.DriverException;

/**
 * Rows of a query whose IN list of keys is resolved: the SOQL is built around the keys.
 */
class SoqlCursor implements RowSource {
    static String revision = "$Revision: #1 $";

    final MetadataApi api;
    final QueryRequest query;
    Object keys[];
    private QueryResultCursor cursor;

    SoqlCursor(MetadataApi api, QueryRequest query) {
        this.api = api;
        this.query = query;
    }

    /**
     * Runs the query for the keys; with no key left there is no row to ask for.
     */
    void buildQuery(Object keys[]) throws DriverException {
        this.keys = keys;
        // With no keys no SOQL is sent. cursor stays null, so nextRow returns null at once.
        if (keys.length > 0) {
            SoqlQuery soql = new SoqlQuery();
            soql.soql = api.buildSoql(query);
            cursor = new QueryResultCursor(api, query, soql);
            // Deleted rows are included when the request asks for them or the adapter's properties
            // say so.
            cursor.setResult(api.runQuery(soql.soql, query.includeDeleted || (api.getProperties().getDeletedRowsBehavior() == SforceAdapterProperties.DELETED_ROWS_INCLUDE_CODE)));
        }
    }

    public Object[] nextRow() throws DriverException {
        return cursor == null ? null : cursor.nextRow();
    }
}
