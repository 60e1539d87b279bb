package com.ellefen.sforcecloud.adapter.schematool;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.adapter.metadata.XmlWriter;
import com.ellefen.sforcecloud.error.DriverException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MappedTable is a table of a mapped schema. It stores the table's native and
 * mapped names plus its columns.
 */
public class MappedTable extends SchemaNode
{
    static String revision = "$Revision: #6 $";

    // source is how we find new columns.
    //
    private SchemaSource   source;


    // the schema this table resides in
    public MappedSchema    schema;

    // columns on this table, loaded on demand. Columns may have children.
    ArrayList<SchemaColumn> columns;

    // Normally columns is a multilevel tree with children, but we need a
    // flattened representation when editing and for database interfaces.
    // This is built on demand.
    ArrayList<SchemaColumn> flatColumns;

    // Cached result of computeSize().
    //
    protected Integer cachedSize = null;

    // Whether this table is native (written as type NATIVE) or user defined.
    //
    boolean nativeTable;


    /////////////////////////////////
    // Constructors
    /////////////////////////////////


	/**
     * @param nativeName name we are mapping to
     * @param schema the schema this table belongs to
     * @param source the schema source we are using to retrieve information about the object we are loading.
     * @param uppercaseNames if true, store table name as uppercase
	 */
	public MappedTable(String nativeName, MappedSchema schema, SchemaSource source, boolean uppercaseNames)
	{
		super(nativeName, uppercaseNames);

		this.source = source;
		this.schema = schema;
        // Every new table starts as native; readXml sets the flag from the type attribute.
        this.nativeTable = true;
	}


	/////////////////////////////////
	// Setters and getters
	/////////////////////////////////

    public String getSchemaName ()
    {
        return this.schema.getNativeName();
    }

    public String getSchemaMappedName ()
    {
        return this.schema.getMappedName();
    }

    public void setNativeTable(boolean nativ)
    {
        nativeTable = nativ;
    }


    public boolean isNativeTable()
    {
        return nativeTable;
    }


    /**
	 * Copy the mapped name and the state flags from another node.
	 * @param srcNode the node to copy from
	 */
	@Override
	public void copyFrom(SchemaNode srcNode) {
		super.copyFrom(srcNode);
	}


	/**
	 * Get the list of columns, loading it from the schema source on first use.
	 */
    public ArrayList<SchemaColumn> getColumns()
		throws DriverException
	{
        // Columns come from the source only on the first call. After that the stored list is
        // returned, even when the source would now report different columns.
        if (null == columns)
        {
            if (source == null)
            {
                // With no source an empty list is stored, so later calls also skip the source and
                // return that same list.
                columns = new ArrayList<SchemaColumn>();

                return columns;
            }

            // Retrieve names of columns for table.
            this.columns = this.source.getColumns(this);
        }

		return this.columns;
	}

	/**
	 * Get a list of columns, but flatten the sub structure.  Typically used by the database interface or
	 * columns editor.  Parent columns are added before their children.
	 */
	public ArrayList<SchemaColumn> getFlatColumns() throws DriverException
	{
		if (flatColumns != null)
			return flatColumns;

		if (null == columns)
			getColumns();

		// Built once and then reused. Columns added later reach it only through addColumn, and
		// readXml does not add to it.
		flatColumns = new ArrayList<SchemaColumn>();

		Iterator<SchemaColumn> iter = columns.iterator();

		while (iter.hasNext( ))
		{
			SchemaColumn col = iter.next();

			if (col.getChildren().isEmpty())
				flatColumns.add(col);
			else
				addFlat(col);
		}

		return flatColumns;
	}

    private final void addFlat(SchemaColumn col)
    {
        // The parent goes in before its children, depth first. For a column a with children b and
        // c, where b has a child d, the order is a, b, d, c.
        flatColumns.add(col);

        Iterator<SchemaColumn> iter = col.getChildren().iterator();

        while (iter.hasNext( ))
        {
            SchemaColumn child = iter.next();

            if (child.getChildren().isEmpty()) {
                flatColumns.add(child);
            }
            else {
                addFlat(child);
            }
        }
    }


    /**
     * Find a column, or a descendant column, by its native name.
     *
     * @param mappedName the native name of the column
     * @return SchemaColumn, or null if there is none
     * @throws DriverException
     */
    public SchemaColumn findColumn (String mappedName) throws DriverException
    {
        return findColumnByName(mappedName, true);
    }


    public SchemaColumn findColumnByName (String colName, boolean allowNative) throws DriverException
    {
        String c;

        getColumns();

        // Top-level columns are checked in order. Each one's own name is tested, then its
        // descendants, before the next top-level column. So a matching descendant of an earlier
        // column wins over a later top-level column with the same name. Columns whose chosen name
        // is null are skipped along with their descendants.
        for (SchemaColumn col : columns)
        {
            c = allowNative ? col.getNativeName() : col.getMappedName();

            if (null != c)
            {
                if (colName.equals(c)) {
                    return col;
                }
                else
                {
                    SchemaColumn descendant = col.findDescendant(colName, allowNative);

                    if (null != descendant) {
                        return descendant;
                    }
                }
            }
        }

        return null;
    }


    /**
     * readXml reads in an XML description of a mapped table and loads names, attributes and columns
     *
     * @param xr XMLStreamReader to parse XML from
     * @param factory used to create new columns.
     * @throws XMLStreamException, DriverException
     */
    public void readXml (XMLStreamReader xr, AdapterFactory factory) throws XMLStreamException, DriverException
    {
        // Create our list of columns if none exists.
        //
        if (null == columns)
            columns = new ArrayList<SchemaColumn>();

        visible = readBooleanAttribute(xr, null, VISIBLE, true);

        String tableType = xr.getAttributeValue(null, "type");
        // True only when the type attribute equals NATIVE exactly; any other value marks the table
        // user defined.
        nativeTable = 0 == tableType.compareTo(SchemaNode.NATIVE);

        while (true)
        {
            String nativeColumn, simpleColumn, mappedColumn;
            SchemaColumn col;

            // The loop stops at the first END_ELEMENT the reader returns. Text, comments and other
            // events are ignored.
            int xmlEvent = xr.next();

            switch (xmlEvent)
            {
                case XMLStreamReader.END_ELEMENT:
                    return;

                case XMLStreamReader.START_ELEMENT:
                    requireStartElement(xr, "Column");

                    mappedColumn = xr.getAttributeValue(null, MAPPED_NAME);
                    nativeColumn = xr.getAttributeValue(null, NATIVE_NAME);
                    simpleColumn = xr.getAttributeValue(null, SIMPLE_NAME);

                    col = factory.findTable(nativeColumn, simpleColumn, uppercaseNames);
                    col.setMappedName(mappedColumn);

                    // read the various attribute and attach them to our column
                    col.readAttributes(xr);

                    // attach our column to the list
                    columns.add(col);

                    break;

                default:
                    break;
            }
        }
    }


    /**
     * writeXml writes this table and its flattened columns as a Table element
     *
     * @param xw writer to write to
     * @throws XMLStreamException, DriverException
     */
    public void writeXml (XmlWriter xw)
        throws XMLStreamException, DriverException
    {
        xw.writeStartElement("Table");

        // The type written here is what readXml later compares against NATIVE to restore
        // nativeTable.
        xw.writeAttribute("type", nativeTable ? NATIVE : USER_DEFINED);

        // The mapped name is written only when set. Reading such a table back gives a null mapped
        // name.
        if (null != super.mappedName) {
            xw.writeAttribute(MAPPED_NAME, super.mappedName);
        }

        xw.writeAttribute(NATIVE_NAME, super.nativeName);
        xw.writeBooleanAttribute(VISIBLE, visible);
        writeExtras(xw);

        if (null == flatColumns)
            getFlatColumns();

        // Iterate column and write them each to this table's XML.
        for (SchemaColumn col : flatColumns)
        {
            col.writeXml(xw);
        }

        // close table object
        xw.writeEndElement();
    }


    public void writeExtras(XmlWriter xw) throws XMLStreamException
    {
    }


    public void readExtras(XMLStreamReader xr) throws XMLStreamException
    {
    }


	/**
	 * sum the sizes for a table. For native tables, the sizes of the _id column are summed.
	 *
     * A non-native table holding a normalized array takes its size from the children of the
     * array column in the native table of the same name; other non-native tables take the
     * size of that native table.
	 *
	 * @return the total size of column records, or -1 if it cannot be determined
	 */
	public int computeSize() throws DriverException
	{
        if (null != cachedSize) {
            return cachedSize;
        }

		int size = 0;

        // No columns defined yet. So just return 0
        //
        if (null == columns || columns.isEmpty()) {
            cachedSize = 0;
            return cachedSize;
        }
        else
        {
            if (this.isNativeTable())
            {
                SchemaColumn idCol = findColumn("_id");

                if (null == idCol) {
                    // A missing _id column returns -1 without caching it, so the next call tries
                    // again.
                    return -1;
                }

                // Each stats slot up to getColumnCount is added, and null slots count as 0. For
                // example, slot sizes 10, null and 5 give 15.
                for (int i = 0; i < idCol.getColumnCount(); i++) {
                    if (null != idCol.stats[i]) {
                        size += idCol.stats[i].size;
                    }
                }

                cachedSize = size;
                return cachedSize;
            }
            else
            {
                ArrayList<SchemaColumn> cols = getColumns();
                boolean normalizedArray = false;
                String mappedTableName = null;

                // Only the first column that has no fkTable and is flagged normalizedArray is
                // used. Its native name is the name of the array column in the native table.
                for (SchemaColumn col : cols)
                {
                    if (null == col.fkTable)
                    {
                        if (col.normalizedArray)
                        {
                            normalizedArray = true;
                            mappedTableName = col.getNativeName();

                            break;
                        }
                    }
                }

                if (normalizedArray)
                {
                    // Find the native table this table was normalized from and sum the sizes
                    // of the children of the normalized array column.
                    //
                    List<MappedTable> tables = this.schema.getTables();
                    MappedTable nativeTable = null;

                    for (MappedTable table : tables)
                    {
                        // The native table is matched by native name, not mapped name.
                        if (table.isNativeTable() && table.getNativeName().equals(this.getNativeName()))
                        {
                            nativeTable = table;
                            break;
                        }
                    }

                    if (null == nativeTable) {
                        return -1;
                    }

                    List<SchemaColumn> baseArrayCols = nativeTable.findColumn(mappedTableName).getChildren();

                    for (SchemaColumn col : baseArrayCols)
                    {
                        for (int i = 0; i < col.getColumnCount(); i++) {
                            if (null != col.stats[i]) {
                                size += col.stats[i].size;
                            }
                        }
                    }

                    cachedSize = size;
                    return cachedSize;
                }
                else // other non-native tables take the size of the native table with the same name.
                {
                    List<MappedTable> tables = this.schema.getTables();

                    for (MappedTable table : tables)
                    {
                        if (table.isNativeTable() && table.getNativeName().equals(this.getNativeName()))
                        {
                            // The native table's result is cached here even when it is -1.
                            cachedSize = table.computeSize();
                            return cachedSize;
                        }
                    }

                    return -1;
                }
            }
        }
	}


    public void addColumn (SchemaColumn col) throws DriverException
    {
        if (null == columns)
        {
            this.columns = new ArrayList<SchemaColumn>();
            // If the flat list was already built, the new column is appended to it too so both
            // lists stay in step. The column's children are not added to the flat list.
            this.columns.add(col);
        }
        else
            columns.add(col);

        if (null != flatColumns)
            flatColumns.add(col);
    }


    public String uniqueColumnName (String newColName) throws DriverException
    {
        // if the name is unique, we don't have to do anything to it.
        if (null == findColumnByName(newColName, false)) {
            return newColName;
        }
        else
        {
            // Numbered suffixes are tried from 1 upward until one is free. For example, if
            // "amount" and "amount__1" are taken, "amount__2" is returned.
            String root = newColName + "__";
            int num = 1;
            String newName;

            while (true)
            {
                if (null == findColumnByName(newName = root + num, false)) {
                    return newName;
                }

                num++;
            }
        }
    }


    /**
     * @param col name of the column we are searching for.
     * @param mappedTable the table used to resolve each column's name
     * @return the SchemaColumn, or null if none matches
     */
    public SchemaColumn findColumnInTable (String col, MappedTable mappedTable)
        throws DriverException
    {
        getColumns();

        // Only top-level columns are searched, each by the name it resolves to against the given
        // table.
        for (SchemaColumn column : columns)
        {
            if (column.resolveName(mappedTable).equals(col)) {
                return column;
            }
        }

        return null;
    }
}
