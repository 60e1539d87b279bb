package com.ellefen.sforcecloud.adapter.sforce;

/**
 * A relationship from a child object to its parent: its name and the parent.
 */
class ReferenceTarget {
    static String revision = "$Revision: #1 $";

    private final String name;
    private final SforceTable table;

    ReferenceTarget(String name, SforceTable table) {
        this.name = name;
        this.table = table;
    }

    String getName() {
        return name;
    }

    SforceTable getTable() {
        return table;
    }
}
