package com.ellefen.sforcecloud.adapter.sforce;

import java.util.HashMap;

/**
 * What owns the tables of a schema (the adapter): it knows the objects that
 * changed by DDL and how (2 created, 3 changed).
 */
interface RequestHandler {

    /**
     * Adds the objects changed so far to the map.
     */
    void fillTypeMap(HashMap<String, Integer> map);
}
