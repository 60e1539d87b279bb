package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.MetadataElement;
import com.ellefen.sforcecloud.adapter.metadata.SchemaModel;
import com.ellefen.sforcecloud.adapter.metadata.XmlWriter;
import com.ellefen.sforcecloud.error.DriverException;

import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the native schema of a connection: its objects and their fields.
 */
class SchemaWriter {
    static String revision = "$Revision: #1 $";

    private final SforceAdapterProperties properties;
    private final SforceErrorFactory errors;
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
            xw.writeStartElement(MetadataElement.nativeTag);
            xw.writeAttribute(MetadataElement.optionsTag, properties.getBaseName());
            if (dataStoreId != 0) {
                xw.writeIntAttribute("dataStoreId", dataStoreId);
            }
            ColumnList tables = model.getTables();
            for (int i = 0; i < tables.size(); i++) {
                ColumnList2 table = tables.get(i);
                xw.writeStartElement(MetadataElement.objectTag);
                xw.writeAttribute(MetadataElement.nameAttr, table.getTableName());
                for (int j = 0; j < table.size(); j++) {
                    xw.writeEmptyElement(MetadataElement.fieldTag);
                    xw.writeAttribute(MetadataElement.nameAttr, table.get(j).getName());
                    xw.writeAttribute(MetadataElement.nativeTypeAttr, table.get(j).getTypeName());
                    xw.writeIntAttribute(MetadataElement.lengthAttr, table.get(j).getLength());
                    xw.writeBooleanAttribute(MetadataElement.nullableAttr, table.get(j).isNullable());
                }
                xw.writeEndElement();
            }
            xw.writeEndElement();
            xw.close();
        } catch (XMLStreamException ex) {
            throw AdapterErrors.wrapXmlError(ex);
        }
    }
}
