package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Loads the fields of a table routine's object, typed as the mapping options say.
 */
class TableLoadRequest {
    static String revision = "$Revision: #1 $";

    final TableRoutine table;
    final SforceAdapterProperties properties;
    final SforceErrorFactory errors;

    TableLoadRequest(TableRoutine table, SforceAdapterProperties properties, SforceErrorFactory errors) {
        this.table = table;
        this.properties = properties;
        this.errors = errors;
    }
}
