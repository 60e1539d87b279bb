/*
 * Fetches rows of one object by Id and hands them out one at a time, both as a row source and as
 * result rows. Ids are given through setRow or setIds before the first nextRow. That first call
 * makes a single retrieve for all Ids and caches the records, and later calls walk the cache.
 * Column names come from the fields, or from the schema columns when the second constructor
 * supplies them.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.ResultRows;
import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap.partner.sobject.SObject;

import java.util.ArrayList;
import java.util.List;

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
    private List<SObject> records;
    private int position;

    IdRowResult(MetadataApi api, QueryRequest query) {
        this.api = api;
        this.query = query;
        // The query's source must be a Salesforce table; any other table makes this cast throw
        // ClassCastException.
        this.table = (SforceTable)query.getFrom().getTable();
        this.fields = QueryResultCursor.fieldsOf(query, null, table);
        // Null columns make getColumnName fall back to the field names.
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
        // Ids set after the first nextRow have no effect, because records is already filled by
        // then.
        this.ids = keys;
    }

    void setIds(String ids[]) {
        this.ids = ids;
    }

    public int getColumnCount() {
        return fields.length;
    }

    public String getColumnName(int index) {
        return columns == null ? fields[index].getName() : columns[index].getColumnName();
    }

    public int getColumnType(int index) {
        return fields[index].getJdbcType();
    }

    public Object[] nextRow() throws DriverException {
        if (records == null) {
            records = new ArrayList<SObject>();
            // With no Ids the retrieve call is skipped, and the empty list makes nextRow return
            // null at once.
            if (ids.length > 0) {
                StringBuilder names = new StringBuilder();
                List<String> keys = new ArrayList<String>();
                for (int n = 0; n < fields.length; n++) {
                    // Builds the comma-separated field list, e.g. "Id,Name" for two fields.
                    names.append(n == 0 ? "" : ",").append(fields[n].getName());
                }
                for (int n = 0; n < ids.length; n++) {
                    keys.add(ids[n].toString());
                }
                records = api.retrieveSObjects(table.getObjectName(), names.toString(), keys);
            }
        }
        // ids not found come back as null records
        while (position < records.size()) {
            SObject record = records.get(position++);
            if (record != null) {
                return QueryResultCursor.readRow(record, fields, null);
            }
        }
        // Null marks the end of the rows.
        return null;
    }
}
