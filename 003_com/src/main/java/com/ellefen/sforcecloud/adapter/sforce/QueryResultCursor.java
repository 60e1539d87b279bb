package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;
import com.sforce.soap.partner.QueryResult;

/**
 * Rows of a SOQL query, page by page (query, then queryMore).
 */
class QueryResultCursor implements RowSource {
    static String revision = "$Revision: #1 $";

    final MetadataApi api;
    final QueryRequest query;
    final SoqlQuery soql;
    final SforceTable table;
    final SoapField fields[];
    QueryResult result;

    QueryResultCursor(MetadataApi api, QueryRequest query, SoqlQuery soql) {
        this.api = api;
        this.query = query;
        this.soql = soql;
        this.table = (SforceTable)query.getFrom().getTable();
        this.fields = null;
    }

    QueryResultCursor(MetadataApi api, SforceTable table, SoapField fields[]) {
        this.api = api;
        this.query = null;
        this.soql = null;
        this.table = table;
        this.fields = fields;
    }

    /**
     * The current page of the query.
     */
    void setResult(QueryResult result) {
        this.result = result;
    }
}
