/*
 * Builds the adapter's description of one Salesforce field from a describe result, choosing its
 * native type code and JDBC type from the Salesforce type and the mapping options, and then
 * deriving length, precision, kind, type name and display size from them. The chosen jdbcType then
 * decides how fromXmlValue turns an element's text into a Java value. toXmlValue goes the other
 * way through the static format method, which SoqlLiterals and ValueFormatter also call for
 * anything that is not a string.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.sforce.soap.partner.Field;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Base64;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A field as the partner API sends it: an element of an sObject.
 */
class SoapField extends FieldDescriptor {
    static String revision = "$Revision: #1 $";

    /** The object a reference field points to (when it is one only), and the name of the relationship. */
    String referenceTo;
    String relationshipName;

    /**
     * Sets only the name, index and owner; the type fields keep whatever FieldDescriptor gives
     * them.
     */
    SoapField(String name, int index, SforceTable owner) {
        super(name, index, owner);
    }

    /**
     * A field as describeSObjects reports it, with the SQL type the mapping options give it.
     */
    SoapField(Field field, int index, SforceTable owner, SforceAdapterProperties properties) {
        super(field.getName(), index, owner);
        length = field.getLength();
        precision = field.getPrecision();
        scale = field.getScale();
        nullable = field.isNillable();
        filterable = field.isFilterable();
        unique = field.isUnique();
        // A field counts as generated when it is calculated or can be neither created nor updated,
        // so a field that is createable but not updateable is not generated.
        generated = field.isCalculated() || !(field.isCreateable() || field.isUpdateable());
        externalId = field.isExternalId();
        // reference is set for any number of targets, but referenceTo only for exactly one, so a
        // field that can point to two objects has reference true and referenceTo null.
        reference = field.getReferenceTo().size() > 0;
        referenceTo = field.getReferenceTo().size() == 1 ? field.getReferenceTo().get(0) : null;
        relationshipName = field.getRelationshipName();
        // A missing type is read as "string" and so falls to the default branch as VARCHAR text.
        String type = field.getType() == null ? "string" : field.getType().value();
        switch (type) {
            case "id":
                nativeType = SqlTypes.ID;
                jdbcType = Types.VARCHAR;
                break;
            case "reference":
                nativeType = SqlTypes.REFERENCE;
                jdbcType = Types.VARCHAR;
                break;
            case "boolean":
                nativeType = SqlTypes.CHECKBOX;
                jdbcType = Types.BOOLEAN;
                precision = 1;
                break;
            case "int":
                nativeType = SqlTypes.INT;
                jdbcType = Types.INTEGER;
                precision = 10;
                break;
            case "double":
                // emulateinteger: a whole number of 9 digits or less is an integer
                nativeType = SqlTypes.NUMBER;
                // Decimal mapping always wins; otherwise emulate-integer makes whole numbers of at
                // most 9 digits INTEGER, using the describe precision and scale: precision 8,
                // scale 0 gives INTEGER, precision 18, scale 0 or precision 8, scale 2 gives
                // DOUBLE.
                jdbcType = properties.getNumberFieldMapping() == SforceAdapterProperties.NUMBER_ALWAYS_DECIMAL ? Types.DECIMAL
                    : properties.getNumberFieldMapping() == SforceAdapterProperties.NUMBER_EMULATE_INTEGER && precision <= 9 && scale == 0 ? Types.INTEGER : Types.DOUBLE;
                break;
            case "currency":
                nativeType = SqlTypes.CURRENCY;
                jdbcType = properties.getCurrencyDescribeType() == SforceAdapterProperties.CURRENCY_DECIMAL ? Types.DECIMAL : Types.DOUBLE;
                break;
            case "percent":
                nativeType = SqlTypes.PERCENT;
                jdbcType = properties.getPercentDescribeType() == SforceAdapterProperties.PERCENT_DECIMAL ? Types.DECIMAL : Types.DOUBLE;
                break;
            case "date":
                // The date, datetime, time and base64 branches set no nativeType.
                jdbcType = Types.DATE;
                precision = 10;
                break;
            case "datetime":
                jdbcType = Types.TIMESTAMP;
                // 23 is the width of a timestamp written with milliseconds, 10 date characters, a
                // separator, 8 time characters and 4 for the fraction, with scale 3 for the
                // milliseconds.
                precision = 23;
                scale = 3;
                break;
            case "time":
                jdbcType = Types.TIME;
                precision = 8;
                break;
            case "base64":
                jdbcType = Types.LONGVARBINARY;
                precision = length;
                break;
            case "multipicklist":
                nativeType = SqlTypes.TEXT;
                jdbcType = Types.VARCHAR;
                // The length reported by describe is replaced by the option's value; the VARCHAR
                // step below then copies it into precision.
                length = properties.getMultiSelectPicklistLength();
                break;
            case "textarea":
                // A textarea longer than 4000 becomes LONGVARCHAR with the LONGTEXTAREA code, for
                // example length 32768, while length 255 stays VARCHAR TEXT.
                nativeType = length > 4000 ? SqlTypes.LONGTEXTAREA : SqlTypes.TEXT;
                jdbcType = length > 4000 ? Types.LONGVARCHAR : Types.VARCHAR;
                precision = length;
                break;
            default:
                nativeType = SqlTypes.TEXT;
                jdbcType = Types.VARCHAR;
                precision = length;
                break;
        }
        // Any VARCHAR field reported with length 0 gets 18.
        if (jdbcType == Types.VARCHAR && length == 0) {
            length = 18;
        }
        // Every VARCHAR field ends with precision equal to its final length, whatever its branch
        // set; LONGVARCHAR keeps the precision from the textarea branch.
        if (jdbcType == Types.VARCHAR) {
            precision = length;
        }
        // kind and typeName follow jdbcType, so a datetime field gets typeName TIMESTAMP and a
        // display size of 23.
        kind = jdbcType;
        typeName = java.sql.JDBCType.valueOf(jdbcType).getName();
        displaySize = precision;
    }

    /**
     * The value of the field's element of an sObject (null when nil).
     */
    Object fromXmlValue(Element element) {
        // The nil check comes first because a nil element's empty text would fail to parse as a
        // number or date.
        if ("true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
            return null;
        }
        String text = element.getTextContent();
        switch (jdbcType) {
            case Types.BOOLEAN:
                return Boolean.valueOf(text);
            case Types.INTEGER:
                // Parsing through BigDecimal accepts text such as "5.0"; intValue drops any
                // fraction, so "5.9" gives 5.
                return Integer.valueOf(new BigDecimal(text).intValue());
            case Types.DOUBLE:
                return Double.valueOf(text);
            case Types.DECIMAL:
                return new BigDecimal(text);
            case Types.DATE:
                return java.sql.Date.valueOf(text);
            case Types.TIMESTAMP:
                // The text must carry an offset or Z for OffsetDateTime to parse it; the result is
                // the same instant as a Timestamp.
                return Timestamp.from(OffsetDateTime.parse(text).toInstant());
            case Types.TIME:
                // Only the first 8 characters are used, so "10:15:30.000Z" becomes 10:15:30 with
                // milliseconds and zone dropped.
                return java.sql.Time.valueOf(text.substring(0, 8));
            case Types.LONGVARBINARY:
                return Base64.getDecoder().decode(text);
            default:
                // VARCHAR and LONGVARCHAR values come back as the raw element text.
                return text;
        }
    }

    /**
     * The value as the field's element of an sObject.
     */
    Element toXmlValue(MetadataApi api, Object value, Document document) {
        // The element is created without a namespace, named after the field.
        Element element = document.createElement(getName());
        element.setTextContent(format(value));
        return element;
    }

    /**
     * Writes a value as Salesforce expects it: bytes as Base64, a Timestamp in UTC with
     * milliseconds and a trailing Z, a SQL Date through toString as yyyy-mm-dd, a BigDecimal
     * without exponent (1E+3 gives "1000") and anything else by toString; value must not be null.
     */
    static String format(Object value) {
        if (value instanceof byte[]) {
            return Base64.getEncoder().encodeToString((byte[])value);
        }
        if (value instanceof Timestamp) {
            // A new formatter per call keeps the method free of shared SimpleDateFormat state.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            return df.format((Timestamp)value);
        }
        if (value instanceof java.sql.Date) {
            return value.toString();
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal)value).toPlainString();
        }
        return value.toString();
    }
}
