/*
 * Writes a default value into a formula, either quoted and escaped as text or plainly through
 * SoapField.format.
 */
package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Writes a default value as a Salesforce formula literal.
 */
class ValueFormatter {
    static String revision = "$Revision: #1 $";

    static final ValueFormatter TEXT = new ValueFormatter(true);
    static final ValueFormatter PLAIN = new ValueFormatter(false);

    private final boolean quoted;

    private ValueFormatter(boolean quoted) {
        this.quoted = quoted;
    }

    void appendValue(StringBuilder sb, Object value) {
        if (quoted) {
            // Backslashes are doubled before quotes are escaped, so a"b becomes "a\"b" and a
            // backslash is not escaped twice.
            sb.append('"').append(value.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        } else {
            sb.append(SoapField.format(value));
        }
    }
}
