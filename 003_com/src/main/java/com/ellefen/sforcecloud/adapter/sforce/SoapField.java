package com.ellefen.sforcecloud.adapter.sforce;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A field as the partner API sends it: an element of an sObject.
 */
class SoapField extends FieldDescriptor {
    static String revision = "$Revision: #1 $";

    SoapField(String name, int index, SforceTable owner) {
        super(name, index, owner);
    }

    /**
     * The value as the field's element of an sObject.
     */
    Element toXmlValue(MetadataApi api, Object value, Document document) {
        Element element = document.createElement(getName());
        element.setTextContent(format(value));
        return element;
    }

    static String format(Object value) {
        if (value instanceof byte[]) {
            return Base64.getEncoder().encodeToString((byte[])value);
        }
        if (value instanceof Timestamp) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            return df.format((Timestamp)value);
        }
        if (value instanceof java.sql.Date) {
            return value.toString();
        }
        if (value instanceof java.math.BigDecimal) {
            return ((java.math.BigDecimal)value).toPlainString();
        }
        return value.toString();
    }
}
