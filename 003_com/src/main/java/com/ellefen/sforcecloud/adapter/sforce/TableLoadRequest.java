package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Loads the fields of a table routine's object.
 */
class TableLoadRequest {
    static String revision = "$Revision: #1 $";

    final TableRoutine table;
    final SforceErrorFactory errors;

    TableLoadRequest(TableRoutine table, SforceErrorFactory errors) {
        this.table = table;
        this.errors = errors;
    }
}
