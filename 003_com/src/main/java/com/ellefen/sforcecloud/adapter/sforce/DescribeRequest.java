package com.ellefen.sforcecloud.adapter.sforce;

/**
 * The description of a table routine; its rows come back in result.
 */
class DescribeRequest {
    static String revision = "$Revision: #1 $";

    final TableRoutine table;
    final SforceErrorFactory errors;
    CsvResult result;

    DescribeRequest(TableRoutine table, SforceErrorFactory errors) {
        this.table = table;
        this.errors = errors;
    }
}
