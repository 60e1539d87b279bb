package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.MetadataRoutine;
import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;

/**
 * An object offered as a table routine; its description is loaded on first use.
 */
class TableRoutine extends MetadataRoutine {
    static String revision = "$Revision: #1 $";

    final SforceTable table;
    private final boolean lazy;
    boolean loaded;

    TableRoutine(SforceTable table, RoutineArgument arguments[], boolean lazy) {
        super(table.getName(), arguments);
        this.table = table;
        this.lazy = lazy;
    }

    /**
     * True when the table must be loaded before it is used.
     */
    boolean needsLoad() {
        return lazy && !loaded;
    }

    @Override
    public TableMetadata getTable() {
        return table;
    }

    boolean isLoaded() {
        return loaded;
    }
}
