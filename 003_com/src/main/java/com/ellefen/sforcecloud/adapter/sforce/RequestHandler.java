package com.ellefen.sforcecloud.adapter.sforce;

import java.util.HashMap;

/**
 * Describes the objects a session meets and remembers their kinds.
 */
class RequestHandler {
    static String revision = "$Revision: #1 $";

    private final HashMap<String, Integer> kinds = new HashMap<String, Integer>();

    void setKind(String name, int kind) {
        kinds.put(name, Integer.valueOf(kind));
    }

    /**
     * Adds the kinds of the objects described so far.
     */
    void fillTypeMap(HashMap<String, Integer> map) {
        map.putAll(kinds);
    }
}
