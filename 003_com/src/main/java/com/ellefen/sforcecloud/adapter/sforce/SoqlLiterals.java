package com.ellefen.sforcecloud.adapter.sforce;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * SOQL literals.
 */
class SoqlLiterals {
    static String revision = "$Revision: #1 $";

    /**
     * A dateTime literal, in UTC.
     */
    static String formatTimestamp(long millis) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(new Date(millis));
    }

    /**
     * A value as a SOQL literal: strings quoted, others as written.
     */
    static String format(Object value) {
        if (value instanceof String) {
            return "'" + ((String)value).replace("\\", "\\\\").replace("'", "\\'") + "'";
        }
        if (value instanceof java.sql.Timestamp) {
            return formatTimestamp(((java.sql.Timestamp)value).getTime());
        }
        return SoapField.format(value);
    }
}
