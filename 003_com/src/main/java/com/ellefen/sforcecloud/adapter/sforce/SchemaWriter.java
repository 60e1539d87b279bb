/*
 * Writes a schema model as XML. A mapping element carries the format version, the options base
 * name and, when one is set, a data store id; under it come one table element per table, each with
 * one empty column element per field. mapName gives each object and field its SQL name, which may
 * strip the custom suffix and upper-case it. System fields may instead take fixed SYS_ names, and
 * audit fields may be left out. The upper-cased names of each level are gathered first, because
 * mapName needs every sibling name to tell whether stripping would collide. setDataStoreId must be
 * called before write for the id to appear.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList;
import com.ellefen.sforcecloud.adapter.metadata.MetadataElement;
import com.ellefen.sforcecloud.adapter.metadata.SchemaModel;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;
import com.ellefen.sforcecloud.adapter.metadata.XmlWriter;
import com.ellefen.sforcecloud.error.DriverException;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the map of a connection's schema: a table for each object described,
 * a column for each field, under the SQL names the mapping options give them.
 */
class SchemaWriter {
    static String revision = "$Revision: #1 $";

    /** The system fields, whose columns are named SYS_<field> (Id: ROWID) when mapped. */
    static final List<String> SYSTEM_FIELDS = Arrays.asList("Id", "Name", "IsDeleted", "CreatedById", "CreatedDate",
        "LastModifiedById", "LastModifiedDate", "SystemModstamp");

    /** The audit fields, left out of the tables unless auditcolumns asks for them. */
    static final List<String> AUDIT_FIELDS = SYSTEM_FIELDS.subList(2, SYSTEM_FIELDS.size());

    /**
     * Salesforce marks custom objects and fields with this suffix; mapName removes it only under
     * SUFFIX_STRIP.
     */
    private static final String CUSTOM_SUFFIX = "__c";

    private final SforceAdapterProperties properties;
    private final SforceErrorFactory errors;
    /**
     * Zero means no id, and write then leaves the dataStoreId attribute out.
     */
    private int dataStoreId;

    SchemaWriter(SforceAdapterProperties properties, SforceErrorFactory errors) {
        this.properties = properties;
        this.errors = errors;
    }

    void setDataStoreId(int dataStoreId) {
        this.dataStoreId = dataStoreId;
    }

    void write(SchemaModel model, OutputStream out) throws DriverException {
        try {
            XmlWriter xw = new XmlWriter(out);
            xw.writeStartElement(MetadataElement.mappingTag);
            xw.writeIntAttribute(MetadataElement.versionAttr, MetadataElement.currentVersion);
            xw.writeAttribute(MetadataElement.optionsTag, properties.getBaseName());
            if (dataStoreId != 0) {
                xw.writeIntAttribute("dataStoreId", dataStoreId);
            }
            ColumnList tables = model.getTables();
            // All table names are gathered before any table is written, so a stripped name is
            // checked against every table, including later ones.
            HashSet<String> tableNames = new HashSet<String>();
            for (int i = 0; i < tables.size(); i++) {
                tableNames.add(tables.get(i).getTableName().toUpperCase());
            }
            for (int i = 0; i < tables.size(); i++) {
                TableMetadata table = tables.get(i).getTable();
                xw.writeStartElement(MetadataElement.tableTag);
                xw.writeAttribute(MetadataElement.nameAttr, mapName(table.getTableName(), tableNames));
                xw.writeAttribute(MetadataElement.objectNameAttr, table.getTableName());
                // Field names are collected per table, so a stripped field name only has to differ
                // from the fields of the same table.
                HashSet<String> fieldNames = new HashSet<String>();
                for (int j = 0; j < table.getFieldCount(); j++) {
                    fieldNames.add(table.getFieldAt(j).getName().toUpperCase());
                }
                for (int j = 0; j < table.getFieldCount(); j++) {
                    // The cast needs every field of the model to be a FieldDescriptor; anything
                    // else throws ClassCastException.
                    FieldDescriptor field = (FieldDescriptor)table.getFieldAt(j);
                    String name = field.getName();
                    // With AUDIT_NONE the six audit fields from IsDeleted on are skipped and get
                    // no column element; Id and Name are still written.
                    if (properties.getAuditColumns() == SforceAdapterProperties.AUDIT_NONE && AUDIT_FIELDS.contains(name)) {
                        continue;
                    }
                    xw.writeEmptyElement(MetadataElement.columnTag);
                    if (properties.getMapSystemColumns() == SforceAdapterProperties.MAP_SYSTEM_COLUMNS_ON && SYSTEM_FIELDS.contains(name)) {
                        // Id becomes ROWID and each other system field becomes SYS_ plus its
                        // upper-cased name, e.g. CreatedDate becomes SYS_CREATEDDATE. These names
                        // bypass mapName, so the uppercase option does not touch them.
                        xw.writeAttribute(MetadataElement.nameAttr, name.equals("Id") ? "ROWID" : "SYS_" + name.toUpperCase());
                    }
                    else {
                        xw.writeAttribute(MetadataElement.nameAttr, mapName(name, fieldNames));
                    }
                    // The Salesforce field name is written next to the SQL name, so each column
                    // can be traced back to its API field.
                    xw.writeAttribute(MetadataElement.fieldNameAttr, name);
                    // This is an identity test: the field is the primary key only when it is the
                    // very object held as the table's id column.
                    if (field == table.getIdColumn()) {
                        xw.writeBooleanAttribute(MetadataElement.primaryKeyAttr, true);
                    }
                    if (field.isReference()) {
                        xw.writeBooleanAttribute(MetadataElement.foreignKeyAttr, true);
                    }
                }
                // Closes the table element; the column elements were empty, so they need no end
                // tag.
                xw.writeEndElement();
            }
            xw.writeEndElement();
            xw.close();
        } catch (XMLStreamException ex) {
            // Rethrows the XML stream error through the adapter's wrapper, so callers never see
            // XMLStreamException.
            throw AdapterErrors.wrapXmlError(ex);
        }
    }

    /**
     * The SQL name of an object or field: without its custom suffix (when that
     * leaves it distinct from the others), in upper case unless asked otherwise.
     */
    private String mapName(String name, HashSet<String> upperNames) {
        if (properties.getCustomSuffix() == SforceAdapterProperties.SUFFIX_STRIP && name.endsWith(CUSTOM_SUFFIX)) {
            String stripped = name.substring(0, name.length() - CUSTOM_SUFFIX.length());
            // Strips the suffix only when no sibling already has the bare name. With SUFFIX_STRIP,
            // Region__c becomes Region unless REGION is also in the set; in that case it keeps the
            // suffix.
            if (!upperNames.contains(stripped.toUpperCase())) {
                name = stripped;
            }
        }
        // Case folding comes after the collision check, and that check compares upper-cased names,
        // so a sibling that differs only in case also counts as a collision.
        return properties.getUppercaseIdentifiers() ? name.toUpperCase() : name;
    }
}
