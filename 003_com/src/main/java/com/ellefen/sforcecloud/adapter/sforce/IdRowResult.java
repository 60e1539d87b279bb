package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.ResultRows;
import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;

/**
 * Rows fetched by their Ids (retrieve).
 */
class IdRowResult implements RowSource, ResultRows {
    static String revision = "$Revision: #1 $";

    final MetadataApi api;
    final QueryRequest query;
    final SforceTable table;
    final SoapField fields[];
    final SchemaColumn columns[];
    Object ids[];

    IdRowResult(MetadataApi api, QueryRequest query) {
        this.api = api;
        this.query = query;
        this.table = (SforceTable)query.getFrom().getTable();
        this.fields = null;
        this.columns = null;
    }

    IdRowResult(MetadataApi api, SforceTable table, SoapField fields[], SchemaColumn columns[]) {
        this.api = api;
        this.query = null;
        this.table = table;
        this.fields = fields;
        this.columns = columns;
    }

    /**
     * The Ids of the rows.
     */
    void setRow(Object keys[]) {
        this.ids = keys;
    }

    void setIds(String ids[]) {
        this.ids = ids;
    }
}
