/*
 * Holds the mapped description of one source column: SQL type, lengths, key and foreign-key flags,
 * array flags, a tree of child columns and per-slot size statistics. Subclasses supply the name
 * rule, the statistics objects and their indexing, type lengths, parent links and expansion into
 * tables. Statistics live in an array of columnCount slots that are filled on demand and summed by
 * addCount and mergeStats, with the maxima cached on first read. readAttributes and writeXml map
 * the same fields to Column element attributes, so an attribute left out on write reads back as
 * its default.
 */
package com.ellefen.sforcecloud.adapter.schematool;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.metadata.XmlWriter;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.sql.TypeMap;
import com.ellefen.sforcecloud.sql.store.StoreTypes;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SchemaColumn extends SchemaNode
{
    static String revision = "$Revision: #10 $";
	
	/**
	 * Created on first addChild or getChildren; null means no children.
	 */
	protected ArrayList<SchemaColumn> children;
	/**
	 * One slot per statistic index; slots stay null until createStat fills them.
	 */
	protected SizeInfo[] stats;
	/**
	 * Caches the result of getMaxCount; null means not yet computed.
	 */
	private Long maxCount;
	protected Long maxTotal;
	
	protected int columnCount;
	
	protected String sqlType;
	
	protected int sqlTypeCode;
	
	protected int typeLength;
	protected int position;
	protected Integer mappedLength;
	protected String nativeTypeName;
	
	public final static String PRIMARY_KEY_COL_ATTR = "primaryKeyCol";
	
	protected boolean primaryKey;
	protected boolean rowId;
	
	protected String fkTable;
	protected String fkColumn;
	
	private String simpleName;
	protected String name2;
	private String displayName;
	
	public final static String NORMALIZED_ARRAY_ATTR = "isNormalizedArray";
	
	protected boolean normalizedArray;
	
	public final static String ARRAY_MEMBER_ATTR = "isArrayMember";
	
	protected boolean arrayMember;
	
	private String parentFieldName;
	
	protected Integer customLength = null;
	
	protected final static String VARCHAR_TYPE = "VARCHAR";
	
	private static final String PARENT_FIELD_ATTR = "parentField";
	
    public String getName3() 
    {
    	return resolveName((MappedTable)null);
    }

    /**
     * Get the column name, computing it on first use
     * @param table
     */
    public String resolveName(MappedTable table) {
    	// computeName must set name2; the first result is cached, so later calls with another
    	// table return the same name.
    	if (null == name2)
    		computeName(table);
    
    	return name2;
    }

    /**
     * Compute column name based on table.
     * @param table
     */
    protected abstract void computeName(MappedTable table);
    
    public String getDisplayName() {
        // Array members with a parent replace displayName with the name computed for a null table
        // on every call.
        if (arrayMember && getParent() != null) {
            this.displayName = getName3();
        }
        return displayName;
    }

    public void abbreviate(String name) {
        displayName = name;
    }

	public Integer getCustomLength()
	{
		return customLength;
	}
	
	public void setCustomLength(int length)
	{
		customLength = length;
	}
	
	protected int depth = 0;

	public int getDepth() {
		return depth;
	}
	
	public void setDepth(int depth) {
		this.depth = depth;
	}
	
	protected int sortOrder = 0;

	public int getSortOrder() {
		return sortOrder;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Starts as VARCHAR with its matching type code and length, and shows the native name until
	 * abbreviate is called.
	 */
	public SchemaColumn(String nativeName, String simpleName2,
			int columnCount, boolean fromNet) throws DriverException {
		super(nativeName, fromNet);
		
		this.columnCount = columnCount;
		stats = new SizeInfo[columnCount];
		initStats();
		
		sqlType = VARCHAR_TYPE;
		sqlTypeCode = TypeMap.toSqlType(sqlType);
		
		typeLength = sqlLengthOf(sqlTypeCode);
		
		simpleName = simpleName2;
		displayName = super.nativeName;
	}

	public String getSimpleName() {
		return simpleName;
	}
	
	public boolean isNormalized()
	{
		return normalizedArray;
	}
	
	public void setNormalized(boolean normalized)
	{
		normalizedArray = normalized;
	}
	
	public void setArrayMember(boolean arrayMember)
	{
		this.arrayMember = arrayMember;
	}
	
	public boolean isArrayMember()
	{
		return arrayMember;
	}
	
	public void setPosition(int pos) {
		position = new Integer(pos);
	}
	
	public int getPosition() {
		return position;
	}
	
	/**
	 * Takes the largest getMinSize among filled slots, or 0 when none are filled; for mins 4 and 9
	 * it returns 9 and keeps that value for later calls.
	 */
	public long getMaxCount() {
		if (null == maxCount) {
			long max = 0;
			for (SizeInfo si : stats) {
				long count;
				if (null == si) continue;
				if ((count = si.getMinSize()) <= max) continue;
				max = count;
			}
			maxCount = new Long(max);
		}
		
		return maxCount;
	}
	
	/**
	 * Same scan as getMaxCount but over getMaxSize, cached in maxTotal.
	 */
	public long getMaxTotal() {
		if (null == maxTotal) {
			long max = 0;
			for (SizeInfo si : stats) {
				long count;
				if (null == si) continue;
				if ((count = si.getMaxSize()) <= max) continue;
				max = count;
			}
			maxTotal = new Long(max);
		}
		
		return maxTotal;
	}
	
	public String getNativeTypeName() {
		return nativeTypeName;
	}
	
	public Integer getMappedLength() {
		return mappedLength;
	}
	
	public void setMappedLength(int length) {
		mappedLength = StoreTypes.lengthOf(length);
	}
	
	public int getColumnCount() {
		return columnCount;
	}
	
	public String getParentFieldName()
	{
		return parentFieldName;
	}
	
	public SizeInfo getStat(int index) {
		return stats[index];
	}
	
	

	public SizeInfo getOrCreateStat(int index) {

		// Relies on createStat returning the new object; a filled slot is returned as is.
		return null != stats[index] ? stats[index]
				: createStat(index);

	}
	
	/**
	 * Adds the other column's slot sizes into this one's, creating slots as needed and skipping
	 * null or zero slots; sizes 3 and 2 give 5. The other column needs at least columnCount slots.
	 */
	public void mergeStats(SchemaColumn mdr) {
		for (int i = 0; i < columnCount; i++) {

			SizeInfo si = mdr.getStat(i);
			int count;
			if (null == si || 0 == (count = si.getSize()))
				continue;

			si = getOrCreateStat(i);
			si.setSize(si.getSize() + count);
		}
	}
	
	public void setSqlType(String type) throws DriverException {
		sqlType = type;
		// A null type keeps sqlType null but still sets the VARCHAR code.
		sqlTypeCode = null == type ? Types.VARCHAR : TypeMap.toSqlType(sqlType);
	}
	
	public String getSqlType() {
		return sqlType;
	}
	
	public int getSqlTypeCode() {
		return sqlTypeCode;
	}
	
	public void setTypeLength(int length) {
		typeLength = length;
	}
	
	public int getTypeLength() {
		return typeLength;
	}
	
	public boolean isPrimaryKey() {
		return primaryKey;
	}
	
	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public boolean isRowId() {
		return rowId;
	}
	
	public void setRowId(boolean rowId) {
		this.rowId = rowId;
	}

	public boolean hasForeignKey() {
		// Both parts must be non-null and non-empty; writeXml writes them whenever both are
		// non-null.
		return null != fkTable && 0 != fkTable.length() &&
				null != fkColumn && 0 != fkColumn.length();
	}
	
	public String getFkTable() {
		return fkTable;
	}
	
	public String getFkColumn() {
		return fkColumn;
	}

	public void setForeignKey(String fkTable, String fkColumn) {
		this.fkTable = fkTable;
		this.fkColumn = fkColumn;
	}
	
	/**
	 * Statistics, depth and custom length are taken only when orderMetadata is true; the parent is
	 * replaced only when the source has one.
	 */
	public void copyFrom(SchemaNode in, boolean orderMetadata) {
		SchemaColumn mdr = (SchemaColumn)in;
		sqlType = mdr.sqlType;
		sqlTypeCode = mdr.sqlTypeCode;
		if (orderMetadata) {
			setStats(mdr);
			depth = mdr.depth;
			customLength = mdr.customLength;
		}
		typeLength = mdr.typeLength;
		position = mdr.position;
		mappedLength = mdr.mappedLength;
		nativeTypeName = mdr.nativeTypeName;
		simpleName = mdr.simpleName;
		rowId = mdr.rowId;
		primaryKey = mdr.primaryKey;
		fkTable = mdr.fkTable;
		fkColumn = mdr.fkColumn;
		arrayMember = mdr.arrayMember;
		normalizedArray = mdr.normalizedArray;
		if (mdr.getParent() != null) {
			setParent(mdr.getParent());
		}
		super.copyFrom(in);
		return;
	}

	public void setStats(SchemaColumn mdr) {
		// Both columns then refer to the same array, so later counts on either show in both.
		stats = mdr.stats;
	}
	
	protected abstract void initStats();
	protected abstract SizeInfo createStat(int index);
	
	protected abstract int getStatIndex(int countType);
	
	protected abstract int sqlLengthOf(int sqlType);
	
	public abstract void fetchFrom(AdapterConnection conn);
	
	public void addCount(int countType, int length) {
		
		// getStatIndex maps the count kind to a slot; the slot's size goes up by one before
		// addToStat records the length.
		int index = getStatIndex(countType);
		
		if (null == stats[index]) {
			createStat(index);
		}
		SizeInfo si = stats[index];
		si.size++;
		
		addToStat(countType, si, length);
	}
	
	protected abstract void addToStat(int countType, 
			SizeInfo si, int length);
	
	public abstract SchemaColumn getParent();
	public abstract void setParent(SchemaColumn parent);
	
	public void readAttributes(XMLStreamReader reader) throws XMLStreamException, DriverException {

		// Must be called with the reader on the Column start element, since attributes are read
		// from the current event.
		visible = readBooleanAttribute(reader, null, "visible", true);
		internal = readBooleanAttribute(reader, null, "internal", false);
		sqlType = reader.getAttributeValue(null, "mappedSqlType");
		sqlTypeCode = null == sqlType ? Types.VARCHAR : TypeMap.toSqlType(sqlType);
		String len = reader.getAttributeValue(null, "mappedLength");
		// A missing attribute makes parseInt throw NumberFormatException, which leaves
		// mappedLength unchanged.
		try {
			mappedLength = Integer.parseInt(len);
		} catch (NumberFormatException e) { }
		nativeTypeName = reader.getAttributeValue(null, "mappedNativeTypeName");
		parentFieldName = reader.getAttributeValue(null, PARENT_FIELD_ATTR);
		rowId = readBooleanAttribute(reader, null, "rowid", false);
		primaryKey = readBooleanAttribute(reader, null, PRIMARY_KEY_COL_ATTR, false);
		fkTable = reader.getAttributeValue(null, "fkTable");
		fkColumn = reader.getAttributeValue(null, "fkColumn");
		normalizedArray = readBooleanAttribute(reader, null, NORMALIZED_ARRAY_ATTR, false);
		arrayMember = readBooleanAttribute(reader, null, ARRAY_MEMBER_ATTR, false);
		
		readExtra(reader);
		
		// skip nested elements up to the end of this element
		while (true) {
			// Nested elements are skipped whole with a depth counter, and the loop ends at this
			// element's own end tag. For <Column><A><B/></A></Column>, A sets the depth to 1, B to
			// 2, their end tags bring it back to 0, and the next end tag ends Column.
			int code = reader.next();
			if (code == XMLStreamConstants.START_ELEMENT) {
				
				boolean done = false;
				
				int depthWatch = 1;
				while (!done) {
					int subCode = reader.next();
					if (subCode == XMLStreamConstants.START_ELEMENT) {
						++depthWatch;
						continue;
					}
					if (subCode == XMLStreamConstants.END_ELEMENT) {
						--depthWatch;
						if (0 == depthWatch) {
							done = true;
							continue;
						}
					}
				}
				
			} else if (code == XMLStreamConstants.END_ELEMENT) {
				break;
			} else {
				continue;
			}
		}
	}

	/**
	 * With isWrapped false, the default here, an empty element is written and no end tag follows.
	 */
	public void writeXml(XmlWriter writer) throws XMLStreamException {
		if (isWrapped()) {
			writer.writeStartElement("Column");
		} else {
			writer.writeEmptyElement("Column");
		}
		
		// Optional and false flags are left out, matching the defaults readAttributes uses.
		if (null != mappedName) {
			writer.writeAttribute("mappedName", mappedName);
		}
		writer.writeAttribute("nativeName", nativeName);
		
		if (null != simpleName) {
			writer.writeAttribute("simpleName", simpleName);
		}
		writer.writeBooleanAttribute("visible", visible);
		if (internal) {
			writer.writeBooleanAttribute("internal", internal);
		}
		if (null != nativeTypeName) {
			writer.writeAttribute("mappedNativeTypeName", nativeTypeName);
		}
		if (null != sqlType) {
			writer.writeAttribute("mappedSqlType", sqlType);
		}
		
		if (null != mappedLength) {
			writer.writeIntAttribute("mappedLength", mappedLength.intValue());
		}
		if (rowId) {
			writer.writeBooleanAttribute("rowid", rowId);
		}
		if (primaryKey) {
			writer.writeBooleanAttribute(PRIMARY_KEY_COL_ATTR, primaryKey);
		}
		if (null != fkTable && null != fkColumn) {
			writer.writeAttribute("fkTable", fkTable);
			writer.writeAttribute("fkColumn", fkColumn);
		}
		if (normalizedArray)
		{
			writer.writeBooleanAttribute(NORMALIZED_ARRAY_ATTR, true);
		}
		if (arrayMember)
		{
			writer.writeBooleanAttribute(ARRAY_MEMBER_ATTR, true);
		}
		
		// A live parent's native name is preferred over the name read from XML.
		SchemaColumn parent = getParent();
		if (parent != null) {
			writer.writeAttribute(PARENT_FIELD_ATTR, parent.getNativeName());
		} else if (parentFieldName != null){
			writer.writeAttribute(PARENT_FIELD_ATTR, parentFieldName);
		}
		
		writeExtraAttributes(writer);

		if (isWrapped()) {
			writer.writeEndElement();
		}
	}

	public void writeExtraAttributes(XmlWriter writer) throws XMLStreamException {
		
	}

	public void readExtra(XMLStreamReader reader) throws XMLStreamException {
		
	}

	public void writeExtraElements(XmlWriter writer) throws XMLStreamException
	{
		
	}

	public boolean isWrapped() {
		return false;
	}
	
	public boolean hasChildren() {
		if (children == null) {
			return false;
		}
		if (children.isEmpty()) {
			return false;
		}
		return true;
	}
	
	public ArrayList<SchemaColumn> getChildren() {
		if (null == children)
			children = new ArrayList<SchemaColumn>();
		
		return children;
	}
	
	public void bindExtra(AdapterConnection connection) {
		
	}
	
	public void addChild(SchemaColumn node) {
		if (null == children)
			children = new ArrayList<SchemaColumn>();
		
		children.add(node);
	}
		
	public SchemaColumn findChildByName(String targetName) {
		return findDescendant(targetName, true);
	}

	/**
	 * Searches depth-first, testing each child before its subtree; isInput compares native names,
	 * otherwise mapped names, which must be non-null.
	 */
	public SchemaColumn findDescendant(String targetName,
			boolean isInput) {
		if(children == null) {
			return null;
		}
		
		Iterator<SchemaColumn> it = children.iterator();
		SchemaColumn col = null;
		while(it.hasNext()) {
			col = it.next();
			if(isInput) {
				if(col.getNativeName().equals(targetName)) {
					return col;
				}
			} else {
				String mappedName = col.getMappedName();
				if(mappedName.equals(targetName)) {
					return col;
				}
			}
			SchemaColumn cc = col.findDescendant(targetName, isInput);
			if(cc != null) {
				return cc;
			}
		}
		return null;
	}
	
	/**
	 * Hides every descendant recursively but leaves this column's own visibility alone.
	 */
	public void resetFlags() {
		if (null == children) {
			return;
		}
		Iterator<SchemaColumn> it = children.iterator();
		while(it.hasNext()) {
			SchemaColumn schemaCol = it.next();
			schemaCol.setVisible(false);
			schemaCol.resetFlags();
		}				
	}	
	
	// =====================
	// abstract methods
	// =====================
	
	public abstract ArrayList<MappedTable> expand(AdapterConnection adapterConn, 
            MappedSchema db, MappedTable mt, 
			List<SchemaColumn> cols, int level) throws DriverException;
	
	public abstract void attachTo(SchemaColumn mdr) throws DriverException;
	
	public void onChildAdded(SchemaColumn child) {
		
	}
}
