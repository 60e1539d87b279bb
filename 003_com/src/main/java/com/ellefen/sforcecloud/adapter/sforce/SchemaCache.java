package com.ellefen.sforcecloud.adapter.sforce;

import java.util.HashMap;

/**
 * The objects whose definitions changed (by DDL), to be described again.
 */
class SchemaCache {
    static String revision = "$Revision: #1 $";

    private final HashMap<String, Integer> changed = new HashMap<String, Integer>();

    void store(HashMap<String, Integer> changes) {
        changed.putAll(changes);
    }

    void fill(HashMap<String, Integer> map) {
        map.putAll(changed);
    }
}
