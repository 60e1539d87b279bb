package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Loads the relationships and extras of a table routine's object.
 */
class TableExtrasRequest {
    static String revision = "$Revision: #1 $";

    final TableRoutine table;
    final SforceErrorFactory errors;

    TableExtrasRequest(TableRoutine table, SforceErrorFactory errors) {
        this.table = table;
        this.errors = errors;
    }
}
