package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;

/**
 * Rows of a query whose IN list of keys is resolved: the SOQL is built around the keys.
 */
class SoqlCursor implements RowSource {
    static String revision = "$Revision: #1 $";

    final MetadataApi api;
    final QueryRequest query;
    Object keys[];

    SoqlCursor(MetadataApi api, QueryRequest query) {
        this.api = api;
        this.query = query;
    }

    void buildQuery(Object keys[]) {
        this.keys = keys;
    }
}
