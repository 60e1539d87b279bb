package com.ellefen.sforcecloud.adapter.schematool;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.adapter.metadata.XmlWriter;
import com.ellefen.sforcecloud.error.DriverException;

import java.util.ArrayList;

/**
 * MappedSchema is a named schema node holding its tables.
 */
public class MappedSchema extends SchemaNode
{
    static String revision = "$Revision: #3 $";

    // Source used to load this schema's tables.
    //
    SchemaSource source;

    // tables on this schema. Loaded on demand.
    //
    ArrayList<MappedTable> tables;


    /////////////////////////////////
    // Constructors
    /////////////////////////////////


	/**
     * @param schemaName name we are mapping to
     * @param source the schema source we are using to retrieve information about the object we are loading.
     * @param uppercaseNames if true, store schema name as uppercase
	 */
	public MappedSchema(String schemaName, SchemaSource source, boolean uppercaseNames)
	{
		super(schemaName, uppercaseNames);

        this.source = source;
	}


    /**
     * This will be used to pull a list of tables for this schema from the schema source
     */
    public void loadTables () throws DriverException
    {
        if (source == null)
        {
            this.tables = new ArrayList<MappedTable>();

            return;
        }

        // retrieve names of tables for server
        this.tables = this.source.getTables(this);
    }

    public void addTable (MappedTable table)
    {
        if (null == this.tables)
            this.tables = new ArrayList<MappedTable>();

        this.tables.add(table);
    }


    public void removeTable (MappedTable table)
    {
        if (null == this.tables)
            return;

        this.tables.remove(table);
    }


    /**
     * @return the table list
     */
    public ArrayList<MappedTable> getTables () throws DriverException
    {
        if (null == this.tables)
            loadTables();

        return tables;
    }

    // Finds a table by its native name when allowNative is true, otherwise by its mapped name.
    //
    public MappedTable findTable (String tableName, boolean allowNative) throws DriverException
    {
        getTables();

        for (MappedTable tbl : tables)
        {
            String t = allowNative ? tbl.getNativeName() : tbl.getMappedName();

            if (null != t && t.equals(tableName)) {
                return tbl;
            }
        }

        return null;
    }


    /**
     * Find the native table with the given native name.
     *
     * @param mappedName the native name of the table
     * @return MappedTable, or null if there is none
     * @throws DriverException
     */
    public MappedTable findNativeTable (String mappedName) throws DriverException
    {
        getTables();

        for (MappedTable tbl : tables)
        {
            if (tbl.isNativeTable() && mappedName.equals(tbl.getNativeName())) {
                return tbl;
            }
        }

        return null;
    }


    /**
     * readXml reads in an XML description of a mapped schema and loads names, attributes and tables
     * locally from the resulting XML.
     *
     * @param xr XMLStreamReader to parse XML from
     * @param factory used to create new tables. This should create a new MappedTable of whatever subclass we are using.
     * @throws XMLStreamException
     */
    public void readXml (XMLStreamReader xr, AdapterFactory factory) throws XMLStreamException, DriverException
    {
        // Create our list of tables if none exists.
        //
        if (null == this.tables)
            this.tables = new ArrayList<MappedTable>();

        // VISIBLE is true by default, but user sets it false in the XML.
        //
        visible = readBooleanAttribute(xr, null, VISIBLE, true);

        while (true)
        {
            String nativeTable, mappedTable;
            MappedTable tbl;

            int xmlEvent = xr.next();

            switch (xmlEvent)
            {
                case XMLStreamReader.END_ELEMENT:
                    return;

                case XMLStreamReader.START_ELEMENT:
                    requireStartElement(xr, "Table");

                    mappedTable = xr.getAttributeValue(null, MAPPED_NAME);
                    nativeTable = xr.getAttributeValue(null, NATIVE_NAME);

                    tbl = factory.findSchemaFor(nativeTable, this, uppercaseNames);
                    tbl.setNativeTable(!this.hasTableNamed(nativeTable));
                    tbl.setMappedName(mappedTable);
                    tbl.readXml(xr, factory);

                    tables.add(tbl);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Does our list of tables contain a table with this name?
     */
    private final boolean hasTableNamed(String nativeTable)
    {
        String tableName;

        for (MappedTable tbl : this.tables)
        {
            if (null != (tableName = tbl.getNativeName())) {
                if (0 == tableName.compareTo(nativeTable)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Write mapped schema as XML
     *
     * @param xw writer to write to
     * @throws XMLStreamException
     */
    public void writeXml (XmlWriter xw)
        throws XMLStreamException, DriverException
    {
        xw.writeStartElement("MappedSchema");
        xw.writeAttribute("name", this.getNativeName());
        xw.writeBooleanAttribute(VISIBLE, visible);
        writeExtras(xw);

        if (null != this.getTables())
        {
            for (MappedTable tbl : tables)
                tbl.writeXml(xw);
        }

        xw.writeEndElement();
    }


    public void writeExtras(XmlWriter xw) throws XMLStreamException
    {
    }

    /**
	 * Copy the mapped name and the state flags from another node.
	 * @param srcNode the node to copy from
	 */
	@Override
	public void copyFrom(SchemaNode srcNode) {
		super.copyFrom(srcNode);
	}
}
