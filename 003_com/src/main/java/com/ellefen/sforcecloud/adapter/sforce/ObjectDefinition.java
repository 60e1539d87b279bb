package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.Schema;

import java.util.HashMap;

/**
 * The fields an object already has, with their type codes (see SqlTypes), and
 * its key column.
 */
class ObjectDefinition extends Schema {
    static String revision = "$Revision: #1 $";

    String keyColumn;
    private final HashMap<String, Integer> typeCodes;

    ObjectDefinition(String keyColumn, HashMap<String, Integer> typeCodes) {
        this.keyColumn = keyColumn;
        this.typeCodes = typeCodes;
    }

    String getKeyColumn() {
        return keyColumn;
    }

    boolean isPrimaryKey(String upperName) {
        return keyColumn.toUpperCase().equals(upperName);
    }

    /**
     * True for an existing field that holds an Id.
     */
    boolean isIdField(String upperName) {
        Integer code = typeCodes.get(upperName);
        return code != null && (code.intValue() == SqlTypes.ID || code.intValue() == SqlTypes.REFERENCE);
    }

    /**
     * True for an existing field, whose type a new definition must match.
     */
    boolean isTypeMatch(String upperName) {
        return typeCodes.containsKey(upperName);
    }

    int typeCodeOf(String columnName) {
        Integer code = typeCodes.get(columnName.toUpperCase());
        return code == null ? 0 : code.intValue();
    }
}
