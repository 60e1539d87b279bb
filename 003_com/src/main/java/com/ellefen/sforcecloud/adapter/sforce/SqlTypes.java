/*
 * Defines integer codes for Salesforce field types and keeps two maps between each code and its
 * DDL name, filled once by the static block. The code is the key for the other lookups: its
 * Metadata API field type, its JDBC type, and through that JDBC type the formatter that writes
 * default values.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.sforce.soap._2006._04.metadata.FieldType;

import java.util.HashMap;

/**
 * The type codes of Salesforce fields: their names in DDL, their Metadata API
 * field types and their JDBC types.
 */
class SqlTypes {
    static String revision = "$Revision: #1 $";

    static final int CHECKBOX = 10;
    static final int CURRENCY = 11;
    static final int ID = 12;
    static final int INT = 13;
    static final int NUMBER = 14;
    static final int PERCENT = 15;
    static final int AUTONUMBER = 16;
    static final int ENCRYPTEDTEXT = 17;
    static final int LONGTEXTAREA = 18;
    static final int HTML = 19;
    static final int REFERENCE = 20;
    static final int TEXT = 21;

    /**
     * Maps DDL names to codes for use in this package; typeNames is the reverse map.
     */
    static final HashMap<String, Integer> typeCodes = new HashMap<String, Integer>();
    private static final HashMap<Integer, String> typeNames = new HashMap<Integer, String>();

    /**
     * Writing both maps in one step keeps each name and code paired in both directions.
     */
    private static void add(String name, int code) {
        typeCodes.put(name, Integer.valueOf(code));
        typeNames.put(Integer.valueOf(code), name);
    }

    static {
        add("CHECKBOX", CHECKBOX);
        add("CURRENCY", CURRENCY);
        add("ID", ID);
        add("INT", INT);
        add("NUMBER", NUMBER);
        add("PERCENT", PERCENT);
        add("AUTONUMBER", AUTONUMBER);
        add("ENCRYPTEDTEXT", ENCRYPTEDTEXT);
        add("LONGTEXTAREA", LONGTEXTAREA);
        add("HTML", HTML);
        add("REFERENCE", REFERENCE);
        add("TEXT", TEXT);
    }

    /**
     * The Metadata API type of a code; null for ID and REFERENCE, which are not
     * created as plain fields.
     */
    static FieldType fromCode(int code) {
        switch (code) {
            case CHECKBOX: return FieldType.CHECKBOX;
            case CURRENCY: return FieldType.CURRENCY;
            case INT:
            // INT and NUMBER are created as the same Metadata API type; they differ only in
            // jdbcTypeOf.
            case NUMBER: return FieldType.NUMBER;
            case PERCENT: return FieldType.PERCENT;
            case AUTONUMBER: return FieldType.AUTO_NUMBER;
            case ENCRYPTEDTEXT: return FieldType.ENCRYPTED_TEXT;
            case LONGTEXTAREA: return FieldType.LONG_TEXT_AREA;
            case HTML: return FieldType.HTML;
            case TEXT: return FieldType.TEXT;
            // ID, REFERENCE and any unknown code give null.
            default: return null;
        }
    }

    static String typeName(int code) {
        // Unknown codes give null.
        return typeNames.get(Integer.valueOf(code));
    }

    static int jdbcTypeOf(int code) {
        switch (code) {
            case CHECKBOX: return java.sql.Types.BOOLEAN;
            case INT: return java.sql.Types.INTEGER;
            case CURRENCY:
            case NUMBER:
            // These three are always DECIMAL here, whatever mapping options SoapField applies to
            // described fields.
            case PERCENT: return java.sql.Types.DECIMAL;
            case LONGTEXTAREA:
            case HTML: return java.sql.Types.LONGVARCHAR;
            // AUTONUMBER, ENCRYPTEDTEXT, ID, REFERENCE, TEXT and any unknown code are VARCHAR.
            default: return java.sql.Types.VARCHAR;
        }
    }

    /**
     * VARCHAR and LONGVARCHAR get the quoting formatter; all other JDBC types write values
     * plainly.
     */
    static ValueFormatter formatterFor(int jdbcType) {
        switch (jdbcType) {
            case java.sql.Types.VARCHAR:
            case java.sql.Types.LONGVARCHAR:
                return ValueFormatter.TEXT;
            default:
                return ValueFormatter.PLAIN;
        }
    }
}
