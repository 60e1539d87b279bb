package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;

/**
 * A call of a table routine with arguments; its rows come back in result.
 */
class RoutineRequest {
    static String revision = "$Revision: #1 $";

    final TableRoutine table;
    final RoutineArgument arguments[];
    final Object values[];
    final MetadataApi api;
    CsvResult result;

    RoutineRequest(TableRoutine table, RoutineArgument arguments[], Object values[], MetadataApi api) {
        this.table = table;
        this.arguments = arguments;
        this.values = values;
        this.api = api;
    }
}
